/*
 * Shows advertisements in a view pager, with a row of dots below it that marks the current page.
 * onCreate reads the ad list, the starting page and an ad type from the arguments. initViews wires
 * the adapter, touch tracking, dot highlighting on page change and a reflective scroller swap,
 * then builds the dots if a list was given. Ads that arrive on the event bus are appended only
 * when the event's count equals the stored ad type.
 */
package com.belratro.wado.ui.main.event;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.event.AdListEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.FixedDurationScroller;
import com.belratro.wado.ui.widget.HackyViewPager;
import com.belratro.wado.ui.widget.PageChangeListener;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdvertisementShowFragment extends BaseFragment {
    private static final String TAG11 = AdvertisementShowFragment.class.getSimpleName();
    List<AdvertisementBean> ads;

    @BindView(R.id.page_point_list_bg)
    LinearLayout mPagePointListBg;

    @BindView(R.id.event_show_vp)
    HackyViewPager mPhotoShowZone;
    /**
     * This stays null until addOverlay runs, then holds one dot per ad in page order, or none when
     * there are fewer than two ads.
     */
    List<ImageView> pagePointViews = null;
    private PagerAdapter pagerAdapter;
    /**
     * This is true between a finger press and its release on the pager.
     */
    public boolean touching = false;

    /**
     * Builds one 5dp dot per ad into the container. The first dot is highlighted and each later
     * dot gets a 6dp left margin. For 3 ads this gives dot 0 highlighted with no margin and dots 1
     * and 2 unhighlighted with margins. A single ad gives no dots.
     */
    private void addOverlay() {
        this.pagePointViews = new ArrayList<>();
        int size = this.ads.size();
        AppLogger.info(TAG11, "size : " + size);
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView img = new ImageView(getActivity());
                img.setBackgroundResource(R.drawable.page_item_false_bg);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 5.0F), DensityUtils.dip2px(getActivity(), 5.0F));

                if (i != 0) {
                    layoutParams.setMargins(DensityUtils.dip2px(getActivity(), 6.0F), 0, 0, 0);
                } else {
                    img.setBackgroundResource(R.drawable.page_item_true_bg);
                }
                img.setLayoutParams(layoutParams);
                this.mPagePointListBg.addView(img);
                this.pagePointViews.add(img);
            }
        }
    }

    // swaps the pager's private scroller for one with a fixed scroll duration
    private void initOverlayParams() {
        try {
            FixedDurationScroller scroller = new FixedDurationScroller(this.mPhotoShowZone.getContext(), new AccelerateInterpolator());
            // The field is found by the given name through reflection. If any of the caught
            // failures occurs, the stack trace is printed and the pager keeps its own scroller.
            Field declaredField = ViewPager.class.getDeclaredField("m");
            declaredField.setAccessible(true);
            declaredField.set(this.mPhotoShowZone, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_show;
    }

    @Override
    protected void initViews() {
        this.pagerAdapter = new AdvertisementPagerAdapter(this);
        this.mPhotoShowZone.setAdapter(this.pagerAdapter);
        // The adapter is set first, so the pager has pages when it moves to the start index from
        // the arguments.
        this.mPhotoShowZone.setCurrentItem(this.initialIndex);
        this.mPhotoShowZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 0 is ACTION_DOWN and action 1 is ACTION_UP; other actions leave the flag
                // unchanged.
                switch (event.getAction()) {
                    case 0:
                        AdvertisementShowFragment.this.touching = true;
                        break;
                    case 1:
                        AdvertisementShowFragment.this.touching = false;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe.
                return false;
            }
        });
        this.mPhotoShowZone.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // This bound check skips highlighting when there are no dots. Otherwise every dot
                // is reset and the dot at the selected position is highlighted.
                if (position < AdvertisementShowFragment.this.pagePointViews.size()) {
                    for (int i = 0; i < AdvertisementShowFragment.this.pagePointViews.size(); i++) {
                        AdvertisementShowFragment.this.pagePointViews.get(i).setBackgroundResource(R.drawable.page_item_false_bg);
                    }
                    AdvertisementShowFragment.this.pagePointViews.get(position).setBackgroundResource(R.drawable.page_item_true_bg);
                }
            }
        });
        initOverlayParams();
        if (this.ads != null) {
            addOverlay();
        }
    }

    @Subscribe
    public void onAddingAds(AdListEvent event) {
        try {
            // Only events whose count equals this fragment's ad type are used. Their ads are
            // appended, the adapter is refreshed, the root view is shown and the dots are rebuilt
            // for the longer list.
            if (this.adType == event.count) {
                this.ads.addAll(event.ads);
                this.pagerAdapter.notifyDataSetChanged();
                this.rootView.setVisibility(View.VISIBLE);
                addOverlay();
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the start index and ad type stay 0 and ads stays null.
        if (getArguments() != null) {
            this.initialIndex = getArguments().getInt("adIndex");
            this.ads = getArguments().getParcelableArrayList("adList");
            this.adType = getArguments().getInt("adType");
        }
    }

    private int initialIndex;
    int adType;
}
