/*
 * Checks that the singleton API client builds its requests on the base URL held in the
 * rest_base_url string resource, which the test build points at the loopback address.
 */
package com.velvania.shopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velvania.shopper.api.service.ApiClient;
import com.velvania.storeexpress.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopConfigHolderTest {

    @Test
    public void clientsCallTheBaseUrlOfTheSetting() {
        Context context = RuntimeEnvironment.getApplication();
        String setting = context.getString(R.string.rest_base_url);
        assertTrue(setting.startsWith("http://127.0.0.1:"));
        // Retrofit resolves the index call's relative path against the configured base, so the
        // built URL must equal the setting followed by mobile/index. The request is only built and
        // its URL read, so nothing is sent to the loopback port.
        assertEquals(setting + "mobile/index",
                ApiClient.INSTANCE.getService(16L).index(new HashMap<>()).request().url().toString());
    }
}
