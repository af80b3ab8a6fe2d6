// Plain stand-in for the maker's settings/users/legal backend: serves the routes of com.dormevan.oracle.api.OracleService from memory.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory Oracle backend on 127.0.0.1.
 *
 * <p>Users are keyed by the id headers the app sends (Non-Backup-Persistent-Id, then
 * Backup-Persistent-Id, then Android-Id; "anonymous" when none is sent) and created on first use.
 * Each keeps the terms and privacy notice versions it accepted, its subscriptions and its forced
 * experiment segments. The current legal document versions start at "1" and a test can change
 * them; a user whose accepted versions equal the current ones is told nothing needs accepting.
 *
 * <p>App routes (relative to the base URL, which is {@link #baseUrl()}):
 * <pre>
 *   GET    /users/me/setup                 setup response
 *   POST   /users/me/privacy_notice        {"version"}                      -> setup response
 *   POST   /users/me/terms_of_service      {"version"}                      -> setup response
 *   POST   /users/me/legal                 {"privacy_policy":{"version"},"terms_of_service":{"version"}}
 *   POST   /users/me/logout                                                 -> setup response
 *   POST   /users/me/reset                 forgets accepted versions         -> setup response
 *   POST   /users/me/experiments           {"experiment id": segment index}  -> setup response
 *   POST   /users/me/gift_codes/redeem     {"code"}; unknown code: 404, error_code 820
 *   DELETE /users/me                       forgets the user                  -> setup response
 *   GET    /brimedex/experiments           the registered experiments:
 *                                           [{"name","description","min_build_number","available_countries",
 *                                             "segments":[{"name","weight"}]}]
 *   POST   /purchases/verify               {"purchases":[...]} -> {"transactions":{token:{...}},"me":{...}}
 * </pre>
 * Test-only routes:
 * <pre>
 *   POST /_test/legal               {"terms_of_service_version","privacy_notice_version",
 *                                    "terms_of_service_url","privacy_notice_url",
 *                                    "terms_of_service_effective_date"} (each optional)
 *   POST /_test/gift-codes          {"code", "subscription_id"} (subscription_id optional)
 *   POST /_test/development-device  {"enabled": true|false}
 *   POST /_test/experiments         {"name", "segments":["segment name", ...]}
 *   POST /_test/reset               back to the starting state
 *   GET  /_test/requests            the requests received so far, as ["METHOD /path", ...]
 * </pre>
 * Errors use the app's ErrorResponse body: {"error":true,"message":...,"error_code":...}.
 */
public final class OracleStubServer extends StubServer {

    /** error_code for a gift code the server does not know. */
    public static final int ERROR_UNKNOWN_GIFT_CODE = 820;


    // All state below is guarded by this.
    private final Map<String, UserState> users = new HashMap<>();
    private final Map<String, String> giftCodes = new HashMap<>();
    private final Map<String, List<String>> experiments = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private String tosVersion;
    private String privacyVersion;
    private String tosUrl;
    private String privacyUrl;
    private String tosEffectiveDate;
    private boolean developmentDevice;

    private static final class UserState {
        final String id;
        String acceptedTosVersion;
        String acknowledgedPrivacyVersion;
        final Set<String> subscriptions = new LinkedHashSet<>();
        final Map<String, Object> experiments = new LinkedHashMap<>();

        UserState(String id) {
            this.id = id;
        }
    }

    private OracleStubServer(int port) throws IOException {
        super(port);
        resetState();
    }

    /** Starts a server on port (0 picks a free one). */
    public static OracleStubServer start(int port) throws IOException {
        OracleStubServer stub = new OracleStubServer(port);
        stub.server.start();
        return stub;
    }

    // ---- Test controls (also reachable through the /_test routes) ----

    public synchronized void setLegalVersions(String termsOfServiceVersion, String privacyNoticeVersion) {
        if (termsOfServiceVersion != null) {
            tosVersion = termsOfServiceVersion;
        }
        if (privacyNoticeVersion != null) {
            privacyVersion = privacyNoticeVersion;
        }
    }

    /** Registers a gift code; redeeming it adds subscriptionId to the user's subscriptions. */
    public synchronized void addGiftCode(String code, String subscriptionId) {
        giftCodes.put(code, subscriptionId == null ? "gift" : subscriptionId);
    }

    /** Registers an experiment the secret menu lists, with its segments in index order (equal weights). */
    public synchronized void addExperiment(String name, List<String> segments) {
        experiments.put(name, new ArrayList<>(segments));
    }

    public synchronized void setDevelopmentDevice(boolean enabled) {
        developmentDevice = enabled;
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void resetState() {
        users.clear();
        giftCodes.clear();
        experiments.clear();
        requests.clear();
        tosVersion = "1";
        privacyVersion = "1";
        tosUrl = "https://legal.invalid/terms";
        privacyUrl = "https://legal.invalid/privacy";
        tosEffectiveDate = "2020-01-01T00:00:00Z";
        developmentDevice = false;
    }

    // ---- HTTP ----

    private static final class HttpFailure extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final Integer errorCode;

        HttpFailure(int status, Integer errorCode, String message) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String body = Json.readBody(exchange);
            Object response;
            int status = 200;
            try {
                synchronized (this) {
                    requests.add(method + " " + path);
                    response = route(method, path, body, exchange);
                }
            } catch (HttpFailure failure) {
                status = failure.status;
                response = errorBody(failure.errorCode, failure.getMessage());
            } catch (IllegalArgumentException | ClassCastException e) {
                status = 400;
                response = errorBody(null, "Bad request: " + e.getMessage());
            }
            Json.send(exchange, status, Json.write(response));
        } catch (RuntimeException e) {
            Json.send(exchange, 500, Json.write(errorBody(null, "Stub server error: " + e)));
        } finally {
            exchange.close();
        }
    }

    private Object route(String method, String path, String body, HttpExchange exchange) throws HttpFailure {
        if (path.startsWith("/_test/")) {
            return testRoute(method, path, body);
        }
        String key = method + " " + path;
        switch (key) {
            case "GET /users/me/setup":
            case "POST /users/me/logout":
                return setupResponse(user(exchange));
            case "POST /users/me/privacy_notice": {
                UserState user = user(exchange);
                user.acknowledgedPrivacyVersion = requiredString(Json.parseObject(body), "version");
                return setupResponse(user);
            }
            case "POST /users/me/terms_of_service": {
                UserState user = user(exchange);
                user.acceptedTosVersion = requiredString(Json.parseObject(body), "version");
                return setupResponse(user);
            }
            case "POST /users/me/legal": {
                Map<String, Object> request = Json.parseObject(body);
                String privacy = requiredString(requiredObject(request, "privacy_policy"), "version");
                String tos = requiredString(requiredObject(request, "terms_of_service"), "version");
                UserState user = user(exchange);
                user.acknowledgedPrivacyVersion = privacy;
                user.acceptedTosVersion = tos;
                return setupResponse(user);
            }
            case "POST /users/me/reset": {
                UserState user = user(exchange);
                user.acceptedTosVersion = null;
                user.acknowledgedPrivacyVersion = null;
                return setupResponse(user);
            }
            case "POST /users/me/experiments": {
                UserState user = user(exchange);
                for (Map.Entry<String, Object> entry : Json.parseObject(body).entrySet()) {
                    user.experiments.put(entry.getKey(), ((Number) entry.getValue()).intValue());
                }
                return setupResponse(user);
            }
            case "POST /users/me/gift_codes/redeem": {
                String code = requiredString(Json.parseObject(body), "code");
                String subscription = giftCodes.get(code);
                if (subscription == null) {
                    throw new HttpFailure(404, ERROR_UNKNOWN_GIFT_CODE, "Unknown gift code");
                }
                UserState user = user(exchange);
                user.subscriptions.add(subscription);
                return setupResponse(user);
            }
            case "DELETE /users/me": {
                String id = userKey(exchange);
                users.remove(id);
                return setupResponse(user(exchange));
            }
            case "GET /brimedex/experiments":
                return brimeDexExperiments();
            case "POST /purchases/verify":
                return verifyPurchases(user(exchange), Json.parseObject(body));
            default:
                throw new HttpFailure(404, null, "No route for " + key);
        }
    }

    private Object testRoute(String method, String path, String body) throws HttpFailure {
        String key = method + " " + path;
        switch (key) {
            case "POST /_test/legal": {
                Map<String, Object> request = Json.parseObject(body);
                setLegalVersions(optionalString(request, "terms_of_service_version"),
                        optionalString(request, "privacy_notice_version"));
                String value;
                if ((value = optionalString(request, "terms_of_service_url")) != null) {
                    tosUrl = value;
                }
                if ((value = optionalString(request, "privacy_notice_url")) != null) {
                    privacyUrl = value;
                }
                if ((value = optionalString(request, "terms_of_service_effective_date")) != null) {
                    tosEffectiveDate = value;
                }
                return ok();
            }
            case "POST /_test/gift-codes": {
                Map<String, Object> request = Json.parseObject(body);
                addGiftCode(requiredString(request, "code"), optionalString(request, "subscription_id"));
                return ok();
            }
            case "POST /_test/development-device": {
                Object enabled = Json.parseObject(body).get("enabled");
                if (!(enabled instanceof Boolean)) {
                    throw new IllegalArgumentException("\"enabled\" must be true or false");
                }
                setDevelopmentDevice((Boolean) enabled);
                return ok();
            }
            case "POST /_test/experiments": {
                Map<String, Object> request = Json.parseObject(body);
                Object segments = request.get("segments");
                if (!(segments instanceof List)) {
                    throw new IllegalArgumentException("\"segments\" must be a list");
                }
                List<String> names = new ArrayList<>();
                for (Object segment : (List<?>) segments) {
                    names.add((String) segment);
                }
                addExperiment(requiredString(request, "name"), names);
                return ok();
            }
            case "POST /_test/reset":
                resetState();
                return ok();
            case "GET /_test/requests":
                return requests();
            default:
                throw new HttpFailure(404, null, "No route for " + key);
        }
    }

    // ---- Responses ----

    private Map<String, Object> setupResponse(UserState user) {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("__terms_of_service_url__", tosUrl);
        settings.put("__privacy_notice_url__", privacyUrl);
        settings.put("__terms_of_service_version__", tosVersion);
        settings.put("__privacy_notice_version__", privacyVersion);
        settings.put("__terms_of_service_effective_date__", tosEffectiveDate);
        settings.put("__is_free__", false);
        settings.put("__is_baseline__", false);
        settings.put("__experiments__", new LinkedHashMap<>(user.experiments));
        // The app settings section (OracleAppConfigurationEntity): the contact-support address.
        settings.put("support_email", "support@example.invalid");
        // The secret menu's privacy request: its recipient and the tag in its subject.
        settings.put("privacy_request_email", "privacy@example.invalid");
        settings.put("privacy_request_email_cc", "privacy-cc@example.invalid");

        Map<String, Object> legalNotifications = new LinkedHashMap<>();
        legalNotifications.put("to_notify_privacy_policy", !privacyVersion.equals(user.acknowledgedPrivacyVersion));
        legalNotifications.put("to_notify_terms_of_service", !tosVersion.equals(user.acceptedTosVersion));

        Map<String, Object> forceUpdater = new LinkedHashMap<>();
        forceUpdater.put("suggested_build_version", "");
        forceUpdater.put("suggested_update_frequency", 0);
        forceUpdater.put("action", "do_nothing");

        Map<String, Object> products = new LinkedHashMap<>();
        products.put("consumables", new ArrayList<>());
        products.put("non_consumables", new ArrayList<>());
        products.put("subscriptions", new ArrayList<>());

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("settings", settings);
        response.put("me", me(user));
        response.put("products", products);
        response.put("force_updater", forceUpdater);
        response.put("legal_notifications", legalNotifications);
        return response;
    }

    private Map<String, Object> me(UserState user) {
        Map<String, Object> privacyNotice = new LinkedHashMap<>();
        privacyNotice.put("last_acknowledged_version", user.acknowledgedPrivacyVersion);
        privacyNotice.put("is_at_least_16", "unknown");
        privacyNotice.put("required_consents", new ArrayList<>());

        Map<String, Object> termsOfService = new LinkedHashMap<>();
        termsOfService.put("last_accepted_version", user.acceptedTosVersion);

        Map<String, Object> me = new LinkedHashMap<>();
        me.put("unique_id", user.id);
        me.put("active_subscriptions_ids", new ArrayList<>(user.subscriptions));
        me.put("is_spooner", developmentDevice);
        me.put("privacy_notice", privacyNotice);
        me.put("terms_of_service", termsOfService);
        return me;
    }

    private List<Object> brimeDexExperiments() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : experiments.entrySet()) {
            List<Object> segments = new ArrayList<>();
            for (String name : entry.getValue()) {
                Map<String, Object> segment = new LinkedHashMap<>();
                segment.put("name", name);
                segment.put("weight", 1.0 / entry.getValue().size());
                segments.add(segment);
            }
            Map<String, Object> experiment = new LinkedHashMap<>();
            experiment.put("name", entry.getKey());
            experiment.put("description", "");
            experiment.put("min_build_number", 0);
            experiment.put("available_countries", new ArrayList<>());
            experiment.put("segments", segments);
            list.add(experiment);
        }
        return list;
    }

    /** Every purchase with a product id is accepted and becomes an active subscription. */
    private Map<String, Object> verifyPurchases(UserState user, Map<String, Object> request) {
        Object purchases = request.get("purchases");
        if (!(purchases instanceof List)) {
            throw new IllegalArgumentException("\"purchases\" must be a list");
        }
        Map<String, Object> transactions = new LinkedHashMap<>();
        for (Object item : (List<?>) purchases) {
            if (!(item instanceof Map)) {
                throw new IllegalArgumentException("each purchase must be an object");
            }
            Map<?, ?> purchase = (Map<?, ?>) item;
            Object productId = purchase.get("productId");
            Object token = purchase.get("purchaseToken");
            if (!(productId instanceof String)) {
                continue;
            }
            user.subscriptions.add((String) productId);
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("product_id", productId);
            transaction.put("error_code", null);
            transactions.put(token instanceof String ? (String) token : (String) productId, transaction);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("transactions", transactions);
        response.put("me", me(user));
        return response;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> ok = new LinkedHashMap<>();
        ok.put("ok", true);
        return ok;
    }

    private static Map<String, Object> errorBody(Integer errorCode, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", true);
        error.put("message", message);
        error.put("error_code", errorCode);
        return error;
    }

    // ---- Helpers ----

    private UserState user(HttpExchange exchange) {
        String id = userKey(exchange);
        return users.computeIfAbsent(id, UserState::new);
    }

    private static String userKey(HttpExchange exchange) {
        for (String header : new String[] {"Non-Backup-Persistent-Id", "Backup-Persistent-Id", "Android-Id"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !value.isBlank()) {
                return value;
            }
        }
        return "anonymous";
    }

    private static String requiredString(Map<String, Object> object, String name) {
        Object value = object.get(name);
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("\"" + name + "\" must be a string");
        }
        return (String) value;
    }

    private static String optionalString(Map<String, Object> object, String name) {
        Object value = object.get(name);
        return value instanceof String ? (String) value : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> requiredObject(Map<String, Object> object, String name) {
        Object value = object.get(name);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("\"" + name + "\" must be an object");
        }
        return (Map<String, Object>) value;
    }


    /** Starts the server on the port given as the first argument (default 0, any free port) and prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        OracleStubServer stub = start(port);
        System.out.println(stub.port());
        System.out.flush();
    }
}
