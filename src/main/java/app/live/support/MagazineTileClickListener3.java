/*
 * Acts on a click on a magazine carousel tile. onClick passes a fixed opcode to dispatchClick.
 * Only when that opcode's remainder against the DispatchKey-derived divisor equals 3390 does it
 * call PublicationManager's static dispatcher with the adapter's context, the stored publication
 * and a string that the adapter's own dispatcher returns.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class MagazineTileClickListener3 implements View.OnClickListener {
    public final MagazineCarouselTileAdapter adapter;
    public final Publication publication;

    public MagazineTileClickListener3(MagazineCarouselTileAdapter adapter, Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }

    private Object dispatchClick(int op, Object... args) {
        // Any other remainder returns null without acting.
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 3390) {
            return null;
        }
        View clicked = (View) args[0];
        PublicationManager.dispatchStatic(408765, this.adapter.context, this.publication, (String) this.adapter.dispatch(48091));
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }

    @Override
    public void onClick(View clicked) {
        dispatchClick(568424, clicked);
    }
}
