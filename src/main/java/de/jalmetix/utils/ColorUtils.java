package de.jalmetix.utils;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {
	private ColorUtils() {
		throw new AssertionError();
	}

	/**
	 * The RGB complement of the colour, alpha kept: e.g. a dark blue background gives a light
	 * yellow, so text in the returned colour stays readable on it.
	 */
	public static int getComplimentaryColor(int color) {
		return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
	}
}
