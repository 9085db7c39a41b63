/*
 * Static helpers used across screens for logging and toasts, the keyboard, progress dialogs,
 * network checks, input checks and layout params. Others read device, account and stored user
 * values. No state is kept between calls. Each helper reads only its arguments, the platform,
 * BuildConfig, AppConfig, MyCarApplication or default SharedPreferences.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.albenia.carbuddy.BuildConfig;
import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;

public class TLUtility {

    /**
     * Fixed at build time by BuildConfig, which gives DEALER in the dealer build.
     */
    public static TLConstants.APP_NAME getAppType() {
        return BuildConfig.APP_TYPE;
    }

    /**
     * Any level other than exactly "e", including null or "E", logs at debug, because the
     * comparison is case-sensitive.
     */
    public static void debugLog(String level, String tag, String message) {
        if ("e".equals(level)) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any view attached to the window works, because only its window token is used.
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True while the device has a connected network. */
    public static boolean internetCheck(Context context) {
        // getActiveNetworkInfo returns null when there is no network, and the null check turns
        // that into false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Trims first, so "  " fails, " x " passes and null fails.
     */
    public static boolean isNameValid(String name) {
        return name != null && !name.trim().isEmpty();
    }

    /** Ten digits, the length at which LoginActivity takes the number as complete. */
    public static boolean isMobileNumberValid(String number) {
        // Spaces are ignored only at the ends: " 0123456789 " passes, while "01234 56789" and an
        // 11-digit number fail.
        return number != null && number.trim().matches("[0-9]{10}");
    }

    public static ProgressDialog showProgressDialog(Context context) {
        // The dialog is not cancelable, so back does not dismiss it. The caller must keep the
        // returned dialog and pass it to hideProgressDialog.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Ignores a null or already hidden dialog, so a second call does nothing.
     */
    public static void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both sizes are in pixels from the current display metrics.
     */
    public static int getDeviceScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A width or height of 0 keeps that side as it is. */
    public static void setLayoutParams(View view, int width, int height) {
        // Edits the view's existing params, so the view must already have some, such as once it
        // has been added to a parent. MATCH_PARENT and WRAP_CONTENT are non-zero, so they pass
        // through: setLayoutParams(v, -1, 0) makes the width match the parent and keeps the
        // height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Sizes and places a view in its RelativeLayout: the margins left, top, right, bottom; the rules
     * align parent left, top, right, bottom, centre vertical and centre horizontal where true; then
     * right of, below, left of and above the anchors that are not null.
     */
    public static void setRelativeLayoutMargins(View view, int width, int height, int left, int top, int right, int bottom,
                                                boolean parentLeft, boolean parentTop, boolean parentRight, boolean parentBottom,
                                                boolean centerVertical, boolean centerHorizontal,
                                                View rightOf, View below, View leftOf, View above) {
        // Starts from fresh params, so any rules or margins the view had before are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        // rules and verbs are parallel arrays, where index i of one pairs with index i of the
        // other. Both must keep the same order and length.
        boolean[] rules = {parentLeft, parentTop, parentRight, parentBottom, centerVertical, centerHorizontal};
        int[] verbs = {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL};
        for (int i = 0; i < rules.length; i++) {
            if (rules[i]) {
                params.addRule(verbs[i]);
            }
        }
        View[] anchors = {rightOf, below, leftOf, above};
        int[] anchorVerbs = {RelativeLayout.RIGHT_OF, RelativeLayout.BELOW, RelativeLayout.LEFT_OF, RelativeLayout.ABOVE};
        for (int i = 0; i < anchors.length; i++) {
            if (anchors[i] != null) {
                // Each anchor is referenced by its id, so it needs an id within the same
                // RelativeLayout.
                params.addRule(anchorVerbs[i], anchors[i].getId());
            }
        }
        view.setLayoutParams(params);
    }

    /**
     * Returns whatever MyCarApplication.gcmId holds, which is "" until something assigns it.
     */
    public static String getGCMId() {
        return MyCarApplication.gcmId;
    }

    /**
     * The Android release string, such as "9", not the API level.
     */
    public static String getDeviceOs() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The device's Google account, or "" when it has none. */
    public static String getEmail(Context context) {
        // Counts only accounts of type com.google; when there are several, the first one returned
        // wins.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : "";
    }

    /** The device's second account, or "" when it has fewer. */
    public static String getSecAccount(AccountManager manager) {
        // Counts accounts of every type, so index 1 need not be a Google account.
        Account[] accounts = manager.getAccounts();
        return accounts.length > 1 ? accounts[1].name : "";
    }

    /**
     * Reads the city from AppConfig under the CITY key.
     */
    public static String getCity(Context context) {
        return AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_CITY);
    }

    /** The number the user logged in with. */
    public static String getPhoneNumber(Context context) {
        // Read from default preferences under the key phoneNumber, or "" when absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("phoneNumber", "");
    }
}
