/*
 * Holds the permission and group id lists for an entitlement call and turns them into a JSON body.
 * toJson sends a fixed id to the private handle method. Like the engine, handle switches on the id
 * modulo a divisor derived from MersenneTwister.nextInt(). Its one branch puts each list as a
 * JSONArray under a key built at call time. The static initializer fills TAG and the two key
 * constants once at class load.
 */
package com.cyterex.barclayslive.sdk.entitlement;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.HashMixer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hold entitlement request data .
 */
public class EntitlementRequest {
    /**
     * TAG is not final: it gets a placeholder, is replaced in the static block, and is read by the
     * debug log when JSON building fails.
     */
    public static String TAG;
    public static final String PERMISSION_IDS_KEY;
    public static final String GROUP_IDS_KEY;
    /**
     * Both lists are kept by reference, so later changes to the caller's lists appear in the next
     * toJson call.
     */
    public List<String> mPermissionIds;
    public List<String> mGroupIds;

    // Decodes the string constants.
    static {
        TAG = "";
        // The key keeps only the low 16 bits of the XOR with the seed.
        short key = (short) (MersenneTwister.nextInt() ^ 0xffff84aa);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.table;
            // Addition binds before XOR, so the shift subtracted at n is table[n % len] ^ (key +
            // n).
            codes[length] = transform.mapChar(code - (table[length % table.length] ^ key + length));
            length++;
        }
        TAG = new String(codes, 0, length);
        short key1 = (short) (HashMixer.seed() ^ 0x13fa);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Here the shift 2*key1 + n is added to the code, not subtracted.
            codes1[length1] = transform.mapChar(key1 + key1 + length1 + transform.toCode(ch));
            length1++;
        }
        PERMISSION_IDS_KEY = new String(codes1, 0, length1);
        short key2 = (short) (RandomLong.nextInt() ^ 0xffffec90);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The shift at n is key2 ^ n; for example, key2 = 6 gives 6, 7, 4 for n = 0, 1, 2.
            codes2[length2] = transform.mapChar(transform.toCode(ch) - (key2 ^ length2));
            length2++;
        }
        GROUP_IDS_KEY = new String(codes2, 0, length2);
    }

    /**
     * Constructor with the parameters for the permission and group ID
     * 
     * @param permissionIds the permission
     * @param groupIds group ids
     */
    public EntitlementRequest(List<String> permissionIds, List<String> groupIds) {
        // The lists are stored exactly as given, with no copy or null check.
        this.mPermissionIds = permissionIds;
        this.mGroupIds = groupIds;
    }

    // Routes an operation id to its implementation.
    private Object handle(int id, Object... args) {
        // Only remainder 1 has a branch; every other remainder returns null.
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                {
                    // Convert the data to JSON object for the request string
                    JSONObject object = new JSONObject();
                    // The permissions key is rebuilt on every call instead of reading
                    // PERMISSION_IDS_KEY. The shift added at n is key + n - key1.
                    short key = (short) (RandomLong.nextInt() ^ 0xffff91a6);
                    short key1 = (short) (RandomLong.nextInt() ^ 0xffff8661);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[length] = transform.mapChar(key + length + transform.toCode(ch) - key1);
                        length++;
                    }
                    String permissionsKey = new String(codes, 0, length);
                    try {
                        // new JSONArray(Collection) takes the list's elements at this moment.
                        object.put(permissionsKey, new JSONArray(mPermissionIds));
                        // This runs inside the try after the first put. If it fails, the
                        // permissions entry is already in the object.
                        String groupsKey = ClippingsLoader.decode("",
                                (short) (MersenneTwister.nextInt() ^ 0xffffef7b));
                        object.put(groupsKey, new JSONArray(mGroupIds));
                        return object;
                    } catch (JSONException e) {
                        // An empty format array means the logged message is fixed text.
                        Object[] formatArgs = new Object[0];
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xfffff94f);
                        int[] codes1 = new int[""
                                .length()];
                        CharCursor cursor1 = new CharCursor("");
                        int length1 = 0;
                        while (cursor1.hasNext()) {
                            int ch = cursor1.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // The shift subtracted at n is 3*key2 + n.
                            codes1[length1] = transform.mapChar(transform.toCode(ch) - (key2 + key2 + key2 + length1));
                            length1++;
                        }
                        // The JSONException is logged at debug level and swallowed, and the
                        // exception object itself is not passed to the log.
                        BLog.logDebug(TAG, new String(codes1, 0, length1), formatArgs);
                    }
                    // This is reached only after a JSONException, and returns whatever entries
                    // were put before it.
                    return object;
                }
            default:
                return null;
        }
    }

    /*
     * @return the JSON object for this request
     */
    public JSONObject toJson() {
        // A null from a non-matching branch passes through this cast unchanged.
        return (JSONObject) this.handle(372683);
    }

    public Object dispatch(int id, Object ... args) {
        // Routes any id and arguments straight to handle, where only remainder 1 does work.
        return this.handle(id, args);
    }

}
