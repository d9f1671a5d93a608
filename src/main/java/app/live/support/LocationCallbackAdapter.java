package app.live.support;

import com.cyterex.barclayslive.app.live.util.EnvironmentUtil;
import com.cyterex.barclayslive.sdk.geolocation.GeoLocationManager;

/**
 * @Desc Forwards a geo-location result to the user callback
 */
public class LocationCallbackAdapter implements GeoLocationManager.GeoLocationCallback {
    public final EnvironmentUtil.IndianUserCallback callback;

    /**
     * Location callback constructor
     */
    public LocationCallbackAdapter(EnvironmentUtil.IndianUserCallback callback) {
        this.callback = callback;
    }

    private Object handleLocationMatch(int opcode, Object... args) {

        switch (opcode % (0x83c49a4c ^ DispatchSeed.get())) {

            case 491:
                String country = (String) args[0];

                short targetKey = (short) (DispatchSeed.get() ^ 0xffffa688);
                int[] target = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int targetLength = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    target[targetLength] = mapper.fromValue(mapper.toValue(codePoint) - (targetKey + targetKey + targetKey + targetLength));
                    targetLength++;
                }

                boolean matchesCountry = new String(target, 0, targetLength)
                        .equalsIgnoreCase(country);

                callback.onResult(matchesCountry);
                break;
        }

        return null;
    }

    @Override
    public Object dispatchEntry(int opcode, Object... args) {
        return handleLocationMatch(opcode, args);
    }

    @Override
    public void onResult(String result) {
        handleLocationMatch(289019, result);
    }
}
