/*
 * Styles a RadioGroup's RadioButton children as one joined segmented control. Each child gets a
 * state-list background whose checked and unchecked shapes are tinted from selectedColor,
 * unselectedColor and strokeWidth. The corner radii for each child come from the
 * SegmentedRadioBackground helper. Colours come from resources in the one-argument constructor, or
 * from styled attributes with resource fallbacks in the XML constructor. Each setter and override
 * routes through dispatch. The colour cases rebuild every child background through refreshStyle,
 * and the group also restyles once after inflation. Each child's TransitionDrawable is kept in
 * transitions by view id. A SegmentedGroupCheckListener is registered with RadioGroup, while a
 * listener passed from outside is only stored.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.ResourceIds;
import app.live.support.SegmentedGroupCheckListener;
import app.live.support.SegmentedRadioBackground;

import java.util.HashMap;

public class SegmentedGroup extends RadioGroup {

	public int                               selectedColor  = 0;
	public int                               unselectedColor = 0;
	/**
	 * Text colour for the checked state, opaque white by default; unchecked text uses
	 * selectedColor.
	 */
	public int                               textColorChecked = 0xffffffff;
	/**
	 * Border width in pixels; refreshStyle also uses it as the negative margin that overlaps
	 * neighbouring buttons.
	 */
	public int                               strokeWidth     = 0;
	public Float                             cornerRadius;
	/**
	 * Gives, for each child, the float[] corner radii that are passed to setCornerRadii.
	 */
	public SegmentedRadioBackground          cornerHelper;
	public int                               selectedId;
	/**
	 * Maps a child view id to the TransitionDrawable behind its background; refreshStyle rebuilds
	 * it empty, and removing a child prunes its entry.
	 */
	public HashMap<Integer, TransitionDrawable> transitions = new HashMap<Integer, TransitionDrawable>();
	/**
	 * Set during field initialisation, which runs after the RadioGroup constructor, so the
	 * constructor bodies below can already use it.
	 */
	public Resources                         resources      = getResources();
	/**
	 * Holds a listener set from outside; the group registers its own SegmentedGroupCheckListener
	 * with RadioGroup instead.
	 */
	public OnCheckedChangeListener           checkedChangeListener;

	public SegmentedGroup(final Context context) {
		super(context);
		// Without attributes, every colour and size comes from fixed app resources, and the
		// checked text colour stays at the white field default.
		selectedColor = resources.getColor(R.color.radio_button_selected_color);
		unselectedColor = resources.getColor(R.color.radio_button_unselected_color); 
		strokeWidth = (int)getResources().getDimension(R.dimen.radio_button_stroke_border);
		cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
		cornerHelper = new SegmentedRadioBackground(this, cornerRadius);
	}

	public SegmentedGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Reads styled attributes with no default style; any attribute missing from the XML falls
		// back to the matching resource value. The indices follow the order of
		// ResourceIds.segmentedGroupAttrs.
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.segmentedGroupAttrs, 0, 0);
		try {
			strokeWidth = (int)a.getDimension(0, getResources().getDimension(R.dimen.radio_button_stroke_border));
			cornerRadius = a.getDimension(2, getResources().getDimension(R.dimen.radio_button_conner_radius));
			selectedColor = a.getColor(3, getResources().getColor(R.color.radio_button_selected_color)); 
			textColorChecked = a.getColor(1, getResources().getColor(android.R.color.white));
			unselectedColor = a.getColor(4, getResources().getColor(R.color.radio_button_unselected_color)); 
		} finally {
			// Recycled in finally, so the TypedArray is returned even if a read throws.
			a.recycle();
		}
		// Created only after cornerRadius is set, so the helper receives the XML or default
		// radius.
		cornerHelper = new SegmentedRadioBackground(this, cornerRadius);
	}

	public void setUnselectedColor(final int unselected, final int textColor) {
		dispatch(372685, unselected, textColor);
	}

	public void setColors(final int selectedColor, final int textColor) {
		dispatch(336618, selectedColor, textColor);
	}

	public void setSelectedColor(final int selected) {
		dispatch(306562, selected);
	}

	public void refreshStyle() {
		dispatch(78147);
	}

	@Override
	public void onFinishInflate() {
		dispatch(96184);
	}

	@Override
	public void onViewRemoved(final View child) {
		dispatch(444823, child);
	}

	@Override
	public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
		dispatch(222417, listener);
	}

	private Object dispatch(final int i, final Object...args) {
		// Branches on i modulo a value from MersenneTwister.nextInt(); unmatched keys return null,
		// so unknown codes do nothing.
		switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1: { // setSelectedColor(int selected)
				final int selected = (Integer)args[0];
				selectedColor = selected;
				// Each colour case writes its field and then rebuilds every child background;
				// called before any children exist, it only stores the value.
				refreshStyle();
				return null;
			}
			case 2: { // setColors(int selected, int textColor)
				final int selected = (Integer)args[0];
				final int textColor = (Integer)args[1];
				selectedColor = selected;
				textColorChecked = textColor;
				refreshStyle();
				return null;
			}
			case 3: { // setUnselectedColor(int unselected, int textColor)
				final int unselected = (Integer)args[0];
				final int textColor = (Integer)args[1];
				unselectedColor = unselected;
				refreshStyle();
				return null;
			}
			case 4: { // refreshStyle()
				// A fresh map replaces the old one, so ids of children that are gone are dropped.
				transitions = new HashMap<Integer, TransitionDrawable>();
				final int count = super.getChildCount();
				for (int childIndex = 0; childIndex < count; childIndex++) {
					final View child = getChildAt(childIndex);
					// mutate() gives each child its own drawable state, so tinting one button does
					// not recolour the shared resource drawable used by the others. Each child is
					// cast to Button for its text colours and to RadioButton for its checked
					// state, so children must be radio buttons.
					final Drawable checked = resources.getDrawable(R.drawable.radio_checked).mutate();
					final Drawable unchecked = resources.getDrawable(R.drawable.radio_unchecked).mutate();

					((Button)child).setTextColor(new ColorStateList(
									new int[][] { { -android.R.attr.state_checked}, { android.R.attr.state_checked } },
									new int[] { selectedColor, textColorChecked }));

					//Set the selected state colors
					((GradientDrawable)checked).setColor(selectedColor);
					((GradientDrawable)checked).setStroke(strokeWidth, selectedColor);

					//Set the unselected state colors
					((GradientDrawable)unchecked).setStroke(strokeWidth, selectedColor);
					((GradientDrawable)unchecked).setColor(unselectedColor);

					//Set the rounded corners for each button
					((GradientDrawable)checked).setCornerRadii((float[])cornerHelper.dispatch(589079, child));
					((GradientDrawable)unchecked).setCornerRadii((float[])cornerHelper.dispatch(234430, child));

					//Pressed/Not Selected
					final Drawable outerPressedUnselectedState = resources.getDrawable(R.drawable.radio_unchecked).mutate();
					((GradientDrawable) outerPressedUnselectedState).setStroke(strokeWidth, selectedColor);
					((GradientDrawable) outerPressedUnselectedState).setColor(unselectedColor);

					((GradientDrawable) outerPressedUnselectedState).setCornerRadii((float[])cornerHelper.dispatch(468859, child));

					((GradientDrawable) outerPressedUnselectedState).setColor(Color.argb(50,
							Color.red(selectedColor),Color.green(selectedColor),
							Color.blue(selectedColor)));//Translucent selected color.

					// The pressed-while-unchecked look: the plain unchecked shape with a
					// translucent layer of selectedColor (alpha 50 of 255) on top.
					final LayerDrawable outerUnselectedState = new LayerDrawable(
																new Drawable[] { unchecked, outerPressedUnselectedState });

					// Layer 0 is the unchecked shape and layer 1 the checked shape.
					final TransitionDrawable transition = new TransitionDrawable(
											new Drawable[] { unchecked, checked });
					// For a button that is already checked, reverseTransition with zero duration
					// moves the drawing toward the checked layer with no animation.
					if (((RadioButton) child).isChecked()) {
						transition.reverseTransition(0);
					}

					StateListDrawable stateDrawable = new StateListDrawable();
					// StateListDrawable picks the first state that matches, so the
					// pressed-and-unchecked entry must come before the wildcard, which matches
					// every state.
					stateDrawable.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_pressed }, outerUnselectedState);
					stateDrawable.addState(StateSet.WILD_CARD, transition);

					// Keyed by view id, so children without distinct ids overwrite each other's
					// entry.
					transitions.put(child.getId(), transition);

					child.setBackground(stateDrawable);
					// Registered through RadioGroup's own setter, which bypasses this class's
					// override; it is registered again for each child, and each new instance
					// replaces the previous one.
					super.setOnCheckedChangeListener(new SegmentedGroupCheckListener(SegmentedGroup.this));
					// The last child keeps its layout params because it has no following neighbour
					// to overlap; with three buttons, only the first two get the negative margin.
					if (childIndex == (count - 1)) {
						break; 
					}

					final RadioGroup.LayoutParams params = (RadioGroup.LayoutParams)child.getLayoutParams();
					// The new params copy only width, height and weight, so the old margins and
					// gravity are not carried over.
					final RadioGroup.LayoutParams pp = new RadioGroup.LayoutParams(params.width, params.height, params.weight);

					// Overlap neighbouring buttons by the stroke width so borders do not double up
					if (this.getOrientation() == HORIZONTAL) {
						// With strokeWidth 2, each button reaches 2 px under the next one, so the
						// shared border is drawn once instead of twice.
						pp.setMargins(0, 0, -strokeWidth, 0);
					} else {
						pp.setMargins(0, 0, 0, -strokeWidth);
					}
					child.setLayoutParams(pp);
				}

				return null;
			}
			case 7: { // style a single child button
				final View child = (View)args[0];
				// Styles a single child the same way as the refreshStyle loop body, but leaves its
				// margins and the rest of the transitions map as they are.
				final Drawable checked = resources.getDrawable(R.drawable.radio_checked).mutate();
				final Drawable unchecked = resources.getDrawable(R.drawable.radio_unchecked).mutate();

				((Button)child).setTextColor(new ColorStateList(
								new int[][] { { -android.R.attr.state_checked}, { android.R.attr.state_checked } },
								new int[] { selectedColor, textColorChecked }));

				//Set the selected state colors
				((GradientDrawable)checked).setColor(selectedColor);
				((GradientDrawable)checked).setStroke(strokeWidth, selectedColor);

				//Set the unselected state colors
				((GradientDrawable)unchecked).setStroke(strokeWidth, selectedColor);
				((GradientDrawable)unchecked).setColor(unselectedColor);

				//Set the rounded corners for the button
				((GradientDrawable)checked).setCornerRadii((float[])cornerHelper.dispatch(420771, child));
				((GradientDrawable)unchecked).setCornerRadii((float[])cornerHelper.dispatch(426782, child));

				//Pressed/Not Selected
				final Drawable outerPressedUnselectedState = resources.getDrawable(R.drawable.radio_unchecked).mutate();
				((GradientDrawable) outerPressedUnselectedState).setStroke(strokeWidth, selectedColor);
				((GradientDrawable) outerPressedUnselectedState).setColor(unselectedColor);

				((GradientDrawable) outerPressedUnselectedState).setCornerRadii((float[])cornerHelper.dispatch(553013, child));

				((GradientDrawable) outerPressedUnselectedState).setColor(Color.argb(50,
						Color.red(selectedColor),Color.green(selectedColor),
						Color.blue(selectedColor)));//Translucent selected color.

				final LayerDrawable outerUnselectedState = new LayerDrawable(
															new Drawable[] { unchecked, outerPressedUnselectedState });

				final TransitionDrawable transition = new TransitionDrawable(
										new Drawable[] { unchecked, checked });
				if (((RadioButton) child).isChecked()) {
					transition.reverseTransition(0);
				}

				StateListDrawable stateDrawable = new StateListDrawable();
				stateDrawable.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_pressed }, outerUnselectedState);
				stateDrawable.addState(StateSet.WILD_CARD, transition);

				transitions.put(child.getId(), transition);

				child.setBackground(stateDrawable);
				// Registers a new group check listener with RadioGroup, just as refreshStyle does.
				super.setOnCheckedChangeListener(new SegmentedGroupCheckListener(SegmentedGroup.this));
				return null;
			}
			case 8: { // onFinishInflate()
				// The parent's inflation step runs first, so all XML children exist when
				// refreshStyle styles them.
				super.onFinishInflate();
				refreshStyle();
				return null;
			}
			case 9: { // onViewRemoved(View child)
				final View child = (View)args[0];
				super.onViewRemoved(child);
				// Drops the removed child's transition; the remaining children keep their
				// backgrounds and margins until the next refreshStyle.
				transitions.remove(child.getId());
				return null;
			}
			case 10: { // setOnCheckedChangeListener(OnCheckedChangeListener listener)
				final OnCheckedChangeListener listener = (OnCheckedChangeListener)args[0];
				// Only stored here; RadioGroup keeps the group's own listener.
				this.checkedChangeListener = listener;
				return null;
			}
			default:
				return null;
		}
	}

	public Object invoke(final int i, final Object...args) {
		// Public route into dispatch for other classes.
		return dispatch(i, args);
	}
}
