/*
 * Keeps an offline cache manifest and reaches a settings JSON through reflection on fields whose
 * class and field names are decoded at runtime. The constructor writes the given JSON into a
 * reflected field. ensureEntry reads one reflected JSON object and stops when it already has the
 * key; otherwise it reads another reflected field and puts an empty JSONObject under the key.
 * Reflection errors are caught and ignored. A static helper builds, shows and returns a progress
 * dialog.
 */
package app.live.support;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyterex.barclayslive.app.common.ui.views.CustomProgressDialog;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveSettingsLoader {


  public final OfflineCacheManifest dataStore;

  /**
   * The constructor never assigns this directly; any value arrives only through the reflective
   * write.
   */
  public JSONObject settingsJson;

  /**
   * Creates, shows and returns a progress dialog using the given key listener.
   */
  public static CustomProgressDialog showProgressDialog(Activity context,
                                                        String loadheader, boolean mustOpenApp, DialogInterface.OnKeyListener disableBackKeyListener) {
    // The dialog comes from CertificateTrustManager with a fixed opcode; the key listener is
    // attached before show.
    final CustomProgressDialog progressDialog = (CustomProgressDialog) CertificateTrustManager.createProgressDialog(
            372684, context, loadheader, mustOpenApp);
    progressDialog.setOnKeyListener(disableBackKeyListener);

    progressDialog.show();
    return progressDialog;
  }


  public ReflectiveSettingsLoader(OfflineCacheManifest dataStore,
                                  JSONObject settingsJson) {
    this.dataStore = dataStore;

    int classMask = 0x7c66ca97 ^ 0x5834b8e;
    String nameSpacedClassName = ReflectionNames.decode("",
        (short) (FieldKey.value() ^ classMask ^ 0x861a68d1));
    short key = (short) (ShiftKey.value() ^ 0x322c9eb0 ^ 0xdbf57875 ^ MixKey.value());
    // Sized by the input's char count, which bounds the number of code points read.
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    // Decode the field name one character at a time.
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharTransform transform = CharTransform.forChar(codePoint);
      // Each character is decoded, lowered by three times key plus its index, and re-encoded; e.g.
      // with key 1 the character at index 2 drops by 5.
      codes[index] = transform.encode(transform.decode(codePoint) - (key + key + key + index));
      index++;
    }
    // Only the first index entries are used, since supplementary characters give fewer code points
    // than chars.
    String decryptedRandomString = new String(codes, 0, index);
    try {
      final Class<?> c;
      final Field field;
      final boolean accessible = true;
      final String fieldName = decryptedRandomString;
      c = Class.forName(nameSpacedClassName);
      // accessible is always true, so getField is used, and it finds public fields only, including
      // inherited ones.
      if (accessible) {
        field = c.getField(fieldName);
      } else {
        field = c.getDeclaredField(fieldName);
      }
      if (accessible) {
        field.setAccessible(true);
      }
      // A field of a class unrelated to this object makes set throw, and the catch below ignores
      // it.
      field.set(this, settingsJson);
    } catch (final Throwable t) {/* ignore */}

  }


  /**
   * Ensures the reflected JSON holds an entry for key, adding an empty JSONObject only when the
   * checked object lacks it.
   */
  public void ensureEntry(String key) {

    short firstKey = (short) (ByteMask.value() ^ (0x41eee201 ^ 0xfa480fc) ^ 0xb1b5b40f);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharTransform transform = CharTransform.forChar(codePoint);
      codes[index] = transform.encode(transform.decode(codePoint)
          + (firstKey + firstKey + firstKey + index));
      index++;
    }
    String nameSpacedClassName = new String(codes, 0, index);

    int secondMask = (0x5641a057 ^ 0x14b956ec) ^ 0x42f8f208;
    int transformMask = ByteKey.transformKey() ^ 0x97396915;
    short offset = (short) (MixKey.value() ^ secondMask);
    short shift = (short) (MixKey.value() ^ transformMask);
    int[] fieldCodes = new int["".length()];
    CodePointReader fieldReader = new CodePointReader("");
    int fieldIndex = 0;
    while (fieldReader.hasNext()) {
      int codePoint = fieldReader.next();
      CharTransform transform = CharTransform.forChar(codePoint);
      // Field-name characters move up by offset, shift and their index, both keys taken from
      // MixKey.value().
      fieldCodes[fieldIndex] = transform.encode(offset + fieldIndex
          + transform.decode(codePoint) + shift);
      fieldIndex++;
    }
    String decryptedRandomString = new String(fieldCodes, 0, fieldIndex);
    Object cornfielded = null;
    try {
        final Class<?> c;
        final Field field;
        final boolean accessible = true;
        final String fieldName = decryptedRandomString;
        c = Class.forName(nameSpacedClassName);
        if (accessible) {
          field = c.getField(fieldName);
        } else {
          field = c.getDeclaredField(fieldName);
        }
        if (accessible) {
          field.setAccessible(true);
        }
        cornfielded = field.get(this);
      } catch (final Throwable t) {/* ignore */}   if (((JSONObject)cornfielded).has(key)) {
      // An existing entry is left untouched.
      return;
    }

    int thirdMask = (0x469c833e ^ 0x1f9de5d6) ^ 0xa6fe823a;
    int fourthMask = (0x4e6959aa ^ 0x7abfda65) ^ 0xcb29252b;
    short thirdOffset = (short) (SaltKey.value() ^ thirdMask);
    short thirdShift = (short) (SaltKey.value() ^ fourthMask);
    int[] classCodes = new int["".length()];
    CodePointReader classReader = new CodePointReader("");
    int classIndex = 0;
    while (classReader.hasNext()) {
      int codePoint = classReader.next();
      CharTransform transform = CharTransform.forChar(codePoint);
      classCodes[classIndex] = transform.encode(transform.decode(codePoint)
          - (thirdOffset + classIndex) - thirdShift);
      classIndex++;
    }
    String entriesClassName = new String(classCodes, 0, classIndex);
    int pairMask = 0x40cb3e07 ^ 0x1ec1a7b3 ^ 0xa1f50cbf;
    // Two keys for PairDecoder are derived from ByteMask.value().
    String entriesFieldName = PairDecoder.decode("", (short) (ByteMask.value() ^ pairMask),
        (short) (ByteMask.value() ^ (0x2cfbb449 ^ 0xd3042e76)));

	cornfielded = null;
	try {
	    final Class<?> c;
	    final Field field;
	    final boolean accessible = true;
	    final String fieldName = entriesFieldName;
	    c = Class.forName(entriesClassName);
	    if (accessible) {
	      field = c.getField(fieldName);
	    } else {
	      field = c.getDeclaredField(fieldName);
	    }
	    if (accessible) {
	      field.setAccessible(true);
	    }
	    // The object that gets the new entry is the one read here, not necessarily the one checked
	    // above.
	    cornfielded = field.get(this);
	  } catch (final Throwable t) {/* ignore */}

	// A JSONException from put is caught and ignored.
	try {
		((JSONObject)cornfielded).put(key, new JSONObject());
	} catch (JSONException e) {
		
	}
  }

}
