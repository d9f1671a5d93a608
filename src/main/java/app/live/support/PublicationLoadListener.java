package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.publication.PublicationEngine;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.LiveListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class PublicationLoadListener extends LiveListener{

    public final PublicationEngine engine;
    public final String publicationId;
    public final Context context;
    public final String subject;

    public PublicationLoadListener(PublicationEngine engine,
                                   String publicationId,
                                   Context context,
                                   String subject) {
        this.engine = engine;
        this.publicationId = publicationId;
        this.context = context;
        this.subject = subject;
    }

    @Override
    public void onSuccess(Object response, JSONObject additionalData) {
        handle(198231, response, additionalData);
    }

    private Object handle(int i, Object... objects) {
        int remainder = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (remainder) {
            case 5879:
                Publication pub = (Publication) objects[0];
                JSONObject additionalData = (JSONObject) objects[1];
                boolean publicationEmbedded = engine.isEmbeddedPublication(publicationId);
                String tag = (String) PublicationManager.dispatch(468859);
                // Decode the obfuscated log message
                short offset = (short) (OffsetSource.nextInt() ^ 0xffffb399);
                short step = (short) (OffsetSource.nextInt() ^ 0xffffbf2f);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int code = transform.toCode(codePoint);
                    short[] keys = KeyTable.values;
                    codes[index] = transform.fromCode(code - (keys[index % keys.length] ^ index * step + offset));
                    index++;
                }
                BLog.logVerbose(tag, new String(codes, 0, index), publicationEmbedded, pub);
                PublicationManager.dispatch(300553, context, pub, subject, false, publicationEmbedded, false, false, false);
                return null;
        }
        return super.dispatch(remainder, objects);
    }

    @Override
    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
