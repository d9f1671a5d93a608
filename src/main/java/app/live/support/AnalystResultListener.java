/*
 * Handles a successful analyst data load for AnalystFragment and pushes the result into its views.
 * onSuccess stores the article list once, shows the publication, then fills the analyst header on
 * phones or the name, image and biography button on larger screens, hiding those parts when no
 * analyst comes back. It ends by showing the root view, refreshing layout, reporting the load,
 * tracking a view event and clearing the pending request. invoke reaches onSuccess through a
 * numeric key, and decodeText builds text one character at a time.
 */
package app.live.support;

import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.ui.magazine.AnalystHeaderView;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.analyst.Analyst;
import com.cyterex.barclayslive.sdk.analyst.AnalystResult;
import com.cyterex.barclayslive.sdk.analyst.PublicationDTO;
import com.cyterex.live.R;

import org.json.JSONObject;

public class AnalystResultListener implements SuccessListener {

    public final AnalystFragment fragment;

    /**
     * Constructor
     *
     * @param fragment      fragment invoker
     */
    public AnalystResultListener(AnalystFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each input character picks its CodeTransform; its key offset is added to the position XORed
     * with seed, and mapChar turns that sum into the output code point. Only the first index
     * entries become the String, so the result never has more characters than the input.
     */
    public static String decodeText(String text, short seed) {
        int[] codes = new int[text.length()];
        CharCursor cursor = new CharCursor(text);
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            int value = transform.keyOffset(c);
            codes[index] = transform.mapChar((index ^ seed) + value);
            index++;
        }
        return new String(codes, 0, index);
    }

    // Routes a keyed call to the matching handler.
    @Override
    public Object invoke(int key, Object... args) {
        // Java's % keeps the sign of the key, so only keys whose remainder is exactly 5879 reach
        // onSuccess; every other key, including any negative one, returns null.
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 5879:
                // args[1] must be a JSONObject or null, or the cast throws.
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object result, JSONObject json) {
        AnalystResult analystResult = (AnalystResult) result;
        AnalystFragment f = fragment;
        // Articles are taken only from the first result that carries them; once the fragment has a
        // list, later results leave it unchanged.
        if (analystResult.getItems() != null && f.articles == null) {
            f.articles = analystResult.items;
            f.showArticles();
        }
        PublicationDTO pub = analystResult.publication;
        if (pub != null) {
            f.showPublication(pub);
        }
        Analyst analyst = analystResult.analyst;
        if (analyst != null) {
            if (CommonApplicationController.isPhone()) {
                AnalystHeaderView header = f.headerView;
                if (analyst.name != null) {
                    header.nameText.setText(analyst.name);
                }
                if (analyst.company != null) {
                    header.companyText.setText(analyst.company);
                    // Queued with post so the header updater runs on the UI thread after the
                    // company text has been applied.
                    header.companyText.post(new AnalystHeaderUpdater(header));
                }
                // The photo source falls back in order: email first, then title, and the photo
                // view is hidden only when both are null.
                if (analyst.email != null) {
                    NewImageManagerFactory.getInstance()
                            .loadImage(analyst.email, header.photoView);
                    header.photoView.setVisibility(View.VISIBLE);
                } else if (analyst.title != null) {
                    NewImageManagerFactory.getInstance()
                            .loadImage(analyst.title, header.photoView);
                    header.photoView.setVisibility(View.VISIBLE);
                } else {
                    header.photoView.setVisibility(View.GONE);
                }
                header.coverageText.setText(analyst.coverage.toString());
                // Uses the same company check as the text above, so the button is visible exactly
                // when company text was set.
                header.expandButton.setVisibility(analyst.company != null
                        ? View.VISIBLE : View.GONE);
                String coverageCode = analyst.coverage.sectors;
                // Seed and offset each come from a RandomGenerator2 value XORed with its own
                // constant; the loop combines them with each character's key offset and position.
                short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff4c4);
                short offset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffea94);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int c = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    codes[index] = transform.mapChar(seed + index + transform.keyOffset(c) - offset);
                    index++;
                }
                // String.equals returns false for a null argument, so a null sector code never
                // switches the background.
                if (new String(codes, 0, index).equals(coverageCode)) {
                    f.headerView.backgroundImage
                            .setImageResource(R.drawable.bg_analyst_aperture_bj);
                }
                // The name reaches the fragment before refreshTitle runs, so the title is rebuilt
                // with it.
                if (analyst.name != null) {
                    f.setAnalystName(analyst.name);
                    f.refreshTitle();
                }
            } else {
                if (analyst.name != null) {
                    f.setAnalystName(analyst.name);
                    f.refreshTitle();
                }
                if (analyst.email != null) {
                    NewImageManagerFactory.getInstance().loadImage(analyst.email,
                            f.analystImage);
                } else {
                    NewImageManagerFactory.getInstance().clearImage(f.analystImage);
                }
                // The bio button is visible only when company text was put into the biography
                // popup.
                if (analyst.company != null) {
                    ((TextView) f.bioPopup.contentView.findViewById(R.id.biography))
                            .setText(analyst.company);
                    f.bioButton.setVisibility(View.VISIBLE);
                } else {
                    f.bioButton.setVisibility(View.GONE);
                }
            }
            //no analyst
        } else {
            // Each view is null-checked here, unlike in the analyst branch, so a missing header or
            // layout is skipped instead of throwing.
            if (CommonApplicationController.isPhone()) {
                if (f.headerView != null) {
                    f.headerView.setVisibility(View.GONE);
                }

                View v = f.getView();
                if (v != null) {
                    View analystHeader = v.findViewById(
                            R.id.analystHeader);
                    View biographyLayout = v.findViewById(
                            R.id.biographyLayout);
                    if (analystHeader != null) {
                        analystHeader.setVisibility(View.GONE);
                    }
                    if (biographyLayout != null) {
                        biographyLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (f.bioPopup != null) {
                    f.bioPopup.dismiss();
                }
                if (f.bioButton != null) {
                    f.bioButton.setVisibility(View.GONE);
                }
                if (f.analystImage != null) {
                    f.analystImage.setVisibility(View.GONE);
                }
            }
        }
        // These closing steps run whatever the result held, and the VIEW event carries the
        // fragment's tracking id and current screen label.
        View v = f.getView();
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
        f.updateLayout();
        f.onDataLoaded();
        PublicationComparator2.usageAnalytic.track(f.getContext(),
                UsageAnalyticContext.Event.VIEW, UsageAnalyticContext.Type.ANALYST,
                TextDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffbea7)), f.trackingId,
                GroupedDigitFilter.currentScreenLabel(f.getContext()), null);
        // Cleared only after all updates and tracking have run, so an exception above leaves the
        // request set.
        f.pendingRequest = null;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decodeString(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decrypt(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decryptLiteral(String text, short key) {
        return text;
    }
}
