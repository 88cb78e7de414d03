/*
 * Runs the app's Retrofit services against a stub shop server and checks the response models they
 * parse: index sections and the licence flag, product find, mobile link resolution, the country
 * list and an empty reply. Before each test, start launches the server and logs in to get the
 * MobileService the tests call. After each test, stop clears the value set through
 * ShopConfigHolder.setTitle and closes the server. The empty-reply test relies on that value
 * serving as the base URL of ApiClient's service, so it points the client at a throwaway
 * HttpServer for the length of that test.
 */
package com.velvania.shopper.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.api.service.MobileService;
import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.IndexResponseItem;
import com.velvania.shopper.model.response.MobileLinkResponseItem;
import com.velvania.shopper.model.response.ProductDetailResponseItem;
import com.velvania.shopper.stubs.server.ShopServer;
import com.velvania.shopper.stubs.server.ShopServerTest;

import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's clients, built on the base-URL setting, read the shop's answers into the models the screens use. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelsParsingTest {
    private ShopServer server;
    private MobileService api;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs do not clash.
        server = ShopServer.start(0);
        // The returned service is already bound to this server and carries the login session the
        // later calls need.
        api = ShopServerTest.logIn(server);
    }

    @After
    public void stop() {
        // Resets the base-URL override set in emptyBodyIsReadAsNull so it cannot redirect the
        // clients of a later test.
        ShopConfigHolder.getInstance().setTitle(null);
        server.close();
    }

    @Test
    public void indexGivesTheLicenceAndSectionsTheShowcaseReads() throws Exception {
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams(); // as ShowcaseFragment
        params.put("fetch_product_detail", true);
        params.put("new", true);
        IndexResponseItem index = api.index(params).execute().body();
        assertTrue(index.getSuccess());
        assertFalse(index.getData().getApp_license()); // the stand-in answers "licence expired": the overlay shows
        IndexItem section = index.getData().getList().get(0);
        assertFalse(section.getOptions().get(0).getType_id().isEmpty());
    }

    @Test
    public void productFindGivesTheGalleryAndDetailModels() throws Exception {
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams(); // as ProductRepository.fetchProductGallery
        params.put("fetch_product_detail", true);
        // The gallery path goes through the Rx service and blockingGet, while the detail path
        // below uses the Call-based service. The params map is mutated after this call, so only
        // the detail request carries fetch_filters_for_detail.
        ProductItem inGallery = ApiClient.createServiceWithTimeout(16L).findProduct("101", params).blockingGet().getData().get(0);
        params.put("fetch_filters_for_detail", true); // as ProductDetailPresenter.fetchProduct
        ProductDetailResponseItem detail = api.find("101", params).execute().body();
        assertEquals("101", inGallery.getId());
        assertEquals(inGallery.getTitle(), detail.getData().get(0).getTitle());
        assertFalse(detail.getData().get(0).getVariants().isEmpty()); // the variant choices of product 101
    }

    @Test
    public void mobileLinkResolvesAProductLink() throws Exception {
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        // The link is built from this server's own root, so it is the server that must map /p/101
        // to type product and id 101.
        params.put("link", server.rootUrl() + "/p/101");
        MobileLinkResponseItem item = api.mobileLink(params).execute().body();
        assertEquals("product", item.getData().get(0).getType());
        assertEquals("101", item.getData().get(0).getType_id());
    }

    @Test
    public void regionCountriesFillTheCountryList() throws Exception {
        assertFalse(api.getCountries().execute().body().getCountries().get(0).getCode().isEmpty());
    }

    @Test
    public void emptyBodyIsReadAsNull() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 tells HttpServer to send no response body, so the client gets a 200 with
        // an empty body.
        empty.createContext("/", exchange -> { exchange.sendResponseHeaders(200, -1); exchange.close(); });
        empty.start();
        try {
            // The server was bound to port 0, so the real port is read back from its address.
            ShopConfigHolder.getInstance().setTitle("http://127.0.0.1:" + empty.getAddress().getPort() + "/rest1/");
            retrofit2.Response<ClassicResponseItem> response =
                    com.velvania.shopper.api.service.ApiClient.INSTANCE.getService(16L).addAlarm(new HashMap<>()).execute();
            assertTrue(response.isSuccessful());
            // The test expects an empty 200 to count as successful and to come back as a null body
            // rather than an error.
            assertNull(response.body());
        } finally {
            // Stopping in finally, with no delay, frees the port even when an assertion above
            // fails.
            empty.stop(0);
        }
    }
}
