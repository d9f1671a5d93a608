package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.util.PublicationListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MagazineClickListener;
import app.live.support.MagazinePublicationClickListener;

import java.util.List;

/** The magazine's publications as a list: a row opens its publication, its action opens it by id on the search screen. */
public class MagazinePublicationListAdapter extends PublicationListAdapter {

    public MagazinePublicationListAdapter(Context context, List<Publication> publications, String query, PageFragment fragment) {
        super(context, publications, query, fragment);
        itemClickListener = new MagazineClickListener(this);
        actionClickListener = new MagazinePublicationClickListener(this);
    }
}
