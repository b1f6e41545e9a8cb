package com.belratro.wado.ui.login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/test"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherShowsSplashThenLogin() throws Exception {
        assertTrue(device.launch() instanceof SplashActivity);
        device.waitMs(5000);
        assertTrue(device.current() instanceof LoginActivity);
    }
}
