/*
 * Fits a magazine tile's title to the height the title view was laid out with, ending it with an
 * ellipsis. Each layout change is boxed and sent through dispatch to handleEvent. The matching
 * case unboxes the new and old bounds but does not use them, and works only on the holder's
 * titleText.
 */
package app.live.support;

import android.text.TextUtils;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;

public class MagazineTileEllipsizer implements View.OnLayoutChangeListener {
	public final MagazineCarouselTileAdapter adapter;
	/**
	 * Holder whose titleText is resized on every layout change.
	 */
	public final MagazineTileViewHolder holder;

	public MagazineTileEllipsizer(MagazineCarouselTileAdapter magazineCarouselTileAdapter,
			MagazineTileViewHolder magazineTileViewHolder) {
		this.adapter = magazineCarouselTileAdapter;
		this.holder = magazineTileViewHolder;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		dispatch(322290, v, Integer.valueOf(left), Integer.valueOf(top),
				Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft),
				Integer.valueOf(oldTop), Integer.valueOf(oldRight),
				Integer.valueOf(oldBottom));
	}

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 3707: {
                View v = (View) dispatchArguments[0];
                int left = ((Integer) dispatchArguments[1]).intValue();
                int top = ((Integer) dispatchArguments[2]).intValue();
                int right = ((Integer) dispatchArguments[3]).intValue();
                int bottom = ((Integer) dispatchArguments[4]).intValue();
                int oldLeft = ((Integer) dispatchArguments[5]).intValue();
                int oldTop = ((Integer) dispatchArguments[6]).intValue();
                int oldRight = ((Integer) dispatchArguments[7]).intValue();
                int oldBottom = ((Integer) dispatchArguments[8]).intValue();
                // The order is: clear the ellipsis, set the line limit, then apply END truncation,
                // so the limit is already in place when truncation is turned back on.
                this.holder.titleText.setEllipsize((TextUtils.TruncateAt) null);
                // maxLines is the number of whole lines that fit, because integer division drops a
                // partial line. A 100 px view with 32 px lines allows 3 lines, and a view shorter
                // than one line gets 0.
                this.holder.titleText.setMaxLines(this.holder.titleText.getHeight() / this.holder.titleText.getLineHeight());
                this.holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
                return null;
            }
            default:
                return null;
        }
    }

	public Object dispatch(int dispatchKey, Object... dispatchArguments) {
		return handleEvent(dispatchKey, dispatchArguments);
	}
}
