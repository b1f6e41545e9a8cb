package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class ApplyVipFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/me-vip"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    @Test
    public void vipConditionsShowAndTheApplicationIsSent() throws Exception {
        MeSteps.addMe(backend);
        backend.me.vipConditions.add("发布10个话题");
        backend.me.vipConditions.add("获得100个赞");
        MeSteps.signInToMe(device);

        device.click("apply_vip_enter");
        assertTrue(device.waitFor(() -> device.texts().contains("获得100个赞"), 3000));
        assertTrue(device.texts().contains("发布10个话题"));
        device.click("apply_vip_ripple");
        assertTrue(device.waitFor(() -> backend.me.applications().size() == 1, 3000));
        assertEquals(1L, backend.me.applications().get(0).get("type"));
        assertEquals(0L, backend.me.applications().get(0).get("state"));
        assertTrue(device.waitFor(() -> device.texts().contains("你还不是会员"), 2000));
        device.shot("applied");
    }

    @Test
    public void meetListShowsWhomIFollowAndKeepsTheRemarkIGive() throws Exception {
        Map<String, Object> me = MeSteps.addMe(backend);
        Map<String, Object> amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        backend.masters.following((Long) me.get("userInfoId")).add((Long) amy.get("userInfoId"));
        MeSteps.signInToMe(device);
        assertEquals("1", ((TextView) device.find("meet_other_num")).getText().toString());

        device.click("meet_other_container");
        assertTrue(device.waitFor(() -> MeSteps.row(device, "meet_list", "阿美") != null, 3000));
        MeSteps.row(device, "meet_list", "阿美").findViewById(R.id.action_ripple).performClick();
        device.waitMs(1000);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.holder_3).performClick();
        device.waitMs(1000);
        device.type("personal_data_modify_edit_data", "大学同学");
        device.click("personal_data_modify_submit_ripple");
        assertTrue(device.waitFor(() -> "大学同学".equals(backend.me.remark(me, amy)), 3000));
        assertTrue(device.waitFor(() -> MeSteps.row(device, "meet_list", "大学同学") != null, 3000));
        device.shot("remark");
    }
}
