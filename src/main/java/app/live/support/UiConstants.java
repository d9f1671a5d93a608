/*
 * Mutable static values for styles, animation length and a tab index, plus a typeface array that
 * stays null until assigned.
 */
package app.live.support;

import android.graphics.Typeface;

/**
 * Shared UI values and typefaces.
 */
public class UiConstants {

	public static int middleStyle = 2;
	public static int startStyle = 1;
	public static int endStyle = 3;
	public static Typeface[] typefaces;
	public static int animationDuration = 750;
	public static int tabIndex = 4;
}
