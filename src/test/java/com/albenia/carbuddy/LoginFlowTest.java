/*
 * Runs the login screens against a DealerServer on a free port. LoginActivity, opened as the
 * launcher opens it, sends a name and number, and the server issues a code. VerificationActivity
 * then checks an entered code, saving the User and opening TLHomeWizardActivity only for the right
 * code. The other tests cover bad input, no network and a server error: each ends in its toast,
 * with the login screen still open.
 */
package com.albenia.carbuddy;

import static com.albenia.carbuddy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.albenia.carbuddy.Modules.CarHome.TLHomeWizardActivity;
import com.albenia.carbuddy.Modules.Database.DBModel.User;
import com.albenia.carbuddy.Modules.bimal.login.activity.LoginActivity;
import com.albenia.carbuddy.Modules.bimal.verification.activity.VerificationActivity;
import com.albenia.carbuddy.Modules.network.RestClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dealer.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static final String NUMBER = "9876543210";
    private DealerServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl points at it so every Retrofit
        // service built afterwards reaches this server.
        server = new DealerServer(0);
        server.start();
        RestClient.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        // Each test gets its own server, stopped here even when an assertion fails.
        server.stop();
    }

    /** The login screen as the launcher opens it, given a name and number and its button pressed. */
    private LoginActivity login(String name, String number) {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher must open LoginActivity, and that same intent then starts it.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((EditText) activity.findViewById(R.id.et_first_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText(number);
        // The press starts the request; callers wait for its effects themselves.
        activity.findViewById(R.id.btn_getcode).performClick();
        return activity;
    }

    private static Intent nextActivity(android.app.Activity activity) throws InterruptedException {
        // Requests finish asynchronously, so this waits until an activity has been started and
        // then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nameAndNumberGetACodeAndTheRightCodeLogsTheUserIn() throws Exception {
        // A successful code request passes the name and number to the verification screen as the
        // firstName and phoneNumber extras.
        Intent verification = nextActivity(login("Asha", NUMBER));
        assertEquals(VerificationActivity.class.getName(), verification.getComponent().getClassName());
        assertEquals("Asha", verification.getStringExtra("firstName"));
        assertEquals(NUMBER, verification.getStringExtra("phoneNumber"));

        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, verification).setup().get();
        EditText code = activity.findViewById(R.id.et_verification_code);
        // codeFor gives the code the server issued for this number, or null if none was requested,
        // which the offline test checks.
        String sent = server.codeFor(NUMBER);
        // Picks a wrong code that cannot match the one sent: 1111 if the server sent 0000,
        // otherwise 0000.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.wrong_code), ShadowToast.getTextOfLatestToast());
        // A wrong code shows wrong_code and saves no User.
        assertNull(new Select().from(User.class).executeSingle());

        code.setText(sent);
        activity.findViewById(R.id.btn_verify).performClick();
        // The right code opens the home screen, stores name and number in the User row and
        // finishes the verification screen.
        assertEquals(TLHomeWizardActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        User user = new Select().from(User.class).executeSingle();
        assertEquals("Asha", user.getName());
        assertEquals(NUMBER, user.getMobNumber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badInputAndNoNetworkGiveTheirToastAndSendNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // A name of only spaces counts as missing.
        login("  ", NUMBER);
        assertEquals(app.getString(R.string.no_first_name), ShadowToast.getTextOfLatestToast());
        // Nine digits, and ten characters with letters, both fail the phone check.
        login("Asha", "987654321");
        assertEquals(app.getString(R.string.no_phone_number), ShadowToast.getTextOfLatestToast());
        login("Asha", "98765abcde");
        assertEquals(app.getString(R.string.no_phone_number), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the check fails before any request, so the server holds no code
        // for the number and the login screen stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity offline = login("Asha", NUMBER);
        assertEquals(app.getString(R.string.no_internet_connection_toast), ShadowToast.getTextOfLatestToast());
        assertNull(server.codeFor(NUMBER));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void aServerErrorGivesItsToast() throws Exception {
        List<String> requests = new ArrayList<>();
        // This server answers the login with 500 and an empty body; the result must be the
        // server_error toast with the login screen still open.
        HttpServer failing = TestSupport.serve(500, "", requests);
        try {
            LoginActivity activity = login("Asha", NUMBER);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            // Stopped in finally; the DealerServer is still stopped by stopServer.
            failing.stop(0);
        }
    }
}
