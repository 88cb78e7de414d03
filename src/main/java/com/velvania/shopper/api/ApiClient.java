/*
 * Builds Retrofit service proxies over an OkHttp client that has per-call timeouts and a fixed
 * User-Agent. The base URL comes from ShopConfigHolder, and any shop other than Demo is forced to
 * HTTPS. getService hands out one shared WebService with the default timeout, created lazily
 * through ServiceFactory. createServiceWithTimeout builds a fresh client and proxy on each call.
 * Every createService call also installs a new process-wide CookieHandler.
 */
package com.velvania.shopper.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.util.NullOnEmptyConverterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private static final long DEFAULT_TIMEOUT = 16;
    /**
     * Kotlin lazy in its default synchronized mode, so ServiceFactory runs once, on the first
     * getService call, and later calls reuse that proxy.
     */
    private static final Lazy service = LazyKt.lazy(ServiceFactory.INSTANCE);

    private ApiClient() {
    }

    private final OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }

    public final <T> T createService(Class<T> type, Long timeout) {
        String httpsUrl;
        String baseUrl;
        ShopConfigHolder.ShopConfig shopConfig = ShopConfigHolder.getInstance();
        String title = shopConfig != null ? shopConfig.getTitle() : null;
        if (title == null) {
            title = "http://demo.shop.example/rest1/";
        }
        ShopConfigHolder.ShopConfig shopConfig2 = ShopConfigHolder.getInstance();
        ShopConfigHolder.ShopName shop = shopConfig2 != null ? shopConfig2.getShop() : null;
        if (shop == null) {
            shop = ShopConfigHolder.ShopName.Demo;
        }
        // For non-demo shops the title is read from the config again, with the same fallback when
        // it is null.
        if (shop != ShopConfigHolder.ShopName.Demo) {
            ShopConfigHolder.ShopConfig shopConfig3 = ShopConfigHolder.getInstance();
            title = shopConfig3 != null ? shopConfig3.getTitle() : null;
            if (title == null) {
                title = "http://demo.shop.example/rest1/";
            }
            // Non-demo shops are forced to HTTPS; the second pass undoes "https" -> "httpss"
            httpsUrl = StringsKt.replace(title, "http", "https", false);
            baseUrl = StringsKt.replace(httpsUrl, "httpss", "https", false);
        } else {
            baseUrl = title;
        }
        CookieManager cookieManager = new CookieManager();
        // The JVM-wide default handler is replaced on every call, so the CookieManager of the most
        // recently built service is the one installed.
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        OkHttpClient.Builder builder = createBuilder();
        long defaultTimeout = DEFAULT_TIMEOUT;
        // A null timeout applies 16 seconds to connect, write and read alike. Each call gets its
        // own ConnectionPool, so separately built clients share no connections.
        OkHttpClient build = builder.connectTimeout(timeout != null ? timeout.longValue() : defaultTimeout, TimeUnit.SECONDS).writeTimeout(timeout != null ? timeout.longValue() : defaultTimeout, TimeUnit.SECONDS).readTimeout(timeout != null ? timeout.longValue() : defaultTimeout, TimeUnit.SECONDS).connectionPool(new ConnectionPool()).addInterceptor(new UserAgentInterceptor()).build();
        Gson gson = new GsonBuilder().create();
        // Retrofit tries converter factories in registration order, so NullOnEmptyConverterFactory
        // sees each body before Gson. Retrofit throws if baseUrl does not end in '/'.
        T create = new Retrofit.Builder().baseUrl(baseUrl).client(build).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(new NullOnEmptyConverterFactory()).addConverterFactory(GsonConverterFactory.create(gson)).build().create(type);
        return create;
    }

    public static WebService getService() {
        return (WebService) service.getValue();
    }

    public static WebService createServiceWithTimeout(long timeout) {
        // Not cached: each call builds a new client, connection pool and cookie handler.
        return INSTANCE.createService(WebService.class, Long.valueOf(timeout));
    }
}
