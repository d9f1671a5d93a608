/*
 * Sets up the inherited publication list adapter with a click handler and an open listener, both
 * built around this adapter. All other behaviour, dispatch included, comes from
 * CePublicationSubListAdapter.
 */
package com.cyterex.barclayslive.app.live.ui.ce.subscription;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.PublicationClickHandler;
import app.live.support.PublicationOpenListener;

import java.util.List;

public class CeSearchResultAdapter extends CePublicationSubListAdapter {
    public CeSearchResultAdapter(Context context, List<Publication> sourceList, String initialQuery, PageFragment pageFragment) {
        super(context, sourceList, initialQuery, pageFragment);
        // Both handlers are built from this instance after the base constructor has finished.
        setPublicationClickHandler(new PublicationClickHandler(this));
        setPublicationOpenListener(new PublicationOpenListener(this));
    }

    @Override
    public Object dispatch(int op, Object... args) {
        // Forwards op and args unchanged to the base class dispatch.
        return super.dispatch(op, args);
    }
}
