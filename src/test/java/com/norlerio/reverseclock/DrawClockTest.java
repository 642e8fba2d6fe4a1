/*
 * Renders DrawClock into bitmaps with native graphics and checks colours by exact pixel value.
 * draw writes the clock type to shared preferences before constructing the view, so only values
 * stored before each call shape that render. It then measures and lays the view out at exactly
 * size by size and draws it onto a fresh transparent bitmap. A rim pixel shows which face, if any,
 * was drawn, and a scan of all pixels shows that a hand colour appears somewhere.
 */
package com.norlerio.reverseclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.norlerio.reverseclock.classes.DrawClock;
import com.norlerio.reverseclock.utils.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawClockTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private Bitmap draw(int typeClock, int size) {
        SharedPrefHelper.setSharedPreference("type_clock", String.valueOf(typeClock), application);
        DrawClock clock = new DrawClock(application);
        // Exact specs make the view square at the requested size, and layout must follow measure
        // so that draw has bounds.
        clock.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        clock.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Near the rim of the face, past the longest hand, whether the face is scaled down or not.
    private static int rimColour(Bitmap bitmap) {
        // The multiplication comes first, so the row is 6 for 200 pixels and 3 for 100 pixels,
        // both on the centre column.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() * 6 / 200);
    }

    private static boolean shows(Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The scan stops at the first exact match, so one fully covered pixel of the colour is
        // enough.
        for (int pixel : pixels) {
            if (pixel == colour) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawsFaceAndHandsOfStoredType() {
        // Clearing first keeps earlier custom-image keys from changing the float and solid
        // renders.
        SharedPrefHelper.deleteAllSharedPreference(application);
        Bitmap floatClock = draw(0, 200);
        assertEquals(0xFFBBDEFB, rimColour(floatClock));
        assertTrue(shows(floatClock, 0xFF0D47A1));
        assertTrue(shows(floatClock, 0xFF00897B));

        // The 100-pixel render checks that the rim pixel still falls on the face when it is drawn
        // smaller.
        Bitmap solidClock = draw(1, 100);
        assertEquals(0xFFFFE0B2, rimColour(solidClock));
        assertTrue(shows(solidClock, 0xFF3E2723));

        // Custom with the face deleted draws no face, and the float hands.
        // A stored hour image whose file is gone gives the float hour hand.
        SharedPrefHelper.setSharedPreference("delete_image_face", "1", application);
        // The stored path names no existing file.
        SharedPrefHelper.setSharedPreference("url_image_hour", "/gone/picked.png", application);
        Bitmap customClock = draw(2, 200);
        // With no face drawn, the rim pixel keeps the bitmap's initial transparent value.
        assertEquals(Color.TRANSPARENT, rimColour(customClock));
        assertTrue(shows(customClock, 0xFFE53935));
        assertTrue(shows(customClock, 0xFF0D47A1));
    }
}
