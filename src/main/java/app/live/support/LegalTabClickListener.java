/*
 * Handles a click on one legal tab. It shows the flipper page at this tab's index, moves the
 * selected state from the previous tab view to the clicked one, resets the colour of every
 * TextView in the modal's tab groups and then highlights the tab at this index. The page then
 * loads its URL into the web view, or, when there is no web view, clicks the first item of the
 * page's content. The modal's selectedTab field is shared by all listeners of one modal and
 * records the last tab clicked.
 */
package app.live.support;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.ui.legal.LegalModal;
import com.cyterex.barclayslive.app.live.ui.legal.LegalWebViewClient;
import com.cyterex.live.R;

/**
 *         This listener simply serves to handle clicking a legal tab.
 *         Each tab is represented by a LegalTabClickListener instance,
 *         letting us track the state of tabs as things change.
 */
public class LegalTabClickListener implements View.OnClickListener {
    public final LegalModal modal;
    public final ViewFlipper flipper;
    public final int tabIndex;
    public final ViewGroup tabContainer;
    public final WebView webView;
    public final String url;

    public LegalTabClickListener(LegalModal modal, ViewFlipper flipper, int tabIndex, ViewGroup tabContainer, WebView webView, String url) {
        this.modal = modal;
        this.flipper = flipper;
        this.tabIndex = tabIndex;
        this.tabContainer = tabContainer;
        this.webView = webView;
        this.url = url;
    }

    // Routes an encoded operation code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        flipper.setDisplayedChild(tabIndex);
        view.setSelected(true);
        if (modal.selectedTab != null) {
            modal.selectedTab.setSelected(false);
        }
        // Every TextView in every group is reset to the default colour and passed to LegalModal's
        // dispatch with false, so only the tab highlighted by the next loop stands out.
        for (ViewGroup helpContainer : modal.tabGroups) {
            for (int j = 0; j < helpContainer.getChildCount(); j++) {
                View helpChild = helpContainer.getChildAt(j);
                if (helpChild instanceof TextView) {
                    TextView text = (TextView) helpChild;
                    text.setTextColor(LegalModal.DEFAULT_TEXT_COLOR);
                    LegalModal.dispatchStatic(270516, modal, false, text);
                }
            }
        }
        // Tabs are counted only among TextView children, so other children do not shift the index.
        // For example, with children [text, other, text] and tabIndex 1, k=0 gives count 0, k=1 is
        // skipped and k=2 gives count 1, so the third child is highlighted.
        int viewIncrement = -1;
        for (int k = 0; k < tabContainer.getChildCount(); k++) {
            if (tabContainer.getChildAt(k) instanceof TextView) {
                TextView tab = (TextView) tabContainer.getChildAt(k);
                ++viewIncrement;
                if (viewIncrement == tabIndex) {
                    tab.setTextColor(LegalModal.SELECTED_TEXT_COLOR);
                    LegalModal.dispatchStatic(270516, modal, true, tab);
                }
            }
        }
        modal.selectedTab = view;
        if (webView != null) {
            // The loading icon is looked up in the modal's content view and handed to the new web
            // view client. With a web view but a null URL, nothing is loaded.
            ProgressBar progress = (ProgressBar) modal.contentView.findViewById(R.id.loadingIcon);
            if (url != null) {
                webView.setWebViewClient(new LegalWebViewClient(progress, modal));
                webView.loadUrl(LegalManager.getInstance().resolveUrl(url));
            }
        } else {
            // Without a web view, the page at tabIndex must be a LinearLayout whose first child is
            // a LinearLayout. The first child of that inner layout is clicked, and if the inner
            // layout is missing nothing is clicked.
            LinearLayout wrapper = (LinearLayout) flipper.getChildAt(tabIndex);
            LinearLayout contentWrapper = (LinearLayout) wrapper.getChildAt(0);
            if (contentWrapper != null) {
                contentWrapper.getChildAt(0).performClick();
            }
        }
    }
}
