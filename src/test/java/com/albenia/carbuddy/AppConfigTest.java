/*
 * Robolectric tests for AppConfig, the key-value table in the ActiveAndroid database. They cover
 * what startup seeds, how values update and read back, and how the first-launch flag depends on
 * both the table and shared preferences. They also check that old preferences become User, Car and
 * RecentSearches rows, and that NetworkService fills the share text and expense types from a local
 * DealerServer.
 */
package com.albenia.carbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;
import com.albenia.carbuddy.Modules.Database.DBModel.Car;
import com.albenia.carbuddy.Modules.Database.DBModel.RecentSearches;
import com.albenia.carbuddy.Modules.Database.DBModel.User;
import com.albenia.carbuddy.Modules.network.NetworkService;
import com.albenia.carbuddy.Modules.network.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import dealer.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFreshStartSeedsTheDefaultsOnceAndValuesReadBackAsUpdated() {
        // Robolectric has already run onCreate once, so this second run must not duplicate seeded
        // rows; exactly one CITY row is expected.
        app.onCreate();
        assertEquals(1, new Select().from(AppConfig.class).where("key = ?", "CITY").execute().size());
        assertEquals("Delhi", AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_CITY));
        // -1 is the seeded default car id, the value ExpenseTest uses to mean all cars.
        assertEquals("-1", AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_DEFAULT_CAR_ID));
        // Before any fetch, expense types come from a seeded list that includes Accessories.
        assertTrue(AppConfig.getExpenseTypeFromServer().toString().contains("\"value\":\"Accessories\""));

        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_SHARE_APP_TEXT, "Share it");
        assertEquals("Share it", AppConfig.getShareAppMessage());
        // Storing null reads back as an empty string, not as null.
        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_SHARE_APP_TEXT, null);
        assertEquals("", AppConfig.getShareAppMessage());

        // The flag starts true on a fresh start and follows disable and enable both ways.
        assertTrue(AppConfig.isFirstLaunch(app));
        AppConfig.disableFirstLaunch();
        assertFalse(AppConfig.isFirstLaunch(app));
        AppConfig.enableFirstLaunch();
        assertTrue(AppConfig.isFirstLaunch(app));
        // With the FIRST_LAUNCH row deleted, a false first_launch preference makes the answer
        // false; writing the row as "true" again makes it true despite that preference.
        new Delete().from(AppConfig.class).where("key = ?", "FIRST_LAUNCH").execute();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_launch", false).commit();
        assertFalse(AppConfig.isFirstLaunch(app));
        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_FIRST_LAUNCH, "true");
        assertTrue(AppConfig.isFirstLaunch(app));
    }

    @Test
    public void aStartWithOldPreferencesExportsTheUserCarAndSearches() {
        // Preferences in the old layout, with first_launch false, plus a user, a car and two
        // recent searches.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_launch", false)
                .putInt("user_id", 42).putString("user_name", "Asha").putInt("car_id", 7)
                .putString("car_model_year", "2019").putString("car_model_month", "6")
                .putString("car_brand", "Maruti").putString("car_model", "Swift").putString("car_model_fuel_type", "Petrol")
                .putStringSet(app.getString(R.string.saveRecentSearchKey), Set.of("brakes", "oil")).commit();
        // Emptying AppConfig before onCreate leaves the table looking fresh while the preferences
        // say otherwise, and the export below is expected from that start.
        new Delete().from(AppConfig.class).execute();
        app.onCreate();

        User user = new Select().from(User.class).executeSingle();
        assertEquals(42, user.getUserId());
        assertEquals("Asha", user.getName());
        // No city was in the preferences, so the user gets the Delhi default.
        assertEquals("Delhi", user.getCity());
        Car car = new Select().from(Car.class).executeSingle();
        assertEquals(7, car.getCarId());
        // The year saved as the string "2019" reads back as the int 2019.
        assertEquals(2019, car.getYrOfManufacture());
        // One RecentSearches row for each entry of the saved string set.
        assertEquals(2, new Select().from(RecentSearches.class).execute().size());

        // The file name attaches to the exported car, which has a manufacture year.
        AppConfig.addOwnersManualDetails("5", "manual_5.json");
        assertEquals("manual_5.json", ((Car) new Select().from(Car.class).executeSingle()).getOmFileName());
    }

    @Test
    public void aCarWithoutAManufactureYearKeepsNoManual() {
        // In a fresh database with no exported car, adding a manual must not create a Car row.
        AppConfig.addOwnersManualDetails("5", "manual_5.json");
        assertEquals(0, new Select().from(Car.class).execute().size());
    }

    @Test
    public void shareTextAndExpenseTypesAreFetchedFromTheServer() throws Exception {
        // Port 0 picks a free port; RestClient reads baseUrl on every build, so later services
        // reach this server.
        DealerServer server = new DealerServer(0);
        server.start();
        RestClient.baseUrl = server.url();
        try {
            // The loop takes each started intent, checks it targets NetworkService and runs it
            // synchronously, because Robolectric only records started services.
            AppConfig.fetchShareAppMessage(app);
            AppConfig.fetchExpenseType(app);
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                assertEquals(NetworkService.class.getName(), intent.getComponent().getClassName());
                Robolectric.buildIntentService(NetworkService.class, intent).create().handleIntent();
            }
        } finally {
            // The server stops before the assertions, which read only what NetworkService stored.
            server.stop();
        }
        // The stored share text must contain the website_id_number string that the request sent.
        assertTrue(AppConfig.getShareAppMessage().contains(app.getString(R.string.website_id_number)));
        String types = AppConfig.getExpenseTypeFromServer().toString();
        // Expense types are kept as JSON array text, here objects with code and value keys.
        assertTrue(types.startsWith("[{") && types.contains("\"code\":\"CAR\",") && types.contains("\"value\":\"Car Wash\""));
    }
}
