/*
 * Small working replacement for the dealer's REST server, which can't be had here. It listens on
 * 127.0.0.1 and serves only the calls the app makes: a login code for a number (kept, and printed
 * here as the SMS would bring it), checking that code, the dealer's share message, the expense
 * types, and keeping a user's details.
 *
 * Start: java -cp target/classes dealer.DealerServer [port]   (port 8090 by default)
 */
package dealer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DealerServer {

    private static final String[] EXPENSE_TYPES = {"Service", "Fuel", "Insurance", "Tyres", "Car Wash",
            "Battery", "Repair", "Spareparts", "Accessories"};

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<String> userDetails = new CopyOnWriteArrayList<>();
    private final long startedAt = System.currentTimeMillis();

    public DealerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        DealerServer server = new DealerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.start();
        System.out.println("Dealer server on " + server.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The code last sent to the number, as its SMS would show it. */
    public String codeFor(String mobileNumber) {
        return codes.get(mobileNumber);
    }

    /** The user details received, each as the JSON the app sent. */
    public List<String> userDetails() {
        return new ArrayList<>(userDetails);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(body));
        String reply;
        switch (path) {
            case "/verification/generateotp.json": {
                String mobile = params.get("mobile_no");
                boolean valid = mobile != null && mobile.matches("[0-9]{10}");
                if (valid) {
                    String code = String.format("%04d", random.nextInt(10000));
                    codes.put(mobile, code);
                    System.out.println("SMS to " + mobile + ": your verification code is " + code);
                }
                reply = "{\"status\":" + valid + "}";
                break;
            }
            case "/verification/verifyotp.json": {
                String code = codes.get(String.valueOf(params.get("mobile_no")));
                reply = "{\"status\":" + (code != null && code.equals(params.get("verification_code"))) + "}";
                break;
            }
            case "/website/getappsharemessage.json":
                reply = "{\"status\":true,\"message\":" + quote("Get the car owner's app of dealer "
                        + params.get("website_id") + " and keep your car's manual, services and expenses at hand.") + "}";
                break;
            case "/expense/getexpensetypes.json": {
                StringBuilder list = new StringBuilder("[");
                for (int i = 0; i < EXPENSE_TYPES.length; i++) {
                    String value = EXPENSE_TYPES[i];
                    list.append(i == 0 ? "" : ",").append("{\"code\":").append(quote(value.replace(" ", "").substring(0, 3).toUpperCase()))
                            .append(",\"createdTS\":\"").append(startedAt).append("\",\"id\":\"").append(i + 1)
                            .append("\",\"refTypeId\":").append(i + 1).append(",\"value\":").append(quote(value)).append("}");
                }
                reply = list.append("]").toString();
                break;
            }
            case "/customerprofile/updateuserdetails.json":
                userDetails.add(body);
                reply = "{\"status\":" + userDetails.size() + "}";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.startsWith("{")) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
