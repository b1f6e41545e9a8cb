/*
 * Builds the pages of the discover-home banner carousel from the home adapter's advertisement
 * list. Each page is a ripple-wrapped image that loads the ad cover. A completed tap is passed
 * back to the home adapter by position, unless it repeats too quickly. The page object handed to
 * the pager is the page view itself, so creation, removal and matching all work on that one view.
 */
package com.belratro.wado.ui.discover;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import loopingviewpager.LoopPagerAdapter;
import loopingviewpager.RollPagerView;

class DiscoverBannerAdapter extends LoopPagerAdapter {
  final DiscoverHomeAdapter adapter;

  public DiscoverBannerAdapter(DiscoverHomeAdapter adapter, RollPagerView viewPager) {
    super(viewPager);
    this.adapter = adapter;
  }

  @Override
  protected int getRealCount() {
    // The carousel's real page count is read live from the home adapter's list, so it changes as
    // soon as that list does; getView indexes the same list, so each position must fall within it.
    return adapter.adBeans.size();
  }

  @Override
  public View getView(ViewGroup container, final int position) {
    RippleView view = new RippleView(container.getContext());
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    view.setRippleColor(R.color.ripple_black_color);
    view.setRippleType(RippleView.RippleType.RECTANGLE);
    // The image view is created with the application context rather than the container's context.
    SimpleDraweeView draweeView = new SimpleDraweeView(WadoApplication.appContext);
    draweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Request size is a square two thirds of the screen width on each side, for example 1080 gives
    // 720 by 720.
    ThumbnailLoader.create(draweeView, ((AdvertisementBean) adapter.adBeans.get(position)).getCover())
        .setRequestSize(WadoApplication.screenWidth * 2 / 3, WadoApplication.screenWidth * 2 / 3)
        .setAutoRotate(false)
        .setAutoSize(true)
        .start();
    view.setOnRippleCompleteListener(new OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        // A tap counts only if the same view id was not tapped within the last 500; a repeat
        // inside that window is ignored, with no click callback and no tracking.
        if (!ConstellationUtils.isRapidDuplicateTapWithin(500, rippleView.getId())) {
          // The final position captured when the page was built is the index the home adapter
          // receives.
          adapter.onBannerClick(position);
          EventTracker.track("clickCountFormal", "clickPlace", "发现页_banner");
        }
      }
    });
    view.addView(draweeView);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object getView returned is the page view, so removing it from the container is all the
    // cleanup a page needs.
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(Object object) {
    return super.getItemPosition(object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Matches because getView returns the page view itself as the page object.
    return view == object;
  }
}
