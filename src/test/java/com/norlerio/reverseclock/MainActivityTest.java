/*
 * Builds MainActivity and checks, through the pager's adapter, that the clock page is current at
 * start, that there are two pages, and that each position gives the expected fragment type and
 * title.
 */
package com.norlerio.reverseclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.norlerio.reverseclock.activities.MainActivity;
import com.norlerio.reverseclock.fragments.ClockFragment;
import com.norlerio.reverseclock.fragments.SettingsFragment;
import com.norlerio.reverseclock.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsClockFirstAndSettingsNext() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals(Const.FRAGMENT_CLOCK, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem returns the fragment the adapter holds for the position, so these checks
        // cover the array order MainActivity built.
        assertTrue(pager.getAdapter().instantiateItem(pager, Const.FRAGMENT_CLOCK) instanceof ClockFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, Const.FRAGMENT_SETTINGS) instanceof SettingsFragment);
        // The titles come from string resources, so they hold for the default English resources.
        assertEquals("Clock", pager.getAdapter().getPageTitle(Const.FRAGMENT_CLOCK));
        assertEquals("Settings", pager.getAdapter().getPageTitle(Const.FRAGMENT_SETTINGS));
    }
}
