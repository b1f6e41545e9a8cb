package com.belratro.wado.ui.square;

import android.widget.ListView;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.model.models.MasterpieceBean;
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
public class SquareChoiceCoverFragmentTest extends BrowsingSteps {

    private void squareTab(int index) throws Exception {
        device.click("home_square");
        ((android.support.design.widget.TabLayout) device.find("tab_layout_square")).getTabAt(index).select();
        device.waitMs(1500);
    }

    @Test
    public void choiceCoversOpenTheirBius() throws Exception {
        long sunset = backend.topics.add(people.amy, "海边的日落", "sea_320-240wh.png");
        long morning = backend.topics.add(people.bob, "山里的早晨", "sea_320-240wh.png");
        backend.topics.add(people.bob, "没选上的", "sea_320-240wh.png");
        backend.browse.addCover("本周精选", "sea_320-240wh.png", sunset, morning);
        backend.browse.addCover("上周精选", "sea_320-240wh.png");
        Browsing.signInAndDiscover(device);
        squareTab(2);
        SquareChoiceCoverFragment covers = Browsing.shown(device, SquareChoiceCoverFragment.class);
        List<MasterpieceBean> shown = Browsing.field(covers, "masterpieces");
        assertTrue(device.waitFor(() -> shown.size() == 2, 3000));
        assertEquals("本周精选", shown.get(0).getTitle());
        device.shot("covers");

        Browsing.tapInRow(device, (ListView) Browsing.in(covers, "mCoverListView"), null, "mItemLayout");
        assertTrue(device.waitFor(() -> Browsing.shown(device, SquareChoiceFragment.class) != null, 3000));
        SquareChoiceFragment choice = Browsing.shown(device, SquareChoiceFragment.class);
        List<RecommendItem> items = Browsing.field(choice, "items");
        assertTrue(device.waitFor(() -> items.size() == 2, 5000));
        List<String> texts = new ArrayList<>();
        for (RecommendItem item : items) {
            texts.add(item.biu.getTopic().getText());
        }
        assertEquals(Arrays.asList("山里的早晨", "海边的日落"), texts);
        device.shot("choice");
    }
}
