// Stand-in for OneTrust's headless consent SDK (not served). It keeps each consent group's status
// (1 given, 0 not given, -1 not collected) in the app's preferences, and shows a plain banner and
// preference dialog whose choices reach the registered OTEventListeners.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "OTPublishersHeadlessSDK";
    private static final String INTERACTED = "interacted";
    /** The consent groups: strictly necessary, performance, functional, targeting. */
    private static final String[] GROUPS = {"C0001", "C0002", "C0003", "C0004"};

    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<OTEventListener>();

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, OTSdkParams params,
            OTCallback callback) {
        callback.onSuccess(new OTResponse("OneTrust", 200, "started"));
    }

    public boolean shouldShowBanner() {
        return !prefs.getBoolean(INTERACTED, false);
    }

    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt(groupId, -1);
    }

    /** The status of a purpose as saved on this device, as for a group. */
    public int getPurposeConsentLocal(String purposeId) {
        return getConsentStatusForGroupId(purposeId);
    }

    public void updatePurposeConsent(String groupId, boolean consented) {
        prefs.edit().putInt(groupId, consented ? 1 : 0).apply();
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void clearOTSDKData() {
        prefs.edit().clear().apply();
    }

    private void saveAll(int status) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(INTERACTED, true);
        for (String group : GROUPS) {
            editor.putInt(group, group.equals(GROUPS[0]) ? 1 : status);
        }
        editor.apply();
    }

    public void showBannerUI(Activity activity) {
        for (OTEventListener listener : new ArrayList<OTEventListener>(listeners)) {
            listener.onShowBanner();
        }
        new AlertDialog.Builder(activity).setCancelable(false).setTitle("Cookies")
                .setPositiveButton("Accept all", (dialog, which) -> {
                    saveAll(1);
                    for (OTEventListener listener : new ArrayList<OTEventListener>(listeners)) {
                        listener.onBannerClickedAcceptAll();
                        listener.onHideBanner();
                    }
                })
                .setNegativeButton("Reject all", (dialog, which) -> {
                    saveAll(0);
                    for (OTEventListener listener : new ArrayList<OTEventListener>(listeners)) {
                        listener.onBannerClickedRejectAll();
                        listener.onHideBanner();
                    }
                })
                .setNeutralButton("Settings", (dialog, which) -> showPreferenceCenterUI(activity)).show();
    }

    public void showPreferenceCenterUI(Activity activity) {
        for (OTEventListener listener : new ArrayList<OTEventListener>(listeners)) {
            listener.onShowPreferenceCenter();
        }
        final String[] names = {"Performance", "Functional", "Targeting"};
        final boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            checked[i] = getConsentStatusForGroupId(GROUPS[i + 1]) == 1;
        }
        new AlertDialog.Builder(activity).setTitle("Privacy preferences")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                    checked[which] = isChecked;
                    for (OTEventListener listener : new ArrayList<OTEventListener>(listeners)) {
                        listener.onPreferenceCenterPurposeConsentChanged(GROUPS[which + 1], isChecked ? 1 : 0);
                    }
                })
                .setPositiveButton("Confirm my choices", (dialog, which) -> {
                    SharedPreferences.Editor editor = prefs.edit().putBoolean(INTERACTED, true).putInt(GROUPS[0], 1);
                    for (int i = 0; i < names.length; i++) {
                        editor.putInt(GROUPS[i + 1], checked[i] ? 1 : 0);
                    }
                    editor.apply();
                    for (OTEventListener listener : new ArrayList<OTEventListener>(listeners)) {
                        listener.onPreferenceCenterConfirmChoices();
                        listener.onHidePreferenceCenter();
                    }
                }).show();
    }
}
