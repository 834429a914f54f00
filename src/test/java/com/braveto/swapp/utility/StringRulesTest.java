/*
 * Pins the phone and password checks and the date trimming to fixed inputs, with each test probing
 * the edges of one rule.
 */
package com.braveto.swapp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that register, reset password, bind mobile and post news check, and the ticket date format. */
public class StringRulesTest {

    @Test
    public void mobileNumberRule() {
        // An 11-digit number starting with 1 passes; one digit short, a leading 2, a letter, empty
        // or null all fail.
        assertTrue(StringUtil.isMobileNO("13812345678"));
        assertFalse(StringUtil.isMobileNO("1381234567"));
        assertFalse(StringUtil.isMobileNO("23812345678"));
        assertFalse(StringUtil.isMobileNO("1381234567a"));
        assertFalse(StringUtil.isMobileNO(""));
        assertFalse(StringUtil.isMobileNO(null));
    }

    @Test
    public void passwordLengthRule() {
        // Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail, and null gives false
        // instead of throwing.
        assertFalse(StringUtil.isPassLenOk("12345"));
        assertTrue(StringUtil.isPassLenOk("123456"));
        assertTrue(StringUtil.isPassLenOk("1234567890123456"));
        assertFalse(StringUtil.isPassLenOk("12345678901234567"));
        assertFalse(StringUtil.isPassLenOk(null));
    }

    @Test
    public void ticketDatesShowTheDay() {
        // The time part is cut off; null and empty give "", and text that is not a date comes back
        // unchanged.
        assertEquals("2026-12-31", CommonUtil.getFormatDate("2026-12-31 23:59:59"));
        assertEquals("", CommonUtil.getFormatDate(null));
        assertEquals("", CommonUtil.getFormatDate(""));
        assertEquals("长期有效", CommonUtil.getFormatDate("长期有效"));
    }
}
