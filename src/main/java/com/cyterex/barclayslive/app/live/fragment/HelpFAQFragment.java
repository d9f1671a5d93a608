package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.ui.help.FAQListAdapter;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.live.R;

import app.live.support.HelpSearchWatcher;
import app.live.support.KeyboardHideOnFocusListener;
import app.live.support.MersenneTwister;

/** A help page listing one FAQ group's questions and answers, filtered by a search box. */
public class HelpFAQFragment extends PageFragment {
    public static final String ARG_GROUP = "group";

    public FAQGroup group;
    public FAQListAdapter adapter;

    // 3: a page showing the given group
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                HelpFAQFragment fragment = new HelpFAQFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(ARG_GROUP, (FAQGroup) args[0]);
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = (FAQGroup) getArguments().getSerializable(ARG_GROUP);
        adapter = new FAQListAdapter(group.items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(inflater.getContext());
        search.setHint(R.string.hint_search_help_topics);
        search.addTextChangedListener(new HelpSearchWatcher(this));
        search.setOnFocusChangeListener(new KeyboardHideOnFocusListener(this));
        root.addView(search);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list);
        return root;
    }

    @Override
    public String getTitle() {
        return group == null ? null : group.name;
    }
}
