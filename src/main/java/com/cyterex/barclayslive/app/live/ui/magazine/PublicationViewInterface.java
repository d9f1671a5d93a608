/*
 * Contract a publication view offers its host: overall visibility, title visibility, title click
 * handling and generic id dispatch.
 */
package com.cyterex.barclayslive.app.live.ui.magazine;

import android.view.View;

public interface PublicationViewInterface {

    public Object dispatch(int method, Object... params);

    void setVisibility(int visibility);

    void setTitleVisible(boolean visible);

    void setTitleClickListener(View.OnClickListener listener);

}
