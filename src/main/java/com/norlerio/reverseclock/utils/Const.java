/*
 * App-wide constants: a debug switch that gates Utils.showLogMessage, the shared log tag, the
 * widget update action and fragment indices.
 */
package com.norlerio.reverseclock.utils;

import android.appwidget.AppWidgetManager;

public class Const {

	public static boolean IS_DEBUG_ENABLE = false;

    public static String ACTION_CLOCK_UPDATE = AppWidgetManager.ACTION_APPWIDGET_UPDATE;

	public final static String LOG_TAG = "NORLERIO_LOG";

    public static int RESULT_LOAD_IMG = 1;

    public static final int FRAGMENT_CLOCK = 0;
    public static final int FRAGMENT_SETTINGS = 1;

}
