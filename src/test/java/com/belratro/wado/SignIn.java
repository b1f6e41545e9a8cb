package com.belratro.wado;

import com.belratro.wado.ui.BaseActivity$MainActivity;

import device.Device;

import static org.junit.Assert.assertTrue;

/** The steps a user takes from the launcher to the main screen, shared by the tests of the screens behind it. */
public final class SignIn {

    private SignIn() {
    }

    /** Signs in by phone number and password from the launcher and waits for the main screen. */
    public static void byPhone(Device device, String phone, String password) throws Exception {
        device.launch();
        device.waitMs(5000);
        device.click("login_by_phone");
        device.type("et_input_phone_num", phone);
        device.type("et_input_password", password);
        device.click("rv_login");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));
    }
}
