package com.belratro.wado.ui.search;

import android.view.View;

import com.belratro.wado.Screen;
import com.belratro.wado.common.utils.EncodeUtils;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class SearchFragmentTest extends BrowsingSteps {

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof UserBean ? ((UserBean) bean).getUserName()
                    : bean instanceof CategoryBean ? ((CategoryBean) bean).getTitle() : ((BiuBean) bean).getTopic().getText());
        }
        return names;
    }

    @Test
    public void searchFindsUsersBiusAndCategoriesByKeywordWithMoreAndEmptyShowsRecommended() throws Exception {
        backend.browse.addCategory("海边", "海", "sea_320-240wh.png");
        backend.browse.addCategory("山里", "山", "sea_320-240wh.png");
        backend.browse.tag(backend.topics.add(people.amy, "海边的日落", "sea_320-240wh.png"), "海边");
        backend.topics.add(people.bob, "山里的早晨", "sea_320-240wh.png");
        for (int i = 1; i <= 4; i++) {
            backend.topics.add(backend.users.add("1390000000" + i, EncodeUtils.digestHexUpper("x"), "阿" + i), "看海" + i, "sea_320-240wh.png");
        }
        Browsing.signInAndDiscover(device);
        device.click("discover_filter_bar");
        SearchFragment search = Browsing.shown(device, SearchFragment.class);
        // no words yet: the categories most used
        assertTrue(device.waitFor(() -> Browsing.<List<CategoryBean>>field(search, "mRecommendWords").size() == 2, 3000));
        assertEquals(Arrays.asList("海边", "山里"), names(Browsing.<List<CategoryBean>>field(search, "mRecommendWords")));

        device.type("du_input_word_edt", "阿");
        device.click("confirm_ripple");
        assertTrue(device.waitFor(() -> Browsing.<List<UserBean>>field(search, "mUserResults").size() == 5, 3000));
        assertEquals(Arrays.asList("阿美", "阿波", "阿1", "阿2", "阿3"), names(Browsing.<List<UserBean>>field(search, "mUserResults")));
        assertEquals(View.VISIBLE, Browsing.in(search, "more_user_ripple").getVisibility());
        device.type("du_input_word_edt", "海");
        device.click("confirm_ripple");
        assertTrue(device.waitFor(() -> Browsing.<List<BiuBean>>field(search, "mBiuResults").size() == 5, 3000));
        assertEquals("看海4", Browsing.<List<BiuBean>>field(search, "mBiuResults").get(0).getTopic().getText());
        assertEquals(Arrays.asList("海边"), names(Browsing.<List<CategoryBean>>field(search, "mCategoryDisplay")));
        assertEquals(View.GONE, search.mUserListView.getVisibility());
        assertTrue(Screen.texts(search.getView()).containsAll(Arrays.asList("海边", "看海4", "看海1")));
        device.shot("search");

        // more: all the users with the words
        device.type("du_input_word_edt", "阿");
        device.click("confirm_ripple");
        device.waitMs(1000);
        Browsing.in(search, "more_user_ripple").performClick();
        assertTrue(device.waitFor(() -> Browsing.shown(device, SearchMoreDataFragment.class) != null, 3000));
        SearchMoreDataFragment more = Browsing.shown(device, SearchMoreDataFragment.class);
        assertTrue(device.waitFor(() -> Browsing.<List<UserBean>>field(more, "userList").size() == 6, 3000));
        device.shot("more");
        device.back();

        // the words taken away: back to the recommended categories
        device.type("du_input_word_edt", "");
        assertEquals(View.VISIBLE, search.mRecommendListView.getVisibility());
        assertEquals(View.GONE, search.mBiuListView.getVisibility());
    }
}
