/*
 * Stand-in for the shop's REST API server: the endpoints the app calls through api/WebService and
 * api/service/MobileService (under <base>/rest1/ and the host-root /srv/service/..., /conn/...), answered in
 * the JSON shapes the app's models parse, with the work done by ShopStore on data seeded from
 * stubs/shop-server/seed.json. Runs on the JDK's HTTP server, bound to 127.0.0.1 only.
 * The licence check stays in force: mobile/index always answers app_license false.
 *
 * Start alone:  java -cp <test classpath> com.velvania.shopper.stubs.server.ShopServer [port] [seed.json]
 * In tests:     try (ShopServer s = ShopServer.start(0)) { s.baseUrl() ... }
 */
package com.velvania.shopper.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static com.velvania.shopper.stubs.server.ShopStore.err;
import static com.velvania.shopper.stubs.server.ShopStore.m;
import static com.velvania.shopper.stubs.server.ShopStore.matches;
import static com.velvania.shopper.stubs.server.ShopStore.ok;
import static com.velvania.shopper.stubs.server.ShopStore.s;

public final class ShopServer implements AutoCloseable {
    public static final String DEFAULT_SEED = "stubs/shop-server/seed.json";
    private static final int OPEN = 0, TOKEN = 1, CUSTOMER = 2;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    private record Route(String[] segs, int access, Function<ShopStore.Req, Object> handler) {}

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final ShopStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();

    private ShopServer(int port, JsonObject seed) throws IOException {
        store = new ShopStore(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        defineRoutes();
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port) with the seed file at {@link #DEFAULT_SEED}. */
    public static ShopServer start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("shop.seed", DEFAULT_SEED)));
    }

    public static ShopServer start(int port, Path seed) throws IOException {
        return new ShopServer(port, JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
    }

    /** The base URL the app's api clients take (its base-URL setting): http://127.0.0.1:port/rest1/ */
    public String baseUrl() { return rootUrl() + "/rest1/"; }

    public String rootUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** The shop user and password of the seed (what the app's shop settings hold). */
    public String shopUser() { return s(store.shop, "user"); }

    public String shopPassword() { return s(store.shop, "password"); }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(System.getenv().getOrDefault("SHOP_SERVER_PORT", "8080"));
        ShopServer s = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Shop server stand-in on " + s.baseUrl() + " (shop user " + s.shopUser() + "); Ctrl-C stops it");
    }

    // ---------- routes: every endpoint of api/WebService and api/service/MobileService ----------
    private void route(String pattern, int access, Function<ShopStore.Req, Object> h) {
        routes.add(new Route(pattern.split("/"), access, h));
    }

    private void defineRoutes() {
        ShopStore st = store;
        String r = "rest1/";
        route(r + "auth/login/{user}", OPEN, q -> st.apiLogin(q.path.get("user"), q.get("pass")));
        route(r + "mobile/init", TOKEN, q -> m("success", true, "data", st.seed.get("init"), "message", List.of()));
        route(r + "mobile/index", TOKEN, st::index);
        route(r + "mobile/link", TOKEN, st::mobileLink);
        route(r + "category/tree/{parent_id}", TOKEN, st::categoryTree);
        route(r + "product/find", TOKEN, st::productList);
        route(r + "product/find/{product}", TOKEN, st::productList);
        route(r + "product/getComments", TOKEN, st::commentList);
        route(r + "product/comment", CUSTOMER, st::addComment);
        route(r + "velvania_app", TOKEN, q -> m("data", st.searchItems(q, q.get("q"), null)));
        route(r + "search", TOKEN, q -> m("data", st.searchItems(q, q.get("q"), q.get("filter"))));
        route(r + "cart/getCart/{customer_id}", TOKEN, q -> st.cartJson(q, null));
        route(r + "cart/addToCart", TOKEN, st::addToCart);
        route(r + "cart/removeItems", TOKEN, st::removeItems);
        route(r + "cart/removeAll/{customer_id}", TOKEN, st::removeAll);
        route(r + "cart/setCouponCode", TOKEN, st::setCoupon);
        route(r + "cart/selectCampaign", TOKEN, st::selectCampaign);
        route(r + "order2/checkout", CUSTOMER, st::checkout);
        route(r + "order2/setAddress", CUSTOMER, st::setInvoiceOrDelivery);
        route(r + "order2/updateOrderStatusAs/{status}", CUSTOMER, st::updateOrderStatus);
        route(r + "customer/check", TOKEN, st::customerLogin);
        route(r + "customer/login", TOKEN, st::customerLogin);
        route(r + "customer/googleCheck", TOKEN, q -> st.socialCheck(q, "google"));
        route(r + "customer/facebookCheck", TOKEN, q -> st.socialCheck(q, "facebook"));
        route(r + "customer/forgotPassword", TOKEN, st::forgotPassword);
        route(r + "customer/addCustomers", TOKEN, st::addCustomer);
        route(r + "customer/getFields/{type}/MobileApp", TOKEN, this::customerFields);
        route(r + "mobile/getCustomer", CUSTOMER, q -> ok(List.of(st.customerInfo(q.customer)), null));
        route(r + "mobile/updateCustomer", CUSTOMER, st::updateCustomer);
        route(r + "mobile/deleteCustomer", CUSTOMER, st::deleteCustomer);
        route(r + "mobile/getFavoriteList", CUSTOMER, st::favoriteList);
        route(r + "mobile/addToFavoriteList", CUSTOMER, q -> st.favorite(q, true));
        route(r + "mobile/deleteFromFavoriteList", CUSTOMER, q -> st.favorite(q, false));
        route(r + "mobile/getAlarmList", CUSTOMER, st::alarmList);
        route(r + "mobile/addAlarm", CUSTOMER, st::addAlarm);
        route(r + "mobile/deleteAlarm/{alarm_id}", CUSTOMER, st::deleteAlarm);
        route(r + "mobile/getAddress", CUSTOMER, st::addressList);
        route(r + "mobile/setAddress", CUSTOMER, st::setAddress);
        route(r + "mobile/deleteAddress/{address_id}", CUSTOMER, st::deleteAddress);
        route(r + "mobile/getOrderReturn/{order_id}", CUSTOMER, st::orderReturnInfo);
        route(r + "mobile/setOrderReturn", CUSTOMER, st::setOrderReturn);
        route(r + "mobile/getCouponList", CUSTOMER, st::couponList);
        route(r + "mobile/setLocation", TOKEN, st::setLocation);
        route(r + "mobile/availableDeliveryTimes", TOKEN, st::deliveryTimes);
        route(r + "mobile/setDeliveryTime", TOKEN, st::setDeliveryTime);
        route(r + "mobile/{order_type}", CUSTOMER, q -> q.path.get("order_type").startsWith("getOrders") ? st.orderList(q)
                : err("NOTFOUND", "Bilinmeyen servis: mobile/" + q.path.get("order_type")));
        route(r + "point/get", CUSTOMER, st::pointList);
        route(r + "hopi/signin", TOKEN, st::hopiSignin);
        route(r + "hopi/setCampaign", TOKEN, st::hopiSetCampaign);
        route(r + "hopi/removeCampaign", TOKEN, st::hopiRemove);
        route(r + "branchOffice/getBranchOffices", TOKEN, this::branchOffices);
        route(r + "content/getContent/{content_id}", TOKEN, q -> {
            JsonObject c = st.seed.getAsJsonObject("contents");
            String id = q.path.get("content_id");
            return c.has(id) ? ok(m("id", id, "content", c.get(id).getAsString()), null) : err("CNT001", "İçerik bulunamadı");
        });
        route(r + "setting/getSettingByKey/{key}", TOKEN, q -> {
            JsonObject c = st.seed.getAsJsonObject("site_settings");
            String key = q.path.get("key");
            return c.has(key) ? ok(m("value", c.get(key).getAsString()), null) : err("SET001", "Ayar bulunamadı: " + key);
        });
        route(r + "setting/getAddressFields", TOKEN, q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.arr("address_fields")) {
                var a = e.getAsJsonArray();
                out.add(m("title", a.get(1).getAsString(), "field_name", a.get(0).getAsString(), "show_mobile", "1",
                        "required_mobile", a.get(2).getAsString(), "exclude_char", "", "min_char_len", "0", "max_char_len", "255",
                        "row_number", String.valueOf(out.size() + 1)));
            }
            return ok(out, null);
        });
        // host-root services: regions, search, personalization images (no token in the app's calls)
        route("srv/service/region/getCountries/{id}", OPEN, q -> m("success", true, "countries", st.list("countries")));
        route("srv/service/region/getCities/{country}", OPEN, q -> m("success", true, "cities", region("cities", "country", q.path.get("country"))));
        route("srv/service/region/getTowns/{city}", OPEN, q -> m("success", true, "towns", region("towns", "city", q.path.get("city"))));
        route("srv/service/region/get-list/M/{town}", OPEN, q -> m("success", true, "data", region("districts", "town", q.path.get("town"))));
        route("srv/service/product/search-json/{word}", OPEN, q -> {
            var items = st.searchItems(q, q.path.get("word"), null);
            return m("data", items, "res", items);
        });
        route("srv/service/product/searchAll/{word}", OPEN, q -> st.searchAll(q, q.path.get("word")));
        route("conn/product/Personalization/sendImage/{product_id}", OPEN, this::personalizationImage);
        // the geo-IP look-ups the app makes when its ip_location setting points here
        route("geoip", OPEN, q -> m("success", true, "data", m("country", m("iso_code", s(st.shop, "default_country")))));
        route("json", OPEN, q -> m("country", s(st.shop, "default_country"), "country_code", s(st.shop, "default_country"), "ip", "127.0.0.1"));
    }

    private List<Map<String, Object>> region(String kind, String parentKey, String parent) {
        return store.list(kind).stream().filter(x -> s(x, parentKey).equals(parent))
                .map(x -> m("code", s(x, "code"), "title", s(x, "title"))).collect(Collectors.toList());
    }

    private Object customerFields(ShopStore.Req q) {
        boolean update = !q.path.get("type").toLowerCase().contains("register") && !q.path.get("type").equals("1");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : store.arr("customer_fields")) {
            var a = e.getAsJsonArray();
            if (update && a.get(0).getAsString().equals("password")) continue;
            out.add(m("Id", String.valueOf(out.size() + 1), "Title", a.get(1).getAsString(), "Key", a.get(0).getAsString(),
                    "Type", a.get(2).getAsString(), "IsRequired", a.get(3).getAsString(), "Options", List.of()));
        }
        return ok(out, null);
    }

    private Object branchOffices(ShopStore.Req q) {
        List<JsonObject> found = store.list("branch_offices").stream()
                .filter(b -> matches(b, q.get("f")) && (!q.flag("IsActive") || s(b, "IsActive").equals("1"))).collect(Collectors.toList());
        int limit = q.get("limit").isEmpty() ? 100 : (int) ShopStore.num(q.get("limit"));
        return m("success", true, "data", found.stream().limit(limit).collect(Collectors.toList()),
                "summary", m("primaryKey", "BranchOfficeId", "totalRecordCount", String.valueOf(found.size())));
    }

    private Object personalizationImage(ShopStore.Req q) {
        String product = q.path.get("product_id");
        if (store.product(product) == null) return m("status", 0, "statusText", "Ürün bulunamadı", "images", List.of());
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, String> e : q.p.entrySet()) if (e.getKey().startsWith("file:")) {
            String id = store.next();
            store.uploads.put(id, e.getValue().getBytes(StandardCharsets.ISO_8859_1));
            urls.add(q.root + "/img/upload/" + id);
        }
        return urls.isEmpty() ? m("status", 0, "statusText", "Resim yok", "images", List.of()) : m("status", 1, "statusText", "OK", "images", urls);
    }

    // ---------- HTTP ----------
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String root = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("img/upload/")) {
                byte[] b = store.uploads.get(path.substring("img/upload/".length()));
                send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("img/")) { send(ex, 200, "image/png", pictures.computeIfAbsent(path, ShopServer::picture)); return; }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), params);
            else parseForm(new String(body, StandardCharsets.UTF_8), params);
            ShopStore.Req req = new ShopStore.Req(params, root);
            if (path.equals("checkout")) { checkoutPage(ex, req); return; }
            if (path.isEmpty()) { homePage(ex); return; }
            Object answer;
            synchronized (store) { answer = dispatch(path, req); }
            if (answer == null) {
                send(ex, 404, "application/json", gson.toJson(err("NOTFOUND", "Bilinmeyen servis: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", gson.toJson(err("SERVER", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String path, ShopStore.Req req) {
        String[] segs = path.split("/", -1);
        for (Route rt : routes) {
            if (rt.segs.length != segs.length) continue;
            boolean hit = true;
            for (int i = 0; i < segs.length && hit; i++) {
                if (rt.segs[i].startsWith("{")) req.path.put(rt.segs[i].substring(1, rt.segs[i].length() - 1), segs[i]);
                else hit = rt.segs[i].equals(segs[i]);
            }
            if (!hit) { req.path.clear(); continue; }
            if (rt.access >= TOKEN && !store.validToken(req.get("token"))) return err("TOKEN", "Geçersiz ya da süresi dolmuş token");
            store.resolveCustomer(req);
            if (rt.access == CUSTOMER && req.customer == null) return err("MOB001", "Mobil token geçerli değil");
            return rt.handler.apply(req);
        }
        return null;
    }

    /** Stands in for the shop's web checkout page that the app opens in a web view: it turns the cart into an order. */
    @SuppressWarnings("unchecked")
    private void checkoutPage(HttpExchange ex, ShopStore.Req req) throws IOException {
        Map<String, Object> a;
        synchronized (store) { a = (Map<String, Object>) dispatch("rest1/order2/checkout", req); }
        String text = Boolean.TRUE.equals(a.get("success"))
                ? "<p>Siparişiniz alındı: <span id=\"order-code\">" + ((Map<?, ?>) ((List<?>) a.get("data")).get(0)).get("OrderCode") + "</span></p>"
                : "<p id=\"error\">" + ((List<?>) ((Map<?, ?>) ((List<?>) a.get("message")).get(0)).get("text")).get(0) + "</p>";
        send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Stands in for the shop's root page (the web app opens it): its categories and products as plain links. */
    private void homePage(HttpExchange ex) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><h1>" + s(store.shop, "name") + "</h1><ul>");
        for (JsonObject c : store.list("categories"))
            html.append("<li><a href=\"/").append("content_html".equals(s(c, "type")) ? "content/" : "c/").append(s(c, "id")).append("\">").append(s(c, "name")).append("</a></li>");
        html.append("</ul><ul>");
        for (JsonObject p : store.list("products"))
            html.append("<li><a href=\"/p/").append(s(p, "id")).append("\">").append(s(p, "title")).append("</a></li>");
        send(ex, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The stand-in picture for an image path: one solid square, its colour (light, under dark text) taken from the name. */
    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 8) / (float) (1 << 24), 0.4f, 0.95f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(image, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: plain parts become parameters, file parts "file:<name>" (bytes kept as ISO-8859-1 text). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) into.put("file:" + name, content);
            else into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
