package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.model.generic.TutorialGroup;
import com.cyterex.barclayslive.app.live.ui.tutorial.TutorialPagerAdapter;

import app.live.support.MersenneTwister;

/** A help page paging through one tutorial group's items. */
public class HelpTutorialFragment extends PageFragment {
    public static final String ARG_GROUP = "group";

    public TutorialGroup group;

    // 3: a page showing the given group
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                HelpTutorialFragment fragment = new HelpTutorialFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(ARG_GROUP, (TutorialGroup) args[0]);
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = (TutorialGroup) getArguments().getSerializable(ARG_GROUP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(inflater.getContext());
        pager.setId(View.generateViewId());
        pager.setAdapter(new TutorialPagerAdapter(inflater.getContext(), group.items, null));
        return pager;
    }

    @Override
    public String getTitle() {
        return group == null ? null : group.name;
    }
}
