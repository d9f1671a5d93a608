package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;
import com.cyterex.live.R;

import app.live.support.SearchFindListener;

/**
 * The search bar above an HTML publication: the typed text is marked in the page, and the
 * buttons step through the matches; the field's hint counts them.
 */
public class SearchTool extends LinearLayout {

    public final BarclaysWebView webView;
    public final EditText searchField;
    public final View inputView;
    public final String matchFormat = "%1$d/%2$d";
    public final String counterFormat = matchFormat;
    public int matchCount;
    public int matchIndex;

    public SearchTool(Context context, BarclaysWebView webView) {
        super(context);
        this.webView = webView;
        setOrientation(HORIZONTAL);
        searchField = new EditText(context);
        searchField.setHint(R.string.hint_search);
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                find();
                return true;
            }
        });
        inputView = searchField;
        addView(searchField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton("<", false);
        addButton(">", true);
        webView.setFindListener(new SearchFindListener(this));
    }

    private void addButton(String label, final boolean forward) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(view -> next(forward));
        addView(button);
    }

    /** Marks every match of the typed text. */
    public void find() {
        matchIndex = 0;
        String text = searchField.getText().toString().trim();
        searchField.setText("");
        webView.findAllAsync(text);
    }

    /** Moves to the next or the previous match. */
    public void next(boolean forward) {
        if (matchCount > 0) {
            matchIndex = (matchIndex + (forward ? 1 : matchCount - 1)) % matchCount;
            searchField.setHint(String.format(matchFormat, matchIndex + 1, matchCount));
            webView.findNext(forward);
        }
    }
}
