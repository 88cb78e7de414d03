/*
 * Checks ExtensionKt's helpers under Robolectric: price text with AppConfig's decimal places,
 * quantity text and rounding, the TC and tax number checks, and the language fallback of
 * Translation values. The tests set the price digits and the language id on AppConfig, and these
 * stay set afterwards.
 */
package com.velvania.shopper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.model.Translation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtensionRulesTest {

    @Test
    public void pricesUseTheShopsDecimalPlacesAndTurkishSeparators() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.INSTANCE.setPriceDecimalDigits(2);
        // Two places: dots group the thousands and a comma marks the decimals; true adds " + VAT".
        assertEquals("1.234,50 TL", ExtensionKt.preparePriceText(1234.5, "TL", false, context));
        assertEquals("1.234,50 TL + VAT", ExtensionKt.preparePriceText(1234.5, "TL", true, context));
        AppConfig.INSTANCE.setPriceDecimalDigits(0);
        // With no decimal places, 1234.5 rounds up to 1.235.
        assertEquals("1.235 TL", ExtensionKt.preparePriceText(1234.5, "TL", false, context));
    }

    @Test
    public void quantitiesShowDecimalsOnlyWhenThereAreAny() {
        assertEquals("2", ExtensionKt.productDecimalFormat(2.0));
        // Whole numbers show no decimals; others use a comma.
        assertEquals("1,5", ExtensionKt.productDecimalFormat(1.5));
        assertEquals(1.24, ExtensionKt.toFixed(1.235, 2), 1e-9);
    }

    @Test
    public void tcNumberNeedsElevenDigitsAndBothCheckDigits() {
        assertTrue(ExtensionKt.isValidTcNo("10000000146"));
        // Changing only the last check digit of a valid number fails it.
        assertFalse(ExtensionKt.isValidTcNo("10000000147"));
        assertFalse(ExtensionKt.isValidTcNo("1000000014"));
        assertFalse(ExtensionKt.isValidTcNo(""));
    }

    @Test
    public void taxNumberNeedsTenDigitsAndItsCheckDigit() {
        assertTrue(ExtensionKt.isValidTaxNo("1234567890"));
        // One wrong check digit fails; nine digits or an empty string fail too.
        assertFalse(ExtensionKt.isValidTaxNo("1234567891"));
        assertFalse(ExtensionKt.isValidTaxNo("123456789"));
        assertFalse(ExtensionKt.isValidTaxNo(""));
    }

    @Test
    public void localeValueFallsBackToTheDefault() {
        Translation<String> t = new Translation<>("Merhaba", "", null, null, null, null, null, null, null, null, null, "Hello");
        AppConfig.INSTANCE.setLanguageId("tr");
        assertEquals("Merhaba", ExtensionKt.getLocaleValueWithDefault(t));
        AppConfig.INSTANCE.setLanguageId("en");
        // getLocaleValue gives the current language's value as it is: "" for en here and null for
        // de.
        assertEquals("", ExtensionKt.getLocaleValue(t));
        // WithDefault falls back to the last argument on an empty value as well as on null.
        assertEquals("Hello", ExtensionKt.getLocaleValueWithDefault(t));
        AppConfig.INSTANCE.setLanguageId("de");
        assertNull(ExtensionKt.getLocaleValue(t));
        assertEquals("Hello", ExtensionKt.getLocaleValueWithDefault(t));
    }
}
