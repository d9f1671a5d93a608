/*
 * A CardView whose three constructors each set a white card background after the superclass has
 * applied any XML attributes, so a card background colour given in layout XML is replaced by
 * white.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class BarclaysCardView extends CardView {

	public BarclaysCardView(Context context) {
		super(context);
		setCardBackgroundColor(Color.WHITE);
	}

	public BarclaysCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCardBackgroundColor(Color.WHITE);
	}
	
	public BarclaysCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCardBackgroundColor(Color.WHITE);
	}

}
