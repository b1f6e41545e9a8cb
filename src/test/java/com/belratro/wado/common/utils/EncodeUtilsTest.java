package com.belratro.wado.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class EncodeUtilsTest {

    @Test
    public void passwordsAreSentAsUpperCaseMd5() {
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", EncodeUtils.digestHexUpper("123456"));
    }

    @Test
    public void chatIdsEncryptAndDecryptBack() throws Exception {
        String encrypted = EncodeUtils.encrypt("1024");
        assertNotEquals("1024", encrypted);
        assertEquals("1024", EncodeUtils.decrypt(encrypted));
    }
}
