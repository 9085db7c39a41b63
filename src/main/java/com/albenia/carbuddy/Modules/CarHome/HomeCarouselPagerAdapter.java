/*
 * Supplies the pages of a looping circle carousel and animates them while the user swipes. The
 * page count spans many laps of the menu, and getItem maps any position back to a menu entry with
 * position % circleCount, taking names from BuildConfig.circleMenuArray. The same object acts as
 * the pager's scroll listener. onPageScrolled blends the background between the current and next
 * entry's colors, and shrinks or grows their root views, which it finds through the fragment tags
 * FragmentPagerAdapter assigns. colorArray and circleCount are fixed in the constructor and shared
 * by both paths.
 */
package com.albenia.carbuddy.Modules.CarHome;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.albenia.carbuddy.BuildConfig;
import com.albenia.carbuddy.Modules.Utility.TLConstants;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener

{

    private String TAG = getClass().getSimpleName();
    private TLHomeWizardActivity context;
    private FragmentManager fm;
    private int circleCount;
    final int DEFAULT_CIRCLE_COUNT = 5;
    LinearLayout mMainLayout;
    ViewPager mViewPager;
    Integer[] colors;
    ValueAnimator mColorAnimation;
    ArgbEvaluator argbEvaluator;
    /**
     * Holds one background color per menu entry, indexed by position % circleCount in
     * onPageScrolled.
     */
    List<Integer> colorArray = new ArrayList<>();


    public HomeCarouselPagerAdapter(TLHomeWizardActivity context, FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.context = context;
        // Reads the pager and background layout straight from the activity, so both must be
        // assigned before this adapter is built.
        this.mViewPager = context.pager;
        this.mMainLayout = context.mBackground;
        String[] circleMenuArray = BuildConfig.circleMenuArray;
        this.circleCount = circleMenuArray.length;
        colors = new Integer[circleCount];
        // With an empty menu array, colors stays empty and the loop below adds nothing.
        if (colors.length > 0) {
            colors = getColorList();
        }
        for (int i = 0; i < circleCount; i++) {
            if (i <= circleCount) {
                colorArray.add(colors[i]);
            } else {
                colorArray.add(colors[circleCount - DEFAULT_CIRCLE_COUNT - 1]);
            }
        }

        argbEvaluator = new ArgbEvaluator();

        mColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorArray);
        mColorAnimation.setDuration((circleCount - 1) * 10000000000L);
        mColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mMainLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });


    }

    @Override
    public int getCount() {
        // Repeating the menu a thousand times lets the pager keep swiping through many laps;
        // getItem folds every position back with a modulo.
        return TLHomeWizardActivity.CIRCLE_COUNT * 1000;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        int nextPointer = position + 1;

        // Example: with five entries, position 7 at offset 0.25 gives a color a quarter of the way
        // from colorArray[2] to colorArray[3]; at offset 0 it is exactly the current entry's
        // color.
        mMainLayout.setBackgroundColor((Integer) argbEvaluator.evaluate(positionOffset,
                colorArray.get(position % (circleCount)), colorArray.get(((position + 1) % (circleCount)))));

        try {
            if (getRootView(position) != null) {
                HomeCarouselLinearLayout cur = (HomeCarouselLinearLayout) getRootView(position);
                if (cur != null) {
                    // The current page shrinks from 1 toward 0.57 as the offset grows; at offset
                    // 0.5 it is 1 - 0.43 * 0.5 = 0.785.
                    cur.setScaleBoth(1 - ((1 - 0.57f) * positionOffset));
                }
            }
            if (getRootView(nextPointer) != null) {
                HomeCarouselLinearLayout next = (HomeCarouselLinearLayout) getRootView(nextPointer);
                if (next != null) {
                    // The next page grows from 0.57 toward 1, so the two scales always sum to 1.57
                    // and meet at 0.785 halfway.
                    next.setScaleBoth(0.57f + ((1 - 0.57f) * positionOffset));
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Fragment getItem(int position) {
        final String[] circleMenuArray = BuildConfig.circleMenuArray;
        // Every page starts at the off-center scale 0.57; the position is passed unreduced, while
        // the menu name is picked with the modulo.
        return HomeCarouselPagerFragment.newInstance(context, position, 0.57f, circleCount,
                circleMenuArray[position % circleCount]);
    }

    private String getFragmentTag(int position) {
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" + container id +
        // ":" + item id, and the default item id is the position.
        return "android:switcher:" + context.pager.getId() + ":" + position;
    }

    private View getRootView(int position) {
        if (fm == null) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        Fragment frag = fm.findFragmentByTag(getFragmentTag(position));
        if (frag == null) {
            return null;
        }
        // Returns null when the fragment is not added yet or has no view, for example when its
        // onCreateView returned null.
        return (frag.getView() == null ? null : frag.getView().findViewById(R.id.root));
    }

    public Integer[] getColorList() {
        // The dealer, demo and bike-dealer types get eight colors and all others five; the indices
        // are written unconditionally, so colors must already have that many slots.
        if (TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER) || TLUtility.getAppType().equals(TLConstants.APP_NAME.CARBUDDY_DEMO)
                || TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER)) {
            colors[0] = context.getResources().getColor(R.color.home_blue);
            colors[1] = context.getResources().getColor(R.color.home_red);
            colors[2] = context.getResources().getColor(R.color.home_park_your_vehicle);
            colors[3] = context.getResources().getColor(R.color.home_purple);
            colors[4] = context.getResources().getColor(R.color.home_green2);
            colors[5] = context.getResources().getColor(R.color.home_green);
            colors[6] = context.getResources().getColor(R.color.home_blue2);
            colors[7] = context.getResources().getColor(R.color.home_yel2);
        } else {
            colors[0] = context.getResources().getColor(R.color.home_blue);
            colors[1] = context.getResources().getColor(R.color.home_red);
            colors[2] = context.getResources().getColor(R.color.home_green);
            colors[3] = context.getResources().getColor(R.color.home_yel);
            colors[4] = context.getResources().getColor(R.color.home_purple);
        }
        return colors;
    }
}
