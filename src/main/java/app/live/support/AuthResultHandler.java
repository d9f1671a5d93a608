/*
 * Finishes a successful sign-in by copying the authentication outcome into the session, its
 * SharedPreferences and cookies. The static handleAuthOutcome takes a Context, the Session and the
 * login input. When SecretsUtil returns no stored secret, it first derives a key from the session
 * token and a random salt, makes an IV, and saves both Base64-encoded in their own preferences
 * file. Most preference keys are built at run time by per-character shift loops over CharCodec
 * codes. The instance side is a dialog listener whose onClick and dispatch both route into one
 * selector method that dismisses the dialog.
 */
package app.live.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.cyterex.barclayslive.app.LoginPreferences;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.SecretsUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.auth.callback.AuthenticateResponse;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.twofa.SecureTwoFAStorage;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.tou.TouDetails;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Holds the NavigationActivity passed in at construction; button clicks go through the
 * selector-based dismissDialog.
 */
public class AuthResultHandler implements DialogInterface.OnClickListener {
  public final NavigationActivity activity;

  public AuthResultHandler(NavigationActivity activity) {
    this.activity = activity;
  }

  /**
   * Reduces m modulo a value mixed from MersenneTwister.nextInt() and acts only when the result is
   * 3389, casting a[0] to DialogInterface and a[1] to Integer; a null or non-Integer a[1] throws
   * on the cast or unboxing, and any other reduced value returns null without touching the dialog.
   */
  private Object dismissDialog(int m, Object... a) {
    switch (m % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      case 3389:
        DialogInterface dialog = (DialogInterface) a[0];
        int which = (Integer) a[1];
        dialog.dismiss();
        return null;
      default:
        return null;
    }
  }
  /**
   * Lets callers pass their own selector and argument array to the same method; arguments must be
   * in the order onClick uses.
   */
  public Object dispatch(int m, Object... a) {
    return dismissDialog(m, a);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Passes the dialog and the button index boxed as Integer, matching the casts in the 3389
    // branch; the dismiss runs only if 255851 reduces to that case.
    dismissDialog(255851, dialog, which);
  }
  /**
   * The working branch expects a[0] a Context, a[1] the Session and a[2] a LoginPreferences.Input,
   * whose getAuthOutcome supplies the environment, response, user identifier and flags used below;
   * both branches return null.
   */
  public static Object handleAuthOutcome(int m, Object... a) {
    switch (m % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      case 2:
        Context context = (Context) a[0];
        Session session = (Session) a[1];
        LoginPreferences.Input input = (LoginPreferences.Input) a[2];
        AuthManager.AuthOutcome outcome = input.getAuthOutcome();
        // A null result here is the only thing that triggers the key and IV generation below.
        String key = (String) SecretsUtil.dispatchSecrets(156289, context);
        // First login on this device: generate and store a key and IV
        if (key == null) {
          // 32 random bytes from SecureRandom salt the derivation, so two generations from the
          // same session token give different keys.
          byte[] salt = new byte[32];
          new SecureRandom().nextBytes(salt);
          SecretKey secretKey = (SecretKey) AnnotationSaveListener.deriveKey(210390, outcome.response.sessionToken, salt);
          IvParameterSpec iv = (IvParameterSpec) VideoInfoListener2.newRandomIv(6013);
          // Builds the separator placed between the two Base64 parts: each code is lowered by
          // three times the shift plus its index, so at index 2 with a shift of 5 it drops by
          // 5+5+5+2 = 17.
          short separatorShift = (short) (SeedGenerator.getSeedInt() ^ 0x7c1b);
          int[] separatorCodes = new int["".length()];
          CharCursor separatorCursor = new CharCursor("");
          int separatorLength = 0;
          while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (separatorShift + separatorShift + separatorShift + separatorLength));
            separatorLength++;
          }
          // Name of the preferences file that receives the key: here each code is raised, not
          // lowered, by three times prefsShift plus its index.
          short prefsShift = (short) (HashMixer.seed() ^ 0x5e2a);
          int[] prefsCodes = new int["".length()];
          CharCursor prefsCursor = new CharCursor("");
          int prefsLength = 0;
          while (prefsCursor.hasNext()) {
            int ch = prefsCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefsCodes[prefsLength] = codec.fromCode(prefsShift + prefsShift + prefsShift + prefsLength + codec.toCode(ch));
            prefsLength++;
          }
          SharedPreferences prefs = context.getSharedPreferences(new String(prefsCodes, 0, prefsLength), Context.MODE_PRIVATE);
          // Stores Base64(key bytes) + separator + Base64(IV bytes) with apply(); flag 0 is
          // Base64.DEFAULT, which line-wraps and appends a newline to each encoded part.
          prefs.edit().putString(AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 0xffffae84), (short) (RandomLong.nextInt() ^ 0xffffcd7e)), Base64.encodeToString(secretKey.getEncoded(), 0) + new String(separatorCodes, 0, separatorLength) + Base64.encodeToString(iv.getIV(), 0)).apply();
        }
        // A user identifier different from the session's wipes all stored user data; this runs
        // before any of the new user's values are written, so it cannot erase them.
        if (!outcome.userIdentifier.equals(session.getUserIdentifier())) {
          PublicationOpenListener.clearAllUserData(294541, context);
        }
        Environment env = outcome.environment;
        AuthenticateResponse response = outcome.response;
        // Three strings are combined by WebViewLongClickListener.formatMessage and each is synced
        // as a cookie for env.id; the formatted userName, not the raw response name, is what
        // setUserName stores later.
        String userName = (String) WebViewLongClickListener.formatMessage(462849, response.getUserName(), env.getName(), response.sessionToken);
        String refreshToken = (String) WebViewLongClickListener.formatMessage(462849, response.refreshToken, env.id, response.deviceId);
        String channel = (String) WebViewLongClickListener.formatMessage(462849, response.channel, env.id, response.region);
        NameInputFilter.syncCookies(396729, context, env.id, userName);
        NameInputFilter.syncCookies(396729, context, env.id, refreshToken);
        NameInputFilter.syncCookies(396729, context, env.id, channel);
        session.setDeviceId(response.deviceId);
        // Stores the raw response expiry here; a millisecond deadline is derived separately
        // further down, and a null Long would throw on unboxing in putLong.
        Long expiryTime = response.expiryTime;
        short expiryShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffffabc2);
        short expiryOffset = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff44c);
        int[] expiryCodes = new int["".length()];
        CharCursor expiryCursor = new CharCursor("");
        int expiryLength = 0;
        while (expiryCursor.hasNext()) {
          int ch = expiryCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          expiryCodes[expiryLength] = codec.fromCode(codec.toCode(ch) - (expiryShift + expiryLength) - expiryOffset);
          expiryLength++;
        }
        // commit() writes synchronously, so this value and the next few committed ones are
        // persisted before commit returns, unlike the apply() writes later.
        session.getPreferences().edit().putLong(new String(expiryCodes, 0, expiryLength), expiryTime).commit();
        session.setUserName(userName);
        String outToken = response.refreshToken;
        // Refresh token, device id, channel and region follow, each under its own computed key and
        // each written with commit().
        session.getPreferences().edit().putString(HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt2() ^ 0x72c3), (short) (RandomGenerator.nextInt2() ^ 0x693e)), outToken).commit();
        String userDeviceId = response.deviceId;
        session.getPreferences().edit().putString(ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 0x4852)), userDeviceId).commit();
        String channelValue = response.channel;
        short channelShift = (short) (RandomLong.nextInt() ^ 0xffff812a);
        int[] channelCodes = new int["".length()];
        CharCursor channelCursor = new CharCursor("");
        int channelLength = 0;
        while (channelCursor.hasNext()) {
          int ch = channelCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          channelCodes[channelLength] = codec.fromCode(codec.toCode(ch) - (channelShift + channelLength));
          channelLength++;
        }
        session.getPreferences().edit().putString(new String(channelCodes, 0, channelLength), channelValue).commit();
        String region = response.region;
        session.getPreferences().edit().putString(DeleteClippingsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffe011), (short) (MersenneTwister.nextInt() ^ 0xffffcb34)), region).commit();
        String firstName = response.tokenOwner.firstName;
        short ownerBase = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe0d4);
        short ownerStep = (short) (RandomGenerator2.initSeedInt() ^ 0xffffeb58);
        int[] ownerCodes = new int["".length()];
        CharCursor ownerCursor = new CharCursor("");
        int ownerLength = 0;
        while (ownerCursor.hasNext()) {
          int ch = ownerCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int code = codec.toCode(ch);
          short[] table = KeyTable.values;
          // Key codes use KeyTable.values cycled by index; since * and + bind tighter than ^, the
          // amount subtracted is table[i % length] XOR (i*ownerStep + ownerBase).
          ownerCodes[ownerLength] = codec.fromCode(code - (table[ownerLength % table.length] ^ ownerLength * ownerStep + ownerBase));
          ownerLength++;
        }
        session.getPreferences().edit().putString(new String(ownerCodes, 0, ownerLength), firstName).apply();
        String userIdentifier = response.tokenOwner.customerNumber;
        SharedPreferences preferences = session.getPreferences();
        // The customer number is written only when getPreferences returns non-null.
        if (preferences != null) {
          preferences.edit().putString(GalleryLoadListener.parseData("", (short) (RandomSeeds.nextSeed() ^ 0xffffd685)), userIdentifier).apply();
        }
        short identifierShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8815);
        short identifierOffset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffca54);
        int[] identifierCodes = new int["".length()];
        CharCursor identifierCursor = new CharCursor("");
        int identifierLength = 0;
        while (identifierCursor.hasNext()) {
          int ch = identifierCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          identifierCodes[identifierLength] = codec.fromCode(codec.toCode(ch) - (identifierShift + identifierLength) + identifierOffset);
          identifierLength++;
        }
        // The same customer number also goes into a separate preferences file opened through
        // session.appContext, under another computed key.
        session.appContext.getSharedPreferences(AnalystResultListener.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0xff4)), Context.MODE_PRIVATE).edit().putString(new String(identifierCodes, 0, identifierLength), userIdentifier).apply();
        EnvUtil.handleEnvironment(48092, context, outcome.environment);
        session.setTutorialComplete(input.isTutorialComplete());
        // expiryTime is taken as seconds: a value of 3600 gives a deadline of now plus 3,600,000
        // ms.
        long expiryTimeMillis = System.currentTimeMillis() + outcome.response.expiryTime * 1000L;
        short expiryMillisBase = (short) (MersenneTwister.nextInt() ^ 0xfffff3f7);
        short expiryMillisStep = (short) (MersenneTwister.nextInt() ^ 0xffffdc9c);
        int[] expiryMillisCodes = new int["".length()];
        CharCursor expiryMillisCursor = new CharCursor("");
        int expiryMillisLength = 0;
        while (expiryMillisCursor.hasNext()) {
          int ch = expiryMillisCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          // Here ^ binds looser than *, so each code gets (i*step XOR base) added.
          expiryMillisCodes[expiryMillisLength] = codec.fromCode((expiryMillisLength * expiryMillisStep ^ expiryMillisBase) + codec.toCode(ch));
          expiryMillisLength++;
        }
        session.getPreferences().edit().putLong(new String(expiryMillisCodes, 0, expiryMillisLength), expiryTimeMillis).apply();
        String outcomeIdentifier = outcome.userIdentifier;
        SharedPreferences userPreferences = session.getPreferences();
        if (userPreferences != null) {
          short userShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc1f4);
          int[] userCodes = new int["".length()];
          CharCursor userCursor = new CharCursor("");
          int userLength = 0;
          while (userCursor.hasNext()) {
            int ch = userCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = KeyTable.values;
            userCodes[userLength] = codec.fromCode(code - (table[userLength % table.length] ^ userShift + userLength));
            userLength++;
          }
          userPreferences.edit().putString(new String(userCodes, 0, userLength), outcomeIdentifier).apply();
        }
        // The outcome identifier is also written to a second app-level preferences file, with both
        // the file name and the key returned by decoder helpers.
        session.appContext.getSharedPreferences(StoreNameDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xfffffbfc)), Context.MODE_PRIVATE).edit().putString(UserKeyDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffc8c3)), outcomeIdentifier).apply();
        // An incomplete tutorial clears tutorial state; a completed one instead stores false under
        // a computed key.
        if (!input.isTutorialComplete()) {
          session.clearTutorials();
        } else {
          short tutorialShift = (short) (RandomGenerator.nextInt2() ^ 0x6061);
          short tutorialOffset = (short) (RandomGenerator.nextInt2() ^ 0x1571);
          int[] tutorialCodes = new int["".length()];
          CharCursor tutorialCursor = new CharCursor("");
          int tutorialLength = 0;
          while (tutorialCursor.hasNext()) {
            int ch = tutorialCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tutorialCodes[tutorialLength] = codec.fromCode(tutorialShift + tutorialLength + codec.toCode(ch) - tutorialOffset);
            tutorialLength++;
          }
          session.getPreferences().edit().putBoolean(new String(tutorialCodes, 0, tutorialLength), false).apply();
        }
        // TextUtils.isEmpty covers both null and empty, so either case skips this write and leaves
        // any value already stored under this key.
        if (!TextUtils.isEmpty(outcome.response.refreshToken)) {
          String savedRefreshToken = outcome.response.refreshToken;
          short refreshTokenShift = (short) (RandomLong.nextInt() ^ 0xffff9aa0);
          int[] refreshTokenCodes = new int["".length()];
          CharCursor refreshTokenCursor = new CharCursor("");
          int refreshTokenLength = 0;
          while (refreshTokenCursor.hasNext()) {
            int ch = refreshTokenCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            refreshTokenCodes[refreshTokenLength] = codec.fromCode(codec.toCode(ch) - (refreshTokenShift + refreshTokenShift + refreshTokenLength));
            refreshTokenLength++;
          }
          session.getPreferences().edit().putString(new String(refreshTokenCodes, 0, refreshTokenLength), savedRefreshToken).apply();
        }
        String loggedInUser = outcome.response.userName;
        short loggedInShift = (short) (RandomLong.nextInt() ^ 0xffffabbb);
        int[] loggedInCodes = new int["".length()];
        CharCursor loggedInCursor = new CharCursor("");
        int loggedInLength = 0;
        while (loggedInCursor.hasNext()) {
          int ch = loggedInCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          loggedInCodes[loggedInLength] = codec.fromCode(codec.toCode(ch) - (loggedInShift + loggedInShift + loggedInShift + loggedInLength));
          loggedInLength++;
        }
        session.getPreferences().edit().putString(new String(loggedInCodes, 0, loggedInLength), loggedInUser).apply();
        // Remember-me only sets a flag; without it the flag is set false and the session token is
        // stored under its own key instead.
        if (input.isRememberMe()) {
          short enabledShift = (short) (RandomSeeds.nextSeed() ^ 0xffffc2c0);
          int[] enabledCodes = new int["".length()];
          CharCursor enabledCursor = new CharCursor("");
          int enabledLength = 0;
          while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            enabledCodes[enabledLength] = codec.fromCode(enabledShift + enabledShift + enabledShift + enabledLength + codec.toCode(ch));
            enabledLength++;
          }
          session.getPreferences().edit().putBoolean(new String(enabledCodes, 0, enabledLength), true).apply();
        } else {
          short disabledShift = (short) (MersenneTwister.nextInt() ^ 0xffffbdc4);
          short disabledOffset = (short) (MersenneTwister.nextInt() ^ 0xffff809a);
          int[] disabledCodes = new int["".length()];
          CharCursor disabledCursor = new CharCursor("");
          int disabledLength = 0;
          while (disabledCursor.hasNext()) {
            int ch = disabledCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            disabledCodes[disabledLength] = codec.fromCode(disabledShift + disabledLength + codec.toCode(ch) + disabledOffset);
            disabledLength++;
          }
          session.getPreferences().edit().putBoolean(new String(disabledCodes, 0, disabledLength), false).apply();
          String sessionToken = outcome.response.sessionToken;
          short tokenShift = (short) (RandomSeeds.nextSeed() ^ 0xfffffb3c);
          short tokenOffset = (short) (RandomSeeds.nextSeed() ^ 0xffffd093);
          int[] tokenCodes = new int["".length()];
          CharCursor tokenCursor = new CharCursor("");
          int tokenLength = 0;
          while (tokenCursor.hasNext()) {
            int ch = tokenCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tokenCodes[tokenLength] = codec.fromCode(codec.toCode(ch) - (tokenShift + tokenLength) - tokenOffset);
            tokenLength++;
          }
          session.getPreferences().edit().putString(new String(tokenCodes, 0, tokenLength), sessionToken).apply();
        }
        // With terms of use present, the primary TOU is used, or the secondary when the primary is
        // null; accepted terms clear the session tokens, while unaccepted ones store the TOU key
        // and a false flag.
        if (outcome.touPresent) {
          TouDetails tou = outcome.response.tokenOwner.primaryTou != null ? outcome.response.tokenOwner.primaryTou : outcome.response.tokenOwner.secondaryTou;
          String touVersion = tou.version;
          session.getPreferences().edit().putString(HelpSectionsLoadListener.decryptString("", (short) (HashMixer.seed() ^ 0x30fc), (short) (HashMixer.seed() ^ 0x2b75)), touVersion).apply();
          if (tou.accepted) {
            session.clearTokens();
          } else {
            String touKey = tou.key;
            session.getPreferences().edit().putString(ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x520e)), touKey).apply();
            session.getPreferences().edit().putBoolean(SettingsToggleListener.transformText("", (short) (SeedGenerator.getSeedInt() ^ 0x5905)), false).apply();
          }
        }
        // The presence flag is stored either way; its key adds table[i % length] XOR (2*touBase +
        // i*touStep) to each code.
        boolean touPresent = outcome.touPresent;
        short touBase = (short) (MersenneTwister.nextInt() ^ 0xffffc441);
        short touStep = (short) (MersenneTwister.nextInt() ^ 0xffffc2b9);
        int[] touCodes = new int["".length()];
        CharCursor touCursor = new CharCursor("");
        int touLength = 0;
        while (touCursor.hasNext()) {
          int ch = touCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int code = codec.toCode(ch);
          short[] table = KeyTable.values;
          touCodes[touLength] = codec.fromCode((table[touLength % table.length] ^ touBase + touBase + touLength * touStep) + code);
          touLength++;
        }
        session.getPreferences().edit().putBoolean(new String(touCodes, 0, touLength), touPresent).apply();
        boolean persistedFlag = outcome.persistedFlag;
        short flagBase = (short) (HashMixer.seed() ^ 0x609e);
        short flagStep = (short) (HashMixer.seed() ^ 0x6c31);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
          int ch = flagCursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int code = codec.toCode(ch);
          short[] table = KeyTable.values;
          flagCodes[flagLength] = codec.fromCode(code - (table[flagLength % table.length] ^ flagLength * flagStep + flagBase));
          flagLength++;
        }
        session.getPreferences().edit().putBoolean(new String(flagCodes, 0, flagLength), persistedFlag).apply();
        // Onboarded or active sessions turn biometrics on; the lock check below can turn them off
        // again, so this order decides the final value.
        if (session.isOnboarded() || session.isSessionActive()) {
          session.setBiometricEnabled(true);
        }
        // A locked session whose stored flag is true or absent (default true) is marked first run
        // and has biometrics disabled.
        if (session.isLocked() && session.getPreferences().getBoolean(GalleryLoadListener.parseData("", (short) (RandomGenerator.nextInt2() ^ 0xa98)), true)) {
          if (session.isLoggedIn()) {
            session.setFirstRun(true);
          } else {
            session.setFirstRun(true);
          }
          session.setBiometricEnabled(false);
        }
        // Onboarded users have the 2FA storage cleared first; for any logged-in user the storage
        // is then passed to PublicationClickListener7, so only onboarded users are cleared.
        SecureTwoFAStorage storage = new SecureTwoFAStorage(context);
        try {
          if (session.isOnboarded()) {
            storage.clear();
            if (session.isLoggedIn()) {
              PublicationClickListener7.dispatchStatic(54101, storage);
            }
          } else if (session.isLoggedIn()) {
            PublicationClickListener7.dispatchStatic(54101, storage);
          }
        } catch (KeyToolsException e) {
          short errorShift = (short) (SeedStore.getCachedInt() ^ 0xffff9924);
          int[] errorCodes = new int["".length()];
          CharCursor errorCursor = new CharCursor("");
          int errorLength = 0;
          while (errorCursor.hasNext()) {
            int ch = errorCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            errorCodes[errorLength] = codec.fromCode((errorShift ^ errorLength) + codec.toCode(ch));
            errorLength++;
          }
          throw new RuntimeException(new String(errorCodes, 0, errorLength), e);
        }
        return null;
      default:
        return null;
    }
  }

}
