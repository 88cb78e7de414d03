/*
 * Calls the app's MobileService client against a ShopServer started before each test. logIn points
 * ShopConfigHolder's title at the server's base URL, builds the service and stores the API token
 * in AppConfig; stop() clears the title and closes the server. The tests build request maps the
 * way the presenters do, starting from AppSettings' default params, and check the customer check,
 * add-to-cart and cart answers. The customer id and mobile token set in AppConfig stay there after
 * a test.
 */
package com.velvania.shopper.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.api.service.MobileService;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.response.CustomerCheckResponseItem;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Tool;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's MobileService client against the shop server stand-in, with the request maps the presenters send. */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {
    private ShopServer server;
    private MobileService api;

    /** Points the app's clients at the server and keeps the API token as LogoutRepository does; returns the MobileService. */
    public static MobileService logIn(ShopServer server) throws IOException {
        // A singleton shared by every test in the JVM, which is why stop() resets its title.
        ShopConfigHolder.ShopConfig shop = ShopConfigHolder.getInstance();
        shop.setTitle(server.baseUrl());
        // getService() keeps the service it built first; the timeout form builds one on the title set above
        MobileService api = ApiClient.INSTANCE.getService(16L);
        HashMap<String, Object> pass = new HashMap<>();
        // The server reads the shop password under the key "pass".
        pass.put("pass", shop.getPassword());
        // The token of the first data entry. A response without a body or with empty data makes
        // this chain throw, so setup fails before any test runs.
        AppConfig.INSTANCE.setToken(api.login(shop.getUserId(), pass).execute().body().getData().get(0).getToken());
        return api;
    }

    @Before
    public void start() throws IOException {
        // Port 0 here, unlike the fixed AppHost.port of the start tests; logIn reads the address
        // from baseUrl().
        server = ShopServer.start(0);
        api = logIn(server);
    }

    @After
    public void stop() {
        // Without this reset, the singleton would keep pointing at this server's URL after it
        // closes.
        ShopConfigHolder.getInstance().setTitle(null);
        server.close();
    }

    private CustomerCheckResponseItem customerCheck(String password) throws IOException {
        HashMap<String, Object> map = AppSettings.INSTANCE.getDefaultParams(); // as LoginPresenter.login
        map.put("email", "demo@shop.example");
        map.put("phone", "");
        map.put("password", password);
        map.put("platform", "app_android");
        // body() is null when the call fails, and each test then throws on its first getter.
        return api.customerCheck(map).execute().body();
    }

    @Test
    public void wrongPasswordAnswersAnErrorMessage() throws IOException {
        CustomerCheckResponseItem refused = customerCheck("wrong-password");
        assertFalse(refused.getSuccess());
        // getApiMessage turns the answer's message into the text shown, and a refusal has to carry
        // one.
        assertFalse(ExtensionKt.getApiMessage(refused.getMessage()).isEmpty());
    }

    @Test
    public void loggedInCustomerAddsToCartAndTheCartTotalIsPriceWithVat() throws Exception {
        // "demo1234" is the password the seed knows for this customer, so data holds the customer
        // record.
        CustomerCheckResponseItem.DataBean customer = customerCheck("demo1234").getData().get(0);
        AppConfig.INSTANCE.setCustomerId(customer.getId());
        // The cart line below reads the customer id back from AppConfig, so both values must be
        // set first.
        AppConfig.INSTANCE.setMobileToken(customer.getMobile_token());
        // Fetched only to work out the expected cart price.
        ProductItem product = api.find("102", AppSettings.INSTANCE.getDefaultParams()).execute().body().getData().get(0);

        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams(); // as AddToCartInteractor
        JSONObject line = new JSONObject().put("customer_id", AppConfig.INSTANCE.getCustomerId())
                .put("product_id", "102").put("variant_id", "").put("count", 2.0).put("cart_index", -1);
        params.put("data", new JSONArray().put(line));
        params.put("new", true);
        params.put("FetchLocation", true);
        // Adding 2.0 of product 102 to an empty cart gives a total count of 2.
        assertEquals(2.0, api.addToCart(params).execute().body().getData().getCart_total_count(), 0.0);

        GetCartResponseItem cart = api.getCart(customer.getId(), AppSettings.INSTANCE.getDefaultParams()).execute().body();
        assertTrue(cart.getSuccess());
        // With, say, a sell price of 100 and VAT 18, the cart price is 2 × 118 = 236, within
        // 0.001.
        assertEquals(2 * Tool.addVat(product.getPrice_sell(), product.getVat()), cart.getData().getPrice_cart(), 0.001);
    }
}
