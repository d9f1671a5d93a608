package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.magazine.MultiPartAnalyst;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import app.live.support.MultiPartAnalystViewHolder;

import java.util.List;

/** The analysts of a multi-part publication, for the analyst pop-up: a name and a photo each. */
public class MultiPartAnalystAdapter extends BaseAdapter {
    public final Context context;
    public final List<MultiPartAnalyst> analysts;

    public MultiPartAnalystAdapter(Context context, List<MultiPartAnalyst> analysts) {
        this.context = context;
        this.analysts = analysts;
    }

    @Override
    public int getCount() {
        return analysts.size();
    }

    @Override
    public MultiPartAnalyst getItem(int position) {
        return analysts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiPartAnalystViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_analyst, parent, false);
            holder = new MultiPartAnalystViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.analystName);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.analystImage);
            convertView.setTag(holder);
        } else {
            holder = (MultiPartAnalystViewHolder) convertView.getTag();
        }
        if (holder.title != null) {
            holder.title.setText(getItem(position).getLabel());
        }
        return convertView;
    }
}
