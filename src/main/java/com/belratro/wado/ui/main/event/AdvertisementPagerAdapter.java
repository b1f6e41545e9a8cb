/*
 * Backs a view pager of advertisement images from the owning fragment's ads list, creating one
 * full-size drawee view per page. Each page's cover address becomes an image URL, is loaded with a
 * decode size cap, and gets a click listener that knows its position. The refresh counter makes
 * the next batch of position queries report every existing page as gone, so a data-set change
 * rebuilds them.
 */
package com.belratro.wado.ui.main.event;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.AdvertisementBean;

class AdvertisementPagerAdapter extends PagerAdapter {

    final AdvertisementShowFragment fragment;
    /**
     * Starts at the ad count at construction; getItemPosition spends one unit per call.
     */
    private int pendingRefreshCount;

    AdvertisementPagerAdapter(AdvertisementShowFragment fragment) {
        this.fragment = fragment;
        pendingRefreshCount = fragment.ads.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return fragment.ads.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // While the counter is positive, pages are reported as POSITION_NONE, so the pager
        // destroys and re-instantiates them. With 3 ads, the first 3 queries do so, and later ones
        // fall back to the default, which keeps pages in place.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount -= 1;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url;
        // Covers containing this marker get a URL sized to the screen width in both dimensions;
        // other covers only have their extension trimmed.
        if (((AdvertisementBean) fragment.ads.get(position)).getCover().contains("cdn.example")) {
            url = ConstellationUtils.buildImageUrl(
                    ((AdvertisementBean) fragment.ads.get(position)).getCover(),
                    WadoApplication.screenWidth,
                    WadoApplication.screenWidth,
                    false
            );
        } else {
            url = ConstellationUtils.trimImageUrlExtension(
                    ((AdvertisementBean) fragment.ads.get(position)).getCover()
            );
        }
        SimpleDraweeView view = new SimpleDraweeView(fragment.getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // ResizeOptions caps decoding at 800 by 600 whatever the URL's size, and passing the old
        // controller lets the drawee reuse it.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(800, 600))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .build());
        view.setOnClickListener(new AdvertisementPagerClickListener(this, position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }
}
