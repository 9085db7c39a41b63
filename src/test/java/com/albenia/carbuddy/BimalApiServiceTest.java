/*
 * Checks BimalApiService against a local HttpServer from TestSupport, which is given the status
 * and body to answer with and a list that collects each request as one line of text. The first
 * test checks that every interface method sends the expected method, path and parameters. The
 * second checks how AbstractRestCallback routes a good reply, an error status and an unreachable
 * server.
 */
package com.albenia.carbuddy;

import static com.albenia.carbuddy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.albenia.carbuddy.Modules.bimal.login.rest.response.LoginResponse;
import com.albenia.carbuddy.Modules.network.bimal.BimalApiService;
import com.albenia.carbuddy.Modules.network.bimal.BimalRestClient;
import com.albenia.carbuddy.Modules.network.bimal.callbacks.AbstractRestCallback;
import com.albenia.carbuddy.Modules.network.bimal.models.RestError;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class BimalApiServiceTest {

    @Test
    public void everyCallSendsItsPathAndParametersAndParsesTheReply() throws Exception {
        // CopyOnWriteArrayList because the server's handler thread adds requests while the test
        // thread later reads them.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Every reply is {}, which Gson parses into a non-null object of any reply class, so
        // bodies are only checked for being present.
        HttpServer server = TestSupport.serve(200, "{}", requests);
        BimalApiService api = BimalRestClient.getBimalApiService();
        // One-entry maps keep each expected query or form string down to a single k=v or car_id=7.
        Map<String, String> p = Map.of("k", "v");
        Map<String, Integer> n = Map.of("car_id", 7);
        // Each row pairs a prepared Call with the line the server should record: GET shows path
        // and query string, POST shows path and form body. Parameters appear in declaration order,
        // and some methods add fixed ones, as getServiceTypes adds lang_code=en. Several methods
        // share one path and differ only in parameters, such as the three postcardetails posts and
        // the three fetchvariants reads.
        Object[][] calls = {
                {api.getOffers(p), "GET /offer/getoffer.json?k=v"},
                {api.getShareMessageAPI("101"), "GET /website/getappsharemessage.json?website_id=101"},
                {api.getServiceTypes("101"), "GET /servicetype/getservicetype.json?lang_code=en&website_id=101"},
                {api.getPayMentMode("101"), "GET /service/getpayment.json?website_id=101"},
                {api.getPaymentOption("101", "en"), "GET /service/getpaymentoption.json?website_id=101&lang_code=en"},
                {api.addDocument(p), "POST /carinfo/postdocument.json k=v"},
                {api.postLoginDetails("9876543210", "101", "Asha", "dev"),
                        "POST /verification/generateotp.json mobile_no=9876543210&website_id=101&name=Asha&device_id=dev"},
                {api.postVerificationDetails("1234", "9876543210", "101", "reg", "ref", "android"),
                        "POST /verification/verifyotp.json verification_code=1234&mobile_no=9876543210&website_id=101&registration_id=reg&refer_code=ref&type=android"},
                {api.getUserSavedCars("101", 42), "GET /carinfo/fetchusercars.json?website_id=101&cust_id=42"},
                {api.getBrand("101"), "GET /brands/fetchbrands.json?website_id=101"},
                {api.getModels("101"), "GET /modelvariant/fetchvariants.json?website_id=101"},
                {api.getModelsTest("101", "Swift"), "GET /modelvariant/fetchvariants.json?website_id=101&brand_name=Swift"},
                {api.getVariants("101", "Swift"), "GET /modelvariant/fetchvariants.json?website_id=101&model_name=Swift"},
                {api.sendCarDetails(n), "POST /carinfo/postcardetails.json car_id=7"},
                {api.editCar(n), "POST /carinfo/postcardetails.json car_id=7"},
                {api.deleteCar(p), "POST /carinfo/postcardetails.json k=v"},
                {api.sendUserDetails(p), "POST /customerprofile/updateuserdetails.json k=v"},
                {api.getPayOnline("101", "s1"), "GET /service/getpaymentoption.json?website_id=101&service_id=s1"},
                {api.getCouponsCode("101", "DL01"), "GET /coupon/getcoupons.json?website_id=101&registration=DL01"},
                {api.getAmountDetail("s1", "101"), "GET /service/getamountdetail.json?service_id=s1&website_id=101"},
                {api.postAppointmentDetails(p), "POST /service/postservice.json k=v"},
                {api.getAgreementText("101"), "GET /page/getapptermsconditions.json?website_id=101"},
                {api.getDealerAndServiceCenters(p), "GET /outlet/getalldatalist.json?k=v"},
                {api.getDealerAndServiceCentersStatus(p), "GET /outlet/getoutletstatus.json?k=v"},
                {api.postCancelAppointment(p), "POST /service/cancelappointment.json k=v"},
                {api.sendFeedback(p), "POST /feedback/postfeedback.json k=v"},
                {api.getServiceLogs(42, "101"), "GET /service/getservicehistory.json?cust_id=42&website_id=101"},
                {api.postRating(p), "POST /service/servicerating.json k=v"},
                {api.sendPostEnquiry(p), "POST /enquiry/postenquiryapp.json k=v"},
                {api.updateServiceDetail(p), "POST /service/updateservicedetail.json k=v"},
        };
        List<String> expected = new ArrayList<>();
        try {
            for (Object[] call : calls) {
                // execute() runs the calls one at a time, so the recorded order follows the table;
                // the expected line is the assertion message, naming the row that failed.
                assertNotNull(call[1].toString(), ((Call<?>) call[0]).execute().body());
                expected.add((String) call[1]);
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails partway through.
            server.stop(0);
        }
        // Only rows whose call returned a body are in expected, so any extra or missing request
        // shows up here.
        assertEquals(expected, requests);
    }

    /**
     * Makes one postLoginDetails call through enqueue and returns "success <status>" or "failure
     * <code>" as the callback recorded it. When reachable is false, the server is stopped first,
     * so the call cannot connect and onFailure runs.
     */
    private static String callback(int status, String reply, boolean reachable) throws Exception {
        HttpServer server = TestSupport.serve(status, reply, new CopyOnWriteArrayList<>());
        if (!reachable) {
            server.stop(0);
        }
        // A one-element array lets the anonymous callback store a result that this method can
        // read.
        String[] result = new String[1];
        // The reply comes back through RestClient's callback executor, which posts to the main
        // looper.
        BimalRestClient.getBimalApiService().postLoginDetails("9876543210", "101", "Asha", "dev")
                .enqueue(new AbstractRestCallback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse response) {
                        result[0] = "success " + response.getStatus();
                    }

                    @Override
                    public void failure(RestError error) {
                        // code is the HTTP status, or 0 when no reply arrived.
                        result[0] = "failure " + error.code;
                    }
                });
        waitFor(() -> result[0] != null);
        server.stop(0);
        return result[0];
    }

    @Test
    public void theCallbackGetsSuccessForAReplyAndFailureForAnErrorStatusOrNoServer() throws Exception {
        // 200 with status true goes to success; 500 goes to failure with code 500; a stopped
        // server goes to failure with code 0 through onFailure.
        assertEquals("success true", callback(200, "{\"status\":true}", true));
        assertEquals("failure 500", callback(500, "", true));
        assertEquals("failure 0", callback(200, "{}", false));
    }
}
