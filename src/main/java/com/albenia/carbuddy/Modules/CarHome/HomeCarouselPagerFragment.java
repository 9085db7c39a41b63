/*
 * Builds one circle of the home carousel: an icon, up to three auto-sized text lines and a
 * clickable root that the adapter scales during swipes. newInstance stores the pager position,
 * starting scale, circle count and menu name in the arguments. onCreateView reads them back to
 * pick the icon by app type, split the menu name into text lines and set the initial scale. Clicks
 * go to the host activity through OnPageClickListener, which onAttach requires the activity to
 * implement. Service history and current expenses for the default car are loaded on each view
 * creation and feed the service and expense texts of setupViewsForCarBuddy.
 */
package com.albenia.carbuddy.Modules.CarHome;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;
import com.albenia.carbuddy.Modules.Database.DBModel.Expense;
import com.albenia.carbuddy.Modules.Utility.AutoResizeTextView;
import com.albenia.carbuddy.Modules.Utility.TLConstants;
import com.albenia.carbuddy.Modules.Utility.TLFonts;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeCarouselPagerFragment extends Fragment {

    /**
     * Set in onAttach to the host activity; the root click handler calls it, so it must be set
     * before any click.
     */
    private OnPageClickListener mCallback;
    final String TAG = HomeCarouselPagerFragment.class.getSimpleName();
    /**
     * This is the view the adapter finds by R.id.root and scales while swiping.
     */
    private HomeCarouselLinearLayout root;
    public static Fragment newInstance(TLHomeWizardActivity context, int pos,
                                       float scale, int circleCount, String menuName) {

        Bundle b = new Bundle();
        b.putInt("pos", pos);
        b.putFloat("scale", scale);
        b.putInt("circleCount", circleCount);
        b.putString("menuName", menuName);
        // Fragment.instantiate creates the fragment by class name and sets the bundle as its
        // arguments, so the same values are available when the framework re-creates it.
        return Fragment.instantiate(context, HomeCarouselPagerFragment.class.getName(), b);
    }

    public LinearLayout linearLayoutRoot;
    private ImageView mTabIcon;
    private AutoResizeTextView tvFistLine, tvSecondLine, tvThirdLine;
    private LinearLayout circleBackLayout;
    private List<Expense> serviceHistory;
    private List<Expense> allExpense;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OnPageClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container no view is built, and the adapter's lookup of this page's root then
        // finds nothing to scale.
        if (container == null) {
            return null;
        }


        linearLayoutRoot = (LinearLayout) inflater.inflate(
                R.layout.home_pager_layout, container, false);

        // This is the raw pager position, which can run far past circleCount; the methods below
        // reduce it modulo circleCount.
        final int pos = getArguments().getInt("pos");
         root = (HomeCarouselLinearLayout) linearLayoutRoot
                .findViewById(R.id.root);
        final float scale = getArguments().getFloat("scale");
        // circleCount is the divisor for every modulo in this fragment, so a zero value would
        // throw ArithmeticException.
        int circleCount = getArguments().getInt("circleCount");

        mTabIcon = (ImageView) linearLayoutRoot.findViewById(R.id.homeWizardTabIconImage1);
        circleBackLayout = (LinearLayout) linearLayoutRoot.findViewById(R.id.circleBackLayout);

        tvFistLine = (AutoResizeTextView) linearLayoutRoot.findViewById(R.id.textViewKycMessage1);
        tvSecondLine = (AutoResizeTextView) linearLayoutRoot.findViewById(R.id.textViewKycMessage2);
        tvThirdLine = (AutoResizeTextView) linearLayoutRoot.findViewById(R.id.textViewKycMessage3);

        // Fonts are applied only after the three text views are bound above.
        setFonts();


        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the unreduced pager position, for example 1003 rather than 3 with five
                // circles.
                mCallback.onPageSelected(pos);

            }
        });


        // The dealer, demo and bike-dealer app types use the eight-icon layout; all others use the
        // five-icon one.
        if (TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER) || TLUtility.getAppType().equals(TLConstants.APP_NAME.CARBUDDY_DEMO)
                || TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER)) {
            setTabImagesForBimal(pos, circleCount);
        } else {
            setTabImagesForCarBuddy(pos, circleCount);
        }
        serviceHistory = Expense.getServiceHistory();
        String carIdStr = AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_DEFAULT_CAR_ID);
        // Uses -1 when no default car is stored; a stored value must be numeric, or parseInt
        // throws NumberFormatException.
        int carId = -1;
        if(carIdStr!=null)
            carId = Integer.parseInt(carIdStr);
        allExpense = Expense.getCurrentExpense(carId);
        TLUtility.debugLog("e",TAG,"pos of circle clicked : " + pos);
        String menuName = getArguments().getString("menuName", null);
        if (menuName != null) {
            // The position is reduced here so setupViewsForBimal can compare it with 1 and
            // circleCount - 1 directly. Without a menu name, the text lines keep their layout
            // defaults.
            setupViewsForBimal(pos % circleCount, circleCount, menuName);
        }
        // Scale is applied last, matching the 0.57 the adapter passes for off-center pages.
        root.setScaleBoth(scale);
        return linearLayoutRoot;
    }

    public void setTabImagesForCarBuddy(int position, int circleCount) {
        // Cases 0 to 4 map to the vehicle, services, expense, roadside and shop icons; any other
        // index leaves the icon as it is.
        switch (position % circleCount) {


            case 0:
                // Case 0 shows the bike icon only for the bike-dealer type; all others get the car
                // icon.
                if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER))
                mTabIcon.setBackgroundResource(R.drawable.car);
                else if(TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER))
                    mTabIcon.setBackgroundResource(R.drawable.bike);
                else
                    mTabIcon.setBackgroundResource(R.drawable.car);
                break;
            case 1:

                mTabIcon.setBackgroundResource(R.drawable.services);


                break;
            case 2:

                mTabIcon.setBackgroundResource(R.drawable.expense);

                break;
            case 3:
                mTabIcon.setBackgroundResource(R.drawable.road_side_icon);
                break;
            case 4:
                mTabIcon.setBackgroundResource(R.drawable.cart_icon);
                break;

        }
    }

    public void setTabImagesForBimal(int position, int circleCount) {
        switch (position % circleCount) {
            case 0:

                // For the demo app type neither condition holds, so cases 0 and 2 leave the icon
                // unchanged.
                if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER))
                    mTabIcon.setBackgroundResource(R.drawable.car);
                else if(TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER))
                    mTabIcon.setBackgroundResource(R.drawable.bike);
                break;
            case 1:

                mTabIcon.setBackgroundResource(R.drawable.services);


                break;
            case 2:
                if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER))
                    mTabIcon.setBackgroundResource(R.drawable.park_your_vehicle_car);
                else if(TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER))
                    mTabIcon.setBackgroundResource(R.drawable.park_your_vehicle_bike);
                break;
            case 3:

                mTabIcon.setBackgroundResource(R.drawable.expense);

                break;
            case 4:
                mTabIcon.setBackgroundResource(R.drawable.road_side_icon);
                break;
            case 5:
                mTabIcon.setBackgroundResource(R.drawable.offers_home_slice);
                break;
            case 6:
                mTabIcon.setBackgroundResource(R.drawable.postenquiry_floating_slice);
                break;
            case 7:
                mTabIcon.setBackgroundResource(R.drawable.call_home_slice);
                break;

        }
    }

    private void setupViewsForCarBuddy( int position, int circleCount) {
        // Fills the text, content descriptions and entry animations for the five fixed circles,
        // using the serviceHistory and allExpense lists loaded in onCreateView.
        switch (position % circleCount) {

            case 0:
                tvFistLine.setText(R.string.title_care_how);
                tvSecondLine.setText(R.string.title_about);
                root.setContentDescription(getString(R.string.home_circle_0_root_content_description));

                int screenWidthSecondCircle = TLUtility.getDeviceScreenWidth(getActivity());
                // The back layout starts shifted down by a tenth of the screen width and slides up
                // into place; on a 1080-pixel-wide screen that is 108 pixels.
                TranslateAnimation animationSecondCircle = new TranslateAnimation(0, 0, screenWidthSecondCircle * 10 / 100, 0);
                animationSecondCircle.setDuration(1000);//1 sec
                // setFillAfter keeps the final, untranslated position once the one-second
                // animation ends.
                animationSecondCircle.setFillAfter(true);

                circleBackLayout.startAnimation(animationSecondCircle);

                circleBackLayout.setBackgroundResource(R.drawable.ripple_generic);
                circleBackLayout.setContentDescription(getString(R.string.home_circle_0_back_content_description));

                break;
            case 1:
                root.setContentDescription(getString(R.string.home_circle_1_root_content_description));
                circleBackLayout.setContentDescription(getString(R.string.home_circle_1_back_content_description));
                // With no service records, the circle invites the user to track service and hides
                // the third line; otherwise it shows the cost and date of the first record
                // returned by getServiceHistory.
                if (serviceHistory == null || serviceHistory.size() == 0) {
                    tvFistLine.setText(R.string.title_track);
                    tvSecondLine.setText(R.string.title_service);
                    tvThirdLine.setVisibility(View.GONE);
                } else {
                    tvFistLine.setText(R.string.home_expense_message_last_service);

                    String secondLineText = getResources().getString(R.string.rs) + serviceHistory.get(0).getCost();
                    tvSecondLine.setText(secondLineText);

                    SimpleDateFormat ddMMMyyFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    String date = ddMMMyyFormat.format(serviceHistory.get(0).getDate());
                    tvThirdLine.setText(date);
                    tvThirdLine.setVisibility(View.VISIBLE);

                }
                int screenWidth = TLUtility.getDeviceScreenWidth(getActivity());
                // Slides the whole page in from the right by 27% of the screen width after a
                // one-second delay, overshooting before settling; 1080 pixels gives 1080 * 27 /
                // 100 = 291 in integer math.
                TranslateAnimation animation = new TranslateAnimation(screenWidth * 27 / 100, 0, 0, 0);
                animation.setDuration(1000);//1 sec
                animation.setFillAfter(true);
                animation.setStartOffset(1000);
                animation.setInterpolator(new OvershootInterpolator());

                linearLayoutRoot.startAnimation(animation);

                circleBackLayout.setBackgroundResource(R.drawable.ripple_generic);

                break;
            case 2:
                root.setContentDescription(getString(R.string.home_circle_2_root_content_description));
                circleBackLayout.setContentDescription(getString(R.string.home_circle_2_back_content_description));
                if (allExpense == null || allExpense.size() == 0) {
                    tvFistLine.setText(R.string.title_manage);
                    tvSecondLine.setText(R.string.title_expense);
                    tvThirdLine.setVisibility(View.GONE);

                } else {
                    tvFistLine.setText(R.string.title_expense_home);
                    // Costs are summed as a double and truncated for display, so 120.5 plus 79.9
                    // shows as 200.
                    double totalExpense =0;
                    for(int i=0;i<allExpense.size();i++) {
                        totalExpense += allExpense.get(i).getCost();
                    }
                    String secondLineText = getResources().getString(R.string.rs) + (int) totalExpense;
                    tvSecondLine.setText(secondLineText);
                    tvThirdLine.setVisibility(View.VISIBLE);
                    SimpleDateFormat ddMMMyyFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    // The date shown is that of the last expense in the list.
                    String date = ddMMMyyFormat.format(allExpense.get(allExpense.size()-1).getDate());
                    tvThirdLine.setText(date);
                    tvThirdLine.setContentDescription(""+date);

                }
                circleBackLayout.setBackgroundResource(R.drawable.ripple_generic);

                break;
            case 3:
                root.setContentDescription(getString(R.string.home_circle_3_root_content_description));
                circleBackLayout.setContentDescription(getString(R.string.home_circle_3_back_content_description));
                tvFistLine.setText(R.string.home_carousel_rsa_first_line);
                tvSecondLine.setText(R.string.home_carousel_rsa_second_line);


                circleBackLayout.setBackgroundResource(R.drawable.ripple_generic);
                break;
            case 4:
                root.setContentDescription(getString(R.string.home_circle_4_root_content_description));
                circleBackLayout.setContentDescription(getString(R.string.home_circle_4_back_content_description));
                tvFistLine.setText(R.string.home_carousel_shop_first_line);
                tvSecondLine.setText(R.string.home_carousel_shop_second_line);

                int screenWidthLastBuyCircle = TLUtility.getDeviceScreenWidth(getActivity());
                // Mirrors the second circle's slide: the page enters from the left by the same 27%
                // after the same one-second delay.
                TranslateAnimation animationLastBuyCircle = new TranslateAnimation(-screenWidthLastBuyCircle * 27 / 100, 0, 0, 0);
                animationLastBuyCircle.setDuration(1000);//1 sec
                animationLastBuyCircle.setFillAfter(true);
                animationLastBuyCircle.setStartOffset(1000);
                animationLastBuyCircle.setInterpolator(new OvershootInterpolator());
                linearLayoutRoot.startAnimation(animationLastBuyCircle);
                circleBackLayout.setBackgroundResource(R.drawable.ripple_generic);

                break;

        }

    }

    private void setupViewsForBimal(int position, int circleCount, String menuName) {


        String firstLineText = "";
        String secondLineText = "";

        // The name is split at its last space, so "Book Service Now" gives "Book Service" on the
        // first line and "Now" on the second.
        int lastIndex = menuName.lastIndexOf(" ");
        if (lastIndex != -1) {
            firstLineText = menuName.substring(0, lastIndex);
            secondLineText = menuName.substring(lastIndex + 1, menuName.length());

            // Because the split uses the last space, a "$" is the only way to put a space in the
            // second line; "Road$Assist" displays as "Road Assist".
            if (secondLineText.contains("$")) {
                secondLineText = secondLineText.replace("$", " ");
            }
        } else {
            // A one-word name goes wholly on the second line and the first and third lines are
            // hidden; the first line still receives the empty string below.
            secondLineText = menuName;
            tvFistLine.setVisibility(View.GONE);
            tvThirdLine.setVisibility(View.GONE);
        }
        tvFistLine.setText(firstLineText);
        tvSecondLine.setText(secondLineText);
        // Every menu circle uses circle 0's content descriptions, whatever its position.
        root.setContentDescription(getString(R.string.home_circle_0_root_content_description));


        TranslateAnimation animationSecondCircle = null;

        // Only the second and the last circle get an entry animation. Every other page starts at
        // rest.
        if (position == 1) {

            int screenWidthSecondCircle = TLUtility.getDeviceScreenWidth(getActivity());
            animationSecondCircle = new TranslateAnimation(0, 0, screenWidthSecondCircle * 10 / 100, 0);
        } else if (position == circleCount - 1) {
            int screenWidthLastBuyCircle = TLUtility.getDeviceScreenWidth(getActivity());
            animationSecondCircle = new TranslateAnimation(-screenWidthLastBuyCircle * 27 / 100, 0, 0, 0);
        }
        if (animationSecondCircle != null) {
            animationSecondCircle.setDuration(1000);//1 sec
            // Only the back layout animates here, with no start delay or overshoot, unlike the
            // page slides in setupViewsForCarBuddy.
            animationSecondCircle.setFillAfter(true);

            circleBackLayout.startAnimation(animationSecondCircle);
        }
        circleBackLayout.setBackgroundResource(R.drawable.ripple_generic);
        circleBackLayout.setContentDescription(getString(R.string.home_circle_0_back_content_description));

    }

    /**
     * function to set fonts
     */
    private void setFonts() {
        // Must run after the three text views are looked up; onCreateView calls it right after
        // binding them.
        AssetManager assetManager = getResources().getAssets();
        TLFonts.setFontGoBold(assetManager, tvFistLine);
        TLFonts.setFontGoBold(assetManager, tvSecondLine);
        TLFonts.setFontGoBold(assetManager, tvThirdLine);
    }

    public interface OnPageClickListener {
        /**
         * Receives the raw pager position of the clicked circle, not its index within the menu.
         */
        public void onPageSelected(int position);
    }


}
