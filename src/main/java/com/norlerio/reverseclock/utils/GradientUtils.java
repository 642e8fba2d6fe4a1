/*
 * Builds a two-color radial GradientDrawable from a start color, an end color, a radius and a
 * center point.
 */
package com.norlerio.reverseclock.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {

	public static GradientDrawable create(int color1, int color2, int radius, float x, float y) {

		GradientDrawable gd = new GradientDrawable();
		gd.setColors(new int[] {color1, color2});
		gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		gd.setGradientRadius(radius);
		// GradientDrawable reads the center as fractions of its bounds, so 0.5f, 0.5f puts it in
		// the middle.
		gd.setGradientCenter(x, y);

		return gd;

	}

}
