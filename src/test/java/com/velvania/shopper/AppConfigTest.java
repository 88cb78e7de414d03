/*
 * Checks AppConfig under Robolectric, where its SharedPreferences are real. A value written
 * through one accessor (INSTANCE, Companion, AppConfig.AppConfig or instance) must read back
 * through the others and be stored under the keys language, opening_flag and customer_email.
 * clearSession must drop the login flags and customer id but keep the chosen currency.
 * AppSettings.INSTANCE.getDefaultParams must hold exactly the token, language, currency, country
 * code and MobileToken last set. Each test sets every value it asserts on, so none relies on
 * another's writes.
 */
package com.velvania.shopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void settingWrittenUnderOneNameIsReadUnderTheOthersAndKeptInPreferences() {
        AppConfig.INSTANCE.setLanguageCode("en");
        AppConfig.INSTANCE.setOpeningFlag(false);
        AppConfig.Companion.setCustomerEmail("demo@shop.example");

        assertEquals("en", AppConfig.AppConfig.getLanguage());
        assertEquals("en", AppConfig.instance.getLanguageId());
        assertEquals("en", AppConfig.INSTANCE.languageCodeValue());
        assertFalse(AppConfig.INSTANCE.isFirstLaunch());
        assertEquals("demo@shop.example", AppConfig.INSTANCE.getEmail());
        assertEquals("demo@shop.example", AppConfig.INSTANCE.customerEmail());

        Context context = RuntimeEnvironment.getApplication();
        // PREFS_NAME names the preferences file AppConfig writes. The defaults given to getString
        // and getBoolean differ from the expected values, so an assertion fails if its key was
        // never stored.
        SharedPreferences stored = context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
        assertEquals("en", stored.getString("language", null));
        assertFalse(stored.getBoolean("opening_flag", true));
        assertEquals("demo@shop.example", stored.getString("customer_email", null));
    }

    @Test
    public void logoutClearsTheCustomerButKeepsTheChoices() {
        AppConfig.INSTANCE.setCurrencyId("USD");
        AppConfig.INSTANCE.setCustomerId("7");
        AppConfig.INSTANCE.setLoggedIn(true);
        AppConfig.INSTANCE.setGoogleLoggedIn(true);
        assertTrue(AppConfig.INSTANCE.isUserLoggedIn());

        AppConfig.INSTANCE.clearSession();

        assertFalse(AppConfig.INSTANCE.isLoggedIn());
        assertFalse(AppConfig.INSTANCE.isGoogleLogin());
        assertEquals("", AppConfig.INSTANCE.getUserId());
        // The currency was set before the session was cleared, so this shows the choice outlives
        // logout.
        assertEquals("USD", AppConfig.INSTANCE.getCurrency());
    }

    @Test
    public void everyRequestSendsTheSessionTokenAndTheChoicesAsDefaultParams() {
        AppConfig.INSTANCE.setToken("api-token");
        AppConfig.INSTANCE.setLanguageCode("en");
        AppConfig.INSTANCE.setCurrency("USD");
        AppConfig.INSTANCE.setCountryCode("DE");
        AppConfig.INSTANCE.setMobileToken("customer-token");

        Map<String, Object> expected = new HashMap<>();
        expected.put("token", "api-token");
        expected.put("language", "en");
        expected.put("currency", "USD");
        expected.put("country_code", "DE");
        expected.put("MobileToken", "customer-token");
        // Map equality compares every entry, so one extra default parameter, or one missing, fails
        // the test.
        assertEquals(expected, AppSettings.INSTANCE.getDefaultParams());
    }
}
