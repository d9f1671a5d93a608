/*
 * Handles an image load failure by removing the matching in-flight request from the ImageLoader by
 * cache key. It records the error on that request and hands it to ImageLoader.dispatch.
 * Separately, a static helper upper-cases the single character typed into a focused EditText.
 */
package app.live.support;

import android.widget.EditText;

import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

public class ImageLoadErrorListener implements Response.ErrorListener {
    public final ImageLoader loader;
    public final String cacheKey;

    public ImageLoadErrorListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    /**
     * Acts only when the trimmed text is exactly one character, that character is lower case and
     * the field has focus. The cursor is then placed just after the upper-cased character.
     */
    public static void capitalizeFirstLetter(EditText editText){
        if (editText!=null&& TextLengths.trimmedTextLength(editText)==1){
            if(editText.isFocused()
                    && CaseChecks.isAllLowerCase(
                    TextReader.textOrEmpty(editText).substring(0,1))){
                editText.setText(editText.getText().toString().trim().substring(0,1).toUpperCase());
                editText.setSelection(TextLengths.trimmedTextLength(editText));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The request is removed before dispatch, so a second error for the same key finds nothing
        // and does nothing.
        ImageRequestTracker request = loader.mInFlightRequests.remove(cacheKey);
        if (request != null) {
            request.error = error;
            ImageLoader.dispatch(342634, loader, cacheKey, request);
        }
    }

}
