/*
 * Checks the push registration flow. A connectivity broadcast must start
 * GcmRegistrationBackgroundService, which the test runs by hand and which posts the user's details
 * to RestClient.baseUrl. Against DealerServer, which replies with its count of saved details as
 * the status, the GCM id is saved on the User row and a later broadcast starts nothing more.
 * Against a server replying {"status":0}, the id stays empty.
 */
package com.albenia.carbuddy;

import static com.albenia.carbuddy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.activeandroid.query.Select;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Database.DBModel.User;
import com.albenia.carbuddy.Modules.Utility.GcmRegistrationBackgroundService;
import com.albenia.carbuddy.Modules.network.RestClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dealer.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so the posted details carry this name and number and savedGcmId()
     * always finds a row.
     */
    @Before
    public void saveUser() {
        User user = MyCarApplication.getUser_2();
        user.name = "Asha";
        user.mobNumber = "9876543210";
        user.save();
    }

    /** A connectivity broadcast, and the registration service it starts run as the platform would. */
    private boolean connectivityChanges() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records service starts, so the test runs the service's intent itself;
        // reading the start also consumes it, so a later call sees only new starts.
        Intent service = shadowOf(app).getNextStartedService();
        if (service == null) {
            return false;
        }
        assertEquals(GcmRegistrationBackgroundService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GcmRegistrationBackgroundService.class, service).create().handleIntent();
        return true;
    }

    /**
     * This reads the first User row; with no row, executeSingle gives null and this throws
     * NullPointerException.
     */
    private static String savedGcmId() {
        return ((User) new Select().from(User.class).executeSingle()).getGcmId();
    }

    @Test
    public void aConnectivityChangeRegistersAndTheIdIsSavedOnceTheServerKeepsTheDetails() throws Exception {
        // Port 0 lets the system pick a free port, which url() then reports.
        DealerServer server = new DealerServer(0);
        server.start();
        RestClient.baseUrl = server.url();
        try {
            assertTrue(connectivityChanges());
            // The request runs off the main thread, so this polls while idling the main looper
            // until the saved id is non-empty.
            waitFor(() -> !savedGcmId().isEmpty());
            assertEquals(MyCarApplication.gcmId, savedGcmId());
            List<String> details = server.userDetails();
            assertEquals(1, details.size());
            assertTrue(details.get(0).contains("\"name\":\"Asha\""));
            assertTrue(details.get(0).contains("\"dealerWebsiteId\":\"" + app.getString(R.string.website_id_number) + "\""));
            assertTrue(details.get(0).contains("\"gcmId\":\"" + MyCarApplication.gcmId + "\""));

            // Once the id is saved, another connectivity change must not start the service again.
            assertEquals(false, connectivityChanges());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServerThatRefusesTheDetailsLeavesTheIdEmpty() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = TestSupport.serve(200, "{\"status\":0}", requests);
        try {
            assertTrue(connectivityChanges());
            waitFor(() -> requests.size() == 1);
            // The wait ends as soon as the request arrives, before the reply is handled. The pause
            // and idle let the reply's handling finish, so the empty id shows that status 0 was
            // rejected, not that it was not yet processed.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", savedGcmId());
            // Recorded as method, URI and body (see TestSupport.serve), so the details are posted
            // as a JSON body.
            assertTrue(requests.get(0).startsWith("POST /customerprofile/updateuserdetails.json {"));
        } finally {
            server.stop(0);
        }
    }
}
