package com.velvania.shopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velvania.shopper.stubs.server.ShopServer;
import com.velvania.storeexpress.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopConfigHolderTest {

    @Test
    public void baseUrlComesFromTheSetting() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.rest_base_url), ShopConfigHolder.getInstance().getTitle());
        assertTrue(ShopConfigHolder.getInstance().getTitle().startsWith("http://127.0.0.1:"));
        assertTrue(ShopConfigHolder.isShop(ShopConfigHolder.ShopName.Demo));
    }

    @Test
    public void demoShopUserLogsInAtTheConfiguredServer() throws IOException {
        try (ShopServer server = ShopServer.start(0)) {
            ShopConfigHolder.ShopConfig shop = ShopConfigHolder.getInstance();
            shop.setTitle(server.baseUrl());
            Request login = new Request.Builder().url(shop.getTitle() + "auth/login/" + shop.getUserId())
                    .post(new FormBody.Builder().add("pass", shop.getPassword()).build()).build();
            try (Response response = new OkHttpClient().newCall(login).execute()) {
                assertTrue(response.body().string().contains("\"token\""));
            } finally {
                shop.setTitle(null);
            }
        }
    }
}
