/*
 * Tests the home screen's circle menu, a ViewPager whose pages repeat every CIRCLE_COUNT entries.
 * It opens on a page whose index is a multiple of CIRCLE_COUNT, which shows the first entry. Pages
 * are found through the fragment tags that FragmentPagerAdapter gives them. The tests check each
 * circle's icon and two text lines, the colour blend and scaling during a drag, and what tapping a
 * circle does.
 */
package com.albenia.carbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.albenia.carbuddy.Modules.CarHome.TLHomeWizardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCarouselTest {

    private TLHomeWizardActivity home;
    private int centre;

    @Before
    public void openHome() {
        home = Robolectric.setupActivity(TLHomeWizardActivity.class);
        // centre is the page the activity opens on; other circles are reached as centre plus or
        // minus an offset.
        centre = home.pager.getCurrentItem();
    }

    private View page(int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so only pages the pager has already created can be read.
        return home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + home.pager.getId() + ":" + position).getView();
    }

    private void assertCircle(int position, int icon, String firstLine, String secondLine) {
        View page = page(position);
        // getCreatedFromResId tells which drawable resource the icon's background was loaded from.
        assertEquals(icon, shadowOf(page.findViewById(R.id.homeWizardTabIconImage1).getBackground()).getCreatedFromResId());
        TextView first = page.findViewById(R.id.textViewKycMessage1);
        // A hidden first line counts as null, so a one-line name such as Offers expects null
        // there.
        assertEquals(firstLine, first.getVisibility() == View.VISIBLE ? first.getText().toString() : null);
        assertEquals(secondLine, ((TextView) page.findViewById(R.id.textViewKycMessage2)).getText().toString());
    }

    @Test
    public void circlesShowTheirIconAndTheTwoLinesOfTheirMenuName() {
        // A start page that is a multiple of CIRCLE_COUNT shows the first entry, Know Your Car.
        assertEquals(0, centre % TLHomeWizardActivity.CIRCLE_COUNT);
        assertCircle(centre, R.drawable.car, "Know", "Your Car");
        assertCircle(centre + 1, R.drawable.services, "Book", "Service");
        // The left neighbour wraps round to the last entry.
        assertCircle(centre - 1, R.drawable.call_home_slice, "Call", "Dealer");
        // The last circle slides in; the first does not.
        assertNotNull(page(centre - 1).findViewById(R.id.circleBackLayout).getAnimation());
        assertNull(page(centre).findViewById(R.id.circleBackLayout).getAnimation());

        home.pager.setCurrentItem(centre + 4);
        // Idling the main looper lets the pager create the pages around the new position before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertCircle(centre + 4, R.drawable.road_side_icon, "Road Side", "Assistance");
        assertCircle(centre + 5, R.drawable.offers_home_slice, null, "Offers");
    }

    @Test
    public void swipingHalfwayBlendsTheColoursAndScalesBothCircles() {
        // At rest the centre circle is whole and its neighbours small.
        assertEquals(1f, page(centre).findViewById(R.id.root).getScaleX(), 0.001f);
        // 0.57 is the scale a neighbour rests at.
        assertEquals(0.57f, page(centre + 1).findViewById(R.id.root).getScaleX(), 0.001f);
        home.pager.beginFakeDrag();
        // Dragging left by half of one page width plus margin puts the pager halfway between
        // centre and centre + 1.
        home.pager.fakeDragBy(-(home.pager.getWidth() + home.pager.getPageMargin()) / 2f);
        // The expected background is the ArgbEvaluator midpoint between home_blue and home_red.
        int blend = (Integer) new ArgbEvaluator().evaluate(0.5f,
                home.getResources().getColor(R.color.home_blue), home.getResources().getColor(R.color.home_red));
        assertEquals(blend, ((ColorDrawable) home.mBackground.getBackground()).getColor());
        // Halfway through, both circles are at the midpoint of 1 and 0.57, (1 + 0.57) / 2 = 0.785:
        // one is shrinking and the other is growing.
        assertEquals(0.785f, page(centre).findViewById(R.id.root).getScaleX(), 0.001f);
        assertEquals(0.785f, page(centre + 1).findViewById(R.id.root).getScaleY(), 0.001f);
    }

    @Test
    public void tappingANeighbourCentresItAndKnowYourCarWithoutAManualOpensNothing() {
        page(centre + 1).findViewById(R.id.root).performClick();
        // Tapping a neighbour makes it the current item.
        assertEquals(centre + 1, home.pager.getCurrentItem());

        // The first circle is now the left neighbour; tapping it brings the pager back to centre,
        // and with no manual saved, no owner's manual list view appears.
        page(centre).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(centre, home.pager.getCurrentItem());
        assertNull(home.findViewById(R.id.ownerManualListView));
    }
}
