package com.belratro.wado.ui.discover;

import android.view.View;
import android.widget.ListView;

import com.belratro.wado.Screen;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.hot.TopicCategoryFragment;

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
public class SpecialEventFragmentTest extends BrowsingSteps {

    private List<String> events(SpecialEventFragment list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            titles.add(list.adapter.getCategory(i).getTitleType() == -1 ? list.adapter.getCategory(i).getTitle() : "-");
        }
        return titles;
    }

    private List<String> bius(TopicCategoryFragment tab) {
        List<String> texts = new ArrayList<>();
        for (BiuBean biu : Browsing.<List<BiuBean>>field(tab, "topicList")) {
            texts.add(biu.getTopic().getText());
        }
        return texts;
    }

    /** The tab the event's page shows. */
    private TopicCategoryFragment tab(SpecialEventDetailFragment detail) {
        for (android.support.v4.app.Fragment tab : detail.getChildFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint()) {
                return (TopicCategoryFragment) tab;
            }
        }
        return null;
    }

    @Test
    public void eventsListRunningFirstAndTheDetailShowsTheEventsBiusAndTakesPart() throws Exception {
        backend.browse.addEvent("春日摄影赛", 2, "sea_320-240wh.png", "<p>拍春天</p>");
        backend.browse.addEvent("夏日摄影赛", 1, "sea_320-240wh.png", "<p>拍夏天</p>");
        long beach = backend.topics.add(people.amy, "沙滩", "sea_320-240wh.png");
        long sea = backend.topics.add(people.bob, "大海", "sea_320-240wh.png");
        backend.topics.add(people.bob, "不参加的", "sea_320-240wh.png");
        backend.browse.tag(beach, "夏日摄影赛");
        backend.browse.tag(sea, "夏日摄影赛");
        backend.topics.approve(beach, people.bob);
        Browsing.signInAndDiscover(device);
        device.click("event_layout");
        assertTrue(device.waitFor(() -> Browsing.shown(device, SpecialEventFragment.class) != null, 3000));
        SpecialEventFragment list = Browsing.shown(device, SpecialEventFragment.class);
        // running events first, each group under its label
        assertTrue(device.waitFor(() -> list.adapter.getCount() == 4, 3000));
        assertEquals(Arrays.asList("-", "夏日摄影赛", "-", "春日摄影赛"), events(list));
        assertTrue(Screen.texts(list.getView()).containsAll(Arrays.asList("热门推荐", "热门分类")));
        device.shot("events");

        Browsing.tapInRow(device, (ListView) Browsing.in(list, "event_listview"), null, "item_ripple");
        SpecialEventDetailFragment detail = Browsing.shown(device, SpecialEventDetailFragment.class);
        assertEquals("#夏日摄影赛", ((android.widget.TextView) Browsing.in(detail, "fragment_topic_event_toolbar_title")).getText().toString());
        assertTrue(Screen.texts(detail.getView()).containsAll(Arrays.asList("最新", "最热")));
        // the latest of the event's bius; then the most approved
        assertTrue(device.waitFor(() -> bius(tab(detail)).size() == 2, 5000));
        assertEquals(Arrays.asList("大海", "沙滩"), bius(tab(detail)));
        ((android.support.design.widget.TabLayout) Browsing.in(detail, "fragment_topic_event_tab_layout")).getTabAt(1).select();
        assertTrue(device.waitFor(() -> bius(tab(detail)).equals(Arrays.asList("沙滩", "大海")), 5000));
        device.shot("event");

        // taking part: a new biu under the event, from the camera or the album
        assertEquals(View.VISIBLE, Browsing.in(detail, "fragment_topic_event_running_ripple").getVisibility());
        Browsing.in(detail, "fragment_topic_event_running_ripple").performClick();
        device.waitMs(1500);
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertTrue(Screen.texts(menu.getContentView()).containsAll(Arrays.asList("拍照", "从相册选择")));
    }
}
