/*
 * Shows a modal picker of filter sections and reports the chosen item to the parent fragment.
 * newInstance puts the section list into the fragment arguments. onCreate copies that list into
 * sections, from saved state or arguments, and casts the parent fragment to the selection
 * callback. onCreateView inflates the layout and hands the list to setupFilterList, and
 * onSaveInstanceState writes the list back so a recreated dialog can restore it. setupFilterList
 * attaches a per-section click listener, collapses every section and binds a SearchFilterAdapter,
 * while numbered dispatch methods route calls to these members by code.
 */
package com.cyterex.barclayslive.app.live.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.FilterSection;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FilterClickListener3;
import app.live.support.HashMixer;
import support.MultiLineCallDialog;
import app.live.support.RandomSeeds;
import app.live.support.SearchFilterCallback2;
import app.live.support.SearchFilterCallback4;
import app.live.support.SearchFilterClickListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.TrackingRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchFilterSelectDialog extends ModalDialogFragment {
    /**
     * Tag that showDialog registers the fragment under, also used as the log tag when the parent
     * lacks the callback type; it is computed once in the static block.
     */
    public static String dialogTag;
    public static final String listArgKey;

    /**
     * onCreate refills this list in place, but onCreateView may replace the reference with the
     * list read from the saved bundle.
     */
    public List<FilterSection> sections = new ArrayList();
    /**
     * Filled from the parent fragment in onCreate only while still null, so a callback assigned
     * before onCreate is kept.
     */
    public SearchFilterSelectDialog.OnFilterSelectedCallback filterCallback;

    static {
        // The key mixes a RandomSeeds value with a constant and is shared by every character of
        // the built string.
        short key = (short) (RandomSeeds.nextSeed() ^ 0xffffdeef);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            // Each code point is read through its CodeTransform, raised by three times the key
            // plus its position, and written back, so the result has one code point per source
            // character.
            codes[index] = transform.write(key + key + key + index + transform.read(ch));
            index++;
        }
        dialogTag = new String(codes, 0, index);
        listArgKey = MultiLineCallDialog.decrypt("", (short) (SeedSource.nextInt() ^ 0xffffcd6b),
                (short) (SeedSource.nextInt() ^ 0xffffe968));
    }

    // Dispatches a numbered static call to the matching member.
    public static Object dispatchStatic(int code, Object... args) {
        // The code is reduced modulo a divisor derived from SeedSource before matching; only
        // remainder 20 creates a dialog, and every other remainder returns null.
        switch (code % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 20:
                return newInstance((List<FilterSection>) args[0]);
            default:
                return null;
        }
    }

    public static SearchFilterSelectDialog newInstance(List<FilterSection> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TrackingRunnable.decrypt("", (short) (HashMixer.seed() ^ 0x76ab),
                (short) (HashMixer.seed() ^ 0x16b2)), (Serializable) list);
        SearchFilterSelectDialog dialog = new SearchFilterSelectDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    // Dispatches a numbered call to the matching member.
    @Override
    public Object dispatch(int code, Object... args) {
        // The remainder is computed once, and for unhandled codes that remainder, not the original
        // code, is passed to the superclass.
        int key = code % (0x83c49a4c ^ SeedSource.nextInt());
        switch (key) {
            case 1:
                showDialog((FragmentManager) args[0]);
                return null;
            case 21:
                setupFilterList((ListView) args[0], (List<FilterSection>) args[1]);
                return null;
            case 22:
                return createFilterListAdapter((FilterSection) args[0], (Callback<Void>) args[1]);
            case 96:
                onCreate((Bundle) args[0]);
                return null;
            case 100:
                return onCreateView((LayoutInflater) args[0], (ViewGroup) args[1], (Bundle) args[2]);
            case 118:
                onSaveInstanceState((Bundle) args[0]);
                return null;
            default:
                return super.dispatch(key, args);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over arguments: after recreation the list from onSaveInstanceState is
        // read, and on a first start the one from newInstance.
        Object source = bundle != null ? bundle : this.getArguments();
        if (source != null) {
            short key = (short) (SeedStore.get() ^ 0xffffb197);
            short step = (short) (SeedStore.get() ^ 0xffffa6bd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                // Each character is shifted down by (index * step) XOR key, with step and key both
                // taken from SeedStore.
                codes[index] = transform.write(transform.read(ch) - (index * step ^ key));
                index++;
            }
            List restored = (List) ((Bundle) source).getSerializable(new String(codes, 0, index));
            // A missing entry leaves sections as it was; otherwise it is cleared first so a
            // restore never duplicates sections.
            if (restored != null) {
                this.sections.clear();
                this.sections.addAll(restored);
            }
        }

        if (this.filterCallback == null) {
            try {
                // A null parent casts without error and leaves the callback null; only a parent of
                // another type reaches the catch, which logs and carries on.
                this.filterCallback = (SearchFilterSelectDialog.OnFilterSelectedCallback) this.getParentFragment();
            } catch (ClassCastException e) {
                short key = (short) (RandomSeeds.nextSeed() ^ 0xffff8e0d);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    int value = transform.read(ch);
                    short[] table = ShortLookup.table;
                    // Because + binds tighter than ^, each character adds the table entry for its
                    // position (cycling through ShortLookup.table) XOR (2 * key + index).
                    codes[index] = transform.write((table[index % table.length] ^ key + key + index) + value);
                    index++;
                }
                BLog.logInfo(dialogTag, new String(codes, 0, index), new Object[0]);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        // On recreation the saved list replaces the sections reference outright, superseding the
        // copy onCreate made.
        if (savedState != null) {
            this.sections = (List) savedState.getSerializable(SettingsToggleListener.transformText("", (short) (RandomSeeds.nextSeed() ^ 0xffffddc3)));
        }

        // attachToRoot is false because the dialog framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.search_select_filter_dialog, container, false);
        ((CustomFontTextView) view.findViewById(R.id.cancelButton)).setOnClickListener(new SearchFilterClickListener(this));
        ListView filterList = (ListView) view.findViewById(R.id.filterList);
        this.setupFilterList(filterList, this.sections);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        short key = (short) (SeedGenerator.getSeedInt() ^ 0xd26);
        short step = (short) (SeedGenerator.getSeedInt() ^ 0x49e4);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            int value = transform.read(ch);
            short[] table = ShortLookup.table;
            // As in onCreate's log text, + binds before ^, so each character adds the table entry
            // XOR (2 * key + index * step).
            codes[index] = transform.write((table[index % table.length] ^ key + key + index * step) + value);
            index++;
        }
        // The list is stored by reference, so the bundle holds whatever sections points to at save
        // time.
        outState.putSerializable(new String(codes, 0, index), (Serializable) this.sections);
    }

    /**
     * One SearchFilterCallback2 is shared by all section listeners; the sections are changed in
     * place, so the caller's list sees the new listeners and the collapsed state too.
     */
    private void setupFilterList(ListView filterList, final List<FilterSection> list) {
        SearchFilterCallback2 callback = new SearchFilterCallback2(this, filterList, list);
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            FilterSection section = (FilterSection) iterator.next();
            section.clickListener = new FilterClickListener3(this, filterList, section, callback);
            // Every section starts collapsed each time the list is set up, whatever state it had
            // before.
            section.expanded = false;
        }

        // getActivity() is used as the adapter context, so this must run while the fragment is
        // attached.
        SearchFilterAdapter adapter = new SearchFilterAdapter(this.getActivity(), list);
        filterList.setAdapter(adapter);
    }

    /**
     * Builds the item adapter for one section, pairing a SearchFilterCallback4 bound to this
     * dialog with the caller's callback; in this file it is reached through dispatch code 22.
     */
    private FilterListAdapter createFilterListAdapter(FilterSection section, Callback<Void> callback) {
        SearchFilterCallback4 selectionCallback = new SearchFilterCallback4(this);
        return new FilterListAdapter(this.getActivity(), section, selectionCallback, callback);
    }

    public void showDialog(FragmentManager manager) {
        // Using dialogTag lets the FragmentManager find this dialog later by that tag.
        this.show(manager, dialogTag);
    }

    /**
     * Contract a parent fragment implements to receive the chosen FilterItem; onCreate casts the
     * parent to it.
     */
    public interface OnFilterSelectedCallback extends com.cyterex.barclayslive.sdk.DispatchEntry {
        Object dispatch(int code, Object... args);

        void onFilterSelected(FilterItem item);
    }
}
