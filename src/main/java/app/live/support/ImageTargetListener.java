/*
 * Fills an ImageView from Volley image-loader callbacks: it shows the loaded bitmap, else a
 * default resource, or an error resource when the load fails, and a resource id of 0 means the
 * view is left unchanged. Both callbacks and dispatchOp route into one switch in updateImage,
 * which picks its branch by the remainder of a code. A separate static helper rewrites a phone
 * number: it keeps ten characters after a fixed-length lead recognised by PhoneNumberValidations
 * and puts a prefix, decoded at run time, before them.
 */
package app.live.support;

import android.widget.ImageView;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;
import com.cyterex.barclayslive.app.common.framework.utils.validators.PhoneNumberValidations;
import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

public class ImageTargetListener implements ImageLoader.ImageListener {
    public final int errorResId;
    public final ImageView imageView;
    /**
     * Shown when a response carries no bitmap; 0 leaves the view as it was.
     */
    public final int defaultResId;

    public static Object formatPhoneNumber(int code, Object... args) {
        switch (code % (0x83c49a4c ^ CodeKey.get())) {
            case 2:
                String str = (String) args[0];
                // Used only for a null input; a non-null input that matches no check is returned
                // unchanged, without the prefix.
                String fallback = new String(LibConstants.NO_NUMBER.data);
                if (str != null) {
                    boolean booleanValue = (Boolean) PhoneNumberValidations.check(264497, str);
                    // decode the prefix string
                    short key = (short) (CodeKey.get() ^ 0xffff9a7f);
                    int[] codePoints = new int["FNM".length()];
                    CodePointReader reader = new CodePointReader("FNM");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Each code point of the literal is mapped through its CharCodec with an
                        // offset of three times key plus its index, so the prefix depends on
                        // CodeKey at run time.
                        codePoints[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
                        length++;
                    }
                    String prefix = new String(codePoints, 0, length);
                    // The checks are tried in order and the first match wins; each branch keeps
                    // exactly ten characters after a lead of 1, 3, 4 or 5, e.g. a 13-character
                    // input matching the second check keeps characters 3 to 12; subSequence throws
                    // IndexOutOfBoundsException if the input is shorter than the branch's end
                    // index.
                    if (booleanValue) {
                        str = new StringBuilder(String.valueOf(prefix)).append(str.subSequence(1, 11)).toString();
                    } else if (((Boolean) PhoneNumberValidations.check(30059, str)).booleanValue()) {
                        str = new StringBuilder(String.valueOf(prefix)).append(str.subSequence(3, 13)).toString();
                    } else if (((Boolean) PhoneNumberValidations.check(414762, str)).booleanValue()) {
                        str = new StringBuilder(String.valueOf(prefix)).append(str.subSequence(4, 14)).toString();
                    } else if (((Boolean) PhoneNumberValidations.check(258484, str)).booleanValue()) {
                        str = new StringBuilder(String.valueOf(prefix)).append(str.subSequence(4, 14)).toString();
                    } else if (((Boolean) PhoneNumberValidations.check(66131, str)).booleanValue()) {
                        str = new StringBuilder(String.valueOf(prefix)).append(str.subSequence(5, 15)).toString();
                    }
                } else {
                    str = fallback;
                }
                return str;
            default:
                return null;
        }
    }

    public ImageTargetListener(int errorResId, ImageView imageView, int defaultResId) {
        this.errorResId = errorResId;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
    }

    private Object updateImage(int code, Object... args) {
        switch (code % (0x83c49a4c ^ CodeKey.get())) {
            case 451:
                VolleyError volleyError = (VolleyError) args[0];
                // With no error resource the view keeps whatever it showed before the failure.
                if (this.errorResId != 0) {
                    this.imageView.setImageResource(this.errorResId);
                }
                return null;
            case 472:
                ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) args[0];
                ((Boolean) args[1]).booleanValue();
                // A null bitmap falls back to the default resource if one is set, and otherwise
                // the view is left alone.
                if (imageContainer.mBitmap != null) {
                    this.imageView.setImageBitmap(imageContainer.mBitmap);
                    return null;
                } else if (this.defaultResId != 0) {
                    this.imageView.setImageResource(this.defaultResId);
                    return null;
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Forwards the failure through the shared switch; which branch handles it depends on the
        // code's remainder against the CodeKey-derived modulus.
        updateImage(60561, volleyError);
    }

    @Override
    public Object dispatchOp(int code, Object... args) {
        return updateImage(code, args);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean z) {
        // Forwards the container and flag through the same switch.
        updateImage(48560, imageContainer, z);
    }
}
