/*
 * Paints an analog clock as a custom View: a face drawable centered in the view, with hour, minute
 * and second hand drawables rotated about that center. Each onDraw first calls init, which reloads
 * the face and hands according to the "type_clock" preference: built-in float or solid images, or
 * image files whose paths are stored in preferences. setTimeAngles then turns the current time
 * into angles through Utils, and drawHand paints each hand. onLayout stores the bounds that fix
 * the center, and if the view is smaller than the face the whole canvas is shrunk uniformly.
 * Because init calls invalidate from within onDraw, every frame requests the next one, which keeps
 * the hands moving.
 */
package com.norlerio.reverseclock.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.norlerio.reverseclock.R;
import com.norlerio.reverseclock.utils.SharedPrefHelper;
import com.norlerio.reverseclock.utils.Utils;

import java.util.Calendar;

public class DrawClock extends View {

    private Drawable face;

    /**
     * Intrinsic size of the face, read in init; onDraw compares this unscaled dial size against
     * the view size.
     */
    private int mDialWidth;
    private int mDialHeight;

    /**
     * Tells onDraw to recompute drawable bounds; init and onSizeChanged set it and onDraw clears
     * it.
     */
    private boolean mSizeChanged;

    /**
     * Bounds from onLayout in parent coordinates. Only the differences right - left and bottom -
     * top are used, so the offsets cancel.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    private Drawable handSecond;
    private Drawable handMinute;
    private Drawable handHour;

    /**
     * Degrees, written by setTimeAngles and passed by onDraw to drawHand.
     */
    private float angleHour;
    private float angleMinute;
    private float angleSecond;

    public DrawClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawClock(Context context) {
        super(context);
    }

    private void init(Context context) {
        int typeClock = SharedPrefHelper.getIntPreference(context, "type_clock", "0");
        // Values 0 and 1 pick built-in sets. Value 2 loads files, with the float set as the
        // fallback for each part.
        switch (typeClock) {
            case 0: // float
                face = ResourcesCompat.getDrawable(context.getResources(), R.drawable.clock_face_float, null);
                handHour = ResourcesCompat.getDrawable(context.getResources(), R.drawable.hand_hour_float, null);
                handMinute = ResourcesCompat.getDrawable(context.getResources(), R.drawable.hand_minute_float, null);
                handSecond = ResourcesCompat.getDrawable(context.getResources(), R.drawable.hand_second_float, null);
                break;

            case 1: // solid
                face = ResourcesCompat.getDrawable(context.getResources(), R.drawable.clock_face_solid, null);
                handHour = ResourcesCompat.getDrawable(context.getResources(), R.drawable.hand_hour_solid, null);
                handMinute = ResourcesCompat.getDrawable(context.getResources(), R.drawable.hand_minute_solid, null);
                handSecond = ResourcesCompat.getDrawable(context.getResources(), R.drawable.hand_second_solid, null);
                break;

            case 2: // custom images from stored file paths
                String pathImageFace = SharedPrefHelper.getStringPreference(context, "url_image_face", "");
                String pathImageHour = SharedPrefHelper.getStringPreference(context, "url_image_hour", "");
                String pathImageMinute = SharedPrefHelper.getStringPreference(context, "url_image_minute", "");
                String pathImageSecond = SharedPrefHelper.getStringPreference(context, "url_image_second", "");
                boolean deleteImageFace = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_face", "0");
                boolean deleteImageHour = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_hour", "0");
                boolean deleteImageMinute = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_minute", "0");
                boolean deleteImageSecond = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_second", "0");

                face = setImage(pathImageFace, deleteImageFace, R.drawable.clock_face_float, context);
                handHour = setImage(pathImageHour, deleteImageHour, R.drawable.hand_hour_float, context);
                handMinute = setImage(pathImageMinute, deleteImageMinute, R.drawable.hand_minute_float, context);
                handSecond = setImage(pathImageSecond, deleteImageSecond, R.drawable.hand_second_float, context);
                break;
        }

        // The drawables are new objects, so the bounds flag is raised again and the dial size is
        // taken from the face just loaded.
        mSizeChanged = true;
        mDialHeight = face.getIntrinsicHeight();
        mDialWidth = face.getIntrinsicWidth();
        invalidate();
    }

    /**
     * The delete flag wins over a path, and a path that still decodes wins over the default.
     * Decoded files are resized to 800x800 whatever their aspect ratio.
     */
    private Drawable setImage(String pathImage, boolean deleteImage, int defaultImageId, Context context) {
        Drawable drawable;
        // A picked file that was since moved or deleted decodes to null.
        Bitmap bitmap = deleteImage || pathImage.equals("") ? null : BitmapFactory.decodeFile(pathImage);
        if (deleteImage) {
            // A transparent drawable hides the part while still giving onDraw an object to size
            // and draw.
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_transparent, null);
        } else if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 800, 800, true);
            drawable = new BitmapDrawable(getResources(), bitmap);
        } else {
            drawable = ResourcesCompat.getDrawable(context.getResources(), defaultImageId, null);
        }
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only marks the bounds as stale; the new size itself reaches this view through onLayout.
        mSizeChanged = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init(getContext());

        // init has just set mSizeChanged, so changed is true on every pass and the freshly loaded
        // drawables always get bounds before they are drawn.
        boolean changed = mSizeChanged;
        if (changed) {
            mSizeChanged = false;
        }

        int availableWidth = mRight - mLeft;
        int availableHeight = mBottom - mTop;

        // Center of the view in its own coordinates: a 600x900 view gives x = 300, y = 450.
        int x = availableWidth / 2;
        int y = availableHeight / 2;

        int w = mDialWidth;
        int h = mDialHeight;

        boolean scaled = false;

        // Scales down only, never up. For an 800x800 face in that 600x900 view, scale =
        // min(600/800, 900/800) = 0.75 about (300, 450), so the face fits the width. save is
        // paired with the restore at the end.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            float scale = Math.min((float) availableWidth / w,
                    (float) availableHeight / h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        if (changed) {
            // Centers the face on (x, y). With x = 300 and w = 800 the bounds run from -100 to
            // 700, which the 0.75 scale about x brings to 0..600. Integer halves drop one pixel
            // for odd sizes.
            face.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        face.draw(canvas);

        // Hands are drawn after the face, in hour, minute, second order, so the second hand ends
        // up on top.
        setTimeAngles();
        drawHand(canvas, handHour, angleHour, x, y, changed);
        drawHand(canvas, handMinute, angleMinute, x, y, changed);
        drawHand(canvas, handSecond, angleSecond, x, y, changed);

        if (scaled) {
            canvas.restore();
        }
    }

    public void setTimeAngles() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // Calendar.HOUR is the 12-hour field, 0 to 11, so noon and midnight both give 0.
        int nowHour = cal.get(Calendar.HOUR);
        int nowMinute = cal.get(Calendar.MINUTE);
        int nowSecond = cal.get(Calendar.SECOND);
        int nowMillisecond = cal.get(Calendar.MILLISECOND);

        // Read on every draw, so a change to the preference shows on the next frame.
        boolean isContinuousHands = SharedPrefHelper.getBooleanPreference(getContext(), "show_continuous_hands", "1");

        angleHour = Utils.getHourHandAngle(
                nowHour,
                nowMinute,
                isContinuousHands
        );
        angleMinute = Utils.getMinuteHandAngle(
                nowMinute,
                nowSecond,
                isContinuousHands
        );
        angleSecond = Utils.getSecondHandAngle(
                nowSecond,
                nowMillisecond,
                isContinuousHands
        );
    }

    private void drawHand(Canvas canvas, Drawable hand, float angle, int x, int y, boolean changed) {
        // save and restore keep each rotation local, so every hand starts from the same, possibly
        // scaled, canvas. The pivot (x, y) is the same point the scale used, so the hands turn
        // about the face center.
        canvas.save();
        canvas.rotate(angle, x, y);
        if (changed) {
            setDrawableBounds(hand, x, y);
        }
        hand.draw(canvas);
        canvas.restore();
    }

    private void setDrawableBounds(Drawable drawable, int x, int y) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Puts the middle of the hand's intrinsic box on the center, so a hand image must have its
        // pivot point at the image center.
        drawable.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Kept for onDraw, which derives the available size and the center from these.
        mRight = right;
        mLeft = left;
        mTop = top;
        mBottom = bottom;
    }
}
