package com.cyterex.barclayslive.app.live.ui.html;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.live.R;

import app.live.support.AnnotationItemClickListener;

import java.util.List;

/**
 * The pop-up list of a publication's highlights and annotations: choosing one shows it in the
 * publication, swiping one away deletes it.
 */
public class AnnotationListPopUp extends CustomPopUp<Context> {

    /** Told when a highlight is chosen or deleted in the list. */
    public interface OnAnnotationClickListener {
        Object dispatch(int code, Object... args);

        void onAnnotationClick(Highlight highlight);

        default void onDeleteHighlight(Highlight highlight) {
        }
    }

    /** Told when a row of the list is chosen. */
    public interface OnAnnotationSelectedListener {
        void onAnnotationSelected(Highlight highlight);
    }

    public final List<Highlight> highlights;
    public final List<Highlight> annotations;
    public final Callback<Highlight> highlightCallback;
    public final AnnotationListAdapter adapter;
    public OnAnnotationClickListener clickHandler;
    /** Takes the list's choices and deletions: shows the highlight or deletes it. */
    public final Forwarder forwarder = new Forwarder();
    public OnAnnotationSelectedListener selectionListener = forwarder;

    public AnnotationListPopUp(Context context, List<Highlight> highlights, Callback<Highlight> highlightCallback) {
        super(context);
        this.highlights = highlights;
        this.annotations = highlights;
        this.highlightCallback = highlightCallback;
        View view = inflater.inflate(R.layout.popover_annotation_list, contentContainer, false);
        ListView list = (ListView) ((android.view.ViewGroup) view).getChildAt(1);
        adapter = new AnnotationListAdapter(context, highlights, highlightCallback, forwarder);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AnnotationItemClickListener(this));
        contentContainer.addView(view);
    }

    public void show(View anchor) {
        showBelow(anchor);
    }

    public class Forwarder implements OnAnnotationClickListener, OnAnnotationSelectedListener {
        @Override
        public Object dispatch(int code, Object... args) {
            return null;
        }

        @Override
        public void onAnnotationSelected(Highlight highlight) {
            onAnnotationClick(highlight);
        }

        @Override
        public void onAnnotationClick(Highlight highlight) {
            AnnotationListPopUp.this.dismiss();
            if (AnnotationListPopUp.this.clickHandler != null) {
                AnnotationListPopUp.this.clickHandler.onAnnotationClick(highlight);
            }
        }

        @Override
        public void onDeleteHighlight(Highlight highlight) {
            AnnotationListPopUp.this.highlightCallback.onResult(highlight);
        }

    }
}
