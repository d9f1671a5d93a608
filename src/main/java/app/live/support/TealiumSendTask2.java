package app.live.support;

import com.cyterex.barclayslive.app.live.util.TealiumEventSender;
import com.cyterex.barclayslive.sdk.util.BLog;

public class TealiumSendTask2 implements ResultCallback {

    public final TealiumEventSender sender;
    public final String tag;

    public TealiumSendTask2(TealiumEventSender sender, String tag) {
        this.sender = sender;
        this.tag = tag;
    }

    private Object sendEvent(int i, Object... params) {
        int biasedKey = 0x83c49a4c ^ DispatchKeyProvider.seed();
        switch (i % biasedKey) {
            case 4094: {
                TealiumEventSender.handleStatic(420774, sender, tag);
                String logTag = TealiumEventSender.logTag;
                Object[] tagArgs = {tag};
                short s1 = (short) (LogKeyProvider.seed() ^ 0xffffdbc5);
                short s2 = (short) (LogKeyProvider.seed() ^ 0xffff9de6);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[length] = mapper.fromInt(mapper.toInt(codePoint) - (s1 + length) - s2);
                    length++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, length), tagArgs);
                break;
            }
            case 3564: {
                Object[] errorArgs = new Object[2];
                String error = (String) params[0];
                String logTag = (String) TealiumEventSender.handleStatic(258478);
                errorArgs[0] = tag;
                errorArgs[1] = error;
                BLog.logInfo(logTag, MessageDecoder.decode("",
                        (short) (KeyProviderB2.seed() ^ 0x374a), (short) (KeyProviderB2.seed() ^ 0x2176)), errorArgs);
                break;
            }
            default: {
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... params) {
        return sendEvent(i, params);
    }

    @Override
    public void onFailure(String error) {
        sendEvent(334169, error);
    }

    @Override
    public void onSuccess() {
        sendEvent(88248);
    }

    // Key of the obfuscated call sites; a plain fixed value.
    public static int nextSeed() {
        return 0x83c48d37;
    }
}
