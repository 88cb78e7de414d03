package com.velvania.shopper.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.response.ResponseItem;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Calls the shop server stand-in the way the app's api clients do (form POSTs with the default params, Gson models). */
public class ShopServerTest {
    private static ShopServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void startServer() throws IOException {
        server = ShopServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static String post(String path, Map<String, String> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    private static Map<String, String> params(String token, String mobileToken) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("token", token);
        p.put("language", "tr");
        p.put("currency", "TL");
        p.put("country_code", "TR");
        p.put("MobileToken", mobileToken);
        return p;
    }

    private static ResponseItem apiLogin(String password) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("pass", password);
        return GSON.fromJson(post("auth/login/" + server.shopUser(), form), ResponseItem.class);
    }

    private static String token() throws IOException {
        return apiLogin(server.shopPassword()).getData().get(0).getToken();
    }

    private static JsonObject customerCheck(String token, String email, String password) throws IOException {
        Map<String, String> p = params(token, "");
        p.put("email", email);
        p.put("phone", "");
        p.put("password", password);
        p.put("platform", "app_android");
        return GSON.fromJson(post("customer/check", p), JsonObject.class);
    }

    @Test
    public void loginIssuesToken() throws IOException {
        ResponseItem ok = apiLogin(server.shopPassword());
        assertTrue(ok.getSuccess());
        assertFalse(ok.getData().get(0).getToken().isEmpty());
        ResponseItem refused = apiLogin("not-the-password");
        assertFalse(refused.getSuccess());
        assertNotNull(refused.getMessage().get(0).getText().get(0));
    }

    @Test
    public void wrongPasswordAnswersAnError() throws IOException {
        JsonObject answer = customerCheck(token(), "demo@shop.example", "wrong-password");
        assertFalse(answer.get("success").getAsBoolean());
        MessageItem message = GSON.fromJson(answer.getAsJsonArray("message").get(0), MessageItem.class);
        assertEquals("CUS002", message.getCode());
        assertFalse(message.getText().get(0).isEmpty());
    }

    @Test
    public void cartTotalIsTheSumOfPricesWithVat() throws IOException {
        String token = token();
        JsonObject login = customerCheck(token, "demo@shop.example", "demo1234");
        assertTrue(login.get("success").getAsBoolean());
        JsonObject customer = login.getAsJsonArray("data").get(0).getAsJsonObject();
        Map<String, String> p = params(token, customer.get("mobile_token").getAsString());

        String[][] lines = {{"102", "", "2"}, {"201", "2012", "1"}};
        JsonArray data = new JsonArray();
        double expected = 0;
        for (String[] line : lines) {
            JsonObject product = GSON.fromJson(post("product/find/" + line[0], p), JsonObject.class)
                    .getAsJsonArray("data").get(0).getAsJsonObject();
            double withVat = Math.round(product.get("price_sell").getAsDouble() * (1 + product.get("vat").getAsInt() / 100.0) * 100) / 100.0;
            expected += withVat * Integer.parseInt(line[2]);
            JsonObject item = new JsonObject();
            item.addProperty("customer_id", customer.get("id").getAsString());
            item.addProperty("product_id", line[0]);
            item.addProperty("variant_id", line[1]);
            item.addProperty("count", Double.parseDouble(line[2]));
            item.addProperty("cart_index", -1);
            data.add(item);
        }
        p.put("data", data.toString());
        p.put("new", "true");
        JsonObject added = GSON.fromJson(post("cart/addToCart", p), JsonObject.class);
        assertTrue(added.get("success").getAsBoolean());
        assertEquals(3.0, added.getAsJsonObject("data").get("cart_total_count").getAsDouble(), 0.0);

        p.remove("data");
        JsonObject cart = GSON.fromJson(post("cart/getCart/" + customer.get("id").getAsString(), p), JsonObject.class)
                .getAsJsonObject("data");
        assertEquals(expected, cart.get("price_cart").getAsDouble(), 0.001);
        assertEquals(2, cart.getAsJsonArray("products").size());
        // over the free-cargo limit: the general total is the cart total
        assertEquals(expected, cart.get("price_general").getAsDouble(), 0.001);
    }

    @Test
    public void indexAnswersLicenceRefused() throws IOException {
        JsonObject index = GSON.fromJson(post("mobile/index", params(token(), "")), JsonObject.class);
        assertTrue(index.get("success").getAsBoolean());
        assertFalse(index.getAsJsonObject("data").get("app_license").getAsBoolean());
        assertEquals(3, index.getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
