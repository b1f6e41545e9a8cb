package com.belratro.wado.ui.square;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.belratro.wado.Feed;
import com.belratro.wado.SignIn;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
@Config(qualifiers = "w360dp-h1800dp")
public class SquareRecommendFragmentTest {

    private Backend backend;
    private Device device;
    private Map<String, Object> amy;
    private Map<String, Object> bob;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        bob = backend.users.add("13800000003", EncodeUtils.digestHexUpper("bob123"), "阿波");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        device = new Device(new File("target/screens/feed"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    private void signIn() throws Exception {
        SignIn.byPhone(device, "13800000001", "secret1");
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** The texts of the bius the recommended feed lists. */
    private List<String> feed() {
        List<String> texts = new ArrayList<>();
        for (RecommendItem item : fragment(SquareRecommendFragment.class).adapter.mItems) {
            if (item.biu != null) {
                texts.add(item.biu.getTopic().getText());
            }
        }
        return texts;
    }

    private boolean shows(String text) {
        return device.texts().stream().anyMatch(shown -> shown.contains(text));
    }

    /** A finger drags the view down from its top, as to pull it to refresh. */
    private void pullDown(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 20 + i * 25, 0));
        }
        // the pull library's scroller re-posts itself at once until its time is up: let time pass as on a display
        java.util.concurrent.atomic.AtomicBoolean pulling = new java.util.concurrent.atomic.AtomicBoolean(true);
        Thread display = new Thread(() -> {
            while (pulling.get()) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
                try {
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        display.start();
        try {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 520, 0));
            device.waitMs(3000);
        } finally {
            pulling.set(false);
            display.join();
        }
    }

    private List<String> followedFeed() {
        List<String> texts = new ArrayList<>();
        for (RecommendItem item : fragment(SquareFollowFragment.class).adapter.mItems) {
            texts.add(item.biu.getTopic().getText());
        }
        return texts;
    }

    @Test
    public void feedListsRecommendedBiusLoadsMoreAndRefreshes() throws Exception {
        // the feed leaves out bius without a picture
        backend.topics.add(bob, "只有文字", null);
        for (int i = 1; i <= 11; i++) {
            backend.topics.add(i % 2 == 0 ? amy : bob, "风景" + i, "sea_320-240wh.png");
        }
        signIn();
        assertTrue(device.waitFor(() -> feed().size() == 10, 5000));
        // newest first: the first page holds the ten latest
        assertEquals("风景11", feed().get(0));
        assertFalse(feed().contains("只有文字"));
        assertFalse(feed().contains("风景1"));
        assertTrue(shows("风景11") && shows("阿波"));

        // the footer loads the older ones, once the user has looked at the first page
        device.waitMs(2000);
        fragment(SquareRecommendFragment.class).mRecommendListView.footerView.performClick();
        assertTrue(device.waitFor(() -> feed().contains("风景1"), 5000));
        assertEquals(11, feed().size());
        assertTrue(backend.requests.stream().filter(r -> r.equals("GET /biu/recommendation")).count() >= 2);
        assertFalse(feed().contains("只有文字"));

        // pulled down, it asks for the recommended bius again and shows them afresh
        fragment(SquareRecommendFragment.class).mRecommendListView.setSelection(0);
        device.waitMs(500);
        int mark = backend.requests.size();
        pullDown(device.find("swipe_refresh"));
        assertTrue(device.waitFor(() -> backend.requests.subList(mark, backend.requests.size())
                .containsAll(java.util.Arrays.asList("GET /biu/recommendation/random", "GET /biu/recommendation")), 3000));
        device.waitMs(2000);
        assertTrue(feed().containsAll(java.util.Arrays.asList("风景11", "风景2")));
        assertEquals(new java.util.HashSet<>(feed()).size(), feed().size());
    }

    @Test
    public void emptyFeedSaysThereIsNoMore() throws Exception {
        signIn();
        assertTrue(device.waitFor(() -> device.texts().contains("toast: 没有更多数据了"), 5000));
        assertEquals(0, feed().size());
    }

    @Test
    public void followedTabListsOnlyFollowedUsersBius() throws Exception {
        backend.topics.add(amy, "阿美的猫", "sea_320-240wh.png");
        backend.topics.add(bob, "阿波的狗", "sea_320-240wh.png");
        backend.masters.following(1L).add((Long) amy.get("userInfoId"));
        signIn();
        device.waitMs(1000);
        ((android.support.design.widget.TabLayout) device.find("tab_layout_square")).getTabAt(1).select();
        assertTrue(device.waitFor(() -> followedFeed().size() > 0, 5000));
        assertEquals(java.util.Collections.singletonList("阿美的猫"), followedFeed());
    }

    /** The feed's row that shows the text, or null. */
    private View row(String text) {
        return Feed.row(fragment(SquareRecommendFragment.class).mRecommendListView, text);
    }

    private String approveNumber(String text) {
        return ((android.widget.TextView) row(text).findViewById(com.belratro.wado.R.id.approve_num)).getText().toString();
    }

    @Test
    public void approvingCollectsTheBiuAndTappingAgainTakesItBack() throws Exception {
        long sunset = backend.topics.add(amy, "海边的日落", "sea_320-240wh.png");
        backend.topics.approve(sunset, bob);
        signIn();
        assertTrue(device.waitFor(() -> row("海边的日落") != null, 5000));
        assertEquals("1", approveNumber("海边的日落"));

        row("海边的日落").findViewById(com.belratro.wado.R.id.item_approve_layout).performClick();
        assertTrue(device.waitFor(() -> backend.topics.approvers(sunset).contains(1L), 2000));
        device.waitMs(1000);
        assertEquals("2", approveNumber("海边的日落"));

        Thread.sleep(900);
        row("海边的日落").findViewById(com.belratro.wado.R.id.item_approve_layout).performClick();
        assertTrue(device.waitFor(() -> !backend.topics.approvers(sunset).contains(1L), 2000));
        device.waitMs(1000);
        assertEquals("1", approveNumber("海边的日落"));
        assertEquals(java.util.Collections.singletonList((Long) bob.get("userInfoId")), backend.topics.approvers(sunset));
    }

    @Test
    public void sharingABiuToWeiboHandsItsTextAndPictureToShareSdkAndCountsTheShare() throws Exception {
        long sunset = backend.topics.add(amy, "海边的日落", "sea_320-240wh.png");
        signIn();
        assertTrue(device.waitFor(() -> row("海边的日落") != null, 5000));
        device.waitMs(1000);
        row("海边的日落").findViewById(com.belratro.wado.R.id.item_share_layout_ripple).performClick();
        device.waitMs(1000);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        Thread.sleep(900);
        popup.getContentView().findViewById(com.belratro.wado.R.id.weibo).performClick();
        assertTrue(device.waitFor(() -> backend.topics.shares().size() == 1, 3000));
        assertEquals(String.valueOf(sunset), backend.topics.shares().get(0).get("targetId"));
        // ShareSDK got the biu's words and its picture, as a card image the app saved
        java.util.HashMap<String, Object> shared = cn.sharesdk.framework.ShareSDK.shared().get(0);
        assertEquals("SinaWeibo", shared.get("platform"));
        assertEquals("海边的日落 来自 阿美 @示例app", shared.get("text"));
        assertEquals(320, android.graphics.BitmapFactory.decodeFile((String) shared.get("imagePath")).getWidth());
    }
}
