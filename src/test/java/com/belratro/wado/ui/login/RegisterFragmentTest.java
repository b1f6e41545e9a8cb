package com.belratro.wado.ui.login;

import android.Manifest;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.belratro.wado.Screen;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    private static final String PHONE = "13900000001";

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/register"));
        device.launch();
        device.waitMs(5000);
        device.click("register");
    }

    @After
    public void tearDown() throws Exception {
        // 等提示条消失, 再退出注册流程: 各屏的 presenter 随之离开总线 (两者都比一个测试活得久)
        device.waitMs(3000);
        ((FragmentActivity) device.current()).getSupportFragmentManager()
                .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        backend.stop();
    }

    /** Phone, the code the backend sent (null) or another, password; then the next step. */
    private void enterAccount(String code) throws Exception {
        device.type("input_phone_num", PHONE);
        device.click("get_code_ripple");
        device.type("input_code", code == null ? backend.users.codeFor(PHONE) : code);
        device.type("input_password", "secret9");
        device.click("next_step_ripple");
    }

    private long requested(String request) {
        return backend.requests.stream().filter(r -> r.equals(request)).count();
    }

    @Test
    public void newUserRegistersWithTheSentCodeSetsUpProfileFollowsMastersAndIsSignedIn() throws Exception {
        Map<String, Object> landscape = backend.masters.add(backend.users.add("13700000001", "-", "大师一"), "风光");
        Map<String, Object> portrait = backend.masters.add(backend.users.add("13700000002", "-", "大师二"), "人像");
        enterAccount(null);

        device.type("input_user_name", "小新");
        device.click("select_male");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        device.click("avatar_ripple");
        device.click("holder_1");
        device.answer(request -> {
            Uri photo = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try {
                Files.write(new File(photo.getPath()).toPath(), Start.png(200, 200));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        Thread.sleep(900); // a user looks at the crop a moment before confirming it
        device.click("clip_sticker_confirm_action_ripple");
        device.click("next_ripple");
        assertTrue(device.waitFor(() -> device.texts().contains("大师一") && device.texts().contains("大师二"), 3000));
        device.shot("follow-masters");

        // 一开始全部选中; 取消第一位, 关注另一位
        String first = ((TextView) device.find("follow_master_user_name")).getText().toString();
        Map<String, Object> followed = first.equals("大师一") ? portrait : landscape;
        device.click("follow_master_follow_ripple");
        device.click("finish_master_ripple");
        device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000);

        Map<String, Object> user = backend.users.byPhone(PHONE);
        assertEquals("小新", user.get("userName"));
        assertEquals(1, user.get("gender"));
        assertEquals(EncodeUtils.digestHexUpper("secret9"), user.get("password"));
        assertSame(user, backend.users.byToken(BeanCache.getToken()));
        assertTrue(device.current() instanceof BaseActivity$MainActivity);
        assertEquals(Collections.singleton((Long) followed.get("userInfoId")),
                backend.masters.following((Long) user.get("userInfoId")));
        String avatarUrl = (String) user.get("avatarUrl");
        try (InputStream served = new URL(avatarUrl).openStream()) {
            assertArrayEquals(backend.images.get(avatarUrl.substring(backend.imageUrl().length())), served.readAllBytes());
        }
    }

    @Test
    public void agreementOpensFromTheRegisterScreen() throws Exception {
        device.click("agreement_text_ripple");
        assertTrue(Screen.assetPage((WebView) device.find("html_agreement")).contains("注册协议"));
    }

    @Test
    public void codeIsCheckedBeforeGoingOnAndNothingIsRegistered() throws Exception {
        enterAccount("12345");
        assertTrue(device.waitFor(() -> device.texts().contains("验证码不正确"), 2000));
        assertEquals(0, requested("GET /code/validate"));

        String sent = backend.users.codeFor(PHONE);
        device.type("input_code", "000000".equals(sent) ? "111111" : "000000");
        device.click("next_step_ripple");
        assertTrue(device.waitFor(() -> device.texts().contains("参数无效"), 2000));
        assertTrue(device.find("next_step_ripple").isShown());
        assertNull(backend.users.byPhone(PHONE));
    }

    @Test
    public void profileWithoutAvatarIsRefusedAndNothingIsRegistered() throws Exception {
        enterAccount(null);
        device.type("input_user_name", "小新");
        device.click("select_male");
        device.click("next_ripple");
        assertTrue(device.waitFor(() -> device.texts().contains("生日或头像不合法"), 2000));
        assertEquals(0, requested("POST /user"));
        assertNull(backend.users.byPhone(PHONE));
    }
}
