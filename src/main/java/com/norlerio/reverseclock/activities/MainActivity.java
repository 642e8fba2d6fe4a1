package com.norlerio.reverseclock.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norlerio.reverseclock.R;
import com.norlerio.reverseclock.fragments.BaseFragment;
import com.norlerio.reverseclock.fragments.ClockFragment;
import com.norlerio.reverseclock.fragments.MainPagerAdapter;
import com.norlerio.reverseclock.fragments.SettingsFragment;
import com.norlerio.reverseclock.utils.Const;

/**
 * The app's start: the Clock and Settings pages in a pager. SettingsFragment reaches the clock
 * through getInstance(), and this activity hands its calls on to the ClockFragment.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity instance;

    private ClockFragment clockFragment;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);

        clockFragment = new ClockFragment();

        BaseFragment[] fragments = new BaseFragment[2];
        fragments[Const.FRAGMENT_CLOCK] = clockFragment;
        fragments[Const.FRAGMENT_SETTINGS] = new SettingsFragment();

        String[] titles = new String[2];
        titles[Const.FRAGMENT_CLOCK] = getString(R.string.title_clock);
        titles[Const.FRAGMENT_SETTINGS] = getString(R.string.title_settings);

        // Only the page on screen is resumed, so the clock stops ticking while Settings is shown.
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), titles, fragments,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }

    public void changeTypeClock(int typeClock) {
        clockFragment.changeTypeClock(typeClock);
    }

    public void setLayoutsDateTime() {
        clockFragment.setLayoutsDateTime();
    }

    public void setColorText() {
        clockFragment.setColorText();
    }
}
