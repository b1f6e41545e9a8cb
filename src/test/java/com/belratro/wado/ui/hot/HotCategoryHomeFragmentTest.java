package com.belratro.wado.ui.hot;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.belratro.wado.Screen;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.discover.Browsing;
import com.belratro.wado.ui.discover.BrowsingSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class HotCategoryHomeFragmentTest extends BrowsingSteps {

    /** The shown tab of the page (its child fragment the user sees). */
    private <T extends Fragment> T tab(Fragment page, Class<T> type) {
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && type.isInstance(tab)) {
                return type.cast(tab);
            }
        }
        return null;
    }

    private List<String> titles(HotCategoryFragment tab) {
        List<String> titles = new ArrayList<>();
        for (CategoryBean category : Browsing.<List<CategoryBean>>field(tab, "categories")) {
            titles.add(category.getTitle());
        }
        return titles;
    }

    private List<String> texts(List<BiuBean> bius) {
        List<String> texts = new ArrayList<>();
        for (BiuBean biu : bius) {
            texts.add(biu.getTopic().getText());
        }
        return texts;
    }

    @Test
    public void hotCategoriesListTheMostUsedFirstAndACategoryShowsItsBiusSmallOrBig() throws Exception {
        backend.browse.addCategory("风景", "山和海", "sea_320-240wh.png");
        backend.browse.addCategory("美食", "好吃的", "sea_320-240wh.png");
        backend.browse.addCategory("宠物", "猫和狗", "sea_320-240wh.png");
        backend.browse.tag(backend.topics.add(people.amy, "海边的日落", "sea_320-240wh.png"), "风景");
        backend.browse.tag(backend.topics.add(people.bob, "山里的早晨", "sea_320-240wh.png"), "风景");
        backend.browse.tag(backend.topics.add(people.bob, "红烧肉", "sea_320-240wh.png"), "美食");
        Browsing.signInAndDiscover(device);
        device.click("category_layout");
        HotCategoryHomeFragment home = Browsing.shown(device, HotCategoryHomeFragment.class);
        assertTrue(device.waitFor(() -> titles(tab(home, HotCategoryFragment.class)).size() == 3, 3000));
        assertEquals(Arrays.asList("风景", "美食", "宠物"), titles(tab(home, HotCategoryFragment.class)));
        assertTrue(Screen.texts(home.getView()).containsAll(Arrays.asList("#风景", "山和海", "热门", "综合")));
        // the other tab: the newest categories first
        ((android.support.design.widget.TabLayout) Browsing.in(home, "hot_tab")).getTabAt(1).select();
        assertTrue(device.waitFor(() -> titles(tab(home, HotCategoryFragment.class)).equals(Arrays.asList("宠物", "美食", "风景")), 3000));
        ((android.support.design.widget.TabLayout) Browsing.in(home, "hot_tab")).getTabAt(0).select();
        device.waitMs(500);
        device.shot("categories");

        HotCategoryFragment hot = tab(home, HotCategoryFragment.class);
        Browsing.tapInRow(device, (ListView) Browsing.in(hot, "hot_category_list_view"), "#风景", "hashtag_item_ripple");
        TopicCategoryHomeFragment category = Browsing.shown(device, TopicCategoryHomeFragment.class);
        assertTrue(Screen.texts(category.getView()).contains("#风景"));
        assertTrue(device.waitFor(() -> tab(category, TopicCategoryFragment.class).topicList.size() == 2, 5000));
        TopicCategoryFragment latest = tab(category, TopicCategoryFragment.class);
        assertEquals(Arrays.asList("山里的早晨", "海边的日落"), texts(latest.topicList));
        assertEquals(latest.adapter, latest.mTopicImageList.getAdapter());
        device.shot("category");

        // the switch shows the same bius as big pictures
        Browsing.in(category, "topic_category_home_switch_list_btn_ripple").performClick();
        device.waitMs(1500);
        assertEquals(1, latest.viewMode);
        assertEquals(latest.bigImageAdapter, latest.mTopicImageList.getAdapter());
        assertEquals(2, latest.mTopicImageList.getAdapter().getItemCount());
        device.shot("category-big");
    }

    @Test
    public void aCategoryOfWordsOnlyShowsItsBius() throws Exception {
        backend.browse.addCategory("心情", "说说", "sea_320-240wh.png");
        backend.browse.tag(backend.topics.add(people.amy, "今天很开心", null), "心情");
        Browsing.signInAndDiscover(device);
        device.click("category_layout");
        HotCategoryHomeFragment home = Browsing.shown(device, HotCategoryHomeFragment.class);
        assertTrue(device.waitFor(() -> titles(tab(home, HotCategoryFragment.class)).size() == 1, 3000));
        Browsing.tapInRow(device, (ListView) Browsing.in(tab(home, HotCategoryFragment.class), "hot_category_list_view"), "#心情", "hashtag_item_ripple");
        TopicCategoryHomeFragment category = Browsing.shown(device, TopicCategoryHomeFragment.class);
        assertTrue(device.waitFor(() -> texts(tab(category, TopicCategoryFragment.class).topicList).equals(Collections.singletonList("今天很开心")), 5000));
    }

    @Test
    public void hotPeopleListTheMostActiveAndFollowFromTheList() throws Exception {
        backend.topics.add(people.amy, "海边的日落", "sea_320-240wh.png");
        backend.topics.add(people.bob, "山里的早晨", "sea_320-240wh.png");
        backend.topics.add(people.bob, "红烧肉", "sea_320-240wh.png");
        Browsing.signInAndDiscover(device);
        device.click("hot_people_layout");
        HotPeopleFragment hot = Browsing.shown(device, HotPeopleFragment.class);
        List<UserBean> users = Browsing.field(hot, "users");
        assertTrue(device.waitFor(() -> users.size() == 2, 3000));
        assertEquals("阿波", users.get(0).getUserName());
        assertEquals(2, users.get(0).getBius().size());
        ListView list = (ListView) Browsing.in(hot, "hot_category_listview");
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("阿波", "阿美")));
        device.shot("people");

        Browsing.tapInRow(device, list, "阿美", "follow_ripple");
        long amy = (Long) people.amy.get("userInfoId");
        assertTrue(device.waitFor(() -> backend.masters.following(1L).contains(amy), 3000));
        assertEquals(Collections.singleton(amy), backend.masters.following(1L));
        assertTrue(device.waitFor(() -> users.get(1).getIsFollowing() == 1, 5000));
    }

    @Test
    public void moreOnHotPeopleOpensTheVipUsersWithTheirBius() throws Exception {
        backend.masters.add(people.amy, "摄影师");
        for (int i = 1; i <= 3; i++) {
            backend.topics.add(people.amy, "阿美的海" + i, "sea_320-240wh.png");
            backend.topics.add(people.bob, "阿波的山" + i, "sea_320-240wh.png");
        }
        Browsing.signInAndDiscover(device);
        device.click("hot_people_layout");
        HotPeopleFragment hot = Browsing.shown(device, HotPeopleFragment.class);
        List<UserBean> header = Browsing.field(hot, "headerUsers");
        assertTrue(device.waitFor(() -> header.size() == 1, 3000));
        assertEquals("阿美", header.get(0).getUserName());
        Browsing.tap(Browsing.in(hot, "more_ripple"));
        device.waitMs(2000);
        com.belratro.wado.ui.discover.VipUserFragment vip = Browsing.shown(device, com.belratro.wado.ui.discover.VipUserFragment.class);
        assertTrue(device.waitFor(() -> Screen.texts(vip.getView()).contains("阿美"), 3000));
        assertTrue(Screen.texts(vip.getView()).contains("摄影师"));
        assertTrue(!Screen.texts(vip.getView()).contains("阿波"));
        List<UserBean> vips = Browsing.field(vip, "userList");
        assertEquals(3, vips.get(0).getBius().size());
        device.shot("vip");
    }
}
