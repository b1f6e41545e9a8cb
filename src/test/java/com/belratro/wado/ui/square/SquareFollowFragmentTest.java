package com.belratro.wado.ui.square;

import android.view.ViewGroup;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.ui.discover.Browsing;
import com.belratro.wado.ui.discover.BrowsingSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class SquareFollowFragmentTest extends BrowsingSteps {

    @Test
    public void recommendedUsersAreListedAndFollowedFromTheList() throws Exception {
        backend.topics.add(backend.users.byPhone("13800000001"), "还没有图", null);
        for (int i = 0; i < 4; i++) {
            backend.topics.add(people.amy, "阿美" + i, "sea_320-240wh.png");
            backend.topics.add(people.bob, "阿波" + i, "sea_320-240wh.png");
        }
        // the user lets the app read the contacts
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        SignIn.byPhone(device, "13800000001", "secret1");
        device.waitMs(2000);
        ((android.support.design.widget.TabLayout) device.find("tab_layout_square")).getTabAt(1).select();
        device.waitMs(3000);
        SquareFollowFragment follow = Browsing.shown(device, SquareFollowFragment.class);
        // the user's only biu has no picture: nothing to show, the feed says so
        assertEquals(android.view.View.VISIBLE, follow.mNoDataPrompt.getVisibility());
        assertTrue(Screen.texts(follow.getView()).contains("推荐用户（2）"));
        Browsing.tap(Browsing.in(follow, "rvGotoFollow"));
        device.waitMs(3000);
        SquareRecommendUserFragment users = Browsing.shown(device, SquareRecommendUserFragment.class);
        ViewGroup list = (ViewGroup) Browsing.in(users, "follow_user_recycler_view");
        assertTrue(device.waitFor(() -> Screen.texts(list).containsAll(Arrays.asList("阿美", "阿波")), 3000));
        device.shot("users");

        Browsing.tapInRow(device, list, "阿美", "recommend_user_follow_ripple");
        long amy = (Long) people.amy.get("userInfoId");
        assertTrue(device.waitFor(() -> backend.masters.following(1L).contains(amy), 3000));
        assertEquals(Collections.singleton(amy), backend.masters.following(1L));
    }
}
