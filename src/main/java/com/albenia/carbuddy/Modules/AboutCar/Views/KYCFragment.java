package com.albenia.carbuddy.Modules.AboutCar.Views;

import android.support.v4.app.Fragment;

/**
 * One topic of the owner's manual.
 */
public class KYCFragment extends Fragment {

    public static Fragment newInstance(int position) {
        return new KYCFragment();
    }
}
