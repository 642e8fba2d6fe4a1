/*
 * Static helpers for the clock screens: logging gated by a debug flag, toasts, day, date and
 * 12-hour time strings in the default locale, lenient float parsing, and rotation angles for the
 * hour, minute and second hands. Every hand angle is returned as negated degrees.
 */
package com.norlerio.reverseclock.utils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

	public static void showLogMessage(String message) {
		// Logs only when Const.IS_DEBUG_ENABLE is true; showLogEnableMessage below logs regardless
		// of the flag.
		if(Const.IS_DEBUG_ENABLE) {
			Log.d(Const.LOG_TAG, message);
		}
	}

	public static void showLogEnableMessage(String message) {
		Log.d(Const.LOG_TAG, message);
	}

	public static ViewGroup getViewGroup(){
		return null;
	}

	public static void showToastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static Toast getToastMessageReturn(Context context, String message) {
		return Toast.makeText(context, message, Toast.LENGTH_LONG);
	}

	public static String getDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
		String finalDate = sdf.format(new Date());
		// Upper-cases the first letter and lower-cases the rest, so "monday" becomes "Monday".
		return finalDate.substring(0, 1).toUpperCase() + finalDate.substring(1).toLowerCase();
	}

	public static String getMonth() {
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
		Date date = new Date();
		String finalDate = sdf.format(date);
		String capFirstMonthLetter = finalDate.substring(0, 1).toUpperCase() + finalDate.substring(1).toLowerCase();
		// Builds "<Month> <day>, <year>", with the day not zero-padded and a four-digit year.
		finalDate = capFirstMonthLetter + " " + new SimpleDateFormat("d", Locale.getDefault()).format(date) + ", " + new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
		return finalDate;
	}

	public static float getValueFloat(String value) {
		float number = 0;
		// Tries the text as is, then with commas turned into dots, then with dots turned into
		// commas. For example, "3,5" fails the first try and parses as 3.5 on the second. If all
		// three fail, 0 is returned.
		try {
			number = Float.parseFloat(value);
		} catch (Exception e) {
			try {
				number = Float.parseFloat(value.replace(",", "."));
			} catch (Exception eDot) {
				try {
					number = Float.parseFloat(value.replace(".", ","));
				} catch (Exception eComma) {
					eComma.printStackTrace();
				}
			}
		}
		return number;
	}

	public static String getTime() {
		Calendar calendar = Calendar.getInstance();
		// HOUR runs from 0 to 11, so noon and midnight come back as 0 and are shown as 12. Minutes
		// and seconds are zero-padded, giving output such as 9:05:07.
		int hour = calendar.get(Calendar.HOUR);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		return (hour == 0 ? "12" : hour) + ":" +
				(min < 10 ? "0" + min : min) + ":" +
				(sec < 10 ? "0" + sec : sec);
	}

	public static String getAmPm() {
		Calendar calendar = Calendar.getInstance();
		int amPm = calendar.get(Calendar.AM_PM);
		// AM_PM is 0 for Calendar.AM and 1 for Calendar.PM.
		return amPm == 0 ? "a.m." : "p.m.";
	}

	public static float getHourHandAngle(int hour, int minute, boolean isContinuous) {
		// Adding 12 and then taking the result mod 360 maps any hour from 0 to 23 to its 12-hour
		// position. For hour 15: 27/12*360 = 810, and 810 % 360 = 90. Continuous mode adds 0.5
		// degrees per minute, so 15:30 gives -(90+15) = -105.
		float hourChange = (hour + 12) / 12f * 360f;
		return -((hourChange % 360f) + (isContinuous ? minute / 60f * 360f / 12f : 0f));
	}

	public static float getMinuteHandAngle(int minute, int second, boolean isContinuous) {
		// Each minute is 6 degrees, and continuous mode adds 0.1 degree per second, so 20 min 30 s
		// gives -(120+3) = -123.
		return -((minute / 60f * 360f) + (isContinuous ? second / 60f * 360f / 60f : 0f));
	}

	public static float getSecondHandAngle(int second, int millisecond, boolean isContinuous) {
		// Each second is 6 degrees, and continuous mode adds 0.006 degree per millisecond, so 10 s
		// 500 ms gives -(60+3) = -63.
		return -((second / 60f * 360f) + (isContinuous ? millisecond * 6 / 1000f : 0f));
	}
}
