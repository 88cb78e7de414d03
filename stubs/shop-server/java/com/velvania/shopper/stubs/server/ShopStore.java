/*
 * Stand-in for the shop's REST API back end (the data and rules behind api/WebService and
 * api/service/MobileService): catalogue, prices with VAT, stock, customers and sessions, carts, coupons,
 * campaigns, favourites, addresses, orders, returns, alarms, comments, points, Hopi coins, regions.
 * State is in memory, seeded from stubs/shop-server/seed.json. Used by ShopServer only.
 */
package com.velvania.shopper.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

final class ShopStore {
    /** One call: its parameters (query + form), path variables and the caller's session. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, String> path = new HashMap<>();
        final String root; // http://host:port of this server, for image URLs
        JsonObject customer;
        Req(Map<String, String> p, String root) { this.p = p; this.root = root; }
        String get(String... keys) {
            for (String k : keys) { String v = p.get(k); if (v != null && !v.isEmpty()) return v; }
            return "";
        }
        boolean flag(String k) { String v = get(k); return v.equals("1") || v.equalsIgnoreCase("true"); }
        JsonArray data() {
            String v = get("data");
            if (v.isEmpty()) return new JsonArray();
            JsonElement e = JsonParser.parseString(v);
            if (e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray(); a.add(e); return a;
        }
    }

    static final class Line { String productId, variantId; double count; JsonElement extra; boolean gift; String giftNote = "", orderNote = ""; }
    static final class Cart {
        final List<Line> lines = new ArrayList<>();
        String coupon = "", campaign = "", deliveryDate = "", country = "", city = "", town = "", district = "";
        int deliverySlot;
        boolean hopiSignedIn; double hopiCoin; String hopiCampaign = "";
        JsonObject currency; // the currency the cart was last answered in: the shop's web checkout takes the session's
    }
    static final class Order {
        Map<String, Object> json; String customerId; long time;
        final Map<String, Integer> returned = new HashMap<>();
        final Map<String, JsonObject> returnLines = new HashMap<>();
    }
    record Totals(double cart, double coupon, double campaign, double cargo, double hopi, double vat, double general, String couponError) {}

    final JsonObject seed, shop;
    final Map<String, Long> apiTokens = new HashMap<>();
    final Map<String, String> mobileTokens = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final Map<String, Double> stock = new HashMap<>();
    final List<JsonObject> customers = new ArrayList<>(), addresses = new ArrayList<>(), comments = new ArrayList<>();
    final List<Map<String, Object>> favorites = new ArrayList<>(), alarms = new ArrayList<>(), points = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Integer> couponUse = new HashMap<>(); // customerId|code -> times used
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    int seq = 1000;

    ShopStore(JsonObject seed) {
        this.seed = seed;
        this.shop = seed.getAsJsonObject("shop");
        for (JsonElement e : arr("customers")) customers.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : arr("addresses")) addresses.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : arr("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("CommentId", next()); c.addProperty("Status", "2");
            comments.add(c);
        }
        for (JsonObject p : list("products")) {
            if (p.has("variants")) for (JsonElement v : p.getAsJsonArray("variants"))
                stock.put(p.get("id").getAsString() + "/" + s(v.getAsJsonObject(), "id"), d(v.getAsJsonObject(), "stock"));
            else stock.put(s(p, "id"), d(p, "stock"));
        }
        for (JsonObject c : customers) for (JsonElement e : c.getAsJsonArray("points")) {
            JsonObject pt = e.getAsJsonObject();
            points.add(m("PointId", Integer.parseInt(next()), "CustomerId", Integer.parseInt(s(c, "id")), "CustomerName", fullName(c),
                    "Description", s(pt, "Description"), "Receivable", (int) d(pt, "Receivable"), "Debt", (int) d(pt, "Debt"),
                    "RecordTime", (long) d(pt, "RecordTime"), "Type", "Manual"));
        }
        for (JsonObject e : list("orders")) { // orders placed before this run, in the shape checkout makes; days_ago sets their time
            Order o = new Order();
            o.json = new Gson().fromJson(e, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            o.customerId = s(e, "CustomerId"); o.time = now() - (long) d(e, "days_ago") * 86400;
            o.json.remove("days_ago"); o.json.put("OrderDateTimeStamp", o.time);
            orders.add(o);
        }
    }

    // ---------- small helpers ----------
    String next() { return String.valueOf(++seq); }
    JsonArray arr(String k) { return seed.has(k) ? seed.getAsJsonArray(k) : new JsonArray(); }
    List<JsonObject> list(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(k)) l.add(e.getAsJsonObject());
        return l;
    }
    static String s(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    static double d(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
    static double num(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; } }
    static double r2(double v) { return Math.round(v * 100.0) / 100.0; }
    static long now() { return System.currentTimeMillis() / 1000; }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> msg(int type, String code, String text) {
        return m("type", type, "code", code, "text", List.of(text), "errorField", List.of());
    }
    /** The success shape most endpoints answer: success, data, message (a list of MessageItem). */
    static Map<String, Object> ok(Object data, String text) {
        return m("success", true, "data", data, "message", text == null ? List.of() : List.of(msg(1, "", text)));
    }
    /** The failure shape: success false and a MessageItem whose code the app maps to ErrorCode. */
    static Map<String, Object> err(String code, String text) {
        return m("success", false, "message", List.of(msg(2, code, text)));
    }
    String currency() { return s(shop, "currency"); }
    /** The currency the call asks for (the app's "currency") among the seed's currency_list, else the shop's own. */
    JsonObject currencyOf(Req r) {
        for (JsonElement e : seed.getAsJsonObject("init").getAsJsonArray("currency_list"))
            if (s(e.getAsJsonObject(), "id").equals(r.get("currency"))) return e.getAsJsonObject();
        JsonObject own = new JsonObject(); own.addProperty("id", currency()); own.addProperty("rate", "1"); return own;
    }
    /** An amount in the shop's own currency, in [cur] at its rate. */
    static double priceIn(JsonObject cur, double amount) { return r2(amount * d(cur, "rate")); }
    static String fullName(JsonObject c) { return (s(c, "name") + " " + s(c, "surname")).trim(); }

    // ---------- sessions ----------
    Map<String, Object> apiLogin(String user, String pass) {
        if (!user.equals(s(shop, "user")) || !pass.equals(s(shop, "password")))
            return err("AUTH001", "Kullanıcı adı veya şifre hatalı");
        String token = UUID.randomUUID().toString().replace("-", "");
        long exp = now() + (long) d(shop, "token_seconds");
        apiTokens.put(token, exp);
        return ok(List.of(m("token", token, "expirationTime", String.valueOf(exp), "userId", user, "username", user,
                "type", "api", "limited", "0")), null);
    }
    boolean validToken(String t) { Long exp = apiTokens.get(t); return exp != null && exp > now(); }
    JsonObject customerById(String id) {
        return customers.stream().filter(c -> s(c, "id").equals(id)).findFirst().orElse(null);
    }
    void resolveCustomer(Req r) { r.customer = customerById(mobileTokens.getOrDefault(r.get("MobileToken"), "")); }
    String cartKey(Req r) { return r.customer != null ? "c" + s(r.customer, "id") : "t" + r.get("token"); }
    Cart cart(Req r) { return carts.computeIfAbsent(cartKey(r), k -> new Cart()); }

    Map<String, Object> customerSession(JsonObject c, String cartKeyBefore) {
        String mt = UUID.randomUUID().toString();
        mobileTokens.put(mt, s(c, "id"));
        Cart guest = carts.remove(cartKeyBefore); // a guest cart joins the customer's cart at login
        Cart own = carts.computeIfAbsent("c" + s(c, "id"), k -> new Cart());
        if (guest != null) for (Line l : guest.lines) addLine(own, l.productId, l.variantId, l.count, l.extra);
        return m("id", s(c, "id"), "name", s(c, "name"), "surname", s(c, "surname"), "email", s(c, "email"), "gender", s(c, "gender"),
                "mobile_token", mt, "mobile_phone", s(c, "phone"), "customer_group_id", s(c, "customer_group_id"),
                "kvkk", (int) d(c, "kvkk"), "kvkk_approval_time", (long) d(c, "kvkk_approval_time"), "birthdate", (long) d(c, "birthdate"),
                "sms_notify", c.has("sms_notify") && c.get("sms_notify").getAsBoolean(),
                "mail_notify", c.has("mail_notify") && c.get("mail_notify").getAsBoolean(),
                "cart_total_count", own.lines.stream().mapToDouble(l -> l.count).sum());
    }
    Map<String, Object> customerLogin(Req r) {
        String email = r.get("email", "Email"), phone = r.get("phone", "Phone"), pass = r.get("password", "Password");
        JsonObject c = customers.stream().filter(x -> (!email.isEmpty() && s(x, "email").equalsIgnoreCase(email))
                || (email.isEmpty() && !phone.isEmpty() && s(x, "phone").equals(phone))).findFirst().orElse(null);
        if (c == null || s(c, "password").isEmpty() || !s(c, "password").equals(pass))
            return m("success", false, "message", List.of(m("type", 2, "code", "CUS002", "text", List.of("E-posta/telefon veya şifre hatalı"),
                    "errorField", List.of("password"))));
        return ok(List.of(customerSession(c, cartKey(r))), "Giriş başarılı");
    }
    Map<String, Object> socialCheck(Req r, String kind) {
        JsonArray data = r.data();
        if (data.isEmpty()) return err("CUS003", "Sosyal hesap bilgisi eksik");
        JsonObject in = data.get(0).getAsJsonObject();
        String email = s(in, "email"), id = s(in, "id");
        if (email.isEmpty() || id.isEmpty()) return err("CUS003", "Sosyal hesap bilgisi eksik");
        JsonObject c = customers.stream().filter(x -> s(x, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
        if (c == null) {
            c = new JsonObject();
            String[] names = s(in, "name").split(" ", 2);
            c.addProperty("id", next()); c.addProperty("email", email); c.addProperty("name", names[0]);
            c.addProperty("surname", names.length > 1 ? names[1] : ""); c.add("points", new JsonArray());
            customers.add(c);
        }
        c.addProperty(kind + "_id", id);
        return ok(List.of(customerSession(c, cartKey(r))), null);
    }
    Map<String, Object> forgotPassword(Req r) {
        String email = r.get("email"), phone = r.get("phone");
        boolean known = customers.stream().anyMatch(x -> (!email.isEmpty() && s(x, "email").equalsIgnoreCase(email))
                || (!phone.isEmpty() && s(x, "phone").equals(phone)));
        return known ? ok(List.of(), "Şifre sıfırlama bağlantısı gönderildi") : err("CUS004", "Bu bilgilerle kayıtlı üye bulunamadı");
    }
    Map<String, Object> addCustomer(Req r) {
        JsonArray data = r.data();
        JsonObject in = data.isEmpty() ? new JsonObject() : data.get(0).getAsJsonObject();
        String email = s(in, "Email"), pass = s(in, "Password");
        if (s(in, "Name").isEmpty() || s(in, "Surname").isEmpty() || !email.contains("@") || pass.length() < 6)
            return err("CUS005", "Ad, soyad, geçerli e-posta ve en az 6 karakterli şifre gerekli");
        if (!s(in, "PasswordAgain").isEmpty() && !s(in, "PasswordAgain").equals(pass)) return err("CUS006", "Şifreler uyuşmuyor");
        if (customers.stream().anyMatch(x -> s(x, "email").equalsIgnoreCase(email))) return err("CUS007", "Bu e-posta ile kayıtlı üye var");
        JsonObject c = new JsonObject();
        c.addProperty("id", next()); c.addProperty("email", email); c.addProperty("password", pass);
        c.addProperty("name", s(in, "Name")); c.addProperty("surname", s(in, "Surname")); c.addProperty("phone", s(in, "Mobile"));
        c.addProperty("gender", s(in, "Gender")); c.addProperty("kvkk", "1".equals(s(in, "Kvkk")) ? 1 : 0);
        c.addProperty("kvkk_approval_time", "1".equals(s(in, "Kvkk")) ? now() : 0); c.add("points", new JsonArray());
        customers.add(c);
        return ok(List.of(customerSession(c, cartKey(r))), "Üyeliğiniz oluşturuldu");
    }
    Map<String, Object> customerInfo(JsonObject c) {
        return m("id", s(c, "id"), "name", s(c, "name"), "surname", s(c, "surname"), "email", s(c, "email"), "gender", s(c, "gender"),
                "birthdateTimeStamp", (long) d(c, "birthdate"), "customerGroupId", s(c, "customer_group_id"),
                "kvkk", String.valueOf((int) d(c, "kvkk")), "kvkkApprovalTime", String.valueOf((long) d(c, "kvkk_approval_time")),
                "Name", s(c, "name"), "Surname", s(c, "surname"), "Email", s(c, "email"), "Gender", s(c, "gender"),
                "Mobile", s(c, "phone"), "BirthdateTimeStamp", (long) d(c, "birthdate"), "CustomerGroupId", s(c, "customer_group_id"),
                "Kvkk", String.valueOf((int) d(c, "kvkk")), "KvkkApprovalTime", String.valueOf((long) d(c, "kvkk_approval_time")));
    }
    Map<String, Object> updateCustomer(Req r) {
        JsonObject c = r.customer;
        JsonArray data = r.data();
        JsonObject in = data.isEmpty() ? new JsonObject() : data.get(0).getAsJsonObject();
        for (String k : r.p.keySet()) if (!in.has(k) && Character.isUpperCase(k.charAt(0))) in.addProperty(k, r.p.get(k));
        String newPass = s(in, "Password");
        if (!newPass.isEmpty()) {
            String old = s(in, "OldPassword").isEmpty() ? s(in, "CurrentPassword") : s(in, "OldPassword");
            if (!s(c, "password").isEmpty() && !s(c, "password").equals(old)) return err("MOB003", "Eski şifre yanlış");
            if (!s(in, "PasswordAgain").isEmpty() && !s(in, "PasswordAgain").equals(newPass)) return err("CUS006", "Şifreler uyuşmuyor");
            if (newPass.length() < 6) return err("CUS005", "Şifre en az 6 karakter olmalı");
            c.addProperty("password", newPass);
        }
        String[][] map = {{"Name", "name"}, {"Surname", "surname"}, {"Email", "email"}, {"Mobile", "phone"}, {"Gender", "gender"}};
        for (String[] f : map) if (!s(in, f[0]).isEmpty()) c.addProperty(f[1], s(in, f[0]));
        if (d(in, "BirthdateTimeStamp") > 0) c.addProperty("birthdate", (long) d(in, "BirthdateTimeStamp"));
        if (!s(in, "Kvkk").isEmpty() && !s(in, "Kvkk").equals("-1")) {
            c.addProperty("kvkk", (int) num(s(in, "Kvkk")));
            c.addProperty("kvkk_approval_time", now());
        }
        return ok(List.of(customerInfo(c)), "Bilgileriniz güncellendi");
    }
    Map<String, Object> deleteCustomer(Req r) {
        String id = s(r.customer, "id");
        customers.remove(r.customer);
        mobileTokens.values().removeIf(id::equals);
        carts.remove("c" + id);
        addresses.removeIf(a -> s(a, "customer_id").equals(id));
        favorites.removeIf(f -> id.equals(f.get("customerId")));
        alarms.removeIf(a -> id.equals(a.get("CustomerId")));
        return ok(List.of(), "Üyeliğiniz silindi");
    }

    // ---------- catalogue ----------
    JsonObject product(String id) {
        return list("products").stream().filter(p -> s(p, "id").equals(id) || s(p, "product_code").equalsIgnoreCase(id)
                || ("/p/" + s(p, "id")).equals(id)).findFirst().orElse(null);
    }
    JsonObject variant(JsonObject p, String vid) {
        if (!p.has("variants")) return null;
        for (JsonElement e : p.getAsJsonArray("variants")) if (s(e.getAsJsonObject(), "id").equals(vid)) return e.getAsJsonObject();
        return null;
    }
    double stockOf(JsonObject p) {
        String id = s(p, "id");
        return stock.entrySet().stream().filter(e -> e.getKey().equals(id) || e.getKey().startsWith(id + "/")).mapToDouble(Map.Entry::getValue).sum();
    }
    double unitPrice(JsonObject p, JsonObject v) { return v != null && v.has("price") ? d(v, "price") : d(p, "price"); }
    static double gross(double net, double vat) { return r2(net * (1 + vat / 100.0)); }
    String categoryName(String id) {
        return list("categories").stream().filter(c -> s(c, "id").equals(id)).map(c -> s(c, "name")).findFirst().orElse("");
    }
    String brandName(String id) {
        return list("brands").stream().filter(c -> s(c, "id").equals(id)).map(c -> s(c, "name")).findFirst().orElse("");
    }
    Map<String, Object> image(Req r, String id) {
        String u = r.root + "/img/" + id + ".png";
        return m("small", u, "medium", u, "big", u, "title", "", "id", id);
    }
    List<Map<String, Object>> variantTree(JsonObject p) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!p.has("variants")) return out;
        Map<String, Map<String, Object>> first = new LinkedHashMap<>();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonArray vals = v.getAsJsonArray("values");
            double st = stock.getOrDefault(s(p, "id") + "/" + s(v, "id"), 0.0);
            double pr = unitPrice(p, v);
            Map<String, Object> leaf = m("type", vals.get(vals.size() - 1).getAsString(), "type_id", s(v, "id"), "variant_id", s(v, "id"),
                    "stock", (int) st, "in_stock", st > 0, "price", pr, "price_not_discounted", Math.max(pr, d(p, "price_not_discounted")),
                    "selected", false, "children", List.of());
            if (vals.size() == 1) { out.add(leaf); continue; }
            Map<String, Object> parent = first.computeIfAbsent(vals.get(0).getAsString(), k -> m("type", k, "type_id", "f" + (first.size() + 1),
                    "variant_id", s(v, "id"), "stock", 0, "in_stock", false, "price", pr, "price_not_discounted", d(p, "price_not_discounted"),
                    "selected", false, "children", new ArrayList<>()));
            @SuppressWarnings("unchecked") List<Object> ch = (List<Object>) parent.get("children");
            ch.add(leaf);
            parent.put("stock", (int) parent.get("stock") + (int) st);
            parent.put("in_stock", (int) parent.get("stock") > 0);
        }
        out.addAll(first.values());
        return out;
    }
    boolean isFavorite(Req r, String productId) {
        return r.customer != null && favorites.stream().anyMatch(f -> f.get("customerId").equals(s(r.customer, "id")) && f.get("productId").equals(productId));
    }
    Map<String, Object> productJson(Req r, JsonObject p) {
        String id = s(p, "id");
        double price = d(p, "price"), old = Math.max(price, d(p, "price_not_discounted")), st = stockOf(p), rate = d(currencyOf(r), "rate");
        int vat = (int) d(p, "vat"), discount = old > price ? (int) Math.round((old - price) * 100 / old) : 0;
        List<JsonObject> cs = comments.stream().filter(c -> s(c, "ProductId").equals(id) && s(c, "Status").equals("2")).collect(Collectors.toList());
        JsonArray titles = p.has("variant_titles") ? p.getAsJsonArray("variant_titles") : new JsonArray();
        Map<String, Object> img = image(r, id);
        List<String> related = new ArrayList<>();
        if (p.has("related")) p.getAsJsonArray("related").forEach(e -> related.add(e.getAsString()));
        return m("id", id, "title", s(p, "title"), "category_id", s(p, "category_id"), "category_name", categoryName(s(p, "category_id")),
                "brand", brandName(s(p, "brand_id")), "brand_id", s(p, "brand_id"), "price_sell", price * rate, "price_not_discounted", old * rate,
                "discount_percent", discount, "discount_percent_raw", String.valueOf(discount), "vat", vat, "display_vat", "1",
                "currency", currency(), "currency_id", currency(), "target_currency", s(currencyOf(r), "id"), "stock", st, "in_stock", st > 0,
                "stock_unit", "Adet", "stock_unit_id", "1", "min_order_count", 1.0, "max_order_count", st, "stock_increment", 1.0,
                "has_variant", p.has("variants") ? "1" : "0", "variants", variantTree(p),
                "variant_feature1_title", titles.size() > 0 ? titles.get(0).getAsString() : "",
                "variant_feature2_title", titles.size() > 1 ? titles.get(1).getAsString() : "",
                "variant_feature1_selected", "0", "variant_feature2_selected", "0",
                "image", img, "image_list", List.of(img), "image_ratio", 1.0, "url", "/p/" + id,
                "product_code", s(p, "product_code"), "barcode", s(p, "barcode"), "detail", s(p, "detail"), "short_description", "",
                "is_new_product", p.has("is_new") && p.get("is_new").getAsBoolean() ? "1" : "0", "is_discount_active", discount > 0 ? "1" : "0",
                "is_display_discounted_active", "1", "is_display_product", "0", "is_active", "1", "can_add_cart_in_list", !p.has("variants"),
                "cargo_free", gross(price, vat) >= d(shop, "free_cargo_limit") ? "1" : "0",
                "comment_count", String.valueOf(cs.size()),
                "comment_rank", String.valueOf(cs.isEmpty() ? 0 : Math.round(cs.stream().mapToDouble(c -> d(c, "Rate")).average().orElse(0))),
                "favoriteActive", isFavorite(r, id), "tags", List.of(), "deal", 0, "deal_end_date", "01.01.1970 00:00:00", "payment_options", List.of(), "credit_card_installments", List.of(),
                "document_info", s(p, "document_info"), "deal_start_date", "01.01.1970 00:00:00",
                "related_products_ids1", String.join(",", related), "related_products_ids1_count", String.valueOf(related.size()));
    }
    /** What the product page adds from the seed: photos, tags, related products, a live deal, installments from the price, payment options. */
    Map<String, Object> pageJson(Req r, JsonObject p) {
        Map<String, Object> o = productJson(r, p);
        String id = s(p, "id");
        List<Map<String, Object>> images = new ArrayList<>(List.of(image(r, id)));
        for (int i = 2; i <= d(p, "images"); i++) images.add(image(r, id + "-" + i));
        o.put("image_list", images);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (JsonElement t : p.has("tags") ? p.getAsJsonArray("tags") : new JsonArray()) tags.add(m("title", t.getAsString(), "url", "/q/" + t.getAsString()));
        o.put("tags", tags);
        if (p.has("deal_hours")) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT);
            o.put("deal", 1);
            o.put("deal_start_date", f.format(new java.util.Date()));
            o.put("deal_end_date", f.format(new java.util.Date(System.currentTimeMillis() + (long) (d(p, "deal_hours") * 3600_000))));
        }
        double gross = gross(d(p, "price"), d(p, "vat"));
        List<Map<String, Object>> cards = new ArrayList<>(), options = new ArrayList<>();
        for (Map.Entry<String, JsonElement> c : (p.has("installments") ? p.getAsJsonObject("installments") : new JsonObject()).entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : c.getValue().getAsJsonArray()) { // [count, commission %]
                int count = e.getAsJsonArray().get(0).getAsInt();
                double total = r2(gross * (1 + e.getAsJsonArray().get(1).getAsDouble() / 100));
                rows.add(m("id", c.getKey() + count, "count", count, "extra_count", "0", "commission", e.getAsJsonArray().get(1).getAsString(),
                        "amount", String.format(Locale.ROOT, "%.2f", r2(total / count)), "total", String.format(Locale.ROOT, "%.2f", total), "pos_id", "1"));
            }
            cards.add(m("card_name", c.getKey(), "bank_id", c.getKey(), "card_id", c.getKey(), "image_url", r.root + "/img/card-" + c.getKey() + ".png",
                    "color_code", "#3F51B5", "color_code_text", "#FFFFFF", "color_code_top", "#3F51B5", "installments", rows));
        }
        for (Map.Entry<String, JsonElement> e : (p.has("payment_options") ? p.getAsJsonObject("payment_options") : new JsonObject()).entrySet())
            options.add(m("title", e.getKey(), "price", r2(gross * (1 - e.getValue().getAsDouble() / 100)))); // discount %
        o.put("credit_card_installments", cards);
        o.put("payment_options", options);
        // a personalized product's form: its text, choice and image fields
        if (p.has("personalization")) { o.put("personalization", p.get("personalization")); o.put("personalization_id", s(p, "personalization_id")); }
        return o;
    }
    /** The line's personalization: the product's fields it filled, each with its value (and price). */
    List<JsonObject> personalization(Line l) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject p = product(l.productId);
        if (l.extra == null || !l.extra.isJsonObject() || !l.extra.getAsJsonObject().has("data") || !p.has("personalization")) return out;
        for (JsonElement e : l.extra.getAsJsonObject().getAsJsonArray("data")) for (JsonElement f : p.getAsJsonArray("personalization"))
            if (s(f.getAsJsonObject(), "index").equals(s(e.getAsJsonObject(), "index"))) {
                JsonObject filled = f.getAsJsonObject().deepCopy();
                filled.addProperty("value", s(e.getAsJsonObject(), "value"));
                out.add(filled);
            }
        return out;
    }
    double personalizationPrice(Line l) {
        return personalization(l).stream().mapToDouble(f -> d(f, "price")).sum() * l.count;
    }
    /** The product's features as the page's filter list (title, value). */
    List<Map<String, Object>> features(JsonObject p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : (p.has("features") ? p.getAsJsonObject("features") : new JsonObject()).entrySet())
            out.add(m("id", e.getKey(), "name", e.getValue().getAsString()));
        return out;
    }
    List<String> categoryAndBelow(String id) {
        List<String> ids = new ArrayList<>(List.of(id));
        for (int i = 0; i < ids.size(); i++) {
            String cur = ids.get(i);
            for (JsonObject c : list("categories")) if (s(c, "parent_id").equals(cur)) ids.add(s(c, "id"));
        }
        return ids;
    }
    List<JsonObject> filterProducts(Req r) {
        List<JsonObject> ps = list("products");
        String cat = r.get("category", "category_id");
        if (!cat.isEmpty() && !cat.equals("0")) { List<String> ids = categoryAndBelow(cat); ps.removeIf(p -> !ids.contains(s(p, "category_id"))); }
        String brand = r.get("brand");
        if (!brand.isEmpty()) { List<String> ids = List.of(brand.split("[-+,]")); ps.removeIf(p -> !ids.contains(s(p, "brand_id"))); }
        if (r.get("stock").equals("1")) ps.removeIf(p -> stockOf(p) <= 0);
        String q = r.get("q", "search", "keyword", "word").toLowerCase(Locale.ROOT);
        if (!q.isEmpty()) ps.removeIf(p -> !(s(p, "title") + " " + s(p, "product_code") + " " + brandName(s(p, "brand_id")))
                .toLowerCase(Locale.ROOT).contains(q));
        String barcode = r.get("barcode");
        if (!barcode.isEmpty()) ps.removeIf(p -> !s(p, "barcode").equals(barcode));
        String ids = r.get("product_ids", "ids");
        if (!ids.isEmpty()) { List<String> l = List.of(ids.split("[,\\-+ ]+")); ps.removeIf(p -> !l.contains(s(p, "id"))); }
        if (r.flag("newproducts")) ps.removeIf(p -> !(p.has("is_new") && p.get("is_new").getAsBoolean()));
        if (r.flag("discounted")) ps.removeIf(p -> d(p, "price_not_discounted") <= d(p, "price"));
        String[] range = r.get("price").split("-");  // the filter's price range "min-max"
        double min = num(range.length == 2 ? range[0] : r.get("price_min")), max = num(range.length == 2 ? range[1] : r.get("price_max"));
        if (min > 0) ps.removeIf(p -> gross(d(p, "price"), d(p, "vat")) < min);
        if (max > 0) ps.removeIf(p -> gross(d(p, "price"), d(p, "vat")) > max);
        switch (r.get("sort")) {
            case "1" -> ps.sort(Comparator.comparingDouble(p -> gross(d(p, "price"), d(p, "vat"))));
            case "2" -> ps.sort(Comparator.comparingDouble((JsonObject p) -> gross(d(p, "price"), d(p, "vat"))).reversed());
            case "3" -> ps.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "created")).reversed());
            case "4" -> ps.sort(Comparator.comparing((JsonObject p) -> s(p, "title")));
            default -> { }
        }
        return ps;
    }
    Map<String, Object> productList(Req r) {
        String single = r.path.get("product");
        if (single != null && !single.isEmpty()) {
            JsonObject p = product(single);
            if (p == null) return err("PRD001", "Ürün bulunamadı");
            return m("success", true, "data", List.of(pageJson(r, p)), "extra", r.get("fetch_filters_for_detail").equals("true") ? List.of(features(p)) : List.of(), "summary", m("totalRecordCount", 1), "message", List.of());
        }
        List<JsonObject> all = filterProducts(r);
        int per = (int) num(r.get("perpage", "limit")); if (per <= 0) per = 20;
        int start = r.get("pg").isEmpty() ? (int) num(r.get("start")) : Math.max(0, ((int) num(r.get("pg")) - 1) * per);
        List<Map<String, Object>> page = all.stream().skip(start).limit(per).map(p -> productJson(r, p)).collect(Collectors.toList());
        return m("success", true, "data", page, "extra", filters(r, all), "summary", m("totalRecordCount", all.size()), "message", List.of());
    }
    List<Map<String, Object>> filters(Req r, List<JsonObject> found) {
        List<Map<String, Object>> sort = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("sort")) {
            String id = e.getAsJsonArray().get(0).getAsString();
            sort.add(m("id", id, "name", e.getAsJsonArray().get(1).getAsString(), "selected", id.equals(r.get("sort").isEmpty() ? "0" : r.get("sort")) ? "1" : "0"));
        }
        List<Map<String, Object>> cats = new ArrayList<>(), brands = new ArrayList<>();
        for (JsonObject c : list("categories")) {
            List<String> ids = categoryAndBelow(s(c, "id"));
            long n = found.stream().filter(p -> ids.contains(s(p, "category_id"))).count();
            if (n > 0) cats.add(m("id", s(c, "id"), "name", s(c, "name"), "count", n, "selected", s(c, "id").equals(r.get("category")) ? "1" : "0"));
        }
        List<String> selBrands = List.of(r.get("brand").split("[-+,]"));
        for (JsonObject b : list("brands")) {
            long n = found.stream().filter(p -> s(p, "brand_id").equals(s(b, "id"))).count();
            if (n > 0) brands.add(m("id", s(b, "id"), "name", s(b, "name"), "count", n, "selected", selBrands.contains(s(b, "id")) ? "1" : "0"));
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("price_ranges")) {
            double lo = e.getAsJsonArray().get(0).getAsDouble(), hi = e.getAsJsonArray().get(1).getAsDouble();
            String id = (int) lo + "-" + (int) hi;
            long n = found.stream().mapToDouble(p -> gross(d(p, "price"), d(p, "vat"))).filter(g -> g >= lo && g <= hi).count();
            if (n > 0) prices.add(m("id", id, "name", id, "count", n, "selected", id.equals(r.get("price")) ? "1" : "0"));
        }
        long inStock = found.stream().filter(p -> stockOf(p) > 0).count();
        return List.of(m("id", "sort", "name", "Sıralama", "select_single", 1, "list", sort),
                m("id", "category", "name", "Kategori", "select_single", 1, "list", cats),
                m("id", "brand", "name", "Marka", "select_single", 0, "list", brands),
                m("id", "price", "name", "Fiyat", "select_single", 1, "list", prices),
                m("id", "stock", "name", "Stok", "select_single", 1, "list",
                        List.of(m("id", "1", "name", "Stokta olanlar", "count", inStock, "selected", r.get("stock").equals("1") ? "1" : "0"))));
    }
    Map<String, Object> categoryJson(JsonObject c, int depth) {
        String id = s(c, "id");
        List<Map<String, Object>> ch = new ArrayList<>();
        for (JsonObject x : list("categories")) if (s(x, "parent_id").equals(id) && depth > 0) ch.add(categoryJson(x, depth - 1));
        boolean leaf = list("categories").stream().noneMatch(x -> s(x, "parent_id").equals(id));
        return m("id", id, "parent_id", s(c, "parent_id"), "name", s(c, "name"), "url", "/c/" + id, "image", "", "icon_url", "",
                "is_root", s(c, "parent_id").equals("0"), "is_leaf", leaf, "type", s(c, "type").isEmpty() ? "category" : s(c, "type"),
                "type_arr", List.of(), "children", ch);
    }
    Map<String, Object> categoryTree(Req r) {
        String parent = r.path.getOrDefault("parent_id", "0");
        int depth = r.get("depth").isEmpty() ? 9 : (int) num(r.get("depth"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : list("categories")) if (s(c, "parent_id").equals(parent.isEmpty() ? "0" : parent)) out.add(categoryJson(c, depth));
        return ok(out, null);
    }
    Map<String, Object> option(Req r, JsonObject p) {
        Map<String, Object> o = productJson(r, p);
        o.put("name", s(p, "title")); o.put("type", "product"); o.put("type_id", s(p, "id"));
        o.put("image", ((Map<?, ?>) o.get("image")).get("medium"));
        o.put("type_arr", List.of(m("type", "product", "type_id", s(p, "id"))));
        return o;
    }
    Map<String, Object> index(Req r) {
        List<Map<String, Object>> sections = new ArrayList<>();
        for (JsonObject h : list("home")) { // the home's sections as the seed lists them, their options filled from the seed's data
            List<Map<String, Object>> options = new ArrayList<>();
            for (JsonElement e : h.getAsJsonArray("options")) options.add(homeOption(r, e.getAsJsonObject()));
            sections.add(m("name", s(h, "name"), "name2", "", "type", s(h, "type"), "column", (int) d(h, "column"),
                    "is_header_visible", h.has("is_header_visible") && h.get("is_header_visible").getAsBoolean(), "options", options));
        }
        double count = cart(r).lines.stream().mapToDouble(l -> l.count).sum();
        // The licence check stays in force: this stand-in answers as a licence server that refuses.
        return ok(m("cart_total_count", (int) count, "app_license", false, "slider_index", 0, "slider_duration", 5, "list", sections), null);
    }
    /** A home option: a seed category's banner, a seed product (on a deal ending deal_hours from now if set), or a story or link as seeded. */
    Map<String, Object> homeOption(Req r, JsonObject o) {
        String id = s(o, "type_id");
        if (s(o, "type").equals("category"))
            return m("id", id, "name", categoryName(id), "type", "category", "type_id", id, "image", r.root + "/img/c" + id + ".png",
                    "image_ratio", 0.5, "type_arr", List.of(m("type", "category", "type_id", id)));
        if (s(o, "type").equals("product")) {
            Map<String, Object> p = option(r, product(id));
            if (o.has("deal_hours")) { p.put("deal", 1); p.put("deal_end_date", new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() + (long) (d(o, "deal_hours") * 3600_000)))); }
            return p;
        }
        JsonObject x = o.deepCopy(); // its images (and its story items' images) on this server
        x.addProperty("image", r.root + "/img/" + s(o, "image"));
        if (x.has("story_items")) for (JsonElement e : x.getAsJsonArray("story_items"))
            e.getAsJsonObject().addProperty("image", r.root + "/img/" + s(e.getAsJsonObject(), "image"));
        return new Gson().fromJson(x, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }
    List<Map<String, Object>> searchItems(Req r, String word, String filter) {
        Req q = new Req(new HashMap<>(Map.of("q", word, "category", filter == null ? "" : filter)), r.root);
        q.customer = r.customer;
        return filterProducts(q).stream().map(p -> {
            double price = gross(d(p, "price"), d(p, "vat")), old = gross(Math.max(d(p, "price"), d(p, "price_not_discounted")), d(p, "vat"));
            return m("id", s(p, "id"), "image", r.root + "/img/" + s(p, "id") + ".png", "title", s(p, "title"), "type", "PRODUCT",
                    "url", "/p/" + s(p, "id"), "price_sell", String.valueOf(price), "price_not_discounted", String.valueOf(old));
        }).collect(Collectors.toList());
    }
    Map<String, Object> searchAll(Req r, String word) {
        String w = word.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> cats = list("categories").stream().filter(c -> s(c, "name").toLowerCase(Locale.ROOT).contains(w))
                .map(c -> m("id", s(c, "id"), "title", s(c, "name"), "type", "CATEGORY", "url", "/c/" + s(c, "id"), "image", "")).collect(Collectors.toList());
        List<Map<String, Object>> brands = list("brands").stream().filter(c -> s(c, "name").toLowerCase(Locale.ROOT).contains(w))
                .map(c -> m("id", s(c, "id"), "title", s(c, "name"), "type", "BRAND", "url", "/b/" + s(c, "id"), "image", "")).collect(Collectors.toList());
        List<Map<String, Object>> prods = searchItems(r, word, null);
        return m("products", prods, "categories", cats, "brands", brands, "combines", List.of(),
                "msg", prods.isEmpty() && cats.isEmpty() && brands.isEmpty() ? "Sonuç bulunamadı" : "");
    }
    Map<String, Object> mobileLink(Req r) {
        String link = r.get("link");
        String path = link.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*$", "");
        String[] seg = path.replaceAll("^/+", "").split("/");
        if (seg.length >= 2) {
            String kind = seg[0], id = seg[1];
            if (kind.equals("p") && product(id) != null) return ok(List.of(m("type", "product", "type_id", id)), null);
            if (kind.equals("c") && !categoryName(id).isEmpty()) return ok(List.of(m("type", "category", "type_id", id)), null);
            if (kind.equals("b") && !brandName(id).isEmpty()) return ok(List.of(m("type", "brand", "type_id", id)), null);
            if (kind.equals("content") && seed.getAsJsonObject("contents").has(id)) return ok(List.of(m("type", "content_html", "type_id", id)), null);
        }
        // the shop's search form (/arama?q=...) is a product search for its words
        java.util.regex.Matcher q = java.util.regex.Pattern.compile("[?&]q=([^&#]+)").matcher(link);
        if (q.find()) return ok(List.of(m("type", "q", "type_id", java.net.URLDecoder.decode(q.group(1), java.nio.charset.StandardCharsets.UTF_8))), null);
        if (path.isEmpty() || path.equals("/")) return ok(List.of(m("type", "page", "type_id", "home")), null);
        return err("LNK001", "Bağlantı çözümlenemedi");
    }

    // ---------- cart ----------
    String addLine(Cart c, String productId, String variantId, double count, JsonElement extra) {
        JsonObject p = product(productId);
        if (p == null) return "Ürün bulunamadı";
        if (p.has("variants") && variant(p, variantId) == null) return "Lütfen ürün seçeneğini seçiniz";
        if (!p.has("variants")) variantId = "";
        if (count <= 0) return "Geçersiz adet";
        String key = p.has("variants") ? productId + "/" + variantId : productId;
        final String vid = variantId;
        Line line = c.lines.stream().filter(l -> l.productId.equals(productId) && l.variantId.equals(vid)).findFirst().orElse(null);
        double want = (line == null ? 0 : line.count) + count;
        if (want > stock.getOrDefault(key, 0.0)) return "Yetersiz stok";
        if (line == null) { line = new Line(); line.productId = productId; line.variantId = vid; c.lines.add(line); }
        line.count = want; line.extra = extra;
        return null;
    }
    Map<String, Object> addToCart(Req r) {
        Cart c = cart(r);
        // a shop with location based shipping sells into a delivery area: the cart needs one first (mobile/setLocation)
        if (s(shop, "location_based_shipping").equals("true") && c.city.isEmpty()) return err("CRE007", "Önce teslimat bölgesi seçiniz");
        String error = null;
        for (JsonElement e : r.data()) {
            JsonObject in = e.getAsJsonObject();
            int idx = in.has("cart_index") ? (int) d(in, "cart_index") : -1;
            double count = in.has("count") ? d(in, "count") : 1;
            if (idx >= 0 && idx < c.lines.size()) { // change the count of a line already in the cart
                Line l = c.lines.get(idx);
                JsonObject p = product(l.productId);
                double available = stock.getOrDefault(l.variantId.isEmpty() ? l.productId : l.productId + "/" + l.variantId, 0.0);
                if (p == null || count <= 0) error = "Geçersiz adet";
                else if (count > available) error = "Yetersiz stok";
                else l.count = count;
                // the basket row's gift package, gift note and order note come with the line's count
                if (error == null && in.has("gift_notes")) { l.gift = in.get("is_gift_package_active").getAsBoolean(); l.giftNote = s(in, "gift_notes"); l.orderNote = s(in, "order_notes"); }
            } else {
                JsonElement extra = in.has("personalization") ? in.get("personalization") : null;
                error = addLine(c, s(in, "product_id"), s(in, "variant_id").equals("0") ? "" : s(in, "variant_id"), count, extra);
            }
            if (error != null) break;
        }
        double total = c.lines.stream().mapToDouble(l -> l.count).sum();
        if (error != null) return m("success", false, "message", List.of(msg(2, "CRT001", error)), "data", m("cart_total_count", total));
        return ok(m("cart_total_count", total), "Ürün sepete eklendi");
    }
    Map<String, Object> removeItems(Req r) {
        Cart c = cart(r);
        List<Line> drop = new ArrayList<>();
        JsonArray data = r.data();
        if (data.isEmpty() && !r.get("cart_index").isEmpty()) { JsonObject o = new JsonObject(); o.addProperty("cart_index", r.get("cart_index")); data.add(o); }
        for (JsonElement e : data) {
            JsonObject in = e.getAsJsonObject();
            if (in.has("cart_index") && d(in, "cart_index") >= 0 && d(in, "cart_index") < c.lines.size()) drop.add(c.lines.get((int) d(in, "cart_index")));
            else c.lines.stream().filter(l -> l.productId.equals(s(in, "product_id"))
                    && (s(in, "variant_id").isEmpty() || s(in, "variant_id").equals("0") || l.variantId.equals(s(in, "variant_id")))).forEach(drop::add);
        }
        if (drop.isEmpty()) return err("CRT002", "Sepette böyle bir ürün yok");
        c.lines.removeAll(drop);
        return ok(m("cart_total_count", c.lines.stream().mapToDouble(l -> l.count).sum()), "Ürün sepetten çıkarıldı");
    }
    Map<String, Object> removeAll(Req r) {
        cart(r).lines.clear();
        return ok(m("cart_total_count", 0), "Sepet boşaltıldı");
    }
    JsonObject coupon(String code) {
        return list("coupons").stream().filter(c -> s(c, "Code").equalsIgnoreCase(code)).findFirst().orElse(null);
    }
    List<JsonObject> campaignsFor(double cartTotal) {
        return list("cart_campaigns").stream().filter(c -> cartTotal >= d(c, "min")).collect(Collectors.toList());
    }
    Totals totals(Req r, Cart c) {
        double cartTotal = 0, vat = 0;
        for (Line l : c.lines) {
            JsonObject p = product(l.productId);
            double unitGross = gross(unitPrice(p, variant(p, l.variantId)), d(p, "vat"));
            cartTotal += r2(unitGross * l.count) + personalizationPrice(l);
            vat += r2(unitGross * l.count) - r2(unitPrice(p, variant(p, l.variantId)) * l.count);
        }
        cartTotal = r2(cartTotal);
        double couponOff = 0; String couponError = null;
        if (!c.coupon.isEmpty()) {
            JsonObject cp = coupon(c.coupon);
            String uses = r.customer == null ? "" : s(r.customer, "id") + "|" + s(cp, "Code");
            if (cp == null) couponError = "Kupon bulunamadı";
            else if (cartTotal < d(cp, "PriceMinLimit")) couponError = "Kupon için sepet en az " + d(cp, "PriceMinLimit") + " " + currency() + " olmalı";
            else if (couponUse.getOrDefault(uses, 0) >= num(s(cp, "MaxUsageCount"))) couponError = "Kupon kullanım hakkınız doldu";
            else couponOff = s(cp, "PercentType").equals("1") ? Math.min(cartTotal, d(cp, "PercentValue")) : r2(cartTotal * d(cp, "PercentValue") / 100);
            if (couponError != null) c.coupon = "";
        }
        double campaignOff = 0; boolean freeCargo = false;
        final double base = cartTotal;
        JsonObject camp = campaignsFor(base).stream().filter(x -> s(x, "id").equals(c.campaign)).findFirst().orElse(null);
        if (camp != null && s(camp, "type").equals("percent")) campaignOff = r2(cartTotal * d(camp, "value") / 100);
        if (camp != null && s(camp, "type").equals("free_cargo")) freeCargo = true;
        // a product campaign gives one of its product: that line's unit price comes off
        if (camp != null && s(camp, "type").equals("product")) for (Line l : c.lines) if (l.productId.equals(s(camp, "product_id"))) {
            JsonObject p = product(l.productId);
            campaignOff = r2(gross(unitPrice(p, variant(p, l.variantId)), d(p, "vat")));
            break;
        }
        double afterDiscount = r2(cartTotal - couponOff - campaignOff);
        double cargo = c.lines.isEmpty() || freeCargo || afterDiscount >= d(shop, "free_cargo_limit") ? 0 : d(shop, "cargo_price");
        double hopi = c.hopiSignedIn ? Math.min(c.hopiCoin, afterDiscount) : 0;
        return new Totals(cartTotal, couponOff, campaignOff, cargo, hopi, r2(vat), r2(afterDiscount + cargo - hopi), couponError);
    }
    Map<String, Object> cartJson(Req r, String error) {
        Cart c = cart(r);
        Totals t = totals(r, c);
        JsonObject cur = c.currency = currencyOf(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < c.lines.size(); i++) {
            Line l = c.lines.get(i);
            JsonObject p = product(l.productId), v = variant(p, l.variantId);
            double unit = unitPrice(p, v);
            Map<String, Object> img = image(r, l.productId);
            items.add(m("id", l.productId, "variant_id", l.variantId.isEmpty() ? 0 : Integer.parseInt(l.variantId), "title", s(p, "title"),
                    "variant_name", v == null ? "" : String.join(" / ", new Gson().fromJson(v.get("values"), String[].class)),
                    "count", l.count, "cart_index", i, "vat", (int) d(p, "vat"), "display_vat", "1", "price_sell", priceIn(cur, unit),
                    "price_not_discounted", priceIn(cur, Math.max(unit, d(p, "price_not_discounted"))), "price_total", priceIn(cur, gross(unit, d(p, "vat")) * l.count + personalizationPrice(l)),
                    "is_display_discounted_active", "1", "target_currency", s(cur, "id"), "min_order_count", 1.0, "stock_increment", 1.0,
                    "stock", stock.getOrDefault(l.variantId.isEmpty() ? l.productId : l.productId + "/" + l.variantId, 0.0),
                    "stock_unit", "Adet", "stock_unit_id", "1", "image", img, "personalization", personalization(l), "is_gift_package_active", l.gift,
                    "gift_notes", l.giftNote, "order_notes", l.orderNote));
        }
        List<Map<String, Object>> camps = campaignsFor(t.cart()).stream().map(x -> m("id", s(x, "id"), "group", s(x, "group"), "title", s(x, "title"),
                "description", s(x, "description"), "selected", s(x, "id").equals(c.campaign))).collect(Collectors.toList());
        JsonObject gift = campaignsFor(t.cart()).stream().filter(x -> s(x, "id").equals(c.campaign) && s(x, "type").equals("product")).findFirst().orElse(null);
        double min = d(shop, "min_order_price");
        boolean buy = !c.lines.isEmpty() && t.general() >= min;
        String err = error != null ? error : t.couponError();
        Map<String, Object> data = m("cart_total_count", c.lines.stream().mapToDouble(l -> l.count).sum(), "price_cart", priceIn(cur, t.cart()),
                "price_coupon", priceIn(cur, t.coupon()), "price_campaign", priceIn(cur, t.campaign()), "campaign_product_id", gift == null ? 0 : (int) num(s(gift, "product_id")), "price_cargo", priceIn(cur, t.cargo()), "price_general", priceIn(cur, t.general()),
                "price_gift_package", 0.0, "price_personalization", priceIn(cur, c.lines.stream().mapToDouble(this::personalizationPrice).sum()), "favor_coupon", c.coupon, "is_discount_coupon_active", true,
                "is_campaign_active", true, "is_gift_note_active", true, "is_order_note_active", true, "is_cargo_free", t.cargo() == 0 && !c.lines.isEmpty(), "display_cargo", true,
                "min_order_price", priceIn(cur, min), "is_buy_button_active", buy, "target_currency", s(cur, "id"),
                "cart_message", !c.lines.isEmpty() && !buy ? "Sepet tutarı en az " + priceIn(cur, min) + " " + s(cur, "id") + " olmalı"
                        : t.cargo() > 0 ? "Kargo bedava için " + priceIn(cur, d(shop, "free_cargo_limit") - t.cart() + t.coupon() + t.campaign()) + " " + s(cur, "id") + " daha ekleyin" : "",
                "error", err == null ? "" : err, "is_member_logged_in", r.customer != null, "customer_id", r.customer == null ? "" : s(r.customer, "id"),
                "delivery_date", c.deliveryDate, "delivery_hour", c.deliverySlot == 0 ? "" : String.valueOf(c.deliverySlot),
                "hopi", m("status", r.customer != null ? 1 : 0, "customer", m("signedIn", c.hopiSignedIn ? 1 : 0, "coinAmount", priceIn(cur, c.hopiCoin),
                        "coinBenefitTotal", priceIn(cur, t.hopi()), "campaignCode", c.hopiCampaign, "campaignName", c.hopiCampaign, "campaignCargoFree", false)),
                "products", items, "campaign_list", camps);
        if (err != null) return m("success", false, "data", data, "message", List.of(msg(2, "CRT003", err)));
        return ok(data, null);
    }
    Map<String, Object> setCoupon(Req r) {
        String code = r.get("coupon_code", "code", "CouponCode", "coupon");
        if (code.isEmpty() && !r.data().isEmpty()) code = s(r.data().get(0).getAsJsonObject(), "code");
        Cart c = cart(r);
        String before = c.coupon;
        c.coupon = code;
        String error = code.isEmpty() ? null : totals(r, c).couponError();
        if (error != null) c.coupon = before; // a refused coupon leaves the one already applied
        return cartJson(r, error);
    }
    Map<String, Object> selectCampaign(Req r) {
        String id = r.get("campaign_id", "id", "campaign");
        Cart c = cart(r);
        if (!id.isEmpty() && campaignsFor(totals(r, c).cart()).stream().noneMatch(x -> s(x, "id").equals(id)))
            return cartJson(r, "Kampanya bu sepet için geçerli değil");
        c.campaign = id;
        return cartJson(r, null);
    }

    // ---------- favourites, alarms, comments, points, coupons ----------
    Map<String, Object> favoriteList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : favorites) if (f.get("customerId").equals(s(r.customer, "id"))) {
            JsonObject p = product((String) f.get("productId"));
            if (p == null) continue;
            Map<String, Object> j = productJson(r, p);
            j.put("favorite_time", f.get("time")); j.put("variant_id", f.get("variantId"));
            out.add(j);
        }
        return ok(out, null);
    }
    Map<String, Object> favorite(Req r, boolean add) {
        String pid = r.get("ProductId", "product_id"), vid = r.get("SubProductId");
        JsonObject p = product(pid);
        if (p == null) return err("PRD001", "Ürün bulunamadı");
        String cid = s(r.customer, "id");
        boolean has = favorites.stream().anyMatch(f -> f.get("customerId").equals(cid) && f.get("productId").equals(pid));
        if (add && !has) favorites.add(m("customerId", cid, "productId", pid, "variantId", vid, "time", now()));
        if (!add) {
            if (!has) return err("FAV001", "Ürün favorilerinizde değil");
            favorites.removeIf(f -> f.get("customerId").equals(cid) && f.get("productId").equals(pid));
        }
        return ok(productJson(r, p), add ? "Favorilere eklendi" : "Favorilerden çıkarıldı");
    }
    Map<String, Object> addAlarm(Req r) {
        String pid = r.get("ProductId"), type = r.get("AlarmType");
        JsonObject p = product(pid);
        if (p == null) return err("PRD001", "Ürün bulunamadı");
        if (!type.equals("Price") && !type.equals("Stock")) return err("ALM001", "Alarm tipi Price ya da Stock olmalı");
        if (type.equals("Price") && num(r.get("AlarmPrice")) <= 0) return err("ALM002", "Alarm fiyatı girilmeli");
        String cid = s(r.customer, "id");
        alarms.removeIf(a -> a.get("CustomerId").equals(cid) && a.get("ProductId").equals(pid) && a.get("AlarmType").equals(type)
                && a.get("SubProductId").equals(r.get("SubProductId")));
        int days = r.get("AlarmDay").isEmpty() ? 30 : (int) num(r.get("AlarmDay"));
        alarms.add(m("AlarmId", next(), "ProductId", pid, "SubProductId", r.get("SubProductId"), "RecordTime", now(), "CustomerId", cid,
                "Currency", r.get("Currency").isEmpty() ? currency() : r.get("Currency"), "VatIncluded", r.get("VatIncluded"), "AlarmType", type,
                "AlarmDay", days, "AlarmPrice", num(r.get("AlarmPrice")), "CurrentPrice", gross(d(p, "price"), d(p, "vat")),
                "StockLimit", r.get("StockLimit").isEmpty() ? 1 : (int) num(r.get("StockLimit"))));
        return ok(List.of(), type.equals("Price") ? "Fiyat alarmı kuruldu" : "Stok alarmı kuruldu");
    }
    Map<String, Object> alarmList(Req r) {
        String type = r.get("AlarmType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : alarms) {
            if (!a.get("CustomerId").equals(s(r.customer, "id")) || (!type.isEmpty() && !type.equals(a.get("AlarmType")))) continue;
            long remaining = ((int) a.get("AlarmDay")) - (now() - (long) a.get("RecordTime")) / 86400;
            if (r.flag("OnlyCurrentTime") && remaining < 0) continue;
            Map<String, Object> j = new LinkedHashMap<>(a);
            j.put("RemainingDay", (int) remaining);
            JsonObject p = product((String) a.get("ProductId"));
            if (p != null) j.put("CurrentPrice", gross(d(p, "price"), d(p, "vat")));
            if (r.flag("FetchProductData") && p != null) j.put("ProductData", productJson(r, p));
            out.add(j);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> a) -> (long) a.get("RecordTime")).reversed());
        return ok(out, null);
    }
    Map<String, Object> deleteAlarm(Req r) {
        String id = r.path.get("alarm_id");
        boolean removed = alarms.removeIf(a -> a.get("AlarmId").equals(id) && a.get("CustomerId").equals(s(r.customer, "id")));
        return removed ? ok(List.of(), "Alarm silindi") : err("ALM003", "Alarm bulunamadı");
    }
    /** The shop's filter syntax: "Field | value | equal,Field2 | value | equal". */
    static boolean matches(JsonObject o, String f) {
        for (String cond : f.split(",")) {
            String[] parts = cond.split("\\|");
            if (parts.length >= 2 && !s(o, parts[0].trim()).equals(parts[1].trim())) return false;
        }
        return true;
    }
    Map<String, Object> commentList(Req r) {
        String f = r.get("f");
        List<JsonObject> found = comments.stream().filter(c -> matches(c, f)).collect(Collectors.toList());
        if (r.get("orderby").startsWith("Rate")) found.sort(Comparator.comparingDouble((JsonObject c) -> d(c, "Rate")).reversed());
        else found.sort(Comparator.comparingDouble((JsonObject c) -> num(s(c, "DateTimeStamp"))).reversed());
        int start = (int) num(r.get("start")), limit = r.get("limit").isEmpty() ? 20 : (int) num(r.get("limit"));
        List<JsonObject> page = found.stream().skip(start).limit(limit).collect(Collectors.toList());
        page.forEach(c -> c.addProperty("Date", java.time.Instant.ofEpochSecond((long) num(s(c, "DateTimeStamp"))).toString()));
        return m("success", true, "data", page, "summary", m("totalRecordCount", found.size()), "message", List.of());
    }
    Map<String, Object> addComment(Req r) {
        JsonArray data = r.data();
        if (data.isEmpty()) return err("CMT001", "Yorum bilgisi eksik");
        JsonObject in = data.get(0).getAsJsonObject();
        int rate = (int) d(in, "Rate");
        if (product(s(in, "ProductId")) == null) return err("PRD001", "Ürün bulunamadı");
        if (s(in, "Comment").isBlank() || rate < 1 || rate > 5) return err("CMT002", "Yorum ve 1-5 arası puan gerekli");
        JsonObject c = new JsonObject();
        c.addProperty("CommentId", next()); c.addProperty("ProductId", s(in, "ProductId")); c.addProperty("CustomerId", s(r.customer, "id"));
        c.addProperty("CustomerName", fullName(r.customer)); c.addProperty("Title", s(in, "Title")); c.addProperty("Comment", s(in, "Comment"));
        c.addProperty("Rate", rate); c.addProperty("IsNameDisplayed", List.of("true", "1").contains(s(in, "IsNameDisplayed")) ? "1" : "0"); c.addProperty("DateTimeStamp", String.valueOf(now()));
        c.addProperty("Status", "2"); c.addProperty("YesVote", "0"); c.addProperty("NoVote", "0");
        comments.add(c);
        return ok(List.of(), "Yorumunuz kaydedildi");
    }
    Map<String, Object> pointList(Req r) {
        int cid = Integer.parseInt(s(r.customer, "id"));
        return ok(points.stream().filter(p -> p.get("CustomerId").equals(cid)).collect(Collectors.toList()), null);
    }
    @SuppressWarnings("unchecked")
    Map<String, Object> couponList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : list("coupons")) {
            Map<String, Object> j = new Gson().fromJson(c, LinkedHashMap.class);
            int used = couponUse.getOrDefault(s(r.customer, "id") + "|" + s(c, "Code"), 0);
            j.put("UsageCount", String.valueOf(used));
            j.put("IsUsed", used >= num(s(c, "MaxUsageCount")) ? 1 : 0);
            j.put("IsTimeOver", s(c, "FinishDate").compareTo(java.time.LocalDate.now().toString()) < 0 ? 1 : 0);
            out.add(j);
        }
        return ok(m("CouponList", out, "Currency", currency()), null);
    }

    // ---------- addresses ----------
    String regionTitle(String kind, String code) {
        return list(kind).stream().filter(x -> s(x, "code").equals(code)).map(x -> s(x, "title")).findFirst().orElse("");
    }
    Map<String, Object> addressList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) if (s(a, "customer_id").equals(s(r.customer, "id"))) {
            JsonObject j = a.deepCopy();
            j.addProperty("country", regionTitle("countries", s(a, "country_code")));
            j.addProperty("city", regionTitle("cities", s(a, "city_code")));
            if (s(a, "town").isEmpty()) j.addProperty("town", regionTitle("towns", s(a, "town_code")));
            if (s(a, "district").isEmpty()) j.addProperty("district", regionTitle("districts", s(a, "district_code")));
            if (s(a, "status").isEmpty()) j.addProperty("status", "1"); // the shop lists its active addresses with status 1
            out.add(j);
        }
        return ok(out, null);
    }
    Map<String, Object> setAddress(Req r) {
        JsonArray data = r.data();
        if (data.isEmpty()) return err("ADR001", "Adres bilgisi eksik");
        JsonObject in = data.get(0).getAsJsonObject();
        for (String k : new String[]{"title", "fullname", "address", "country_code", "city_code"})
            if (s(in, k).isBlank()) return m("success", false, "message", List.of(m("type", 2, "code", "ADR002",
                    "text", List.of("Zorunlu alan eksik: " + k), "errorField", List.of(k))));
        if (regionTitle("cities", s(in, "city_code")).isEmpty()) return err("ADR003", "Geçersiz il");
        String id = s(in, "address_id");
        JsonObject a = addresses.stream().filter(x -> s(x, "id").equals(id) && s(x, "customer_id").equals(s(r.customer, "id"))).findFirst().orElse(null);
        if (!id.isEmpty() && a == null) return err("ADR004", "Adres bulunamadı");
        boolean first = addresses.stream().noneMatch(x -> s(x, "customer_id").equals(s(r.customer, "id")));
        if (a == null) { a = new JsonObject(); a.addProperty("id", next()); a.addProperty("customer_id", s(r.customer, "id")); addresses.add(a); }
        for (String k : in.keySet()) if (!k.equals("address_id")) a.add(k, in.get(k));
        if (first) { a.addProperty("is_delivery_address", true); a.addProperty("is_invoice_address", true); }
        return ok(List.of(m("id", s(a, "id"))), id.isEmpty() ? "Adres eklendi" : "Adres güncellendi");
    }
    Map<String, Object> deleteAddress(Req r) {
        String id = r.path.get("address_id");
        boolean removed = addresses.removeIf(a -> s(a, "id").equals(id) && s(a, "customer_id").equals(s(r.customer, "id")));
        return removed ? ok(List.of(), "Adres silindi") : err("ADR004", "Adres bulunamadı");
    }
    Map<String, Object> setInvoiceOrDelivery(Req r) {
        for (JsonElement e : r.data()) {
            JsonObject in = e.getAsJsonObject();
            String type = s(in, "address_type"), id = s(in, "address_id");
            String flag = type.equals("2") || type.equalsIgnoreCase("invoice") ? "is_invoice_address" : "is_delivery_address";
            JsonObject a = addresses.stream().filter(x -> s(x, "id").equals(id) && s(x, "customer_id").equals(s(r.customer, "id"))).findFirst().orElse(null);
            if (a == null) return err("ADR004", "Adres bulunamadı");
            for (JsonObject x : addresses) if (s(x, "customer_id").equals(s(r.customer, "id"))) x.addProperty(flag, x == a);
        }
        return addressList(r);
    }

    // ---------- orders, returns ----------
    JsonObject addressOf(Req r, String flag) {
        return addresses.stream().filter(a -> s(a, "customer_id").equals(s(r.customer, "id")))
                .sorted(Comparator.comparing((JsonObject a) -> !(a.has(flag) && a.get(flag).getAsBoolean()))).findFirst().orElse(null);
    }
    /** Turns the customer's cart into an order (what the shop's checkout page does). */
    Map<String, Object> checkout(Req r) {
        Cart c = cart(r);
        if (c.lines.isEmpty()) return err("ORD001", "Sepetiniz boş");
        Totals t = totals(r, c);
        if (t.couponError() != null) return err("ORD002", t.couponError());
        if (t.general() < d(shop, "min_order_price")) return err("ORD003", "Sepet tutarı en az " + d(shop, "min_order_price") + " " + currency() + " olmalı");
        JsonObject del = addressOf(r, "is_delivery_address"), inv = addressOf(r, "is_invoice_address");
        if (del == null) return err("ORD004", "Teslimat adresi seçiniz");
        for (Line l : c.lines)
            if (l.count > stock.getOrDefault(l.variantId.isEmpty() ? l.productId : l.productId + "/" + l.variantId, 0.0))
                return err("ORD005", "Yetersiz stok: " + s(product(l.productId), "title"));
        // the order keeps its amounts in the currency the customer pays in; ExchangeRate is that currency's price in the shop's own
        JsonObject cur = r.get("currency").isEmpty() && c.currency != null ? c.currency : currencyOf(r);
        double rate = 1 / d(cur, "rate");
        List<Map<String, Object>> details = new ArrayList<>();
        for (Line l : c.lines) {
            JsonObject p = product(l.productId), v = variant(p, l.variantId);
            stock.merge(l.variantId.isEmpty() ? l.productId : l.productId + "/" + l.variantId, -l.count, Double::sum);
            double unit = unitPrice(p, v);
            JsonArray vals = v == null ? new JsonArray() : v.getAsJsonArray("values");
            details.add(m("ProductId", l.productId, "OrderProductId", next(), "ProductCode", s(p, "product_code"), "ProductName", s(p, "title"),
                    "Quantity", String.valueOf((int) l.count), "StockUnit", "Adet", "Vat", String.valueOf((int) d(p, "vat")), "SellingCurrency", s(cur, "id"),
                    "SellingCurrencyExchangeRate", rate, "SellingPrice", priceIn(cur, gross(unit, d(p, "vat"))), "SellingPriceWithoutVat", priceIn(cur, unit),
                    "Barcode", s(p, "barcode"), "Brand", brandName(s(p, "brand_id")), "SubProductId", l.variantId,
                    "Property1", vals.size() > 0 ? vals.get(0).getAsString() : "", "Property2", vals.size() > 1 ? vals.get(1).getAsString() : "",
                    "ImageUrl", r.root + "/img/" + l.productId + ".png", "Category", categoryName(s(p, "category_id"))));
        }
        Order o = new Order();
        o.customerId = s(r.customer, "id"); o.time = now();
        String id = next();
        o.json = m("OrderId", id, "OrderCode", "SP" + id, "OrderNumber", "SP" + id, "OrderDateTimeStamp", o.time, "OrderStatusId", "2",
                "OrderStatus", "Sipariş alındı", "OrderStatusTranslated", "Sipariş alındı", "OrderTotalPrice", priceIn(cur, t.general()),
                "OrderSubtotal", String.valueOf(priceIn(cur, t.cart())), "DiscountTotal", priceIn(cur, t.coupon() + t.campaign() + t.hopi()), "TaxTotal", String.valueOf(priceIn(cur, t.vat())),
                "Currency", s(cur, "id"), "SiteDefaultCurrency", currency(), "ExchangeRate", rate, "CustomerId", o.customerId,
                "CustomerName", fullName(r.customer), "CustomerUsername", s(r.customer, "email"), "PaymentType", r.get("PaymentType").isEmpty() ? "Kapıda ödeme" : r.get("PaymentType"),
                "Cargo", "Demo Kargo", "CargoChargeWithVat", priceIn(cur, t.cargo()), "ServiceChargeWithVat", 0.0, "VoucherCode", c.coupon,
                "DeliveryDate", c.deliveryDate, "DeliveryName", s(del, "fullname"), "DeliveryAddress", s(del, "address"),
                "DeliveryCity", regionTitle("cities", s(del, "city_code")), "DeliveryTown", regionTitle("towns", s(del, "town_code")),
                "DeliveryCountry", regionTitle("countries", s(del, "country_code")), "DeliveryMobile", s(del, "mobile_phone"),
                "InvoiceName", s(inv, "fullname"), "InvoiceAddress", s(inv, "address"), "InvoiceCity", regionTitle("cities", s(inv, "city_code")),
                "InvoiceTown", regionTitle("towns", s(inv, "town_code")), "ReturnStatus", "", "Application", "app_android", "OrderDetails", details);
        orders.add(o);
        if (!c.coupon.isEmpty()) couponUse.merge(o.customerId + "|" + s(coupon(c.coupon), "Code"), 1, Integer::sum);
        int earned = (int) Math.floor(t.general() * d(shop, "point_percent") / 100);
        if (earned > 0) points.add(m("PointId", Integer.parseInt(next()), "CustomerId", Integer.parseInt(o.customerId), "CustomerName", fullName(r.customer),
                "Description", "SP" + id + " siparişinden", "Receivable", earned, "Debt", 0, "RecordTime", o.time, "OrderId", Integer.parseInt(id), "Type", "Order"));
        carts.put(cartKey(r), new Cart());
        return ok(List.of(o.json), "Siparişiniz alındı");
    }
    Map<String, Object> orderList(Req r) {
        long start = (long) num(r.get("OrderDateTimeStart")), end = (long) num(r.get("OrderDateTimeEnd"));
        if (start > 99999999999L) start /= 1000; // milliseconds
        if (end > 99999999999L) end /= 1000;
        List<String> statuses = r.get("OrderStatusId").isEmpty() || r.flag("MobileOrderGetAllStatus") ? List.of() : List.of(r.get("OrderStatusId").split(","));
        String code = r.get("OrderCode", "order_code", "OrderId");
        long archiveBefore = now() - 365L * 86400;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : orders) {
            if (!o.customerId.equals(s(r.customer, "id"))) continue;
            if (start > 0 && o.time < start || end > 0 && o.time > end) continue;
            if (!statuses.isEmpty() && !statuses.contains((String) o.json.get("OrderStatusId"))) continue;
            if (!code.isEmpty() && !code.equals(o.json.get("OrderCode")) && !code.equals(o.json.get("OrderId"))) continue;
            if (r.flag("Archive") != o.time < archiveBefore) continue;
            for (Map<String, Object> dt : details(o)) dt.putIfAbsent("ImageUrl", r.root + "/img/" + dt.get("ProductId") + ".png"); // seeded orders' product pictures
            out.add(o.json);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> o) -> (long) o.get("OrderDateTimeStamp")).reversed());
        return ok(out, null);
    }
    Order ownOrder(Req r, String idOrCode) {
        return orders.stream().filter(o -> o.customerId.equals(s(r.customer, "id"))
                && (idOrCode.equals(o.json.get("OrderId")) || idOrCode.equals(o.json.get("OrderCode")))).findFirst().orElse(null);
    }
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> details(Order o) { return (List<Map<String, Object>>) o.json.get("OrderDetails"); }
    Map<String, Object> updateOrderStatus(Req r) {
        String status = r.path.getOrDefault("status", "1000");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.data()) ids.add(s(e.getAsJsonObject(), "OrderId").isEmpty() ? s(e.getAsJsonObject(), "OrderCode") : s(e.getAsJsonObject(), "OrderId"));
        if (ids.isEmpty()) ids.add(r.get("OrderId", "OrderCode"));
        for (String id : ids) {
            Order o = ownOrder(r, id);
            if (o == null) return err("ORD006", "Sipariş bulunamadı");
            if ("1000".equals(o.json.get("OrderStatusId"))) return err("ORD007", "Sipariş zaten iptal edilmiş");
            if (!"2".equals(o.json.get("OrderStatusId"))) return err("ORD008", "Bu sipariş artık iptal edilemez");
            for (Map<String, Object> dt : details(o)) {
                String sub = (String) dt.get("SubProductId");
                stock.merge(sub.isEmpty() ? (String) dt.get("ProductId") : dt.get("ProductId") + "/" + sub, num((String) dt.get("Quantity")), Double::sum);
            }
            o.json.put("OrderStatusId", status);
            o.json.put("OrderStatus", "İptal edildi"); o.json.put("OrderStatusTranslated", "İptal edildi");
        }
        return ok(List.of(), "Sipariş iptal edildi");
    }
    Map<String, Object> orderReturnInfo(Req r) {
        Order o = ownOrder(r, r.path.get("order_id"));
        if (o == null) return err("ORD006", "Sipariş bulunamadı");
        boolean inTime = now() - o.time <= d(seed.getAsJsonObject("init"), "returnable_time") * 86400 && !"1000".equals(o.json.get("OrderStatusId"));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> dt : details(o)) {
            int qty = (int) num((String) dt.get("Quantity")), back = o.returned.getOrDefault((String) dt.get("OrderProductId"), 0);
            JsonObject why = o.returnLines.get((String) dt.get("OrderProductId"));
            products.add(m("ProductId", dt.get("OrderProductId"), "ProductName", dt.get("ProductName"), "Count", String.valueOf(qty),
                    "IsReturnable", inTime && back < qty, "ReturnableProductCount", inTime ? qty - back : 0, "ReturnCount", back,
                    "ReturnStatus", back > 0 ? "İade talebi alındı" : "", "ReasonId", s(why, "ReasonId"),
                    "Reason", reasonName(s(why, "ReasonId")), "Note", s(why, "Note")));
        }
        List<Map<String, Object>> reasons = list("return_reasons").stream().map(x -> m("Id", s(x, "Id"), "Name", s(x, "Name"), "IsActive", "1", "IsStatic", "0"))
                .collect(Collectors.toList());
        String[] name = fullName(r.customer).split(" ", 2);
        return ok(m("CustomerId", o.customerId, "Email", s(r.customer, "email"), "FirstName", name[0], "LastName", name.length > 1 ? name[1] : "",
                "OrderId", o.json.get("OrderId"), "OrderNumber", o.json.get("OrderNumber"), "Description", "", "Products", products, "ReasonList", reasons), null);
    }
    String reasonName(String id) { return list("return_reasons").stream().filter(x -> s(x, "Id").equals(id)).map(x -> s(x, "Name")).findFirst().orElse(""); }
    Map<String, Object> setOrderReturn(Req r) {
        JsonArray data = r.data();
        if (data.isEmpty()) return err("RET001", "İade bilgisi eksik");
        JsonObject in = data.get(0).getAsJsonObject();
        Order o = ownOrder(r, s(in, "OrderId"));
        if (o == null) return err("ORD006", "Sipariş bulunamadı");
        if (now() - o.time > d(seed.getAsJsonObject("init"), "returnable_time") * 86400 || "1000".equals(o.json.get("OrderStatusId")))
            return err("RET002", "Bu sipariş için iade süresi geçmiş");
        JsonArray ps = in.has("Products") ? in.getAsJsonArray("Products") : new JsonArray();
        if (ps.isEmpty()) return err("RET003", "İade edilecek ürün seçiniz");
        Map<String, Integer> want = new HashMap<>();
        Map<String, JsonObject> why = new HashMap<>();
        for (JsonElement e : ps) {
            JsonObject p = e.getAsJsonObject();
            String opid = s(p, "ProductId");
            Map<String, Object> dt = details(o).stream().filter(x -> opid.equals(x.get("OrderProductId")) || opid.equals(x.get("ProductId"))).findFirst().orElse(null);
            if (dt == null) return err("RET004", "Ürün bu siparişte yok");
            if (s(p, "ReasonId").isEmpty()) return err("RET006", "Lütfen iade nedenini seçiniz");
            String key = (String) dt.get("OrderProductId");
            int n = Math.max(1, (int) d(p, "Count"));
            if (o.returned.getOrDefault(key, 0) + want.getOrDefault(key, 0) + n > num((String) dt.get("Quantity"))) return err("RET005", "İade adedi sipariş adedini aşıyor");
            want.merge(key, n, Integer::sum);
            why.put(key, p);
        }
        want.forEach((k, n) -> o.returned.merge(k, n, Integer::sum));
        o.returnLines.putAll(why);
        o.json.put("ReturnStatus", "edit");
        return ok(List.of(), "İade talebiniz alındı");
    }

    // ---------- delivery area and time ----------
    Map<String, Object> setLocation(Req r) {
        Cart c = cart(r);
        String country = r.get("country_code", "CountryCode", "country"), city = r.get("city_code", "CityCode", "city"),
                town = r.get("town_code", "TownCode", "town");
        if (regionTitle("countries", country).isEmpty() || regionTitle("cities", city).isEmpty()) return err("LOC001", "Geçersiz teslimat bölgesi");
        c.country = country; c.city = city; c.town = town; c.district = r.get("district_code", "DistrictCode", "district");
        return ok(deliveryTimes(r).get("data"), "Teslimat bölgesi seçildi");
    }
    Map<String, Object> deliveryTimes(Req r) {
        Cart c = cart(r);
        if (c.city.isEmpty()) return err("CRE007", "Önce teslimat bölgesi seçiniz");
        List<Map<String, Object>> days = new ArrayList<>();
        java.time.LocalDate day = java.time.LocalDate.now();
        for (int i = 1; i <= 3; i++) {
            java.time.LocalDate dd = day.plusDays(i);
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : arr("delivery_slots")) {
                JsonObject sl = e.getAsJsonObject();
                items.add(m("Id", (int) d(sl, "Id"), "ServiceNo", (int) d(sl, "Id"), "TimeStart", s(sl, "TimeStart"), "TimeEnd", s(sl, "TimeEnd"),
                        "Status", true, "IsSelected", dd.toString().equals(c.deliveryDate) && c.deliverySlot == (int) d(sl, "Id")));
            }
            days.add(m("Date", dd.toString(), "DayOfWeek", dd.getDayOfWeek().toString(), "Time", dd.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond(),
                    "Status", true, "Items", items));
        }
        return ok(days, null);
    }
    Map<String, Object> setDeliveryTime(Req r) {
        Cart c = cart(r);
        if (c.city.isEmpty()) return err("CRE007", "Önce teslimat bölgesi seçiniz");
        int slot = (int) num(r.get("slot", "Id", "ServiceNo", "delivery_hour"));
        String date = r.get("date", "Date", "delivery_date");
        boolean valid = arr("delivery_slots").asList().stream().anyMatch(e -> (int) d(e.getAsJsonObject(), "Id") == slot);
        java.time.LocalDate today = java.time.LocalDate.now();
        if (!valid || date.compareTo(today.plusDays(1).toString()) < 0 || date.compareTo(today.plusDays(3).toString()) > 0)
            return err("DLV001", "Geçersiz teslimat zamanı");
        c.deliveryDate = date; c.deliverySlot = slot;
        return ok(List.of(), "Teslimat zamanı seçildi");
    }

    // ---------- Hopi ----------
    Map<String, Object> hopiData(Req r) {
        Cart c = cart(r);
        JsonObject h = seed.getAsJsonObject("hopi");
        double cartTotal = totals(r, c).cart();
        List<Map<String, Object>> camps = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("campaigns")) {
            JsonObject x = e.getAsJsonObject();
            camps.add(m("id", s(x, "id"), "code", s(x, "code"), "name", s(x, "name"), "description", s(x, "description"), "status", "1",
                    "_appropriate", !c.lines.isEmpty(), "checked", s(x, "code").equals(c.hopiCampaign),
                    "_benefit", m("id", s(x, "id"), "campaign_id", s(x, "id"), "campaign_code", s(x, "code"), "type", "coin",
                            "promotion_value", s(x, "promotion_value"), "promotion_max_value", s(x, "promotion_value"))));
        }
        return m("cartPrice", cartTotal, "campaigns", camps, "summary", m("status", c.hopiSignedIn ? 1 : 0, "otherCampaign", 0,
                "customer", m("birdId", s(h, "bird_id"), "coinBalance", d(h, "coin_balance"), "signedIn", c.hopiSignedIn ? 1 : 0, "koiCode", "")));
    }
    Map<String, Object> hopiSignin(Req r) {
        if (r.get("HopiToken").isEmpty() && r.get("BearerToken").isEmpty()) return err("HOP001", "Hopi oturumu açılamadı");
        cart(r).hopiSignedIn = true;
        return ok(hopiData(r), null);
    }
    Map<String, Object> hopiSetCampaign(Req r) {
        Cart c = cart(r);
        if (!c.hopiSignedIn) return err("HOP002", "Önce Hopi ile giriş yapınız");
        double coin = num(r.get("Coin"));
        String code = r.get("Campaign");
        if (coin < 0 || coin > d(seed.getAsJsonObject("hopi"), "coin_balance")) return err("HOP003", "Yetersiz paracık");
        if (!code.isEmpty() && seed.getAsJsonObject("hopi").getAsJsonArray("campaigns").asList().stream()
                .noneMatch(e -> s(e.getAsJsonObject(), "code").equals(code))) return err("HOP004", "Kampanya bulunamadı");
        c.hopiCoin = coin; c.hopiCampaign = code;
        return ok(List.of(), "Hopi kampanyası seçildi");
    }
    Map<String, Object> hopiRemove(Req r) {
        Cart c = cart(r);
        c.hopiCoin = 0; c.hopiCampaign = "";
        return ok(List.of(), "Hopi kampanyası kaldırıldı");
    }
}
