package com.cyterex.barclayslive.app.live.ui.legal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.LegalModalClickListener;
import app.live.support.LegalSuccessListener;
import app.live.support.LegalTabClickListener;
import app.live.support.MersenneTwister;

import java.util.ArrayList;
import java.util.List;

/**
 * The legal pages dialog: a tab for each legal section (and a second row of tabs for a section's
 * items), each showing its page in a web view. Opened on the section that a query names.
 */
public class LegalModal extends DialogFragment {

    public static String logTag = "";
    public static final int DEFAULT_TEXT_COLOR = Color.rgb(0x6d, 0x6e, 0x71);
    public static final int SELECTED_TEXT_COLOR = Color.rgb(0x00, 0x7e, 0xb6);

    public List<LegalSection> sections = new ArrayList<LegalSection>();
    public final List<ViewGroup> groupContainers = new ArrayList<ViewGroup>();
    public final List<ViewGroup> tabGroups = new ArrayList<ViewGroup>();
    public String query;
    public int groupIndex;
    public int itemIndex;
    public int selectedGroup;
    public int selectedItem;
    public View selectedTab;
    public Context context;
    public View contentView;
    public ViewFlipper contentFlipper;
    public LinearLayout sectionTabs;
    public int dividerWidth;

    public LegalModal() {
        super();
    }

    public LegalModal(String query) {
        super();
        this.query = query;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_LegalDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        dividerWidth = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView = inflater.inflate(R.layout.modal_legal, container, false);
        contentView.findViewById(R.id.popupClose).setOnClickListener(new LegalModalClickListener(this));
        // the section tabs sit under the header, the pages fill the frame that holds the progress bar
        sectionTabs = new LinearLayout(context);
        sectionTabs.setOrientation(LinearLayout.HORIZONTAL);
        ((ViewGroup) contentView).addView(sectionTabs, 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        groupContainers.add(sectionTabs);
        tabGroups.add(sectionTabs);
        contentFlipper = new ViewFlipper(context);
        ViewGroup frame = (ViewGroup) contentView.findViewById(R.id.loadingIcon).getParent();
        frame.addView(contentFlipper, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LegalManager.getInstance().load(new LegalSuccessListener(this), LegalManager.sectionsErrorListener);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /** The section or item that the query named: its tab is clicked once the tabs stand. */
    public void onListItemClicked(LegalSection section, String query) {
        BLog.logDebug(logTag, query, section.name);
    }

    public View createTitleView(String title, boolean item) {
        CustomFontTextView view = new CustomFontTextView(context);
        view.setText(title);
        view.setTextColor(DEFAULT_TEXT_COLOR);
        int padding = dividerWidth / (item ? 2 : 1);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setClickable(true);
        return view;
    }

    public View createContentView() {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    public void styleSectionTitle(TextView view) {
        view.setAllCaps(true);
    }

    /** Puts a section's tab into the row of section tabs and returns that row. */
    public View createSectionContainer(View titleView) {
        sectionTabs.addView(titleView);
        return sectionTabs;
    }

    /** Makes the tab show page index of the flipper, loading the url into the web view, if any. */
    public void attachSection(int index, View titleView, ViewFlipper flipper, ViewGroup tabContainer, String url, WebView webView) {
        if (!tabGroups.contains(tabContainer)) {
            tabGroups.add(tabContainer);
        }
        titleView.setOnClickListener(new LegalTabClickListener(this, flipper, index, tabContainer, webView, url));
    }

    public static Object dispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 21: {
                // a tab's selected look
                boolean selected = (Boolean) args[1];
                TextView tab = (TextView) args[2];
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                return null;
            }
            case 194:
                return new LegalModal((String) args[0]);
            default:
                return null;
        }
    }
}
