/*
 * Shows an analog clock made of four ImageViews (the face and three hands), together with digital
 * time, AM/PM, day and month texts. The updateTime runnable rotates the hand images and rewrites
 * every text, then reposts itself on timeHandler every 100 ms. onCreateView and onResume start
 * that loop, and onPause and onDestroy remove it. Preferences choose the text color and which of
 * the date, time or combined layouts is visible, and changeTypeClock swaps in a built-in or
 * file-based image set. setViewComponents must run before any other method touches the views.
 */
package com.norlerio.reverseclock.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norlerio.reverseclock.R;
import com.norlerio.reverseclock.utils.SharedPrefHelper;
import com.norlerio.reverseclock.utils.Utils;

import java.util.Calendar;

public class ClockFragment extends BaseFragment {
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that creates the
     * fragment.
     */
    private final Handler timeHandler = new Handler();

    private ImageView imageFaceClock, imageHandSecond, imageHandMinute, imageHandHour;
    private TextView textDayDateTime, textDayDate, textMonthDateTime, textMonthDate;
    private TextView textDigitalClockTime, textDigitalClockDateTime, textAmPmTime, textAmPmDateTime;
    private LinearLayout layoutDate, layoutTime, layoutDateTime;

    /**
     * One tick of the clock. Each run schedules the next, so a single removeCallbacks stops the
     * whole loop.
     */
    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            updateTimeImages();
            // About ten updates a second for the hands and the texts.
            timeHandler.postDelayed(this, 100L);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock, container, false);
        // Views must be looked up first, because updateTime, setLayoutsDateTime and setColorText
        // all dereference them.
        setViewComponents(view);
        // Runs one tick at once and, by posting the next one, starts the loop.
        updateTime.run();
        setLayoutsDateTime();
        setColorText();
        return view;
    }

    private void setViewComponents(View view) {
        imageFaceClock = view.findViewById(R.id.face_clock);
        imageHandSecond = view.findViewById(R.id.hand_second);
        imageHandMinute = view.findViewById(R.id.hand_minute);
        imageHandHour = view.findViewById(R.id.hand_hour);

        layoutDate = view.findViewById(R.id.layout_date);
        layoutTime = view.findViewById(R.id.layout_time);
        layoutDateTime = view.findViewById(R.id.layout_date_time);

        textDigitalClockTime = view.findViewById(R.id.text_digital_clock_l_time);
        textDigitalClockDateTime = view.findViewById(R.id.text_digital_clock_l_date_time);
        textAmPmTime = view.findViewById(R.id.text_am_pm_l_time);
        textAmPmDateTime = view.findViewById(R.id.text_am_pm_l_date_time);
        textDayDate = view.findViewById(R.id.text_day_l_date);
        textDayDateTime = view.findViewById(R.id.text_day_l_date_time);
        textMonthDate = view.findViewById(R.id.text_month_l_date);
        textMonthDateTime = view.findViewById(R.id.text_month_l_date_time);
    }

    public void setColorText() {
        // The stored int is passed straight to setTextColor as an ARGB color.
        int colorText = SharedPrefHelper.getIntPreference(getContext(), "color_text", "-1");

        textDigitalClockTime.setTextColor(colorText);
        textDigitalClockDateTime.setTextColor(colorText);

        textAmPmTime.setTextColor(colorText);
        textAmPmDateTime.setTextColor(colorText);

        textDayDate.setTextColor(colorText);
        textDayDateTime.setTextColor(colorText);

        textMonthDate.setTextColor(colorText);
        textMonthDateTime.setTextColor(colorText);
    }

    public void setLayoutsDateTime() {
        boolean isVisibilityTime = SharedPrefHelper.getBooleanPreference(getContext(), "show_time", "0");
        boolean isVisibilityDate = SharedPrefHelper.getBooleanPreference(getContext(), "show_date", "0");
        // When both flags are on, only the combined layout shows, and when neither is on, all
        // three are hidden. When exactly one is on, its own layout shows, so at most one layout is
        // ever visible. Both flags default to off.
        if (isVisibilityTime && isVisibilityDate) {
            layoutDateTime.setVisibility(View.VISIBLE);
            layoutDate.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
        } else if (!isVisibilityTime && !isVisibilityDate) {
            layoutDateTime.setVisibility(View.GONE);
            layoutDate.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
        } else if (isVisibilityTime) {
            layoutDateTime.setVisibility(View.GONE);
            layoutDate.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
        } else {
            layoutDateTime.setVisibility(View.GONE);
            layoutDate.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
        }
    }

    /**
     * Same three modes as DrawClock; any other value leaves the current images in place.
     */
    public void changeTypeClock(int typeClock) {
        switch (typeClock) {
            case 0: // float
                imageFaceClock.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.clock_face_float, null));
                imageHandHour.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hand_hour_float, null));
                imageHandMinute.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hand_minute_float, null));
                imageHandSecond.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hand_second_float, null));
                break;

            case 1: // solid
                imageFaceClock.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.clock_face_solid, null));
                imageHandHour.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hand_hour_solid, null));
                imageHandMinute.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hand_minute_solid, null));
                imageHandSecond.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hand_second_solid, null));
                break;

            case 2: // custom images from stored file paths
                String urlImageFace = SharedPrefHelper.getStringPreference(getContext(), "url_image_face", "");
                String urlImageHour = SharedPrefHelper.getStringPreference(getContext(), "url_image_hour", "");
                String urlImageMinute = SharedPrefHelper.getStringPreference(getContext(), "url_image_minute", "");
                String urlImageSecond = SharedPrefHelper.getStringPreference(getContext(), "url_image_second", "");
                boolean deleteImageFace = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_face", "0");
                boolean deleteImageHour = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_hour", "0");
                boolean deleteImageMinute = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_minute", "0");
                boolean deleteImageSecond = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_second", "0");
                // Custom mode falls back to the float images for any part without a usable file.
                setImage(urlImageFace, imageFaceClock, R.drawable.clock_face_float, deleteImageFace);
                setImage(urlImageHour, imageHandHour, R.drawable.hand_hour_float, deleteImageHour);
                setImage(urlImageMinute, imageHandMinute, R.drawable.hand_minute_float, deleteImageMinute);
                setImage(urlImageSecond, imageHandSecond, R.drawable.hand_second_float, deleteImageSecond);
                break;
        }
    }

    /**
     * The delete flag gives a transparent image. Otherwise a path that still decodes is resized to
     * 800x800, and an empty path or a file that is gone falls back to defaultId.
     */
    private void setImage(String url, ImageView imageView, int defaultId, boolean deleteImage) {
        // A picked file that was since moved or deleted decodes to null.
        Bitmap bitmap = deleteImage || url.equals("") ? null : BitmapFactory.decodeFile(url);
        if (deleteImage) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_transparent, null));
        } else if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 800, 800, true);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    defaultId, null));
        }
    }

    private void updateTimeImages() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // Calendar.HOUR gives 0 to 11, so 12 o'clock reads as 0.
        int nowHour = cal.get(Calendar.HOUR);
        int nowMinute = cal.get(Calendar.MINUTE);
        int nowSecond = cal.get(Calendar.SECOND);
        int nowMillisecond = cal.get(Calendar.MILLISECOND);

        // Read on every tick, so toggling the preference takes effect within about 100 ms.
        boolean isContinuousHands = SharedPrefHelper.getBooleanPreference(getContext(), "show_continuous_hands", "1");

        float secondsAngle = Utils.getSecondHandAngle(
                nowSecond,
                nowMillisecond,
                isContinuousHands
        );
        float minutesAngle = Utils.getMinuteHandAngle(
                nowMinute,
                nowSecond,
                isContinuousHands
        );
        float hoursAngle = Utils.getHourHandAngle(
                nowHour,
                nowMinute,
                isContinuousHands
        );

        // setRotation turns each ImageView about its pivot, which by default is its center, so the
        // hand images have to be laid out centered on the face.
        imageHandSecond.setRotation(secondsAngle);
        imageHandMinute.setRotation(minutesAngle);
        imageHandHour.setRotation(hoursAngle);

        // Both copies of each text are refreshed, the one in the single layout and the one in the
        // combined layout, so whichever is visible stays current.
        textDayDateTime.setText(Utils.getDay());
        textDayDate.setText(Utils.getDay());
        textMonthDateTime.setText(Utils.getMonth());
        textMonthDate.setText(Utils.getMonth());

        textDigitalClockDateTime.setText(Utils.getTime());
        textDigitalClockTime.setText(Utils.getTime());
        textAmPmDateTime.setText(Utils.getAmPm());
        textAmPmTime.setText(Utils.getAmPm());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps the run still pending from onCreateView from forming a second loop
        // alongside the one started here.
        timeHandler.removeCallbacks(updateTime);
        updateTime.run();
    }

    @Override
    public void onPause() {
        // Stops the loop while the fragment is paused; onResume starts it again.
        timeHandler.removeCallbacks(updateTime);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops any run still pending so the Handler does not call into the fragment after it is
        // destroyed.
        timeHandler.removeCallbacks(updateTime);
        super.onDestroy();
    }
}
