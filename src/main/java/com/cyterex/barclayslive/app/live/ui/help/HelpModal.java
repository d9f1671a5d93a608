/*
 * Presents a full-screen help dialog with an expandable navigation list of help sections and a
 * content area that shows one page fragment at a time. onCreate fetches the help manager,
 * onCreateView builds the section adapter from its sections and wires group, child and close
 * clicks to listener objects, and onViewCreated loads the contact-us page and marks the first
 * group as checked. show and onDismiss each report the dialog to CurrentActivityHolder, bracketing
 * the time it is on screen. showPage is the one place that swaps the content page.
 */
package com.cyterex.barclayslive.app.live.ui.help;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.PlaceHolderFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.live.R;

import app.live.support.HelpChildClickListener;
import app.live.support.HelpGroupClickListener;
import app.live.support.HelpModalCloseListener;
import app.live.support.HelpSectionCallback;

import java.util.ArrayList;

public class HelpModal extends DialogFragment {

    public ExpandableListView navListView;

    public CeHelpManager helpManager;

    public Session session = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before onCreateView reads helpManager.sections; the fragment lifecycle
        // always calls onCreate first.
        helpManager = (CeHelpManager) CeHelpManager.dispatchStatic(18040);

        setStyle(STYLE_NO_TITLE, com.cyterex.live.R.style.Theme_LegalDialog);
    }

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, and session
     * then stays null.
     */
    public HelpModal() {
        super();
    }

    public HelpModal(Session session) {
        super();

        this.session = session;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modal_help, container, false);

        navListView = (ExpandableListView) view.findViewById(R.id.helpNavListView);
        // The section list is copied, so later changes to the manager's list do not reach this
        // adapter.
        final HelpSectionAdapter helpSectionAdapter = new HelpSectionAdapter(getActivity(), new ArrayList<>(helpManager.sections));
        navListView.setAdapter(helpSectionAdapter);

        // A single callback instance is shared by the child and group click listeners.
        final HelpSectionCallback callback = new HelpSectionCallback(this);
        navListView.setOnChildClickListener(new HelpChildClickListener(this, callback, helpSectionAdapter));

        navListView.setOnGroupClickListener(new HelpGroupClickListener(this, helpSectionAdapter, callback));

        View close = view.findViewById(R.id.popupClose);
        close.setOnClickListener(new HelpModalCloseListener(this));
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        CurrentActivityHolder.dispatch(480886, this);
    }
    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setWindowAnimations(R.style.PopUpWindow);

        // Stretches the dialog window to fill the screen in both directions, after its animation
        // style is set.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String contactTitle = getString(R.string.help_section_contactus);
        PlaceHolderFragment page = (PlaceHolderFragment) PlaceHolderFragment.newInstance(504927, R.layout.fragment_help_contactus, contactTitle);

        // The nav list already has its adapter from onCreateView, which runs before this method
        // and which the first-group check below relies on.
        showPage(this, page);

        // adjust the nav list view so the first group is selected.
        navListView.setItemChecked(navListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        CurrentActivityHolder.dispatch(6014, this);
    }

    public static void showPage(HelpModal source, PageFragment page) {
        // On tablets the page is told to skip its initial load before it is attached.
        if (CommonApplicationController.isTablet()) {
            page.withInitialLoad(false);
        }

        // The child fragment manager ties the page's lifecycle to this dialog; replace drops
        // whatever page was in helpContent, and commit schedules the change rather than applying
        // it at once.
        source.getChildFragmentManager().beginTransaction().replace(R.id.helpContent, page).commit();
    }
}
