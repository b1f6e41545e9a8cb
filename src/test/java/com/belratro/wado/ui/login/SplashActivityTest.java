package com.belratro.wado.ui.login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Ads;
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
        device = new Device(new File("target/screens/splash"));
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

    @Test
    public void landingAdIsShownWhileCountingDownAndSkipGoesOnAtOnce() throws Exception {
        backend.images.put("landing.png", Start.png(32, 48));
        Ads.addLandingAd(backend, null, backend.imageUrl() + "landing.png", "");
        device.launch();
        device.waitMs(1100);
        assertTrue(device.texts().contains("3秒"));
        assertTrue(device.waitFor(() -> backend.requests.contains("GET /images/landing.png"), 500));
        device.click("id_splash_countdown_ly");
        assertTrue(device.current() instanceof LoginActivity);
    }
}
