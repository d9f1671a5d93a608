/*
 * Wraps a list of Publication objects; the constructor stores the caller's list reference, not a
 * copy.
 */
package com.cyterex.barclayslive.app.live.model.favpicks;

import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.List;

public class BookMarkPicks {

    public List<Publication> publications;

    public BookMarkPicks(List<Publication> publications) {
        this.publications = publications;
    }
}
