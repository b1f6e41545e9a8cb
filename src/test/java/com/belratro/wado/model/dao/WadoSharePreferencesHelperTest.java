package com.belratro.wado.model.dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WadoSharePreferencesHelperTest {

    @Test
    public void firstLoginHoldsUntilTheMainScreenClearsIt() {
        WadoSharePreferencesHelper preferences = WadoSharePreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(preferences.getFirstLogin());
        preferences.setFirstLogin(false);
        assertFalse(WadoSharePreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getFirstLogin());
    }

    @Test
    public void justRegisteredIsKeptPerUser() {
        WadoSharePreferencesHelper preferences = WadoSharePreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        preferences.setJustRegistered(true, 7L);
        assertTrue(preferences.getIsJustRegistered(7L));
        assertFalse(preferences.getIsJustRegistered(8L));
    }
}
