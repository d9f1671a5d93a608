/*
 * Forwards a click on a publication row to the list adapter's action listener. onClick passes a
 * fixed opcode to dispatchClick, which acts only when the remainder against the
 * DispatchKey-derived divisor equals 3390.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.util.PublicationListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationItemClickListener implements View.OnClickListener {
    public final PublicationListAdapter adapter;
    public final Publication publication;

    public PublicationItemClickListener(PublicationListAdapter adapter, Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }

    private Object dispatchClick(int op, Object... args) {
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 3390) {
            return null;
        }
        View clicked = (View) args[0];
        // If the adapter has no action listener, the click does nothing. Otherwise the listener
        // receives the adapter's context and query along with this row's publication.
        if (this.adapter.actionClickListener != null) {
            this.adapter.actionClickListener.onPublicationClick(this.adapter.context, this.publication, this.adapter.query);
            return null;
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }

    @Override
    public void onClick(View clicked) {
        dispatchClick(9401, clicked);
    }
}
