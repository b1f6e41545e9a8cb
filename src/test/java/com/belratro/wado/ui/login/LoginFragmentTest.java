package com.belratro.wado.ui.login;

import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        device = new Device(new File("target/screens/login"));
        device.launch();
        device.waitMs(5000);
        device.click("login_by_phone");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void signIn(String phone, String password) throws Exception {
        device.type("et_input_phone_num", phone);
        device.type("et_input_password", password);
        device.click("rv_login");
    }

    @Test
    public void rightPasswordReachesMainScreenAndKeepsSession() throws Exception {
        signIn("13800000001", "secret1");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));
        assertFalse(BeanCache.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheAppsError() throws Exception {
        signIn("13800000001", "wrong12");
        assertTrue(device.waitFor(() -> device.texts().contains("密码错误"), 1000));
        assertTrue(device.current() instanceof LoginActivity);
    }

    @Test
    public void emptyPasswordShowsMessageAndSendsNothing() throws Exception {
        signIn("13800000001", "");
        assertTrue(device.texts().contains(device.current().getString(com.belratro.wado.R.string.set_password_place_holder)));
        assertEquals(0, backend.requests.stream().filter(r -> r.startsWith("POST /token")).count());
    }
}
