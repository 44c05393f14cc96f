/*
 * Stand-in for the app's two content servers, zggd.m.huisou.com and zxtt.jia.com, which can't be
 * reached here. It serves both from stubs/content.json, telling them apart by the request's Host,
 * with the paging, filters and look-ups of shared/API.md; an unknown host, path or id answers 404.
 * It is reached through the JVM's http proxy setting, so no URL in the app changes.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ContentServer {
    private static final int PRODUCT_PAGE_SIZE = 2;
    /** zxtt.jia.com's paths that answer a page of records, and those that answer one, by their records. */
    private static final Map<String, String> SEARCHES = Map.of("/strategy/article/search", "articles",
            "/design-case/list", "cases", "/forum/community/search", "communities",
            "/forum/note/index/search", "notes");
    private static final Map<String, String> DETAILS = Map.of("/forum/note/detail", "notes",
            "/design-case/detail", "cases");
    private static HttpServer server;
    private static JsonObject data;

    /** Starts the server on a free local port, once, and points the JVM's http proxy at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            data = JsonParser.parseReader(new FileReader("stubs/content.json", UTF_8)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try {
            answer = answer(exchange);
        } catch (RuntimeException e) {
            // an unknown id (no record to get) or a request that lacks what its path reads
            answer = null;
        }
        byte[] body = (answer == null ? "not found" : answer.toString()).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static JsonElement answer(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        if (host.equals("zggd.m.huisou.com")) {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "");
            }
            JsonObject list = new JsonObject();
            switch (path) {
                case "/apps/index/index":
                    return data.get("index");
                case "/apps/product/index":
                    String title = query.getOrDefault("title", "");
                    List<JsonObject> products = select("products", r -> r.get("title").getAsString().contains(title));
                    list.add("product_list", page(products, Integer.parseInt(query.get("page")) - 1, PRODUCT_PAGE_SIZE));
                    JsonObject answer = wrap("list", list);
                    answer.addProperty("code", "40000");
                    return answer;
                case "/apps/product/detail":
                    JsonObject product = select("products", r -> r.get("product_id").getAsString().equals(query.get("id"))).get(0);
                    list.add("carousel", product.get("carousel"));
                    list.add("detail", product);
                    return wrap("list", list);
                default:
                    return null;
            }
        }
        if (!host.equals("zxtt.jia.com") || !exchange.getRequestMethod().equals("POST")) {
            return null;
        }
        JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), UTF_8)).getAsJsonObject();
        // Every field of the body but paging and sort must equal the record's field of that name.
        Predicate<JsonObject> matches = r -> body.entrySet().stream()
                .filter(e -> !e.getKey().startsWith("page_") && !e.getKey().equals("sort"))
                .allMatch(e -> r.has(e.getKey()) && r.get(e.getKey()).getAsString().equals(e.getValue().getAsString()));
        if (DETAILS.containsKey(path)) {
            return select(DETAILS.get(path), matches).get(0);
        }
        if (!SEARCHES.containsKey(path)) {
            return null;
        }
        List<JsonObject> records = select(SEARCHES.get(path), matches);
        return wrap("records", page(records, body.get("page_index").getAsInt(), body.get("page_size").getAsInt()));
    }

    private static List<JsonObject> select(String records, Predicate<JsonObject> keep) {
        return StreamSupport.stream(data.getAsJsonArray(records).spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(keep).collect(Collectors.toList());
    }

    /** Page index (from 0) of the records, size records a page; past the last page it is empty. */
    private static JsonArray page(List<JsonObject> records, int index, int size) {
        JsonArray page = new JsonArray();
        records.stream().skip((long) index * size).limit(size).forEach(page::add);
        return page;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }
}
