/**
 * Written by hand as the Android build generates it for the dealer build.
 */
package com.albenia.carbuddy;

import com.albenia.carbuddy.Modules.Utility.TLConstants;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.albenia.carbuddy";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from the dealer flavor.
  public static final TLConstants.APP_NAME APP_TYPE = TLConstants.APP_NAME.DEALER;
  public static final String[] circleMenuArray = {"Know Your$Car", "Book Service", "Park Your$Vehicle", "Manage Expenses", "Road Side Assistance", "Offers", "Post Enquiry", "Call Dealer"};
}
