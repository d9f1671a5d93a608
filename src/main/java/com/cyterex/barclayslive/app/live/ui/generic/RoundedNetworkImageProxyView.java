package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.live.support.MersenneTwister;
import support.LiteralKeyTable;
import app.live.support.CharCodec;
import app.live.support.CharCursor;

public class RoundedNetworkImageProxyView extends RoundedNetworkImageView {


	public ImageView imageView;
	public static final String logTag;

	static {
		int i = 0x73507979 ^ 0x191f22 ^ 0x8cb6bdc9;
		int uu = MersenneTwister.nextInt();
		short s = (short) ((uu | i) & (~uu | ~i));
		short s1 = (short) (MersenneTwister.nextInt() ^ (~-745001933 & 0x2c679195 | ~744984981 & 0xd3982c33));
		int[] is = new int["".length()];
		CharCursor zd = new CharCursor("");
		int i1 = 0;
		while (zd.hasNext()) {
			int fZu = zd.nextCodePoint();
			CharCodec vr = CharCodec.of(fZu);
			int jmu = vr.toCode(fZu);
			short[] uu1 = LiteralKeyTable.keys;
			short s2 = uu1[i1 % uu1.length];
			int i2 = i1 * s1;
			int i3 = (i2 & s) + (i2 | s);
			is[i1] = vr.fromCode(jmu - ((s2 | i3) & (~s2 | ~i3)));
			i1 = (i1 & 1) + (i1 | 1);
		}
		logTag = new String(is, 0, i1);
	}

	public RoundedNetworkImageProxyView(Context context) {
		this(context, null);
	}

	public RoundedNetworkImageProxyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedNetworkImageProxyView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		super.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setImageResource(int resId) {

		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {

		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}

	@Override
	public void setVisibility(int visibility) {

		// visibility changes are ignored, the view stays invisible
	}
}
