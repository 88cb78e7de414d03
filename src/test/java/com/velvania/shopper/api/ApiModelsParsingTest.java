package com.velvania.shopper.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CustomerCheckResponseItem;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.MobileLinkResponseItem;
import com.velvania.shopper.model.response.ResponseItem;
import com.velvania.shopper.stubs.server.ShopServer;
import com.velvania.shopper.util.NullOnEmptyConverterFactory;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The response models and NullOnEmptyConverterFactory read what the shop's API answers, with the converters api.ApiClient uses. */
public class ApiModelsParsingTest {
    /** The MobileService endpoints these models come from (MobileService itself needs #4's ShopConfigHolder to build). */
    interface Endpoints {
        @FormUrlEncoded @POST("auth/login/{user}")
        Call<ResponseItem> login(@Path("user") String user, @FieldMap HashMap<String, Object> fields);

        @FormUrlEncoded @POST("customer/check")
        Call<CustomerCheckResponseItem> customerCheck(@FieldMap HashMap<String, Object> fields);

        @FormUrlEncoded @POST("mobile/link")
        Call<MobileLinkResponseItem> mobileLink(@FieldMap HashMap<String, Object> fields);

        @GET("/srv/service/region/getCountries/1")
        Call<GetCountriesResponse> getCountries();

        @FormUrlEncoded @POST("mobile/addAlarm")
        Call<ClassicResponseItem> addAlarm(@FieldMap HashMap<String, Object> fields);
    }

    private static ShopServer server;
    private static Endpoints api;
    private static HashMap<String, Object> params;

    private static Endpoints create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(new NullOnEmptyConverterFactory()).addConverterFactory(GsonConverterFactory.create())
                .build().create(Endpoints.class);
    }

    @BeforeClass
    public static void start() throws Exception {
        server = ShopServer.start(0);
        api = create(server.baseUrl(), new OkHttpClient());
        HashMap<String, Object> pass = new HashMap<>();
        pass.put("pass", server.shopPassword());
        params = new HashMap<>();
        params.put("token", api.login(server.shopUser(), pass).execute().body().getData().get(0).getToken());
        params.put("language", "tr");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void emptyBodyIsReadAsNull() throws Exception {
        OkHttpClient empty = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("", MediaType.get("application/json"))).build()).build();
        retrofit2.Response<ClassicResponseItem> response = create(server.baseUrl(), empty).addAlarm(params).execute();
        assertTrue(response.isSuccessful());
        assertNull(response.body());
    }

    @Test
    public void customerCheckGivesTheSessionLoginReads() throws Exception {
        HashMap<String, Object> p = new HashMap<>(params);
        p.put("email", "demo@shop.example");
        p.put("password", "demo1234");
        CustomerCheckResponseItem item = api.customerCheck(p).execute().body();
        assertEquals(Boolean.TRUE, item.getSuccess());
        CustomerCheckResponseItem.DataBean customer = item.getData().get(0);
        assertEquals("demo@shop.example", customer.getEmail());
        assertFalse(customer.getMobile_token().isEmpty());

        p.put("password", "wrong");
        CustomerCheckResponseItem refused = api.customerCheck(p).execute().body();
        assertEquals(Boolean.FALSE, refused.getSuccess());
        assertEquals("CUS002", refused.getMessage().get(0).getCode());
    }

    @Test
    public void mobileLinkResolvesAProductLink() throws Exception {
        HashMap<String, Object> p = new HashMap<>(params);
        p.put("link", server.rootUrl() + "/p/101");
        MobileLinkResponseItem item = api.mobileLink(p).execute().body();
        assertTrue(item.getSuccess());
        assertEquals("product", item.getData().get(0).getType());
        assertEquals("101", item.getData().get(0).getType_id());
    }

    @Test
    public void regionCountriesFillTheCountryList() throws Exception {
        GetCountriesResponse response = api.getCountries().execute().body();
        assertFalse(response.getCountries().isEmpty());
        assertFalse(response.getCountries().get(0).getCode().isEmpty());
    }
}
