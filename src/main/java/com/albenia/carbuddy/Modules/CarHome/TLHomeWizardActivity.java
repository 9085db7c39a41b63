package com.albenia.carbuddy.Modules.CarHome;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.albenia.carbuddy.BuildConfig;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Common.MyCarBaseActivity;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.Modules.quickGuide.views.OwnerManualFragment;
import com.albenia.carbuddy.R;

/**
 * The home screen: the carousel of circleMenuArray, started in the middle of the pager's range so
 * that it swipes both ways.
 */
public class TLHomeWizardActivity extends MyCarBaseActivity implements HomeCarouselPagerFragment.OnPageClickListener {

    public static final int CIRCLE_COUNT = BuildConfig.circleMenuArray.length;
    public ViewPager pager;
    public LinearLayout mBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = (ViewPager) findViewById(R.id.pager);
        mBackground = (LinearLayout) findViewById(R.id.mBackground);
        final HomeCarouselPagerAdapter adapter = new HomeCarouselPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(adapter);
        // Neighbouring circles overlap the current page, so they show beside it.
        pager.setPageMargin(-TLUtility.getDeviceScreenWidth(this) / 2);
        pager.setCurrentItem(CIRCLE_COUNT * 500);
        // This ViewPager reports no scroll before the first swipe, so the centre circle is sized
        // once the pages are laid out.
        pager.post(new Runnable() {
            @Override
            public void run() {
                adapter.onPageScrolled(pager.getCurrentItem(), 0, 0);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home_wizard;
    }

    @Override
    protected String getCurrentScreenName() {
        return "Home";
    }

    @Override
    public void onPageSelected(int position) {
        // Entry 0 is Know Your Car: it opens the car's owner's manual, when one is stored.
        if (position % CIRCLE_COUNT == 0 && PreferenceManager.getDefaultSharedPreferences(this)
                .contains(MyCarApplication.getCar().getOmFileName())) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new OwnerManualFragment())
                    .addToBackStack(null)
                    .commit();
        } else {
            pager.setCurrentItem(position);
        }
    }
}
