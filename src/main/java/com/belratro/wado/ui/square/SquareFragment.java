/*
 * Hosts three swipeable square pages behind a fixed tab strip and ties them to the app's main
 * event bus. initViews, the base class hook, builds the pager adapter, titles and tab listener, so
 * the bound pager and tab fields must already be set when it runs. Bus handlers then move the
 * pager or rebroadcast its current index. A refresh event jumps to page 1 and posts a topic event,
 * while a select event jumps to a range-checked index. Share and finish events post scroll and tab
 * events carrying the current page.
 */
package com.belratro.wado.ui.square;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FinishEvent;
import com.belratro.wado.common.Bus.event.RefreshEvent;
import com.belratro.wado.common.Bus.event.ScrollEvent;
import com.belratro.wado.common.Bus.event.SelectEvent;
import com.belratro.wado.common.Bus.event.ShareEvent;
import com.belratro.wado.common.Bus.event.TabEvent;
import com.belratro.wado.common.Bus.event.TopicLaunchEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.StatisticsUtils;
import com.belratro.wado.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment
{
  @BindView(R.id.tab_layout_square) TabLayout mTabLayout;
  @BindView(R.id.viewpager_square) ViewPager mViewPager;
  /**
   * Set only in initOverlayParams and null before then, which onSquarePageSwitch checks for.
   */
  private SquareFragmentPagerAdapter adapter;
  List<String> tabTitles;

  private void initOverlayParams()
  {
      SquareRecommendFragment squareRecommendFragment = SquareRecommendFragment.newInstance(0);
      SquareFollowFragment squareFollowFragment = SquareFollowFragment.newInstance(1);
      SquareChoiceCoverFragment squareNewFragment = SquareChoiceCoverFragment.newInstance(2);

    // The add order fixes page indices 0, 1 and 2, matching each fragment's newInstance argument,
    // the title order and the listener's switch cases.
    List fragmentList = new ArrayList<>();
    fragmentList.add(squareRecommendFragment);
    fragmentList.add(squareFollowFragment);
    fragmentList.add(squareNewFragment);

    adapter = new SquareFragmentPagerAdapter(
        this, fragmentList, getFragmentManager());
    mViewPager.setAdapter(adapter);
    // A limit of 2 pages on each side of the current one keeps all three pages alive: from page 0,
    // pages 1 and 2 are both within reach.
    mViewPager.setOffscreenPageLimit(2);
    tabTitles = new ArrayList<>();
    tabTitles.add(getString(R.string.square_home_recommend));
    tabTitles.add(getString(R.string.personal_data_meet_other));
    tabTitles.add(getString(R.string.square_home_choice));

    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(0)));
    mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(1)));
    mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(2)));
    mTabLayout.setupWithViewPager(mViewPager);
    // Installed after the pager link; it moves the pager itself and records a per-tab click
    // statistic.
    mTabLayout.setOnTabSelectedListener(new TabSelectListener(this));
  }

  @Subscribe public void onLaunchTopic(RefreshEvent refreshEvent)
  {
    // Page index 1 holds the SquareFollowFragment; the topic event is posted with a null argument.
    mViewPager.setCurrentItem(1);
    BusProvider.getMainBus().post(new TopicLaunchEvent(null));
  }

  @Subscribe public void onSquarePageSwitch(SelectEvent selectEvent)
  {
    AppLogger.verbose("square", "onSquarePageSwitch");
    // Ignores events that arrive before views or the adapter exist, and out-of-range values: with
    // three pages, a value of 3 or -1 leaves the pager where it is.
    if (selectEvent != null
        && mViewPager != null
        && adapter != null
        && selectEvent.value >= 0
        && selectEvent.value < adapter.getCount()) {
      AppLogger.verbose("square", "switch square page");
      mViewPager.setCurrentItem(selectEvent.value);
    }
  }

  @Subscribe public void onSquareRefeshEvent(ShareEvent event) {
        // The Handler uses the looper of the thread delivering the event, and the page index is
        // read when the runnable fires 300 ms later, not now.
        new Handler().postDelayed(new ScrollEventPoster(this)
        , 300L);
    }

  @Subscribe public void onWifiStateChanged(FinishEvent event) {
    // The event can come before the pager is bound; in that case no tab event is posted.
    if (mViewPager == null) {
          return;
      }
      BusProvider.getMainBus().post(new TabEvent(mViewPager.getCurrentItem()));
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_square;
  }

  @Override protected void initViews() {

    initOverlayParams();
  }

  static class TabSelectListener implements TabLayout.OnTabSelectedListener {
      final SquareFragment fragment;

      TabSelectListener(SquareFragment fragment) {
          this.fragment = fragment;
      }

      // Tab selected: switch the page and record which tab title was clicked
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
          // Positions outside 0 to 2 still move the pager but record no statistic.
          this.fragment.mViewPager.setCurrentItem(tab.getPosition());
          switch (tab.getPosition()) {
              case 0:
                  StatisticsUtils.trackEvent("clickCountFormal", "clickPlace", "广场_推荐_标题点击");
                  break;
              case 1:
                  StatisticsUtils.trackEvent("clickCountFormal", "clickPlace", "广场_关注_标题点击");
                  break;
              case 2:
                  StatisticsUtils.trackEvent("clickCountFormal", "clickPlace", "广场_精华_标题点击");
                  break;
              default:
                  break;
          }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
  }

  /**
   * Posted with a delay by onSquareRefeshEvent; it reads the pager's index only when run, so the
   * event carries the page current at that moment.
   */
  static class ScrollEventPoster implements Runnable {
      final SquareFragment fragment;

      ScrollEventPoster(SquareFragment fragment) {
          this.fragment = fragment;
      }

      @Override
      public void run() {
          BusProvider.getMainBus().post(new ScrollEvent(this.fragment.mViewPager.getCurrentItem()));
      }
  }
}
