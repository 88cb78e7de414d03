/*
 * Checks two enum lookups: the right-to-left language test, which matches codes in any case, and
 * the image size chosen by its letter, with medium for any letter not listed.
 */
package com.velvania.shopper.model.enum_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LanguageAndImageSizeTypeTest {

    @Test
    public void rightToLeftLanguagesAreMatchedIgnoringCase() {
        assertTrue(RTLSupportLanguageType.Companion.isLanguageRTL("AR"));
        assertTrue(RTLSupportLanguageType.Companion.isLanguageRTL("ku"));
        assertFalse(RTLSupportLanguageType.Companion.isLanguageRTL("tr"));
    }

    @Test
    public void imageSizeLettersSelectTheSizeAndAnythingElseIsMedium() {
        // B and K are the letters tested for big and small; X stands for any other letter.
        assertEquals(ImageSizeType.big, ImageSizeType.Companion.getTypeByValue("B"));
        assertEquals(ImageSizeType.small, ImageSizeType.Companion.getTypeByValue("K"));
        assertEquals(ImageSizeType.medium, ImageSizeType.Companion.getTypeByValue("X"));
    }
}
