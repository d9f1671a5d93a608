/*
 * A RoundedNetworkImageView that never shows itself. It is made invisible at construction and
 * ignores later visibility calls. It forwards image resources and drawables to the imageView
 * field, dropping them while that field is null.
 */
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
		int mask = 0x73507979 ^ 0x191f22 ^ 0x8cb6bdc9;
		int seed = MersenneTwister.nextInt();
		// (a | b) & (~a | ~b) equals a ^ b, so key is seed XOR mask; the same form below gives
		// tableKey XOR offset.
		short key = (short) ((seed | mask) & (~seed | ~mask));
		short step = (short) (MersenneTwister.nextInt() ^ (~-745001933 & 0x2c679195 | ~744984981 & 0xd3982c33));
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.nextCodePoint();
			CharCodec transform = CharCodec.of(codePoint);
			int code = transform.toCode(codePoint);
			short[] table = LiteralKeyTable.keys;
			short tableKey = table[index % table.length];
			int scaled = index * step;
			// (a & b) + (a | b) equals a + b, so offset is index * step + key.
			int offset = (scaled & key) + (scaled | key);
			codes[index] = transform.fromCode(code - ((tableKey | offset) & (~tableKey | ~offset)));
			// By the same identity index grows by one per code point; for example, 2 gives 0 + 3 =
			// 3.
			index = (index & 1) + (index | 1);
		}
		logTag = new String(codes, 0, index);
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

		// Calls the superclass directly because this class's own setVisibility discards every
		// call.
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
