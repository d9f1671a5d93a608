/*
 * Builds and shows the cookie consent dialogs from a PECRConfig, and copies cookie choices between
 * the config's cookie list and the Session. Every entry point is the static dispatch method. It
 * picks a branch from an integer selector and casts its varargs to the types that branch expects.
 * Three branches inflate dialogs: a detailed one with three checkboxes, a summary one with accept,
 * policy and manage links, and a file list. Two more branches match each cookie by its expiry
 * text, then either set session flags from it or overwrite its httpOnly flag. The three public
 * strings are built once, when the class loads.
 */
package com.cyterex.barclayslive.app.live.util;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;
import com.cyterex.barclayslive.sdk.legal.PECRCookieConfig;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.ConsentDialogListener;
import app.live.support.ConsentDialogListener2;
import app.live.support.FingerprintHideRunnable;
import app.live.support.HashMixer;
import app.live.support.KeyDecoder;
import app.live.support.LabelDecoder;
import app.live.support.LiteralDecoder;
import app.live.support.MersenneTwister;
import app.live.support.PairDecoder;
import app.live.support.PecrConsentClickListener;
import app.live.support.PecrDialogShowListener;
import app.live.support.PecrLinkClickListener;
import app.live.support.PrivacyAcceptClickListener;
import app.live.support.PrivacyDialogClickListener;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TextDecoder;

import java.util.List;

/**
 * Shows the PECR cookie consent dialogs and stores the user's cookie choices.
 */
public class PrivacyUtils {
    /**
     * Assigned exactly once, in the static initializer below, from decoded stored text.
     */
    public static final String CONSENT_PREF_KEY;
    public static final String CONSENT_COOKIE_NAME;
    public static final String CONSENT_COOKIE_VALUE;

    // Decodes the stored strings when the class is loaded
    static {
        // Each decoder key is a seed masked with a constant in the form (a | m) & (~a | ~m), which
        // equals a ^ m, so this key is SeedSource.value() ^ keySeed ^ 0x38ceb0a3, truncated to a
        // short.
        int keySeed = HashMixer.seed();
        CONSENT_PREF_KEY = KeyDecoder.decode("",
                (short) (SeedSource.value() ^ (keySeed | 0x38ceb0a3) & (~keySeed | ~953069731)));
        int nameSeed = RandomGenerator.nextInt2();
        int nameMask = 0x6d63d24a ^ 0x5a57616;
        int shiftSeed = SeedSource.value();
        // Same identity as above, so shiftMask is shiftSeed ^ 0x4b75077c.
        int shiftMask = (shiftSeed | 0x4b75077c) & (~shiftSeed | ~1265960828);
        // Because & binds tighter than ^, this is SeedSource.value() ^ (nameSeed ^ nameMask).
        short nameOffset = (short) (SeedSource.value() ^ (nameSeed | nameMask) & (~nameSeed | ~nameMask));
        int shiftSource = SeedSource.value();
        short nameShift = (short) ((shiftSource | shiftMask) & (~shiftSource | ~shiftMask));
        // The array is sized by UTF-16 length, which is never smaller than the number of code
        // points, so index stays in bounds.
        int[] codePoints = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        // Each code point is decoded by a transform chosen for that code point, lowered by
        // nameOffset plus its position, raised by nameShift, and re-encoded.
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
            int decoded = transform.decode(codePoint);
            // bitwise addition of nameOffset and index
            int sum = nameOffset;
            // Carry loop: e.g. sum 6 and carry 3 give partial 5 and carry 4, then partial 1 and
            // carry 8, then partial 9 and carry 0, so sum ends at 9 = 6 + 3.
            int carry = index;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int shifted = decoded - sum;
            // (x & y) + (x | y) equals x + y; e.g. x 5, y 3 gives 1 + 7 = 8.
            codePoints[index] = transform.encode((shifted & nameShift) + (shifted | nameShift));
            // bitwise increment of index
            int increment = 1;
            // Adds 1 to index by carries: 3 (011) becomes 2 and carry 2, then 0 and carry 4, then
            // 4 and carry 0.
            while (increment != 0) {
                int partial = index ^ increment;
                increment = (index & increment) << 1;
                index = partial;
            }
        }
        // Only the first index slots were filled, so the string is cut to that count.
        CONSENT_COOKIE_NAME = new String(codePoints, 0, index);
        int valueMask = 0xc940e9c ^ 0xc947c4e;
        int valueSeed = SeedGenerator.getSeedInt() ^ (0x2e6644ad | 0x1e7f1596) & (~778454189 | ~511645078);
        int hashValue = HashMixer.seed();
        // The first key is hashValue ^ valueMask written as (~m & h) | (~h & m); the second is a
        // fresh HashMixer.seed() ^ valueSeed.
        CONSENT_COOKIE_VALUE = PairDecoder.decode("", (short) (~valueMask & hashValue | ~hashValue & valueMask),
                (short) (HashMixer.seed() ^ valueSeed));
    }

    public static Object dispatch(int action, Object... params) {
        // The selector is reduced modulo a value that includes MersenneTwister.nextInt() before a
        // case is picked, and any remainder without a case returns null.
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                // This branch expects the activity, the session and the config, in that order;
                // wrong types throw ClassCastException, and fewer arguments throw
                // ArrayIndexOutOfBoundsException.
                NavigationActivity context = (NavigationActivity) params[0];
                Session session = (Session) params[1];
                final PECRConfig config = (PECRConfig) params[2];

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with no parent because the AlertDialog supplies the container through
                // setView.
                View dialogView = inflater.inflate(R.layout.pecr_agreement, null);

                ((TextView) dialogView.findViewById(R.id.pecr_agreement_description)).setText(config.expires);

                final CheckBox pecrNecessaryCookieCheckbox = (CheckBox) dialogView.findViewById(R.id.pecr_necessary_cookie_checkbox);
                final CheckBox pecrFunctionCookieCheckbox = (CheckBox) dialogView.findViewById(R.id.pecr_function_cookie_checkbox);
                final CheckBox pecrTargetingCookieCheckbox = (CheckBox) dialogView.findViewById(R.id.pecr_targeting_cookie_checkbox);

                final TextView pecr_necessary_cookie_checkbox_title = (TextView) dialogView.findViewById(R.id.pecr_necessary_cookie_checkbox_title);
                final TextView pecr_function_cookie_checkbox_title = (TextView) dialogView.findViewById(R.id.pecr_function_cookie_checkbox_title);
                final TextView pecr_targeting_cookie_checkbox_title = (TextView) dialogView.findViewById(R.id.pecr_targeting_cookie_checkbox_title);

                final TextView pecr_text_neccessary_cookie = (TextView) dialogView.findViewById(R.id.pecr_text_neccessary_cookie);
                final TextView pecr_text_function_cookie = (TextView) dialogView.findViewById(R.id.pecr_text_function_cookie);
                final TextView pecr_text_targeting_cookie = (TextView) dialogView.findViewById(R.id.pecr_text_targeting_cookie);

                List<PECRCookieConfig> cookieConfigs = config.cookies;
                // Rows are filled only when at least three cookie entries exist. Entries 0, 1 and
                // 2 map to the necessary, function and targeting rows, and any later entries are
                // ignored. With fewer entries the checkboxes and titles keep their layout
                // defaults.
                if (cookieConfigs.size() > 2) {
                    //First Cookie
                    pecrNecessaryCookieCheckbox.setChecked(true);
                    // The first cookie is forced on and locked, so it cannot be declined.
                    pecrNecessaryCookieCheckbox.setEnabled(false);
                    pecr_necessary_cookie_checkbox_title.setText(cookieConfigs.get(0).name);
                    pecr_text_neccessary_cookie.setText(cookieConfigs.get(0).value);

                    //Second Cookie
                    boolean secondCookieValue;
                    // With auto-login on, the stored session state wins over the config default;
                    // otherwise the config's httpOnly value is shown.
                    if (session.isAutoLoginEnabled()) {
                        secondCookieValue = session.isDeviceTrusted();
                    } else {
                        secondCookieValue = cookieConfigs.get(1).httpOnly;
                    }
                    pecrFunctionCookieCheckbox.setChecked(secondCookieValue);
                    pecr_function_cookie_checkbox_title.setText(cookieConfigs.get(1).name);
                    pecr_text_function_cookie.setText(cookieConfigs.get(1).value);

                    //Third Cookie
                    boolean thirdCookieValue;
                    if (session.isAutoLoginEnabled()) {
                        SharedPreferences preferences = session.getPreferences();
                        // Falls back to false when there are no preferences or the decoded key is
                        // absent.
                        thirdCookieValue = preferences != null && preferences.getBoolean(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x7e66)), false);
                    } else {
                        thirdCookieValue = cookieConfigs.get(2).httpOnly;
                    }
                    pecrTargetingCookieCheckbox.setChecked(thirdCookieValue);
                    pecr_targeting_cookie_checkbox_title.setText(cookieConfigs.get(2).name);
                    pecr_text_targeting_cookie.setText(cookieConfigs.get(2).value);


                }

                // Not cancelable, so it closes only through its buttons. The negative button has
                // no click listener here. The accept listener receives the checkbox views
                // themselves, not their current states.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setView(dialogView)
                        .setCancelable(false)
                        .setTitle(config.url)
                        .setNegativeButton(R.string.legal_privacy_policy, null)
                        .setPositiveButton(R.string.accept_string, new ConsentDialogListener2(
                                config, pecrNecessaryCookieCheckbox, pecrFunctionCookieCheckbox,
                                pecrTargetingCookieCheckbox, context, session))
                        .create();

                // Registered before show() so it runs on the first display.
                dialog.setOnShowListener(new PecrDialogShowListener(dialog, context, config));
                dialog.show();

                break;

            case 4:
                // Same argument order as the detailed dialog: activity, session, config.
                final NavigationActivity activity = (NavigationActivity) params[0];
                Session consentSession = (Session) params[1];
                PECRConfig consentConfig = (PECRConfig) params[2];

                LayoutInflater pecrSummaryInflater = LayoutInflater.from(activity);
                View pecrSummaryView = pecrSummaryInflater.inflate(R.layout.pecr_first_summary, null);

                ((TextView) pecrSummaryView.findViewById(R.id.pecr_summary_description)).setText(consentConfig.secure);

                TextView pecrAcceptAB = (TextView) pecrSummaryView.findViewById(R.id.pecr_accept_all);
                TextView pecrPrivacyPolicy = (TextView) pecrSummaryView.findViewById(R.id.pecr_privacy_policy);
                TextView pecrManageOption = (TextView) pecrSummaryView.findViewById(R.id.pecr_manage_option);

                // The dialog is created before the listeners are attached, because the accept and
                // manage listeners each need a reference to it.
                AlertDialog pecrSummaryDialog = new AlertDialog.Builder(activity)
                        .setView(pecrSummaryView)
                        .setCancelable(false)
                        .setTitle(consentConfig.comment)
                        .create();

                pecrPrivacyPolicy.setOnClickListener(new PecrLinkClickListener(activity, consentConfig));
                pecrAcceptAB.setOnClickListener(new ConsentDialogListener(pecrSummaryDialog, consentConfig, consentSession, activity));
                pecrManageOption.setOnClickListener(new PrivacyAcceptClickListener(pecrSummaryDialog, activity, consentSession, consentConfig));

                pecrSummaryDialog.show();

                break;

            case 5:
                // Two arguments here: the session, then the config.
                Session userSession = (Session) params[0];
                PECRConfig userConfig = (PECRConfig) params[1];

                // The config's priority is stored as the login-attempt count, and the current time
                // as the last active time.
                userSession.setLoginAttempts(userConfig.priority);
                userSession.setLastActiveTime(System.currentTimeMillis());

                List<PECRCookieConfig> userCookieList = userConfig.cookies;
                // A later cookie of the same kind overwrites the flag set by an earlier one; a
                // null expiry throws NullPointerException at hashCode().
                for (PECRCookieConfig cookie : userCookieList) {
                    String expiry = cookie.expiry;
                    // Matched by hash first, then against the decoded cookie kind
                    int cookieKind = -1;
                    // The hash switch only narrows the candidates; equals() confirms the match, so
                    // a hash collision leaves cookieKind at -1 and no flag changes.
                    switch (expiry.hashCode()) {
                        case -94650967: {
                            short offset = (short) (RandomGenerator.nextInt2() ^ 0x7e19);
                            short shift = (short) (RandomGenerator.nextInt2() ^ 0x540f);
                            int[] codePoints = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextCodePoint();
                                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                                // Each comparison code point is shifted by offset plus its
                                // position minus shift.
                                codePoints[index] = transform.encode(offset + index + transform.decode(codePoint) - shift);
                                index++;
                            }
                            if (expiry.equals(new String(codePoints, 0, index))) {
                                cookieKind = 0;
                            }
                            break;
                        }
                        case 1264744548: {
                            short offset = (short) (SeedStore.getCachedInt() ^ 0xfffff9a4);
                            int[] codePoints = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextCodePoint();
                                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                                // Here each code point is lowered by offset XOR its position
                                // instead of a sum.
                                codePoints[index] = transform.encode(transform.decode(codePoint) - (offset ^ index));
                                index++;
                            }
                            if (expiry.equals(new String(codePoints, 0, index))) {
                                cookieKind = 1;
                            }
                            break;
                        }
                        case 2073826966:
                            if (expiry.equals(LiteralDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffb410)))) {
                                cookieKind = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    // The matched kind picks which session flag takes the cookie's httpOnly value:
                    // 0 onboarded, 1 storage consent, 2 auto-login.
                    switch (cookieKind) {
                        case 0:
                            userSession.setOnboarded(cookie.httpOnly);
                            break;

                        case 1:
                            userSession.setStorageConsent(cookie.httpOnly);
                            break;

                        case 2:
                            userSession.setAutoLoginEnabled(cookie.httpOnly);
                            break;

                        default:
                            break;
                    }
                }
                break;

            case 6:
                final NavigationActivity fileActivity = (NavigationActivity) params[0];
                Session fileSession = (Session) params[1];
                PECRConfig fileConfig = (PECRConfig) params[2];

                // Paths of cookies accepted by FingerprintHideRunnable.isSet are joined in list
                // order with no separator, and the result becomes the dialog message.
                StringBuilder filesString = new StringBuilder();
                List<PECRCookieConfig> cookies = fileConfig.cookies;
                for (PECRCookieConfig cookieConfig : cookies) {
                    if (FingerprintHideRunnable.isSet(cookieConfig.path)) {
                        filesString.append(cookieConfig.path);
                    }
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fileActivity)
                        .setCancelable(false)
                        .setTitle(fileConfig.sameSite)
                        .setMessage(filesString.toString());

                PrivacyDialogClickListener clickListener = new PrivacyDialogClickListener(fileActivity, fileSession, fileConfig);

                short labelOffset = (short) (HashMixer.seed() ^ 0x695d);
                int[] labelCodePoints = new int["".length()];
                CharCursor labelCursor = new CharCursor("");
                int labelIndex = 0;
                while (labelCursor.hasNext()) {
                    int codePoint = labelCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                    // The negative button label is built by lowering each code point by twice
                    // labelOffset plus its position.
                    labelCodePoints[labelIndex] = transform.encode(transform.decode(codePoint) - (labelOffset + labelOffset + labelIndex));
                    labelIndex++;
                }

                // The dialog is created and shown in the same chain, so no reference to it is kept
                // here.
                dialogBuilder.setNegativeButton(new String(labelCodePoints, 0, labelIndex), clickListener)
                        .setPositiveButton(R.string.accept_string, new PecrConsentClickListener(fileSession, fileActivity, fileConfig))
                        .create().show();

                break;
            case 7:
                // Arguments: the config, then the targeting, function and necessary booleans, in
                // the reverse of the row order.
                PECRConfig pecrConfig = (PECRConfig) params[0];
                boolean pecrTargetingCookie = (boolean) params[1];
                boolean pecrFunctionCookie = (boolean) params[2];
                boolean pecrNecessaryCookie = (boolean) params[3];


                // Writes into the config's own cookie objects in place, with the same
                // hash-then-equals matching as the session branch.
                for (PECRCookieConfig pecrCookie : pecrConfig.cookies) {
                    String pecrCookieExpiry = pecrCookie.expiry;
                    int cookieKind = -1;
                    switch (pecrCookieExpiry.hashCode()) {
                        case -94650967: {
                            short offset = (short) (RandomSeeds.nextSeed() ^ 0xffffc642);
                            short shift = (short) (RandomSeeds.nextSeed() ^ 0xfffffa07);
                            int[] codePoints = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextCodePoint();
                                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                                // Unlike the session branch, shift is added here rather than
                                // subtracted.
                                codePoints[index] = transform.encode(offset + index + transform.decode(codePoint) + shift);
                                index++;
                            }
                            if (pecrCookieExpiry.equals(new String(codePoints, 0, index))) {
                                cookieKind = 0;
                            }
                            break;
                        }
                        case 1264744548:
                            if (pecrCookieExpiry.equals(LabelDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa05f)))) {
                                cookieKind = 1;
                            }
                            break;
                        case 2073826966:
                            if (pecrCookieExpiry.equals(TextDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff99e4)))) {
                                cookieKind = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    // Kind 0 takes the necessary choice, 1 the function choice and 2 the targeting
                    // choice; unmatched cookies keep their value.
                    switch (cookieKind) {
                        case 0:
                            pecrCookie.httpOnly = pecrNecessaryCookie;
                            break;

                        case 1:
                            pecrCookie.httpOnly = pecrFunctionCookie;
                            break;

                        case 2:
                            pecrCookie.httpOnly = pecrTargetingCookie;
                            break;

                        default:
                            break;
                    }
                }
                break;
            default:
                return null;
        }
        // Every branch returns null, so callers use this only for its side effects.
        return null;
    }
}
