/*
 * Plain JUnit, without Robolectric, for Version ordering and Tool.addVat.
 */
package com.velvania.shopper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionAndVatTest {

    @Test
    public void versionsCompareByNumberPartsAndMissingPartsCountAsZero() {
        // Parts compare as numbers: 10 > 9, and 0 < 1 in the second part.
        assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
        assertTrue(new Version("2.0.1").compareTo(new Version("2.1")) < 0);
        // Trailing missing parts count as zero.
        assertEquals(0, new Version("3.0.0").compareTo(new Version("3")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMissingPlayStoreVersionIsNoVersion() {
        new Version("");
    }

    @Test
    public void vatIsAddedInPercent() {
        // 100 plus 18% is 118.
        assertEquals(118.0, Tool.addVat(100.0, 18), 1e-9);
        assertEquals(50.0, Tool.addVat(50.0, 0.0), 1e-9);
    }
}
