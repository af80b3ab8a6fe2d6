// Plain stand-in for the two event upload backends: Pico's POST /v4/events and RalvoLix's POST /v2/public/apps/{bspId}/events.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Event upload backends on 127.0.0.1; one server answers both (the app reads its address from the
 * system properties pico.base.url and ralvolix.base.url).
 *
 * <pre>
 *   POST /v4/events                      {"delta","last_event_timestamp","events":[...]}
 *                                        answers {"delta": events received, "last_event_timestamp"}
 *   POST /v2/public/apps/{bspId}/events  {"user_id","sent_at","payloads":[...]}   answers {}
 * </pre>
 * Each accepted body is kept (see {@link #picoPackets()} and {@link #ralvoLixPackets()}). While
 * {@link #failUploads(boolean)} is on, both routes answer 503 {"message","error_code"} and the
 * bodies go to {@link #refusedPackets()} instead.
 *
 * <p>Test-only routes:
 * <pre>
 *   POST /_test/fail    {"fail": true|false}   turns the failing answers on or off
 *   POST /_test/reset                          forgets the packets and requests, stops failing
 *   GET  /_test/requests                       the requests received so far, as ["METHOD /path", ...]
 * </pre>
 */
public final class UploadStubServer extends StubServer {

    public static final int ERROR_UNAVAILABLE = 503;

    private static final Object REFUSED = new Object();


    // All state below is guarded by this.
    private final List<Map<String, Object>> picoPackets = new ArrayList<>();
    private final List<Map<String, Object>> ralvoLixPackets = new ArrayList<>();
    private final List<Map<String, Object>> refusedPackets = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private boolean failing;

    private UploadStubServer(int port) throws IOException {
        super(port);
    }

    /** Starts a server on port (0 picks a free one). */
    public static UploadStubServer start(int port) throws IOException {
        UploadStubServer stub = new UploadStubServer(port);
        stub.server.start();
        return stub;
    }

    /** While on, every upload answers 503 and nothing is kept. */
    public synchronized void failUploads(boolean fail) {
        failing = fail;
    }

    /** The Pico packets received, in order. */
    public synchronized List<Map<String, Object>> picoPackets() {
        return new ArrayList<>(picoPackets);
    }

    /** The RalvoLix packets received, in order; each has "bsp_id" (the path's app id) added. */
    public synchronized List<Map<String, Object>> ralvoLixPackets() {
        return new ArrayList<>(ralvoLixPackets);
    }

    /** The packets of either route answered 503 while failing, in order. */
    public synchronized List<Map<String, Object>> refusedPackets() {
        return new ArrayList<>(refusedPackets);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Forgets the packets and requests and stops failing. */
    public synchronized void resetState() {
        picoPackets.clear();
        ralvoLixPackets.clear();
        refusedPackets.clear();
        requests.clear();
        failing = false;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = Json.readBody(exchange);
            int status = 200;
            Object response;
            synchronized (this) {
                requests.add(method + " " + path);
                try {
                    response = route(method, path, body);
                } catch (IllegalArgumentException | ClassCastException e) {
                    status = 400;
                    response = errorBody(400, "Bad request: " + e.getMessage());
                }
                if (response == REFUSED) {
                    status = ERROR_UNAVAILABLE;
                    response = errorBody(status, "Unavailable");
                } else if (response == null) {
                    status = 404;
                    response = errorBody(status, "No route for " + method + " " + path);
                }
            }
            Json.send(exchange, status, Json.write(response));
        } catch (RuntimeException e) {
            Json.send(exchange, 500, Json.write(errorBody(500, "Stub server error: " + e)));
        } finally {
            exchange.close();
        }
    }

    /** The answer: REFUSED for an upload while failing, null for an unknown route. */
    private Object route(String method, String path, String body) {
        String[] parts = path.substring(1).split("/");
        if (path.startsWith("/_test/")) {
            return testRoute(method + " " + path, body);
        }
        if (method.equals("POST") && path.equals("/v4/events")) {
            Map<String, Object> packet = Json.parseObject(body);
            if (failing) {
                refusedPackets.add(packet);
                return REFUSED;
            }
            if (!(packet.get("events") instanceof List)) {
                throw new IllegalArgumentException("\"events\" must be a list");
            }
            picoPackets.add(packet);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("delta", ((List<?>) packet.get("events")).size());
            Object last = packet.get("last_event_timestamp");
            response.put("last_event_timestamp", last instanceof Number ? last : 0.0);
            return response;
        }
        if (method.equals("POST") && parts.length == 5 && parts[0].equals("v2") && parts[1].equals("public")
                && parts[2].equals("apps") && parts[4].equals("events")) {
            Map<String, Object> packet = Json.parseObject(body);
            if (failing) {
                refusedPackets.add(packet);
                return REFUSED;
            }
            if (!(packet.get("payloads") instanceof List)) {
                throw new IllegalArgumentException("\"payloads\" must be a list");
            }
            packet.put("bsp_id", parts[3]);
            ralvoLixPackets.add(packet);
            return new LinkedHashMap<String, Object>();
        }
        return null;
    }

    private Object testRoute(String key, String body) {
        switch (key) {
            case "POST /_test/fail":
                failUploads(Boolean.TRUE.equals(Json.parseObject(body).get("fail")));
                return ok();
            case "POST /_test/reset":
                resetState();
                return ok();
            case "GET /_test/requests":
                return requests();
            default:
                return null;
        }
    }

    private static Map<String, Object> errorBody(int errorCode, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        body.put("error_code", errorCode);
        return body;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ok", true);
        return body;
    }

    /** Starts the server on the port given as the first argument (default 0, any free port) and prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(port).port());
        System.out.flush();
    }
}
