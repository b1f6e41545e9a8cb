/*
 * Hosts two category lists in a ViewPager, with a tab bar and a back button. initViews builds
 * everything once the view exists: page 0 is the list of type 2, page 1 the list of type 1, and
 * the starting page comes from the arguments. Selecting a tab moves the pager and posts a
 * StepEvent with the tab position on the main bus, which each list uses to reload itself if it is
 * still empty. Hiding or showing this fragment is rebroadcast as a ReadyEvent.
 */
package com.belratro.wado.ui.hot;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ReadyEvent;
import com.belratro.wado.common.Bus.event.StepEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

public class HotCategoryHomeFragment extends BaseFragment {

    private static final String TAG = HotCategoryHomeFragment.class.getSimpleName();

    private HotCategoryPagerAdapter pagerAdapter;

    @BindView(R.id.backbtn_ripple)
    RippleView mBackbtnRipple;

    @BindView(R.id.hot_pager)
    ViewPager mHotPager;

    @BindView(R.id.hot_tab)
    TabLayout mTabLayout;

    /**
     * Requested start page from the arguments; -1 means none was given.
     */
    private int initPageIndex = -1;

    List<String> tabTitles;

    /**
     * <p>热门话题和最新话题的容器-Fragment
     *
     * @param index 初始pager创建index
     */
    public static HotCategoryHomeFragment newInstance(int index) {
        HotCategoryHomeFragment fragment = new HotCategoryHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("initPageIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initOverlayParams() {
        if (getArguments() != null) {
            initPageIndex = getArguments().getInt("initPageIndex", -1);
        }
        List fs = new ArrayList<>();
        // Order matters: HotCategoryFragment.onCategoryRefreshIfNeed maps tab 0 to type 2 and tab
        // 1 to type 1.
        fs.add(HotCategoryFragment.newInstance(2));
        fs.add(HotCategoryFragment.newInstance(1));
        pagerAdapter = new HotCategoryPagerAdapter(this, fs, getChildFragmentManager());
        mHotPager.setAdapter(pagerAdapter);
        // Only 0 and 1 are valid pages. Any other value, including the default -1, opens page 0.
        if (initPageIndex == 0 || initPageIndex == 1) {
            mHotPager.setCurrentItem(initPageIndex);
        } else {
            mHotPager.setCurrentItem(0);
        }
        mBackbtnRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Pops the back stack unless isRapidDuplicateTap reports a repeated tap for this
                // view's id.
                if (!ConstellationUtils.isRapidDuplicateTap(mBackbtnRipple.getId())) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.hot));
        tabTitles.add(getString(R.string.various));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(1)));
        mTabLayout.setupWithViewPager(mHotPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mHotPager.setCurrentItem(tab.getPosition());
                // The StepEvent carries the tab position, not the list type; the list fragments
                // translate it.
                BusProvider.getMainBus().post(new StepEvent(tab.getPosition()));
                // click tracker

                switch (tab.getPosition()) {
                    case 0:// 最热
                        EventTracker.track("clickCountFormal", "clickPlace", "发现页_标签_最热");
                        break;
                    case 1:// 最新
                        EventTracker.track("clickCountFormal", "clickPlace", "发现页_标签_最新");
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
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_top;
    }

    @Override
    protected void initViews() {
        viewReady = true;
        initOverlayParams();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden flag so the list fragments, which handle ReadyEvent in
        // onCategoryHomeHiddenChange, release or restore their images as well.
        BusProvider.getMainBus().post(new ReadyEvent(hidden));
    }

}
