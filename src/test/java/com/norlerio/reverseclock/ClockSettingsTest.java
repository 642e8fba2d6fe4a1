/*
 * Each test starts from emptied shared preferences and a freshly set-up MainActivity. It drives
 * the Settings page's spinners and switches, lets the main looper run briefly, and then checks
 * both the stored preference strings and what the Clock page's views show. Views of both pages are
 * looked up through the one activity's findViewById. Hand angles are compared against Utils's own
 * formulas for the current time. The last test destroys the activity and builds a new one from the
 * same preferences to check that every setting is restored.
 */
package com.norlerio.reverseclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norlerio.reverseclock.activities.MainActivity;
import com.norlerio.reverseclock.utils.SharedPrefHelper;
import com.norlerio.reverseclock.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;

/**
 * The Clock page as the Settings page drives it, both as MainActivity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockSettingsTest {

    /**
     * Kept so that the restore test can take this activity through pause, stop and destroy before
     * start() replaces it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Clears values stored by earlier tests so every test begins with the default settings; it
        // must run before start(), whose activity reads them.
        SharedPrefHelper.deleteAllSharedPreference(RuntimeEnvironment.getApplication());
        start();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void idle() {
        // A tenth of a second of looper time runs the work that a selection or click posted
        // without letting the clock run far ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // The spinner's selection listener runs from posted work, so the looper must run before
        // the change shows in preferences or views.
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String pref(String key) {
        // The null default tells apart a key that the settings never wrote.
        return SharedPrefHelper.getStringPreference(activity, key, null);
    }

    private float rotation(int id) {
        return ((ImageView) activity.findViewById(id)).getRotation();
    }

    private int drawableRes(int id) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from, so
        // images are compared by resource rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int textColor(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    // Angles as equal as two reads of the clock a few milliseconds apart allow, across 0/360.
    private static void assertAngle(float expected, float actual) {
        // Maps any difference into the range -180 to 180. For expected 359.5 and actual 0.2:
        // -359.3 % 360 is -359.3, plus 540 is 180.7, % 360 is 180.7, minus 180 is 0.7, which is
        // within the one-degree tolerance below.
        float difference = ((actual - expected) % 360f + 540f) % 360f - 180f;
        assertEquals(0f, difference, 1f);
    }

    @Test
    public void clockTurnsHandsBackwardsAndShowsTimeAndDate() {
        // Idling first makes sure the hands have been set at least once before they are read.
        idle();
        // The time is read after the hands were set, so it is a few milliseconds later;
        // assertAngle's tolerance absorbs the gap.
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, and true matches the continuous-hands switch, which is on by
        // default.
        assertAngle(Utils.getHourHandAngle(now.get(Calendar.HOUR), now.get(Calendar.MINUTE), true),
                rotation(R.id.hand_hour));
        assertAngle(Utils.getMinuteHandAngle(now.get(Calendar.MINUTE), now.get(Calendar.SECOND), true),
                rotation(R.id.hand_minute));
        assertAngle(Utils.getSecondHandAngle(now.get(Calendar.SECOND), now.get(Calendar.MILLISECOND), true),
                rotation(R.id.hand_second));

        String time = ((TextView) activity.findViewById(R.id.text_digital_clock_l_date_time)).getText().toString();
        // A 12-hour time with no leading zero on the hour, such as 9:05:07 or 12:00:00.
        assertTrue(time, time.matches("(1[0-2]|[1-9]):[0-5]\\d:[0-5]\\d"));
        String amPm = ((TextView) activity.findViewById(R.id.text_am_pm_l_time)).getText().toString();
        assertTrue(amPm, amPm.equals("a.m.") || amPm.equals("p.m."));
        String month = ((TextView) activity.findViewById(R.id.text_month_l_date)).getText().toString();
        // A capitalised month name, a day of one or two digits with no leading zero, a comma and a
        // four-digit year.
        assertTrue(month, month.matches("[A-Z][a-z]+ [1-9]\\d?, \\d{4}"));
        String day = ((TextView) activity.findViewById(R.id.text_day_l_date_time)).getText().toString();
        assertTrue(day, day.matches("[A-Z][a-z]+day"));
    }

    @Test
    public void clockTypeChangesImagesAtOnceAndShowsCustomRowsForCustomOnly() {
        // The default type, position 0, shows the float face and keeps the custom image rows
        // hidden.
        assertEquals(R.drawable.clock_face_float, drawableRes(R.id.face_clock));
        assertEquals(View.GONE, visibility(R.id.layout_custom));

        // Position 1 is stored as the string "1", and all four images change without the activity
        // restarting.
        select(R.id.spinner_type_clock, 1);
        assertEquals("1", pref("type_clock"));
        assertEquals(R.drawable.clock_face_solid, drawableRes(R.id.face_clock));
        assertEquals(R.drawable.hand_hour_solid, drawableRes(R.id.hand_hour));
        assertEquals(R.drawable.hand_minute_solid, drawableRes(R.id.hand_minute));
        assertEquals(R.drawable.hand_second_solid, drawableRes(R.id.hand_second));
        assertEquals(View.GONE, visibility(R.id.layout_custom));

        // Custom with no image picked shows the float images.
        select(R.id.spinner_type_clock, 2);
        assertEquals(R.drawable.clock_face_float, drawableRes(R.id.face_clock));
        assertEquals(R.drawable.hand_second_float, drawableRes(R.id.hand_second));
        assertEquals(View.VISIBLE, visibility(R.id.layout_custom));
    }

    @Test
    public void textColourRecoloursClockTexts() {
        assertEquals(Color.WHITE, textColor(R.id.text_digital_clock_l_time));

        // Position 2 stores Color.RED as its decimal int string.
        select(R.id.spinner_color_text, 2);
        assertEquals(String.valueOf(Color.RED), pref("color_text"));
        // These ids come from the time, date and date-time rows, which are hidden by default, so
        // the colour reaches every row whether it is shown or not.
        for (int id : new int[]{R.id.text_digital_clock_l_time, R.id.text_am_pm_l_date_time,
                R.id.text_day_l_date, R.id.text_month_l_date_time}) {
            assertEquals(Color.RED, textColor(id));
        }
    }

    @Test
    public void spinnerListsHighlightTheChosenRow() {
        select(R.id.spinner_color_text, 2);
        select(R.id.spinner_type_clock, 1);
        for (int spinnerId : new int[]{R.id.spinner_color_text, R.id.spinner_type_clock}) {
            Spinner spinner = activity.findViewById(spinnerId);
            int chosen = spinner.getSelectedItemPosition();
            // The chosen row is drawn in colorSeekBar and the others in the dark blue text colour.
            // Row 0 serves as the unchosen row because neither spinner is left on position 0 here.
            TextView chosenRow = (TextView) spinner.getAdapter().getDropDownView(chosen, null, spinner);
            TextView otherRow = (TextView) spinner.getAdapter().getDropDownView(0, null, spinner);
            assertEquals(activity.getColor(R.color.colorSeekBar), chosenRow.getCurrentTextColor());
            assertEquals(activity.getColor(R.color.mp_theme_dark_blue_text), otherRow.getCurrentTextColor());
        }
    }

    @Test
    public void continuousHandsSwitchMakesHandsStep() {
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_continuous_hands)).isChecked());

        // The click turns the default-on switch off and stores "0".
        click(R.id.switch_continuous_hands);
        assertEquals("0", pref("show_continuous_hands"));
        // Stepping hands stand on whole minutes and seconds: multiples of 6 degrees.
        assertEquals(0f, rotation(R.id.hand_minute) % 6f, 0.001f);
        assertEquals(0f, rotation(R.id.hand_second) % 6f, 0.001f);
        // Without the finer unit, the hour angle is a whole number of hours times 30 degrees.
        assertEquals(0f, rotation(R.id.hand_hour) % 30f, 0.001f);
    }

    @Test
    public void showTimeAndShowDateChooseTheClockRow() {
        // With both switches off by default, none of the three rows shows.
        assertEquals(View.GONE, visibility(R.id.layout_time));
        assertEquals(View.GONE, visibility(R.id.layout_date));
        assertEquals(View.GONE, visibility(R.id.layout_date_time));

        // Time alone shows the time row.
        click(R.id.switch_show_time);
        assertEquals("1", pref("show_time"));
        assertEquals(View.VISIBLE, visibility(R.id.layout_time));
        assertEquals(View.GONE, visibility(R.id.layout_date_time));

        // Time and date together show only the combined row.
        click(R.id.switch_show_date);
        assertEquals(View.VISIBLE, visibility(R.id.layout_date_time));
        assertEquals(View.GONE, visibility(R.id.layout_time));
        assertEquals(View.GONE, visibility(R.id.layout_date));

        // Turning time off again leaves date alone, which shows the date row.
        click(R.id.switch_show_time);
        assertEquals(View.VISIBLE, visibility(R.id.layout_date));
        assertEquals(View.GONE, visibility(R.id.layout_date_time));

        // With both switches off, every row is hidden again.
        click(R.id.switch_show_date);
        assertEquals(View.GONE, visibility(R.id.layout_date));
    }

    @Test
    public void aboutShowsVersionAndPrivacyLink() {
        assertEquals("Version 1.5", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        TextView policy = activity.findViewById(R.id.text_policy);
        // The policy text carries a URLSpan whose target is url_privacy_policy; if there were no
        // span, links[0] would throw and the test would fail.
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals(activity.getString(R.string.url_privacy_policy), links[0].getURL());
        // The visible text is exactly txt_privacy, so the link's URL is not part of the shown
        // text.
        assertEquals(activity.getString(R.string.txt_privacy), policy.getText().toString());
    }

    @Test
    public void settingsComeBackOnNextStart() {
        select(R.id.spinner_type_clock, 1);
        select(R.id.spinner_color_text, 3);
        click(R.id.switch_continuous_hands);
        click(R.id.switch_show_date);
        // Tearing the old activity down leaves only the stored preferences for the next one to
        // read.
        controller.pause().stop().destroy();

        start();
        // The spinner positions come back from the stored strings, not from any saved instance
        // state.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_type_clock)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner_color_text)).getSelectedItemPosition());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switch_continuous_hands)).isChecked());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_show_date)).isChecked());
        assertEquals(R.drawable.clock_face_solid, drawableRes(R.id.face_clock));
        // Colour position 3 is stored as Color.BLUE and applied again on start.
        assertEquals(Color.BLUE, textColor(R.id.text_day_l_date));
        // Continuous off, date on and time off shows the date row only.
        assertEquals(View.VISIBLE, visibility(R.id.layout_date));
    }
}
