package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;

import java.util.List;

import org.json.JSONObject;

public class HookReportListener implements SuccessListener
{
    public final HookDetectionManager manager;

    public final SuccessListener listener;

    public HookReportListener(HookDetectionManager hookDetectionManager, SuccessListener successListener) {
        this.manager = hookDetectionManager;
        this.listener = successListener;
    }

    @Override
    public Object dispatch(int operation, Object... args){
        return handle(operation, args);
    }

    private Object handle(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 5879:
                JSONObject result = (JSONObject) args[1];
                List items = (List) args[0];
                if (result != null) {
                    this.listener.onSuccess(items, result);
                    this.manager.cache.store(DataFileProvider.RoguePackages.dataFile, result);
                }
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(Object obj, JSONObject jSONObject) {
        handle(426649, obj, jSONObject);
    }

    public static Object wipeBuffers(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 2:
                Object[] values = (Object[]) args[0];
                Object[] result = null;
                // overwrite every StringBuffer with '0' characters
                if (values != null) {
                    for (Object value : values) {
                        if (value instanceof StringBuffer) {
                            StringBuffer buffer = (StringBuffer) value;
                            int length = buffer.length();
                            for (int i = 0; i < length; i++) {
                                buffer.setCharAt(i, '0');
                            }
                        }
                    }
                }
                return result;
        }
        return null;
    }
}
