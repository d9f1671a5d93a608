package com.soldebex.pdfnet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFNet;
import com.soldebex.pdf.PDFViewCtrl;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TrialKeyProvider {
    public static final String PROD_URL = "https://keys.example/api/key";
    public static final String TAG = "TrialKeyProvider";

    /**
     * Returns null on any connection error, non-200 status or unparsable body, and an empty string
     * when the JSON has no "key" field.
     */
    public static String generateTrialKey() {
        HttpURLConnection urlConnection = null;
        String key = null;

        try {

            URL url = new URL(PROD_URL);
            urlConnection = (HttpURLConnection) url.openConnection();

            if (urlConnection.getResponseCode() == 200) {
                // valid response
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                String jsonString = PDFViewCtrl.readStream(in);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    key = jsonObject.optString("key");
                } catch (Exception ignored) {
                    // a malformed response yields no key
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Disconnect runs on every path, including failures after the connection was
                // opened.
                urlConnection.disconnect();
            }
        }

        return key;
    }

    /**
     * Returns a boolean value that indicates whether or not
     * the provided key was used to initialize the PDFNet native code.
     * If initialization with the key succeeds, then returns false.
     * Otherwise, returns true.
     *
     * @param key a key.
     * @return whether or not the provided key was used to initialize the PDFNet SDK.
     * @throws PDFNetException if PDFNet could not be set up or initialized in demo mode.
     */
    public static boolean shouldGenerateTrialKey(Context context, String key) throws PDFNetException {
        // A blank key returns before any PDFNet call, so no paths are set and nothing is
        // initialized.
        if (key == null || key.trim().isEmpty()) {
            return true;
        }

        PDFNet.setTempPath(context.getCacheDir().getPath());
        PDFNet.setPersistentCachePath(context.getFilesDir().getPath());

        try {
            PDFNet.initialize(key); // initialize PDFNet using the provided key
            return false;
        } catch (Exception ex) {
            final String errorMessage = ex.getMessage();
            Log.e(TAG, errorMessage != null ? errorMessage : "Invalid key used to initialize");
            // Exceptions from this fallback are not caught here and reach the caller.
            PDFNet.initialize("demo:demo@demo.example:YOUR_DEMO_LICENSE_KEY");
            Log.e(TAG, "PDFNet has been initialized in demo mode! A valid key is required for production mode!");
        }

        return true; // indicate to generate a trial key because the provided key is invalid
    }

    /**
     * Returns the license key resolved from the following locations:
     * 1. application meta-data
     * 2. shared prefs, if the meta-data value is empty
     */
    public static String getLicenseKey(Context context) {
        String key = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Shared prefs are consulted only when the meta-data entry exists but is null or
            // blank; without the entry, the result is null.
            if (bundle != null && bundle.containsKey("soldebex_license_key")) {
                key = bundle.getString("soldebex_license_key");
                if (key == null || key.trim().isEmpty()) {
                    String trialKey = SharedPreferencesUtils.getTrialKey(context);
                    if (trialKey != null) {
                        key = trialKey;
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }

        return key;
    }

    public static void setTrialKey(Context context, String key) {
        SharedPreferencesUtils.setTrialKey(context, key);
    }

    public static String getTrialKey(Context context) {
        return SharedPreferencesUtils.getTrialKey(context);
    }

}
