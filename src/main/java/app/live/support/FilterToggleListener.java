package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.FilterListAdapter;

public class FilterToggleListener implements View.OnClickListener
{
    public final FilterListAdapter adapter;

    public final int position;

    public FilterToggleListener(FilterListAdapter filterListAdapter, int i) {
        this.adapter = filterListAdapter;
        this.position = i;
    }

    public Object invoke(int operation, Object... args){
        return handle(operation, args);
    }

    private Object handle(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 3390:
                // toggle the filter at this position and rebuild the list
                this.adapter.items.get(this.position).checked ^= true;
                FilterListAdapter filterListAdapter = this.adapter;
                FilterListAdapter.rebuildItems(216400, filterListAdapter, filterListAdapter.rootNode);
                this.adapter.notifyDataSetChanged();
                break;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        handle(177709, view);
    }
}
