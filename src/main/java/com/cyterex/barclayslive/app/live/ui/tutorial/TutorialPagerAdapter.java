package com.cyterex.barclayslive.app.live.ui.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.model.generic.TutorialItem;
import com.cyterex.live.R;

import app.live.support.TutorialCloseClickListener;

import java.util.ArrayList;
import java.util.List;

/** One page a tutorial item: its title, description and steps, and a close button when a close callback is given. */
public class TutorialPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<TutorialItem> items = new ArrayList<TutorialItem>();
    private final Callback<Void> mOnCloseClickListener;

    public TutorialPagerAdapter(Context context, List<TutorialItem> items, Callback<Void> onCloseClickListener) {
        this.context = context;
        this.items.addAll(items);
        this.mOnCloseClickListener = onCloseClickListener;
    }

    public static Callback<Void> _$$Nest$fgetmOnCloseClickListener(TutorialPagerAdapter adapter) {
        return adapter.mOnCloseClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TutorialItem item = items.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.layout_tutorial_page, container, false);
        LinearLayout thumbViewer = (LinearLayout) page.findViewById(R.id.thumbViewer);
        List<String> lines = new ArrayList<String>();
        lines.add(item.title);
        lines.add(item.description);
        lines.addAll(item.steps);
        for (String line : lines) {
            TextView text = new TextView(context);
            text.setText(line);
            thumbViewer.addView(text);
        }
        if (mOnCloseClickListener != null) {
            TextView close = new TextView(context);
            close.setText(R.string.button_close);
            close.setOnClickListener(new TutorialCloseClickListener(this));
            thumbViewer.addView(close);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
