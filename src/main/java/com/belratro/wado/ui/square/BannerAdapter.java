/*
 * Supplies banner pages for a looping pager from the recommend fragment's ads list. Each page is a
 * ripple view that wraps an image loaded from the cover of the ad at that position. A finished
 * ripple on a page hands the position to a BannerClickListener, which reports the click back to
 * the same fragment. The page count follows the list's size, so the list must already hold its
 * entries whenever the pager asks for pages.
 */
package com.belratro.wado.ui.square;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.ui.widget.RippleView;

import loopingviewpager.LoopPagerAdapter;
import loopingviewpager.RollPagerView;

class BannerAdapter extends LoopPagerAdapter {
    final SquareRecommendFragment recommendFragment;


    public BannerAdapter(SquareRecommendFragment recommendFragment, RollPagerView rollPagerView) {
        super(rollPagerView);
        this.recommendFragment = recommendFragment;
    }

    @Override
    protected int getRealCount() {
        // The count comes straight from the fragment's ads list, so an empty list yields zero
        // pages.
        return recommendFragment.ads.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        RippleView contentView = new RippleView(container.getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setRippleColor(R.color.divider);
        contentView.setRippleType(RippleView.RippleType.RECTANGLE);
        // The image view is built from the application context, while the ripple wrapper uses the
        // container's context.
        SimpleDraweeView draweeView = new SimpleDraweeView(WadoApplication.context);
        draweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The request size is a square two thirds of the screen width; a 1080 pixel screen gives
        // 1080 * 2 / 3 = 720, so 720 by 720.
        ThumbnailLoader.create(draweeView, recommendFragment.ads.get(position).getCover())
                .setRequestSize(WadoApplication.screenWidth * 2 / 3, WadoApplication.screenWidth * 2 / 3)
                .setAutoRotate(false)
                .setAutoSize(true)
                .start();
        // The listener captures the position when the page is built, so a click reports that
        // page's ad index.
        contentView.setOnRippleCompleteListener(new BannerClickListener(this, position));
        contentView.addView(draweeView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the object directly works because getView returns the page view itself as the
        // page object, and isViewFromObject compares the two by identity.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
