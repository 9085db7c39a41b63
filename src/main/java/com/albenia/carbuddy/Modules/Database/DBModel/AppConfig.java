/*
 * Stores app settings as key/value rows in an ActiveAndroid table, keyed by the string form of an
 * AppConfigType. Static helpers read a key's value, insert or update rows, seed defaults on first
 * launch and track the first-launch flag, falling back to TLPreference when no row exists. Other
 * helpers start NetworkService with a "msg" extra to fetch data, copy legacy TLPreference values
 * into User, Car and RecentSearches rows, and set owner's manual details on the current car.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Utility.TLConstants;
import com.albenia.carbuddy.Modules.Utility.TLPreference;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.Modules.network.NetworkService;
import com.albenia.carbuddy.R;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@Table(name = "AppConfig")
public class AppConfig extends Model implements Serializable {

    /**
     * Holds keyType.toString(). Nothing enforces one row per key, so the readers below choose
     * among duplicates by their ordering.
     */
    @Expose
    @Column(name = "key")
    private String key;

    @Expose
    @Column(name = "value")
    private String value;

    @Expose
    @Column(name = "city")
    private String city;

    @Expose
    @Column(name = "cityUpdateDate")
    private String cityUpdateDate;

    //Constructors

    public AppConfig(AppConfigType keyType, String value){
        // Queries compare against keyType.toString(), so the stored key must use this same form to
        // be found.
        this.key = keyType.toString();
        this.value = value;
    }

    public AppConfig(){
        // ActiveAndroid needs the no-argument constructor to build instances from query rows.
        super();
    }

    /**
     * Returns the raw stored string, typed as Object. After seeding this is the JSON array of
     * expense types, and it is null if no row exists.
     */
    public static Object getExpenseTypeFromServer(){
        return AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_EXPENSE_TYPE);
    }

    /**
     * Loads every row for the key, highest id first. For example, rows with ids 3 and 7 come back
     * as 7 then 3. Id 7 wins unless the key string contains DEF_CAR_ID; then id 3, the second row,
     * is used. Returns null when there are no rows.
     */
    public static String getAppConfigValueFromKey(AppConfigType keyType){
        String lValue = null;
        List<AppConfig> result = new Select().from(AppConfig.class).where("key = ?", keyType.toString()).orderBy("id desc").execute();
        Log.e("LAP","result size : "+result.size());
        for (AppConfig appConfig: result) {
            Log.e("LAP","appConfig value : "+appConfig.value);
        }
        if (result != null && !result.isEmpty()) {
            if (keyType.toString().contains("DEF_CAR_ID") && result.size() > 1)
                lValue = result.get(1).value;
            else
                lValue = result.get(0).value;
        }
        return lValue;
    }

    /**
     * Returns the newest row across all keys, whatever its key.
     */
    public static AppConfig getAppConfigValue() {
        return new Select().from(AppConfig.class).orderBy("id desc").executeSingle();
    }

    public static String getShareAppMessage(){
        return AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_SHARE_APP_TEXT);
    }

    /**
     * Each save inserts a new row without checking for existing ones, so a second call adds
     * another row per key. getAppConfigValueFromKey picks the highest id among them. An exception
     * stops the remaining inserts, but rows saved before it stay in the table.
     */
    public static void setDefaultAppConfigOnFirstLaunch(){
        //Seeds the table with the default config entries

        try {
            AppConfig config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_APP_VERSION, Integer.toString(MyCarApplication.getVersionCode()));
            config.save();

            // Records the schema version of the database ActiveAndroid has open, as a decimal
            // string.
            String strDBVersion = Integer.toString(ActiveAndroid.getDatabase().getVersion());
            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_DB_VERSION, strDBVersion);
            config.save();

            // The share text starts empty.
            String shareAppText = "";
            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_SHARE_APP_TEXT, shareAppText);
            config.save();

            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_FIRST_LAUNCH, "true");
            config.save();

            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_GPS_LNG, "77.2419522");
            config.save();

            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_GPS_LAT, "28.6558126");
            config.save();

            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_CITY, "Delhi");
            config.save();

            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_PINCODE, "110001");
            config.save();

            // "-1" means no default car. Expense queries treat -1 as "all cars".
            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_DEFAULT_CAR_ID, "-1");
            config.save();

            // JSON array of nine expense types. Each has a code, id, refTypeId, display value and
            // creation timestamp.
            String expenseTypeValue = "[{\"code\":\"SER\",\"createdTS\":\"1434090265000\",\"id\":\"1\",\"refTypeId\":1,\"value\":\"Service\"},{\"code\":\"FUE\",\"createdTS\":\"1434090265000\",\"id\":\"2\",\"refTypeId\":2,\"value\":\"Fuel\"},{\"code\":\"INS\",\"createdTS\":\"1434090265000\",\"id\":\"3\",\"refTypeId\":3,\"value\":\"Insurance\"},{\"code\":\"TYR\",\"createdTS\":\"1434090265000\",\"id\":\"4\",\"refTypeId\":4,\"value\":\"Tyres\"},{\"code\":\"CW\",\"createdTS\":\"1442215591000\",\"id\":\"5\",\"refTypeId\":5,\"value\":\"Car Wash\"},{\"code\":\"BAT\",\"createdTS\":\"1442215593000\",\"id\":\"6\",\"refTypeId\":6,\"value\":\"Battery\"},{\"code\":\"REP\",\"createdTS\":\"1448876067000\",\"id\":\"7\",\"refTypeId\":7,\"value\":\"Repair\"},{\"code\":\"SPP\",\"createdTS\":\"1448876067000\",\"id\":\"8\",\"refTypeId\":8,\"value\":\"Spareparts\"},{\"code\":\"ACC\",\"createdTS\":\"1448876068000\",\"id\":\"9\",\"refTypeId\":9,\"value\":\"Accessories\"}]";
            config = new AppConfig(AppConfigType.APP_CONFIG_TYPE_EXPENSE_TYPE, expenseTypeValue);
            config.save();
        }
        catch (Exception e){
            if(e.getMessage() != null){
                Log.e("AppConfig: init", e.getMessage());
            }
        }
    }

    /**
     * Unlike getAppConfigValueFromKey, there is no ordering here. With duplicate rows, the value
     * comes from whichever row the database returns first.
     */
    public static String getAppConfigValueFromKey1(AppConfigType keyType){
        String lValue = null;
        List<AppConfig> result = new Select().from(AppConfig.class).where("key = ?", keyType.toString()).execute();
        if (result != null && !result.isEmpty()) {
            lValue = result.get(0).value;
        }
        return lValue;
    }

    /**
     * Returns TLPreference's answer only when no row exists. Otherwise any stored value other than
     * exactly "false" counts as a first launch, so "true" or "" both give true.
     */
    public static boolean isFirstLaunch(Context context) {
        String strValue = AppConfig.getAppConfigValueFromKey1(AppConfigType.APP_CONFIG_TYPE_FIRST_LAUNCH);
        if(strValue == null)
            return TLPreference.isFirstLaunch(context);
        return !strValue.equals("false");
    }

    /**
     * Goes through updateAppConfig, which creates the row if it is missing.
     */
    public static void disableFirstLaunch(){
        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_FIRST_LAUNCH, "false");
    }

    public static void enableFirstLaunch(){
        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_FIRST_LAUNCH, "true");
    }

    /**
     * Updates a single row for the key. If none exists, it first inserts one with a placeholder
     * "true", then overwrites and saves it again, so the final stored value is val. Other
     * duplicate rows for the key are left unchanged.
     */
    public static void updateAppConfig(AppConfigType keyType, String val){

        AppConfig config = new Select()
                .from(AppConfig.class)
                .where("key = ?", keyType.toString())
                .executeSingle();
        if(config == null) {
            config = new AppConfig(keyType, "true");
            config.save();
        }

        // A null argument is stored as an empty string.
        val = val == null ? "" : val;
        config.setValue(val);
        config.save();
    }

    /**
     * Only starts NetworkService with the "SHARE_APP" message. Any result is handled inside that
     * service, not here.
     */
    public static void fetchShareAppMessage(Context context){
        Intent getShareAppMessageIntent = new Intent(context, NetworkService.class);
        getShareAppMessageIntent.putExtra("msg", "SHARE_APP");
        context.startService(getShareAppMessageIntent);
    }

    /**
     * Same pattern as fetchShareAppMessage, with the "ExpenseType" message.
     */
    public static void fetchExpenseType(Context context){
        Intent getExpenseType = new Intent(context, NetworkService.class);
        getExpenseType.putExtra("msg", "ExpenseType");
        context.startService(getExpenseType);
    }

    /**
     * Skipped while TLPreference still reports a first launch. Otherwise it saves the shared User
     * and Car filled from preferences, then adds one RecentSearches row per stored search string.
     */
    public static void exportTLPreferencesToDB(Context context){

        if(TLPreference.isFirstLaunch(context))
            return;

        Log.i("Export Pref", "Entered");
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        AccountManager manager = AccountManager.get(context);
        // Mutates the User object held by MyCarApplication, so the new values are visible through
        // it as well as saved.
        User user = MyCarApplication.getUser_2();
        user.userId = TLPreference.getUserId(context);
        user.name = TLPreference.getUserName(context);
        user.email = TLUtility.getEmail(context);
        user.appVersion = TLConstants.appVersion;
        user.deviceId = android_id;
        user.installedApps = "";
        user.secEmail = TLUtility.getSecAccount(manager);
        user.gpsLocation = TLUtility.getCity(context) ;
        user.gcmId = TLUtility.getGCMId();
        user.deviceOs = TLUtility.getDeviceOs();
        user.platform = "Android";
        // String concatenation turns a null result into the text "null".
        user.mobNumber = TLUtility.getPhoneNumber(context) + "";
        user.city = TLUtility.getCity(context);
        user.deviceModel = TLUtility.getDeviceModel();
        user.deviceManufacturer = TLUtility.getDeviceManufacturer();
        user.save();


        Car car = MyCarApplication.getCar();
        car.setCarId(TLPreference.getCarId(context));
        car.setUserId(TLPreference.getUserId(context));
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric preference.
        // Nothing here catches it, so the export stops before the car is saved.
        car.setYrOfManufacture(Integer.parseInt(TLPreference.getCarModelYear(context)));
        car.setMonthOfManufacture(Integer.parseInt(TLPreference.getCarModelMonth(context)));
        // The purchase year and month are filled from the model year and month preferences, the
        // same values as manufacture.
        car.setYrOfPurchase(
                Integer.parseInt(
                        TLPreference.getCarModelYear(
                                context
                        )
                )
        );
        car.setMonthOfPurchase(
                Integer.parseInt(
                        TLPreference.getCarModelMonth(
                                context
                        )
                )
        );
        // Meter reading and mileage restart at zero for the exported car.
        car.setMeterReading(0);
        car.setMileage(0.0);
        car.setBrand(TLPreference.getCarBrand(context));
        car.setModel(TLPreference.getCarModel(context));
        car.setFuelType(TLPreference.getCarModelFuelType(context));
        car.save();

        RecentSearches recent = MyCarApplication.recentSearches;

        // Returns null when no searches were ever saved, and then no rows are added. Set iteration
        // order is unspecified, so row ids do not follow search order.
        Set<String> storedSearches  =  PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(context.getString(R.string.saveRecentSearchKey), null);
        if(storedSearches != null) {
            for (String searchText: storedSearches) {
                recent = new RecentSearches();
                recent.setSearchedString(searchText);
                recent.save();
            }
        }
        Log.i("Export Pref", "Completed");
    }

    public static void addOwnersManualDetails(String version, String path){
        //Set the owner's manual version and filename on the current car
        Car car = MyCarApplication.getCar();
        if(car.getYrOfManufacture() != 0) { //Updating DB only if the car has a manufacture year
            car.setOmVersion(version);
            car.setOmFileName(path);
            car.save();
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityUpdateDate() {
        return cityUpdateDate;
    }

    public void setCityUpdateDate(String cityUpdateDate) {
        this.cityUpdateDate = cityUpdateDate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String mKey) {
        this.key = mKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String mValue) {
        this.value = mValue;
    }

}
