package com.belratro.wado.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belratro.wado.ui.main.event.WebAdvertisementFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class DiscoverHomeFragmentTest extends BrowsingSteps {

    private View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = type.isInstance(child) ? child : child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void discoverShowsBannersAndLatestWorksAndABannerOpensItsPage() throws Exception {
        backend.topics.add(people.amy, "海边的日落", "sea_320-240wh.png");
        backend.topics.add(people.bob, "山里的早晨", "sea_320-240wh.png");
        backend.topics.add(people.bob, "只有文字", null);
        backend.topics.addBanner(-1, 0, "夏日活动", "sea_320-240wh.png", "http://example.com/summer");
        backend.topics.addBanner(0, 0, "广场的广告", "sea_320-240wh.png", "http://example.com/square");
        Browsing.signInAndDiscover(device);
        DiscoverHomeFragment discover = Browsing.shown(device, DiscoverHomeFragment.class);
        assertTrue(device.waitFor(() -> discover.beans.size() == 2, 3000));
        // the latest works with a picture, newest first, under the header
        assertEquals("山里的早晨", discover.beans.get(0).getTopic().getText());
        RecyclerView grid = discover.mDiscoverHomeList;
        assertEquals(3, grid.getAdapter().getItemCount());
        // the discover channel's banner only
        assertEquals(1, discover.adapter.adBeans.size());
        assertEquals("夏日活动", discover.adapter.adBeans.get(0).getTitle());
        View banner = Browsing.in(discover, "ad_view_pager");
        assertEquals(View.VISIBLE, banner.getVisibility());
        device.shot("discover");

        // once the page has settled (a new list of works binds the banner afresh)
        device.waitMs(2000);
        Browsing.tap(find((ViewGroup) banner, com.belratro.wado.ui.widget.RippleView.class));
        assertTrue(device.waitFor(() -> Browsing.shown(device, WebAdvertisementFragment.class) != null, 5000));
        device.back();

        // a work opens its biu
        Browsing.shown(device, DiscoverHomeFragment.class);
        Browsing.tap(grid.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(device.waitFor(() -> Browsing.shown(device, TopicDetailFragment.class) != null, 3000));
        assertTrue(device.waitFor(() -> device.texts().stream().anyMatch(t -> t.contains("海边的日落")), 3000));
    }
}
