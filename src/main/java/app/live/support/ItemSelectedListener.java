package app.live.support;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;

/**
 * Listener that updates the input field and the action view when an item is selected.
 * The first item shows the input field and needs text in it to enable the action.
 */

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ViewPublicationFragment fragment;
    public final TextView actionView;

    public ItemSelectedListener(ViewPublicationFragment fragment, TextView actionView) {
        this.fragment = fragment;
        this.actionView = actionView;
    }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0) {
            fragment.folderNameField.setVisibility(View.VISIBLE);
            boolean enabled = !fragment.folderNameField.getText().toString().isEmpty();
            actionView.setEnabled(enabled);
        } else {
            fragment.folderNameField.setVisibility(View.GONE);
            actionView.setEnabled(true);
        }
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {
        actionView.setEnabled(false);
    }
}
