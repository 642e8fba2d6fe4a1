/*
 * Default values for the settings, each paired with the same-named key in PrefKeys and passed as
 * defValue to the SharedPrefHelper getters. Every default is a String because the helper stores
 * all settings as text and parses them when read.
 */
package com.norlerio.reverseclock.utils;

public class PrefDefaults {

	public static final String RATE_APP = "0";
	public static final String COUNT_FOR_RATE_APP = "0";

	/**
	 * Parsed as an int, "-1" is 0xFFFFFFFF, which as an ARGB color is opaque white.
	 */
	public static final String COLOR_TEXT = "-1";

	public static final String TYPE_CLOCK = "0";

	public static final String SHOW_DATE = "0";
	public static final String SHOW_TIME = "0";

	/**
	 * "1" makes getBooleanPreference return true, since flags are true only when their text parses
	 * to 1.
	 */
	public static final String SHOW_CONTINUOUS_HANDS = "1";

	public static final String SELECTED_IMAGE_FACE = "0";
	public static final String SELECTED_IMAGE_HOUR = "0";
	public static final String SELECTED_IMAGE_MINUTE = "0";
	public static final String SELECTED_IMAGE_SECOND = "0";

	/**
	 * These empty defaults can only be read with getStringPreference; the int and boolean getters
	 * would throw NumberFormatException on them.
	 */
	public static final String URL_IMAGE_FACE = "";
	public static final String URL_IMAGE_HOUR = "";
	public static final String URL_IMAGE_MINUTE = "";
	public static final String URL_IMAGE_SECOND = "";

	public static final String DELETE_IMAGE_FACE = "0";
	public static final String DELETE_IMAGE_HOUR = "0";
	public static final String DELETE_IMAGE_MINUTE = "0";
	public static final String DELETE_IMAGE_SECOND = "0";

}
