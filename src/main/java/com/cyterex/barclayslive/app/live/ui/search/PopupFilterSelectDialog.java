package com.cyterex.barclayslive.app.live.ui.search;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.FilterSection;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DismissDialogClickListener2;
import app.live.support.FilterClickListener;
import app.live.support.FilterDialogCallback;
import app.live.support.KeySource;
import app.live.support.MaskSource;
import app.live.support.MersenneTwister;
import app.live.support.OffsetSource;
import app.live.support.PopupFilterSelectListener;
import app.live.support.RandomGenerator2;
import support.SaltSource;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import app.live.support.TextDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A Dialog Fragment that presents groups of filters for the user to select from.
 *
 * This class retains serializable copies of the FilterSections that are displayed to allow the activity containing
 * this to be restarted without data loss
 */
public class PopupFilterSelectDialog extends DialogFragment {

    public static final String filterStateKey;
    public static final String listArgKey;

    static {
        int mask = 0x44cd;
        int seed = KeySource.getSeedInt();
        filterStateKey = TextDecoder.decode("", (short) (seed ^ mask));

        int offsetMask = MaskSource.getSeedInt() ^ 0xd6cc7cc1;
        int offsetSeed = OffsetSource.getSeedInt();
        short key = (short) (offsetSeed ^ offsetMask);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            codes[length] = transform.encode((key ^ length) + transform.decode(code));
            length++;
        }
        listArgKey = new String(codes, 0, length);
    }

    public List<FilterSection> filterSections  = new ArrayList<>();
    public OnFilterSelectedCallback selectionCallback;

    public PopupFilterSelectDialog(){
    }

    // routes a numbered static operation to the matching member
    public static Object invokeStatic(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.getSeedInt())) {
            case 19:
                return newInstance((List<FilterSection>) args[0]);
            default:
                return null;
        }
    }

    // routes a numbered operation to the matching member
    public Object invoke(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.getSeedInt())) {
            case 20:
                bindFilterList((ListView) args[0], (List<FilterSection>) args[1]);
                return null;
            case 21:
                return createSectionAdapter((FilterSection) args[0], (Callback<Void>) args[1]);
            case 96:
                onCreate((Bundle) args[0]);
                return null;
            case 100:
                return onCreateView((LayoutInflater) args[0], (ViewGroup) args[1], (Bundle) args[2]);
            case 118:
                onSaveInstanceState((Bundle) args[0]);
                return null;
            case 119:
                onStart();
                return null;
            default:
                return null;
        }
    }

    /**
     * Creates a new instance of the Filter dialog.
     *
     * @param sections A list of the filter sections containing details of all the Filter Items to display to the user.
     * @return a new instance of the PopupFilterSelectDialog Dialog Fragment
     */
    public static PopupFilterSelectDialog newInstance(List<FilterSection> sections){
        Bundle args = new Bundle();
        short key = (short) (MaskSource.getSeedInt() ^ 0xffffbe6b);
        short offset = (short) (MaskSource.getSeedInt() ^ 0xffffdcf2);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            codes[length] = transform.encode(transform.decode(code) - (key + length) + offset);
            length++;
        }
        args.putSerializable(new String(codes, 0, length), (Serializable) sections);
        PopupFilterSelectDialog fragment = new PopupFilterSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FilterDialogStyle);

        Bundle sourceBundle = savedInstanceState == null? getArguments() : savedInstanceState;

        // check to see if a saved list of filters has been persisted, this will prevent the list from being lost
        // if the parent activity/fragment is killed and restored by the system.
        if(sourceBundle != null){
            short key = (short) (KeySource.getSeedInt() ^ 0x5311);
            short step = (short) (KeySource.getSeedInt() ^ 0x7a62);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CodeTransform transform = CodeTransform.forCode(code);
                codes[length] = transform.encode((length * step ^ key) + transform.decode(code));
                length++;
            }
            List<FilterSection> sections = (List<FilterSection>) sourceBundle.getSerializable(new String(codes, 0, length));
            if(sections != null){
                filterSections.clear();
                filterSections.addAll(sections);
            }
        }

        if(selectionCallback == null){
            try{
                selectionCallback = (OnFilterSelectedCallback) getParentFragment();
            }catch(ClassCastException e){
                short messageKey = (short) (SaltSource.getSeedInt() ^ 0x2319);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int code = messageCursor.next();
                    CodeTransform transform = CodeTransform.forCode(code);
                    int value = transform.decode(code);
                    short[] table = ShortLookup.table;
                    messageCodes[messageLength] = transform.encode(value - (table[messageLength % table.length] ^ messageKey + messageLength));
                    messageLength++;
                }
                String message = new String(messageCodes, 0, messageLength);
                Object[] logArgs = new Object[0];
                short tagKey = (short) (RandomGenerator2.initSeedInt() ^ 0xffff9765);
                int[] tagCodes = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int code = tagCursor.next();
                    CodeTransform transform = CodeTransform.forCode(code);
                    tagCodes[tagLength] = transform.encode(tagKey + tagKey + tagLength + transform.decode(code));
                    tagLength++;
                }
                BLog.dispatchLog(480897, new String(tagCodes, 0, tagLength), message, logArgs);
            }
        }
    }

    /**
     * Creates the Dialog Layout
     * @param inflater A LayoutInflater used to apply layout properties to the View
     * @param container The parent container
     * @param savedInstanceState A bundle that may contain saved state information.

     * @return The View that will be rendered
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(savedInstanceState != null){
            filterSections = (List<FilterSection>) savedInstanceState.getSerializable(SearchResultsListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x3d8b)));
        }

        View layout = inflater.inflate(R.layout.search_select_filter_dialog, container, false);
        CustomFontTextView cancelButton = (CustomFontTextView) layout.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new DismissDialogClickListener2(this));

        // add each filter section, along with its list of sub-filters to the dialog
        ListView listView = (ListView) layout.findViewById(R.id.filterList);
        bindFilterList(listView, filterSections);

        return layout;
    }



    @Override
    public void onStart() {
        // size the dialog to 80% of the screen width
        super.onStart();
        Dialog d = getDialog();
        if(d != null) {
            Window w = d.getWindow();
            if(w != null) {
                int width = getResources().getDisplayMetrics().widthPixels;
                w.setLayout((int)(width *.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                // also get rid of the default dialog background
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Serializable sections = (Serializable) filterSections;
        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa8c7);
        short offset = (short) (RandomGenerator2.initSeedInt() ^ 0xffff9f5f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            codes[length] = transform.encode(key + length + transform.decode(code) - offset);
            length++;
        }
        savedInstanceState.putSerializable(new String(codes, 0, length), sections);
    }

    /**
     * Binds the supplied list of FilterSection objects to the supplied ListView
     *
     * @param listView the ListView object that will be populated with FilterModel objects
     * @param filterSections the list of FilterSections to use
     */
    private void bindFilterList(ListView listView, List<FilterSection> filterSections){
        final ListView targetView = listView;
        FilterDialogCallback callback = new FilterDialogCallback(this, targetView, filterSections);

        // assign a click handler to each filter item
        for(FilterSection filterSection : filterSections){
            filterSection.clickListener = new FilterClickListener(this, listView, filterSection, callback);
            filterSection.expanded = false;
        }
        SearchFilterAdapter adapter = new SearchFilterAdapter(getActivity(), filterSections);
        targetView.setAdapter(adapter);
    }


    /**
     * Creates a new adapter view for the set of filter items available.
     *
     * @param section the section containing a list of filters
     * @param parentCallback callback for the section heading row
     * @return a View
     */
    private FilterListAdapter createSectionAdapter(FilterSection section, Callback<Void> parentCallback){


        return new FilterListAdapter(getActivity(), section, new PopupFilterSelectListener(this), parentCallback);

    }

    /**
     * Callback used to deliver FilterItem selection events.
     */
    public interface OnFilterSelectedCallback extends com.cyterex.barclayslive.sdk.DispatchEntry {
        default Object invoke(int code, Object... args) { return dispatch(code, args); }

        void onFilterItemSelected(FilterItem item);
    }
}
