package com.cyterex.barclayslive.app.live.fragment;

import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MersenneTwister;
import app.live.support.PublicationDialogClickListener;

/**
 * Base of the pages that show a publication or an analyst: their titles, the request under way,
 * opening a further publication and the error dialog that leads back.
 */
public abstract class AbstractPublicationFragment extends PageFragment {

    /** How the page lays out its content. */
    public enum ViewMode {
        STANDARD, ALTERNATE
    }

    public String title;
    public String subtitle;
    public String summary;
    public String description;
    /** The label the page's publications are opened with. */
    public String sourceTag;
    /** The request under way, cleared when it fails. */
    public Cancellable argsFlag;

    // Case 207 shows an error message with a button that goes back.
    public static Object publicationDispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 207: {
                AbstractPublicationFragment fragment = (AbstractPublicationFragment) args[0];
                if (fragment.getActivity() != null) {
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage((String) args[1])
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new PublicationDialogClickListener(fragment))
                            .show();
                }
                return null;
            }
            default:
                return null;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getTitle() {
        return title != null ? title : "";
    }

    public NavigationActivity getBlActivity() {
        return getNavigationActivity();
    }

    public void openPublication(Context context, Publication publication, String sourceTag) {
        PublicationManager.dispatch(420783, context, publication, sourceTag);
    }

    /** Loads the publication; the pages that show one override it. */
    public void loadPublication() {
    }

    /** Sets up the page's views once they are made; overridden by the pages that need it. */
    public void initViews2() {
    }

    /** Shows that the page is being loaded; overridden by the pages that show it. */
    public void hideSearchBar() {
    }

    /** Sets the address the page's content is loaded from; the pages that load one override it. */
    public void setContentUrl(String url) {
    }
}
