/*
 * Shows a modal list of sort options and reports the chosen one to the parent fragment.
 * newInstance stores the options in the arguments. onCreate appends them from saved state or
 * arguments into options and casts the parent fragment to OnSortOptionSelectedCallback, failing if
 * the parent is of another type. onCreateView builds a RecyclerView with a SortAdapter, a divider
 * decoration and a cancel button, and onSaveInstanceState writes options back for recreation.
 */
package com.cyterex.barclayslive.app.live.ui.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.common.DividerItemDecoration;
import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.sdk.search.SortOption;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.RandomGenerator2;
import app.live.support.SearchSortSelectListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedSource;
import app.live.support.ShortLookup;
import app.live.support.SortDialogCancelClickListener;
import app.live.support.VolleyDeliveryTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchSortSelectDialog extends ModalDialogFragment {
    public static final String argKey = VolleyDeliveryTask.decodeText("", (short) (HashMixer.seed() ^ (0x1a781da3 ^ 0x1f1ef318 ^ 0x566936d)));
    /**
     * Final, so restores append into this same list; a new instance starts it empty, so one
     * restore fills it once.
     */
    public final List<SortOption> options = new ArrayList();
    public SearchSortSelectDialog.OnSortOptionSelectedCallback callback;

    public SearchSortSelectDialog() {
    }

    // Dispatches a numbered static call to the matching member.
    public static Object dispatchStatic(int code, Object... args) {
        // Only remainder 19 of the SeedSource-derived divisor creates a dialog; all other codes
        // return null.
        switch (code % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 19:
                return newInstance((List<SortOption>) args[0]);
            default:
                return null;
        }
    }

    public static SearchSortSelectDialog newInstance(List<SortOption> list) {
        SearchSortSelectDialog dialog = new SearchSortSelectDialog();
        Bundle bundle = new Bundle();
        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb74a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            // Each character is raised by key XOR its index.
            codes[index] = transform.write((key ^ index) + transform.read(ch));
            index++;
        }
        bundle.putSerializable(new String(codes, 0, index), (Serializable) list);
        dialog.setArguments(bundle);
        return dialog;
    }

    // Dispatches a numbered call to the matching member.
    @Override
    public Object dispatch(int code, Object... args) {
        // Unhandled codes pass their remainder, not the original code, to the superclass.
        int key = code % (0x83c49a4c ^ SeedSource.nextInt());
        switch (key) {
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
        // Saved state is preferred over the arguments from newInstance.
        Object source = bundle != null ? bundle : this.getArguments();
        if (source != null) {
            List restored = (List) ((Bundle) source).getSerializable(EventsErrorListener3.decodeString("", (short) (SeedSource.nextInt() ^ 0xffffd274), (short) (SeedSource.nextInt() ^ 0xffffbf92)));
            if (restored != null) {
                // Options are appended without clearing first.
                this.options.addAll(restored);
            }
        }

        try {
            // A null parent passes and leaves callback null, but a parent of another type is
            // fatal: the catch rethrows a ClassCastException with a built message.
            this.callback = (SearchSortSelectDialog.OnSortOptionSelectedCallback) this.getParentFragment();
        } catch (ClassCastException e) {
            short key = (short) (SeedSource.nextInt() ^ 0xffffdd37);
            short step = (short) (SeedSource.nextInt() ^ 0xffffcf15);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                // Each character is raised by (index * step) XOR key.
                codes[index] = transform.write((index * step ^ key) + transform.read(ch));
                index++;
            }
            throw new ClassCastException(new String(codes, 0, index));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        View view = inflater.inflate(R.layout.search_select_sort_dialog, container, false);
        // ButterKnife.findById returns the view cast to the caller's type, here a RecyclerView.
        this.setupSortList((RecyclerView) ButterKnife.findById(view, R.id.sortListView));
        this.setupCancelButton(ButterKnife.findById(view, R.id.cancelButton));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        short key = (short) (SeedGenerator.getSeedInt() ^ 0x6aa5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            int value = transform.read(ch);
            short[] table = ShortLookup.table;
            // Each character is lowered by the cycling table entry XOR (key + index), since +
            // binds before ^.
            codes[index] = transform.write(value - (table[index % table.length] ^ key + index));
            index++;
        }
        outState.putSerializable(new String(codes, 0, index), (Serializable) this.options);
    }

    private void setupSortList(RecyclerView sortList) {
        // SortAdapter copies options when built, so later changes to options do not reach the list
        // already shown.
        SortAdapter adapter = new SortAdapter(this.options, new SearchSortSelectListener(this));
        sortList.setAdapter(adapter);
        // LinearLayoutManager defaults to a vertical list.
        sortList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // getContext() must be non-null here, which holds while onCreateView runs on an attached
        // fragment.
        Drawable divider = this.getContext().getResources().getDrawable(R.drawable.filter_list_divider);
        DividerItemDecoration decoration = new DividerItemDecoration(divider, false, true);
        sortList.addItemDecoration(decoration);
    }

    private void setupCancelButton(View cancelButton) {
        cancelButton.setOnClickListener(new SortDialogCancelClickListener(this));
    }

    /**
     * Contract a parent fragment implements to receive the chosen SortOption; onCreate casts the
     * parent to it.
     */
    public interface OnSortOptionSelectedCallback {
        Object dispatch(int code, Object... args);

        void onSortOptionSelected(SortOption option);
    }
}
