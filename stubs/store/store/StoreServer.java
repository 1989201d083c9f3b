// Stand-in for the store's web API (https://store.example/api/v1/front/...), which can't be
// reached from here: a small HTTP server on 127.0.0.1 that computes each answer from the
// catalogue in stubs/store/catalogue.json. An id that the catalogue doesn't hold answers 404 with
// an error body ({"code", "message"}). The category_id=1 that the home, tag and search calls send
// names the games front, which is the whole catalogue.
package store;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StoreServer implements HttpHandler {

    private static String url;

    private final JsonObject catalogue;

    private StoreServer(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    /**
     * Starts the store once for this JVM and points the app's "store.url" setting at it.
     */
    public static synchronized String start() throws IOException {
        if (url == null) {
            JsonObject catalogue;
            try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/store/catalogue.json")), StandardCharsets.UTF_8)) {
                catalogue = new Gson().fromJson(reader, JsonObject.class);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/v1/front/", new StoreServer(catalogue));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("store.url", url);
        return url;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/v1/front/".length());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        int status = 200;
        JsonElement data;
        if (call.equals("product/home")) {
            data = home();
        } else if (call.equals("productbycategory/get") && find("categories", query.get("category_id")) != null) {
            data = listing("category", query.get("category_id"));
        } else if (call.equals("productbytag/get") && find("tags", query.get("tag_id")) != null) {
            data = listing("tags", query.get("tag_id"));
        } else if (call.equals("product/get") && find("products", query.get("product_id")) != null) {
            data = product(find("products", query.get("product_id")));
        } else if (call.equals("product/search") && query.containsKey("keyword")) {
            data = search(query.get("keyword").toLowerCase());
        } else {
            status = 404;
            data = null;
        }
        JsonObject body = new JsonObject();
        if (status == 404) {
            body.addProperty("code", 404);
            body.addProperty("message", "Not found: " + call + "?" + raw);
        } else {
            body.add("data", data);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject find(String list, String id) {
        for (JsonElement item : catalogue.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as the app reads it: its category as an object. */
    private JsonObject product(JsonObject stored) {
        JsonObject product = stored.deepCopy();
        product.add("category", find("categories", stored.get("category").getAsString()));
        return product;
    }

    /** The products whose field ("category" or "tags") is or holds the id. */
    private JsonArray products(String field, String id) {
        JsonArray products = new JsonArray();
        for (JsonElement item : catalogue.getAsJsonArray("products")) {
            JsonElement value = item.getAsJsonObject().get(field);
            JsonArray values = new JsonArray();
            if (value.isJsonArray()) {
                values.addAll(value.getAsJsonArray());
            } else {
                values.add(value);
            }
            for (JsonElement v : values) {
                if (v.getAsString().equals(id)) {
                    products.add(product(item.getAsJsonObject()));
                    break;
                }
            }
        }
        return products;
    }

    private JsonObject home() {
        JsonObject home = new JsonObject();
        home.add("banners", catalogue.get("banners"));
        home.add("tags", catalogue.get("tags"));
        home.add("categories", catalogue.get("categories"));
        JsonArray featured = new JsonArray();
        for (JsonElement id : catalogue.getAsJsonArray("featuredCategories")) {
            JsonObject category = find("categories", id.getAsString()).deepCopy();
            category.add("products", products("category", id.getAsString()));
            featured.add(category);
        }
        home.add("featuredCategories", featured);
        return home;
    }

    private JsonObject listing(String field, String id) {
        JsonObject products = new JsonObject();
        products.add("data", products(field, id));
        JsonObject listing = new JsonObject();
        listing.add("products", products);
        return listing;
    }

    private JsonArray search(String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement item : catalogue.getAsJsonArray("products")) {
            if (item.getAsJsonObject().get("title").getAsString().toLowerCase().contains(keyword)) {
                found.add(product(item.getAsJsonObject()));
            }
        }
        return found;
    }
}
