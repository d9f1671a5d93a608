/*
 * Receives the Publication that was clicked, plus the shared integer-id dispatch entry.
 */
package com.cyterex.barclayslive.app.live.ui.magazine;

import com.cyterex.barclayslive.sdk.watch.Publication;

public interface OnPublicationClickListener {

    void onPublicationClick(Publication publication);

    public Object dispatch(int method, Object... params);
}
