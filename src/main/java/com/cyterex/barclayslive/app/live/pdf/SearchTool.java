package com.cyterex.barclayslive.app.live.pdf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.live.R;
import com.soldebex.pdf.PDFViewCtrl;

/**
 * The search bar above a PDF: the typed text is looked for in the document, forwards or back.
 */
public class SearchTool extends LinearLayout {

    public final PDFViewCtrl pdfViewCtrl;
    public final EditText searchField;

    public SearchTool(Context context, PDFViewCtrl pdfViewCtrl) {
        super(context);
        this.pdfViewCtrl = pdfViewCtrl;
        setOrientation(HORIZONTAL);
        searchField = new EditText(context);
        searchField.setHint(R.string.hint_search);
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                find(false);
                return true;
            }
        });
        addView(searchField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton("<", true);
        addButton(">", false);
    }

    private void addButton(String label, final boolean searchUp) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(view -> find(searchUp));
        addView(button);
    }

    /** Looks for the typed text from the current page on. */
    public void find(boolean searchUp) {
        String text = searchField.getText().toString().trim();
        if (text.length() > 0 && pdfViewCtrl.getDoc() != null) {
            pdfViewCtrl.findText(text, false, false, searchUp, false);
        }
    }

    public void onScreenOrientationLandscape() {
        setOrientation(HORIZONTAL);
    }

    public void onScreenOrientationPortrait() {
        setOrientation(HORIZONTAL);
    }

    /** Shows the page on screen and the page count in the field's hint. */
    public void showPageNumber() {
        if (pdfViewCtrl.getDoc() != null) {
            searchField.setHint(pdfViewCtrl.getCurrentPage() + "/" + pdfViewCtrl.getPageCount());
        }
    }
}
