package com.belratro.wado.ui.manager;

import android.view.View;
import android.view.ViewGroup;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.common.utils.EncodeUtils;

import java.util.Map;

import backend.Backend;
import device.Device;

import static org.junit.Assert.assertTrue;

/** Shared steps of the "me" tests: signing in and finding rows. */
final class MeSteps {

    private MeSteps() {
    }

    /** Adds the user 小明 (13800000001, secret1). */
    static Map<String, Object> addMe(Backend backend) {
        return backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
    }

    /** Signs in as 小明 from the launcher and opens the "me" tab. */
    static void signInToMe(Device device) throws Exception {
        SignIn.byPhone(device, "13800000001", "secret1");
        device.click("home_person");
    }

    /** The child of the list (by id name) that shows the text, or null. */
    static View row(Device device, String listIdName, String text) {
        ViewGroup list;
        try {
            list = (ViewGroup) device.find(listIdName);
        } catch (IllegalStateException notYetShown) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean contains(View view, String text) {
        return Screen.texts(view).stream().anyMatch(shown -> shown.contains(text));
    }
}
