package com.belratro.wado.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(StringUtils.isPhoneNumber("13800000001"));
        assertFalse(StringUtils.isPhoneNumber("23800000001"));
        assertFalse(StringUtils.isPhoneNumber("1380000000a"));
        assertFalse(StringUtils.isPhoneNumber("1380000000"));
    }

    @Test
    public void displayWidthCountsChineseTwice() {
        assertEquals(3, StringUtils.getDisplayWidth("abc"));
        assertEquals(5, StringUtils.getDisplayWidth("小明a"));
    }

    @Test
    public void contactNumbersLoseSpacesDashesAndCountryCode() {
        assertEquals("13800000001", StringUtils.normalizePhoneNumber("+86 138-0000-0001"));
        assertEquals("13800000001", StringUtils.normalizePhoneNumber("0013800000001"));
    }
}
