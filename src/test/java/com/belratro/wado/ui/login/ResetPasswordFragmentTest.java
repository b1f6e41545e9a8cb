package com.belratro.wado.ui.login;

import com.belratro.wado.common.utils.EncodeUtils;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {

    private static final String PHONE = "13800000003";

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add(PHONE, EncodeUtils.digestHexUpper("oldpass"), "小刚");
        device = new Device(new File("target/screens/reset"));
        device.launch();
        device.waitMs(5000);
        device.click("login_by_phone");
        device.click("rv_forget_password");
        device.type("input_phone", PHONE);
        device.click("get_captcha_ripple");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void reset(String code) throws Exception {
        device.type("input_confirmed_code", code);
        device.type("input_new_password", "newpass");
        device.click("confirm_reset_password_ripple");
    }

    private void signIn(String password) throws Exception {
        device.type("et_input_phone_num", PHONE);
        device.type("et_input_password", password);
        device.click("rv_login");
    }

    @Test
    public void newPasswordSignsInAndTheOldOneNoLongerDoes() throws Exception {
        reset(backend.users.codeFor(PHONE));
        assertTrue(device.waitFor(() -> device.texts().contains("登录"), 2000));
        signIn("oldpass");
        assertTrue(device.waitFor(() -> device.texts().contains("密码错误"), 1000));
        signIn("newpass");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));
    }

    @Test
    public void wrongCodeIsRefusedAndThePasswordStays() throws Exception {
        reset("000000".equals(backend.users.codeFor(PHONE)) ? "111111" : "000000");
        assertTrue(device.waitFor(() -> device.texts().contains("参数无效"), 1000));
        assertEquals(EncodeUtils.digestHexUpper("oldpass"), backend.users.byPhone(PHONE).get("password"));
    }
}
