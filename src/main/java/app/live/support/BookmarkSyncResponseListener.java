/*
 * Handles the JSON reply to a bookmark sync request. A status code of 200 causes a nested object
 * of entries to be flattened into a map from entry key to one string field, which goes to the
 * success listener with the raw response. Any other code goes to the error listener as
 * SERVER_ERROR, and any exception thrown during the work goes to it as PARSE_ERROR. All work runs
 * in the private handle method, reached from onResponse or dispatchOp with a numeric id; ids that
 * land on no case do nothing and return null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BookmarkSyncResponseListener implements Response.Listener {
   public final BookmarkSyncManager manager;
   /**
    * Gets the map and the raw response, only when the status code is 200.
    */
   public final SuccessListener successListener;
   /**
    * Gets SERVER_ERROR for a non-200 code and PARSE_ERROR, with the exception as cause, for
    * anything thrown inside the try block.
    */
   public final ErrorListener errorListener;

   public BookmarkSyncResponseListener(BookmarkSyncManager manager, SuccessListener successListener, ErrorListener errorListener) {
      this.manager = manager;
      this.successListener = successListener;
      this.errorListener = errorListener;
   }

   private Object handle(int id, Object ... args) {
      // The branch comes from id modulo a divisor derived from RandomGenerator.seed(), so a
      // caller's fixed id must land on a case label for anything to happen.
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 498:
            JSONObject response;
            // The cast sits outside the try, so a response that is not a JSONObject throws to the
            // caller instead of becoming PARSE_ERROR.
            response = (JSONObject) args[0];
            // Prefix placed before the numeric code in the server-error message.
            String errorPrefix = AnalystResultListener.decodeText("", (short) (RandomGenerator.seed() ^ 0xfffff2ba));
            String intKey = TextDecoder.decode("",
                  (short) (RandomGenerator.seed() ^ 0xffffbe54), (short) (RandomGenerator.seed() ^ 0xffffe560));

            try {
               // optInt gives -1 when the field is missing or not numeric, and that -1 is reported
               // as SERVER_ERROR like any other non-200 code, for example the prefix followed by
               // -1.
               int code = response.optInt(intKey, -1);
               if (code != 200) {
                  this.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.SERVER_ERROR, errorPrefix + code));
                  break;
               } else {
                  // Builds the key of the nested entries object character by character: each
                  // character is position times step, XORed with base, plus the transform's offset
                  // for that character.
                  short mapKeyBase = (short) (SeedStore.seed() ^ 0x5702);
                  short mapKeyStep = (short) (SeedStore.seed() ^ 0x55d7);
                  int[] mapKeyChars = new int["".length()];
                  CharCursor mapKeyCursor = new CharCursor("");
                  int mapKeyLength = 0;
                  while (mapKeyCursor.hasNext()) {
                     int c = mapKeyCursor.nextChar();
                     CodeTransform transform = CodeTransform.forIndex(c);
                     mapKeyChars[mapKeyLength] = transform.mapChar((mapKeyLength * mapKeyStep ^ mapKeyBase) + transform.keyOffset(c));
                     mapKeyLength++;
                  }
                  String mapKey = new String(mapKeyChars, 0, mapKeyLength);
                  Map values;
                  JSONObject entries;
                  // optJSONObject gives null when the key is absent or its value is not an object;
                  // the map then stays empty and success is still reported with size 0.
                  entries = response.optJSONObject(mapKey);
                  values = new HashMap();
                  if (entries != null) {
                     Iterator keys;
                     keys = entries.keys();
                     while (keys.hasNext()) {
                        String key;
                        key = (String) keys.next();
                        JSONObject entry;
                        // Only values that are themselves JSON objects add a map entry, and other
                        // values are skipped.
                        entry = entries.optJSONObject(key);
                        if (entry != null) {
                           // The field name read from each entry does not depend on the entry, so
                           // every entry yields the same name.
                           short valueKeySeed = (short) (SeedGenerator.seed() ^ 0x5a20);
                           int[] valueKeyChars = new int["".length()];
                           CharCursor valueKeyCursor = new CharCursor("");
                           int valueKeyLength = 0;
                           while (valueKeyCursor.hasNext()) {
                              int c = valueKeyCursor.nextChar();
                              CodeTransform transform = CodeTransform.forIndex(c);
                              int offset = transform.keyOffset(c);
                              short[] table = ShortLookup.table;
                              valueKeyChars[valueKeyLength] = transform.mapChar(offset - (table[valueKeyLength % table.length] ^ valueKeySeed + valueKeyLength));
                              valueKeyLength++;
                           }
                           String valueKey = new String(valueKeyChars, 0, valueKeyLength);

                           // optString gives an empty string when the field is missing, so every
                           // object entry still gets a value in the map.
                           values.put(key, entry.optString(valueKey));
                        }
                     }
                  }
                  // The count of collected values is logged between a derived prefix and suffix,
                  // with the tag taken from the manager's static dispatch, before the success
                  // callback runs.
                  String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
                  short prefixSeed = (short) (SeedGenerator.seed() ^ 0x2a4c);
                  int[] prefixChars = new int["".length()];
                  CharCursor prefixCursor = new CharCursor("");
                  int prefixLength = 0;
                  while (prefixCursor.hasNext()) {
                     int c = prefixCursor.nextChar();
                     CodeTransform transform = CodeTransform.forIndex(c);
                     prefixChars[prefixLength] = transform.mapChar(prefixSeed + prefixSeed + prefixLength + transform.keyOffset(c));
                     prefixLength++;
                  }
                  String logPrefix = new String(prefixChars, 0, prefixLength);
                  short suffixSeed = (short) (RandomGenerator.seed() ^ 0xffffe449);
                  int[] suffixChars = new int["".length()];
                  CharCursor suffixCursor = new CharCursor("");
                  int suffixLength = 0;
                  while (suffixCursor.hasNext()) {
                     int c = suffixCursor.nextChar();
                     CodeTransform transform = CodeTransform.forIndex(c);
                     suffixChars[suffixLength] = transform.mapChar(transform.keyOffset(c) - (suffixSeed ^ suffixLength));
                     suffixLength++;
                  }
                  String logSuffix = new String(suffixChars, 0, suffixLength);
                  BLog.logError(tag, logPrefix + values.size() + logSuffix);
                  this.successListener.onSuccess(values, response);
                  break;
               }
            } catch (Exception e) {
               String tag;
               // The exception is logged with cause first and then passed inside a PARSE_ERROR;
               // this includes exceptions thrown by either listener callback inside the try.
               tag = (String) BookmarkSyncManager.dispatchStatic(324598);

               BLog.logDebugWithCause(tag, TextCodec.decode("",
                  (short) (SeedStore.seed() ^ 0x27c4),
                  (short) (SeedStore.seed() ^ 0x28b3)), e);
               short messageSeed = (short) (KeySeed.seed() ^ 0xffffd4dd);
               int[] messageChars = new int["".length()];
               CharCursor messageCursor = new CharCursor("");
               int messageLength = 0;
               while (messageCursor.hasNext()) {
                  int c = messageCursor.nextChar();
                  CodeTransform transform = CodeTransform.forIndex(c);
                  messageChars[messageLength] = transform.mapChar(transform.keyOffset(c) - (messageSeed + messageSeed + messageLength));
                  messageLength++;
               }
               String errorMessage = new String(messageChars, 0, messageLength);
               this.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.PARSE_ERROR,
                  errorMessage, e));
               break;
            }
         default:
            break;
      }
      return null;
   }

   @Override
   public Object dispatchOp(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onResponse(Object response) {
      // The raw response is the single argument, and the handler reads it as args[0].
      this.handle(379191, response);
   }
}
