/*
 * Feeds a ViewPager with guide pages, each described by an int pair: element 0 is a resource id
 * loaded as the background through ImageFetchBuilder, and element 1 is a resource id set on the
 * text image. Pages are inflated only when the pager asks for them. The inflated view is itself
 * the key object that instantiateItem returns, so isViewFromObject compares by identity and
 * destroyItem removes that same view from the container.
 */
package com.belratro.wado.ui.login;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.network.ImageFetchBuilder;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<int[]> pages;
    private LayoutInflater inflater;

    public GuidePageAdapter(List<int[]> pages, LayoutInflater inflater) {
        this.pages = pages;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflating with attachToRoot false leaves the view without a parent, so the addView call
        // below is the only attach; attaching here as well would make that call fail.
        View view = inflater.inflate(R.layout.item_guide_page, container, false);
        SimpleDraweeView bg_image = (SimpleDraweeView) view.findViewById(R.id.item_guide_image);
        ImageView text = (ImageView) view.findViewById(R.id.item_guide_text);
        // A null entry still yields a page, with whatever images the layout declares.
        if (pages.get(position) != null) {
            ImageFetchBuilder.with(bg_image, "res:///" + pages.get(position)[0]).resize(318, 332).autoPlay(true).fetch();
            text.setImageResource(pages.get(position)[1]);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
    return super.getItemPosition(object);
    }
}
