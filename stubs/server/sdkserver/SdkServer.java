/*
 * Stand-in for the SDK's server (a game's server, not rebuilt here): a small HTTP server on this
 * machine, at the address that the manifest's JZ_SERVER_URL names, answering what JZGameManager
 * and IxnoFenGameImp ask, computed from what they send. It keeps every request, so that a test
 * reads what the app sent. Its agreement settings are its own fields, which a test may change.
 */
package sdkserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {

    public volatile int privacyStatus = 1;
    public volatile String privacyUrl;
    public volatile String agreementUserUrl;

    private final HttpServer server;
    private final List<String> paths = new ArrayList<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final AtomicInteger orders = new AtomicInteger();

    /** Listens at url's host and port; the agreement's two documents are named under url. */
    public SdkServer(String url) throws IOException {
        URI address = URI.create(url);
        privacyUrl = url + "privacy.html";
        agreementUserUrl = url + "agreement.html";
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath().substring(1);
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                synchronized (requests) {
                    paths.add(path);
                    requests.add(request);
                }
                JsonObject answer = answer(path, request);
                byte[] body = (answer == null ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests made to path ("agreement", "init", "login", "order", "paystate", "role"). */
    public List<JsonObject> requests(String path) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (requests) {
            for (int i = 0; i < paths.size(); i++) {
                if (paths.get(i).equals(path)) {
                    found.add(requests.get(i));
                }
            }
        }
        return found;
    }

    private JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "agreement":
                JsonObject agreement = new JsonObject();
                agreement.addProperty("resultCode", text(request, "sdkappid").isEmpty() ? "1" : "0");
                agreement.addProperty("privacyStatus", privacyStatus);
                agreement.addProperty("privacyUrl", privacyUrl);
                agreement.addProperty("agreementUserUrl", agreementUserUrl);
                return agreement;
            case "init":
                return text(request, "sdkappid").isEmpty() ? refused("unknown app") : success(text(request, "pf"));
            case "login":
                if (text(request, "token").isEmpty()) {
                    return refused("token refused");
                }
                JsonObject user = new JsonObject();
                user.addProperty("uid", text(request, "mem_id"));
                user.addProperty("userName", "jz_" + text(request, "mem_id"));
                user.addProperty("token", UUID.randomUUID().toString());
                return success(user);
            case "order":
                return order(request);
            case "paystate":
            case "role":
                return success("");
            default:
                return null;
        }
    }

    /** A new SDK order; its extension is what the channel pays with. */
    private JsonObject order(JsonObject request) {
        if (text(request, "orderID").isEmpty() || text(request, "price").isEmpty()) {
            return refused("order refused");
        }
        JsonObject extension = new JsonObject();
        extension.addProperty("roleId", text(request, "roleId"));
        extension.addProperty("money", text(request, "price"));
        extension.addProperty("serverId", text(request, "serverId"));
        extension.addProperty("productName", text(request, "productName"));
        extension.addProperty("productDesc", text(request, "productDesc"));
        extension.addProperty("attach", text(request, "extension"));
        JsonObject order = new JsonObject();
        order.addProperty("sdk_orderid", "JZ" + orders.incrementAndGet());
        order.addProperty("cp_orderid", text(request, "orderID"));
        order.addProperty("extension", Base64.getEncoder().encodeToString(extension.toString().getBytes(StandardCharsets.UTF_8)));
        return success(order);
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    private static JsonObject success(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        if (data instanceof JsonObject) {
            answer.add("data", (JsonObject) data);
        } else {
            answer.addProperty("data", (String) data);
        }
        return answer;
    }

    private static JsonObject refused(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        return answer;
    }
}
