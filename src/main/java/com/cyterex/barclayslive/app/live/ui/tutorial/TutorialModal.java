package com.cyterex.barclayslive.app.live.ui.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.model.generic.TutorialItem;

import app.live.support.TutorialDismissCallback;

import java.util.List;

/** A dialog paging through tutorial items; the session remembers which tutorials were shown. */
public class TutorialModal extends Dialog {

    /** The tutorials that are shown once. */
    public enum Tutorial {
        INTRODUCTION
    }

    public TutorialModal(Context context, List<TutorialItem> items) {
        super(context);
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new TutorialPagerAdapter(context, items, new TutorialDismissCallback(this)));
        setContentView(pager);
    }
}
