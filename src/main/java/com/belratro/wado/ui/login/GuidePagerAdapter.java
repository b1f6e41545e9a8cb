/*
 * Supplies looping guide pages, one per entry in a list of resource-id pairs. getView inflates a
 * page, loads the entry's first id into a SimpleDraweeView and sets the second on an ImageView;
 * isViewFromObject matches by identity, so the page view itself is the item object that
 * destroyItem removes.
 */
package com.belratro.wado.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;

import java.util.List;

import loopingviewpager.RollPagerView;
import loopingviewpager.LoopPagerAdapter;

public class GuidePagerAdapter extends LoopPagerAdapter {

    private LayoutInflater inflater;
    /**
     * Each non-null entry holds at least two resource ids: index 0 is the main image and index 1
     * the image for iv_guide_circle.
     */
    private List<int[]> images;

    public GuidePagerAdapter(List<int[]> images, LayoutInflater inflater, RollPagerView viewPager) {
        super(viewPager);
        this.images = images;
        this.inflater = inflater;
    }

    @Override
    protected int getRealCount() {
        return images.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_pager_item_layout, container, false);
        SimpleDraweeView draweeView = (SimpleDraweeView)view.findViewById(R.id.iv);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_circle);
        // A null entry still yields a page, just with neither image set.
        if (images.get(position) != null) {
            ThumbnailLoader.create(draweeView, "res:///" + images.get(position)[0])
                    .setRequestSize(400, 400)
                    .setAutoRotate(true)
                    .start();
            imageView.setImageResource(images.get(position)[1]);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
