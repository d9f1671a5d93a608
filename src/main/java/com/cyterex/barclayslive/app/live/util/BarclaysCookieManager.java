/*
 * Compares web view cookies with the user name embedded in the session's user key. When the cookie
 * named after the session's customer name carries a different user name, it rewrites the session
 * user name. It then sets the user key as a cookie for the environment's base URL and rebuilds the
 * request queue with the session's connection configuration. Each instance creates its own Session
 * from the given context.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import app.live.support.AnalystResultListener;
import app.live.support.CharCursor;
import app.live.support.ClippingComparator2;
import app.live.support.CodeTransform;
import support.Combiner;
import app.live.support.MersenneTwister;
import app.live.support.MultimediaServiceInitializer;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SettingsLoader;
import app.live.support.WebViewLongClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class BarclaysCookieManager {
    public final Session session;
    public final Context context;

    public BarclaysCookieManager(Context context){
        session = new Session(context);
        this.context = context;
    }

    public void syncCookies(Map<String, String> webViewCookies) throws UnsupportedEncodingException {
        // Nothing happens unless the shared cookie manager exists, there is at least one cookie,
        // and the session has both a user key and a customer name.
        if(MultimediaServiceInitializer.cookieManager != null && !webViewCookies.isEmpty() && session.getUserKey() != null && session.getCustomerName() != null) {
            for (Map.Entry<String, String> cookie : webViewCookies.entrySet()) {

                // Each value is URL-decoded with a charset name built by decodeText; an
                // unsupported name raises UnsupportedEncodingException, which propagates out of
                // syncCookies.
                String cookieValue = URLDecoder.decode(cookie.getValue(),
                        AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff8b97)));

                String userKey = session.getUserKey();
                if(userKey == null) {
                    continue;
                }
                // The separator is used by both contains and split; split treats it as a regular
                // expression.
                String separator = Combiner.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff9856), (short) (RandomLong.nextInt() ^ 0xffff8403));
                if (userKey.contains(separator)) {
                    short key = (short) (RandomSeeds.nextInt() ^ 0xffffa569);
                    short step = (short) (RandomSeeds.nextInt() ^ 0xffffedb1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // The index is multiplied by step before the XOR, e.g. index 2, step 3,
                        // key 1 gives (6 ^ 1) = 7 added to the code point value.
                        codes[length] = transform.fromValue((length * step ^ key) + transform.toValue(codePoint));
                        length++;
                    }
                    String userNamePrefix = new String(codes, 0, length);
                    if (!userKey.contains(userNamePrefix)) {
                        continue;
                    }
                    String[] userKeyArr = userKey.split(separator);
                    if (userKeyArr.length != 0 && userKeyArr[0].contains(userNamePrefix)) {
                        // The text after the first prefix occurrence in the first segment is taken
                        // as the old user name; for a segment made of the prefix followed by
                        // "alice", split gives ["", "alice"].
                        String[] userNameArr = userKeyArr[0].split(userNamePrefix);
                        // When the prefix ends the segment, split drops the trailing empty piece
                        // and fewer than two pieces remain.
                        if (userNameArr.length < 2) {
                            continue;
                        }
                        String oldUserName = userNameArr[1];
                        // Only the cookie whose key equals the customer name counts, and only when
                        // its decoded value differs from the stored name.
                        if (session.getCustomerName().equals(cookie.getKey()) && !oldUserName.equals(cookieValue)) {
                            // The session name is updated first, and the user key is read back
                            // afterwards to set the cookie.
                            session.setUserName((String) WebViewLongClickListener.formatMessage(462849, cookie.getKey(), session.getEnvironment().baseUrl, cookieValue));
                            ClippingComparator2.setCookie(540993, session.getEnvironment().baseUrl, session.getUserKey());
                            // user name changed
                            SettingsLoader.initRequestQueue(126235, context, session.getConnectionConfiguration());
                        }
                    }
                }
            }
        }
    }
}
