/*
 * Listens to an OfflineService and keeps the settings modal's download label and storage stats
 * current. One dispatch case writes the service's cancelled-sync progress into the statistic
 * string. Another takes progress and available space and chooses a percentage, checking or
 * not-available label with a matching text color. A third hands the service to
 * SettingsModal.invoke. Each listener method forwards to dispatch with a fixed opcode, and the
 * case is picked by its remainder against a seed-derived modulus. A static helper moves a
 * formatted date one year later.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.utils.helper.FragmentHelper;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.live.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OfflineModalListener implements OfflineService.OfflineServiceListener {

  public final SettingsModal settingsModal;

  /**
   * 5 * 1024 * 1024 = 5,242,880 bytes.
   */
  public static int maxCacheBytes = 5 * 1024 * 1024;

  public static float progressRatio = 0.9f;

  public static FragmentHelper fragmentHelper;

  public static int seedValue = 538183203;

  public static int modeValue = 2;

  public static int stepValue = 1;


  public OfflineModalListener(SettingsModal activity) {
    this.settingsModal = activity;
  }

  /**
   * Returns the given date moved one year later, or the input unchanged when it is empty or
   * matches the ignored value.
   */
  public static Object nextYearDate(int opcode, Object... params) throws ParseException {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 3:
        String dateString = (String) params[0];
        final String pattern;
        // Parsing and formatting use one pattern, so the result keeps the input's format.
        final DateFormat dateFormat = new SimpleDateFormat(pattern = LiteralDecoder.decryptLiteral("",
            (short) (SubscriptionSuccessListener.seedKey() ^ 0x389f)));
        final DateFormat oneYearlaterDate = new SimpleDateFormat(pattern);
        final Calendar instanceDate = Calendar.getInstance();
        // Matching the ignored value ignores case; input that does not fit the pattern makes parse
        // throw ParseException to the caller.
        if ((dateString != null) && (!"".equals(dateString))
            && ((!TextDecoder.decodeText("", (short) (ByteKey.transformKey()
                ^ 0x2bd5)).equalsIgnoreCase(dateString)))) {
          instanceDate.setTime(dateFormat.parse(dateString));
          // These calls make the Calendar compute its time; the returned values are discarded.
          instanceDate.getTimeInMillis();
          // Adding one YEAR keeps month and day, except 29 February becomes 28 February when the
          // next year is not a leap year.
          instanceDate.add(Calendar.YEAR, 1);
          instanceDate.getTimeInMillis();
          dateString = oneYearlaterDate.format(instanceDate.getTime());
        }
        return dateString;
    }
    // Any other opcode remainder yields null.
    return null;
  }


  public Object dispatch(int opcode, Object... props) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 483:
        OfflineService service = (OfflineService) props[0];
        // The service's progress at cancellation is inserted into the statistic format string.
        settingsModal.leftForDownload.setText(settingsModal.getString(
            R.string.offline_modal_publications_to_download_statistic,
            service.getProgressOnSyncCancelled()));
        return null;
      case 508:
        OfflineService offlineService = (OfflineService) props[0];
        // Boxed Integers are unboxed by cast, in the order progress then available space.
        int currentDownloadProgression = (int) props[1];
        int avaliableSpace = (int) props[2];
        // Do not try to use the fragment if there is no possible context to be accessed.
        if (settingsModal.isAdded() && settingsModal.getContext() != null
            && settingsModal.leftForDownload != null) {
          // Zero available space shows the checking text and so avoids dividing by zero; otherwise
          // the percentage is truncated, e.g. 45 of 60 gives 4500/60 = 75.
          final String labelText = (avaliableSpace == 0)
              ? settingsModal.getString(
                  R.string.offline_modal_publications_to_download_checking)
              : String.format(
                  settingsModal
                      .getString(R.string.offline_modal_publications_to_download_statistic),
                  (int) (currentDownloadProgression * 100.0F / avaliableSpace));
          // The not-available grey text wins when the user is neither logged in nor on a trusted
          // device, or when network is required but unavailable.
          if (!settingsModal.session.isLoggedIn()
              && !settingsModal.session.isDeviceTrusted()) {
            settingsModal.leftForDownload
                .setText(R.string.offline_modal_publications_to_download_not_avail);
            settingsModal.leftForDownload.setTextColor(
                settingsModal.getResources().getColor(R.color.grey));
          } else if (settingsModal.settingsPreferences.isNetworkRequired()
              && (!(Boolean) ResearchMappingListener.isNetworkAvailable(168311, settingsModal.getContext()))) {
            settingsModal.leftForDownload
                .setText(R.string.offline_modal_publications_to_download_not_avail);
            settingsModal.leftForDownload.setTextColor(
                settingsModal.getResources().getColor(R.color.grey));
          } else {
            // Only this branch shows the computed label, in the normal black text color.
            settingsModal.leftForDownload.setText(labelText);
            settingsModal.leftForDownload.setTextColor(
                settingsModal.getResources().getColor(R.color.black_text_color));
          }
          // Storage stats refresh after every update that passes the attachment check, whichever
          // label was chosen.
          settingsModal.updateStorageStats();
        }
        return null;
      case 4239:
        OfflineService syncedService = (OfflineService) props[0];
        // Forwarding happens only while the modal is attached and has a context.
        if (settingsModal.isAdded() && settingsModal.getContext() != null) {
          SettingsModal.invoke(312592, settingsModal, syncedService);
        }
        return null;
    }
    return null;
  }


  @Override
  public Object invoke(int opcode, Object... props) {
    return dispatch(opcode, props);
  }


  @Override
  public void onProgressChanged(OfflineService service, int progression, int avaliableSpace) {
    dispatch(90673, service, progression, avaliableSpace);
  }


  @Override
  public void onSyncCancelled(OfflineService service) {
    dispatch(523440, service);
  }


  @Override
  public void onSyncStatusChanged(OfflineService service) {
    dispatch(28283, service);
  }
}
