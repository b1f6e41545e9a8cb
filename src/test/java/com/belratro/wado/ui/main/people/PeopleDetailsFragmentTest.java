package com.belratro.wado.ui.main.people;

import android.view.View;
import android.widget.ListView;

import com.belratro.wado.Feed;
import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.models.BiuBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PeopleDetailsFragmentTest {

    private Backend backend;
    private Device device;
    private Map<String, Object> amy;
    private long amyId;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        amyId = (Long) amy.get("userInfoId");
        Map<String, Object> bob = backend.users.add("13800000003", EncodeUtils.digestHexUpper("bob123"), "阿波");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        backend.topics.add(bob, "阿波的狗", "sea_320-240wh.png");
        backend.topics.add(amy, "阿美的猫", "sea_320-240wh.png");
        backend.topics.add(amy, "海边的日落", "sea_320-240wh.png");
        device = new Device(new File("target/screens/people"));
        SignIn.byPhone(device, "13800000001", "secret1");
        assertTrue(device.waitFor(() -> row("海边的日落") != null, 5000));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    /** The feed's row that shows the text, or null. */
    private View row(String text) {
        return Feed.row((ListView) device.find("list"), text);
    }

    private PeopleDetailsFragment page() {
        return Screen.shown(device, PeopleDetailsFragment.class);
    }

    private List<String> topics() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < page().topicAdapter.getCount(); i++) {
            texts.add(((BiuBean) page().topicAdapter.getItem(i)).getTopic().getText());
        }
        return texts;
    }

    private void openAmy() throws Exception {
        row("海边的日落").findViewById(com.belratro.wado.R.id.item_avatar_ripple).performClick();
        assertTrue(device.waitFor(() -> page() != null, 5000));
        assertTrue(device.waitFor(() -> topics().size() == 2, 5000));
    }

    @Test
    public void pageShowsTheUsersBiusAndFollowingChangesTheRelation() throws Exception {
        openAmy();
        assertEquals("阿美", page().mUserNameTv.getText().toString());
        assertEquals(java.util.Arrays.asList("海边的日落", "阿美的猫"), topics());
        assertEquals("0", page().mFansNum.getText().toString());
        // 列表占满头部以下的高度, 关注按钮在屏幕上
        int[] follow = new int[2];
        page().mFollow.getLocationOnScreen(follow);
        assertTrue(page().mPeopleTopicList.getHeight() > 200);
        assertTrue(follow[1] + page().mFollow.getHeight() <= page().getView().getHeight());

        // 别的用户的页面关注了他: 这一页仍是未关注, 点一下就关注
        com.belratro.wado.common.Bus.BusProvider.getMainBus().post(new com.belratro.wado.common.Bus.event.PositionEvent(1, amyId + 1, true));
        page().mFollow.performClick();
        assertTrue(device.waitFor(() -> backend.masters.following(1L).contains(amyId), 2000));
        device.waitFor(() -> "1".equals(page().mFansNum.getText().toString()), 2000);
        assertEquals("1", page().mFansNum.getText().toString());

        Thread.sleep(900);
        page().mFollow.performClick();
        assertTrue(device.waitFor(() -> !backend.masters.following(1L).contains(amyId), 2000));
        device.waitFor(() -> "0".equals(page().mFansNum.getText().toString()), 2000);
        assertEquals("0", page().mFansNum.getText().toString());
        device.shot("people");
    }

    @Test
    public void reportingTheUserKeepsTheReasonOnTheBackend() throws Exception {
        openAmy();
        page().mReport.performClick();
        device.waitMs(500);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        popup.getContentView().findViewById(com.belratro.wado.R.id.report_marketing).performClick();
        assertTrue(device.waitFor(() -> backend.topics.reports().size() == 1, 2000));
        Map<String, Object> report = backend.topics.reports().get(0);
        assertEquals("1", report.get("type"));
        assertEquals(String.valueOf(amyId), report.get("targetId"));
        assertEquals("4", report.get("reason"));
        assertTrue(device.waitFor(() -> device.texts().contains("toast: 举报成功"), 2000));
        assertFalse(popup.isShowing());
    }
}
