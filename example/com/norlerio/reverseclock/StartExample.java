/*
 * Launches MainActivity under Robolectric with native graphics on a 360 by 720 dp screen and
 * advances the main looper one second so the clock has ticked. It then renders the whole window
 * into a PNG, switches the pager to the Settings page and renders again. Both renders go through
 * save, which draws the decor view into a bitmap, so each image shows whatever the view tree holds
 * once the looper has run.
 */
package com.norlerio.reverseclock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norlerio.reverseclock.activities.MainActivity;
import com.norlerio.reverseclock.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as a device would, lets the clock tick, and writes what each page shows to
 * target/clock.png and target/settings.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartExample {

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running a second of delayed main-looper work lets the clock's posted updates reach the
        // views before the first render.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        save(screen, "target/clock.png");

        ViewPager pager = activity.findViewById(R.id.pager);
        // Passing false skips the smooth scroll, so the page switch completes at once and idle
        // only has to run the work it posted.
        pager.setCurrentItem(Const.FRAGMENT_SETTINGS, false);
        shadowOf(Looper.getMainLooper()).idle();
        save(screen, "target/settings.png");
    }

    private static void save(View screen, String path) throws IOException {
        // The bitmap takes the decor view's laid-out size, so setup() must already have measured
        // the window; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
