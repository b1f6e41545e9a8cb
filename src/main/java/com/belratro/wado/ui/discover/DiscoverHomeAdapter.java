/*
 * Feeds a RecyclerView whose position 0 is a header, holding four shortcut views and an
 * auto-playing ad banner, and whose later positions each show one BiuBean's topic image. The item
 * count is the list size plus one, so content position p reads biuBeans[p - 1]. onCreateViewHolder
 * and onBindViewHolder hand off to inflateViewHolder and bindItem, which choose the layout and
 * setup from the view type. Taps reach the caller through small ripple listener objects that hold
 * this adapter and a holder and read the package-visible listener fields. Banner taps arrive at
 * onBannerClick, which dispatches on the ad's type to navigation helpers.
 */
package com.belratro.wado.ui.discover;

import android.graphics.PointF;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ImageDisplayOptions;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.event.WebAdvertisementFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnItemClickListener;

import java.util.List;

import loopingviewpager.ColorPointHintView;

public class DiscoverHomeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final static String TAG = DiscoverHomeAdapter.class.getSimpleName();
    /**
     * Content rows; index i is shown at adapter position i + 1.
     */
    private List<BiuBean> biuBeans;
    /**
     * Banner entries; null or empty hides the banner, and onBannerClick indexes into this list by
     * banner position.
     */
    List<AdvertisementBean> adBeans;
    /**
     * Package-visible so ContainerRippleListener can call it directly when a content row's ripple
     * ends.
     */
    OnItemClickListener itemClickListener;
    /**
     * Package-visible so the four header ripple listeners can call it with the view that was
     * tapped.
     */
    View.OnClickListener headerClickListener;
    /**
     * Starts true; recycleImages clears it and setAnimateItems sets it, and bindItem slides
     * content rows in only while it is true.
     */
    private boolean animateItems = true;
    /**
     * Supplies the FragmentManager used for the web ad screen and the chat dialog.
     */
    private BaseFragment fragment;

    public DiscoverHomeAdapter(List<BiuBean> biuBeans, List<AdvertisementBean> adBeans, BaseFragment fragment) {
        this.biuBeans = biuBeans;
        this.adBeans = adBeans;
        this.fragment = fragment;
    }

    /**
     * Does nothing when the value is null or empty; otherwise replaces main_container with a
     * WebAdvertisementFragment built from the whole bean.
     */
    private void openWebAd(AdvertisementBean bean) {
        if (bean.getValue() != null && !bean.getValue().isEmpty()) {
            FragmentNavigator.jumpToFragmentDefaultAnim(fragment.getFragmentManager(), R.id.main_container,
                    WebAdvertisementFragment.newInstance(bean), HomeFragment.instance, "", 0);
        }
    }

    /**
     * Runs on every header bind and installs a new DiscoverBannerAdapter each time. Pages advance
     * every 3500 ms with a 1000 ms transition.
     */
    private void setupBanner(DiscoverHomeAdapterViewHolder holder) {
        if (adBeans != null && adBeans.size() != 0) {
            holder.mBannerViewPager.setVisibility(View.VISIBLE);
            DiscoverBannerAdapter mLoopAdapter = new DiscoverBannerAdapter(this, holder.mBannerViewPager);
            holder.mBannerViewPager.setAdapter(mLoopAdapter, null);
            holder.mBannerViewPager.setPlayDelay(3500);
            holder.mBannerViewPager.setAnimationDurtion(1000);
            // A dot indicator (accent for the current page, disabled colour for the rest, 5 dp, 6
            // dp bottom padding) appears only with two or more ads; a single ad gets no hint view.
            if (adBeans.size() > 1) {
                holder.mBannerViewPager.setHintView(new ColorPointHintView(holder.mBannerViewPager.getContext(),
                        holder.mBannerViewPager.getContext().getResources().getColor(R.color.colorAccent),
                        holder.mBannerViewPager.getContext().getResources().getColor(R.color.disabled),
                        DensityUtils.dpToPx(5.0F)));
                holder.mBannerViewPager.setHintPadding(0, 0, 0, DensityUtils.dpToPx(6.0F));
            } else {
                holder.mBannerViewPager.setHintView(null);
            }
        } else {
            // GONE rather than INVISIBLE, so an absent banner takes no space in the header.
            holder.mBannerViewPager.setVisibility(View.GONE);
        }
    }

    // true when a "<w>-<h>wh" token gives a 2:1 ratio or a token starts with "G2"
    private boolean isWideImage(String url) {
        if (url != null && !url.isEmpty()) {
            // Example: "x_400-200wh_y.jpg" gives the token "400-200wh", so sizeText is "400-200"
            // and 400 / 200 = 2.0 falls inside (1.99, 2.01), giving true; "400-300wh" gives 1.33
            // and the scan moves on.
            String[] strs = url.split("_");
            boolean b = false;

            for (String s : strs) {
                // Any exception raised while checking a token is swallowed and the next token is
                // tried.
                try {
                    if (s.matches("\\d+-\\d+wh.*")) {
                        // The pattern puts only digits and one hyphen before "wh", so the first
                        // "wh" found ends the size text.
                        String sizeText = s.substring(0, s.indexOf("wh"));
                        String[] array = sizeText.split("-");
                        if (array.length == 2) {
                            float w = Float.parseFloat(array[0]);
                            float h = Float.parseFloat(array[1]);
                            float value = w / h;
                            // A narrow band around 2.0 allows for floating-point error in the
                            // division.
                            if (value > 1.99 && value < 2.01) {
                                b = true;
                                break;
                            }
                        }
                    } else if (s.matches("^G2.*")) {
                        b = true;
                        break;
                    }
                } catch (Exception e) {
                    //DO NOTHING
                }
            }
            return b;
        } else {
            // A null or empty URL is never treated as wide.
            return false;
        }
    }

    /**
     * Acts only when the value is all digits; a digit string too long for a long makes
     * Long.valueOf throw NumberFormatException, which is not caught here.
     */
    private void openTopic(AdvertisementBean bean) {
        if (bean.getValue() != null && !bean.getValue().isEmpty()) {
            if (bean.getValue().matches("\\d+")) {
                long topicId = Long.valueOf(bean.getValue());
                TopicDetailFragment.open(HomeFragment.instance, topicId);
            }
        }
    }

    /**
     * Each of the four header views gets its own listener, which passes that view to
     * headerClickListener once its ripple finishes.
     */
    private void setupCategoryClicks(DiscoverHomeAdapterViewHolder holder) {
        holder.mCategory.setOnRippleCompleteListener(new CategoryRippleListener(this, holder));
        holder.mEvent.setOnRippleCompleteListener(new EventRippleListener(this, holder));
        holder.mHotPeope.setOnRippleCompleteListener(new HotPeopleRippleListener(this, holder));
        holder.mEssence.setOnRippleCompleteListener(new EssenceRippleListener(this, holder));
    }

    /**
     * Same digit check as openTopic; the value is read as a user id and its profile is loaded
     * through HomeFragment.instance.
     */
    private void openPeopleProfile(AdvertisementBean bean) {
        if (bean.getValue() != null && !bean.getValue().isEmpty()) {
            if (bean.getValue().matches("\\d+")) {
                final long uid = Long.valueOf(bean.getValue());
                PeopleDetailsFragment.loadUser(HomeFragment.instance, uid);
            }
        }
    }

    /**
     * Unlike the other helpers, this one also tolerates a null bean.
     */
    private void openChat(AdvertisementBean bean) {

        if (bean == null || bean.getValue() == null || bean.getValue().isEmpty()) {
            return;
        }
        //format guid:name
        if (bean.getValue().contains(":")) {
            int index = bean.getValue().indexOf(":");
            // index > 0 rejects an empty guid such as ":name".
            if (index > 0 && index < bean.getValue().length()) {
                // Splits at the first colon: "123:Alice" gives guid "123" and name "Alice"; a
                // later colon stays inside the name.
                String guid = bean.getValue().substring(0, index);
                String name = bean.getValue().substring(index + 1, bean.getValue().length());

                // The guid must be all digits, but only the name is handed to
                // TopicLoaderImpl.show.
                if (guid.matches("\\d+")) {

                    TopicLoaderImpl.show(fragment.getFragmentManager(), HomeFragment.instance, name, 22);
                }
            }
        }
    }

    /**
     * viewType 0 gets the header layout and any other value the content layout. Both use the same
     * holder class, whose optional bindings leave fields null when a layout lacks their view.
     */
    public DiscoverHomeAdapterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        DiscoverHomeAdapterViewHolder holder;
        if (viewType == 0) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView attaches the view itself.
            View view = inflater.inflate(R.layout.recyclerview_discover_head_item, parent, false);
            holder = new DiscoverHomeAdapterViewHolder(view);


        } else {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.recyclerview_discover_content_item, parent, false);
            holder = new DiscoverHomeAdapterViewHolder(view);
        }

        return holder;
    }

    public void setHeaderClickListener(View.OnClickListener l) {
        this.headerClickListener = l;
    }

    /**
     * Position 0 wires the header shortcuts and rebuilds the banner; any other position fills a
     * content row from biuBeans[position - 1].
     */
    public void bindItem(DiscoverHomeAdapterViewHolder holder, final int position) {

        if (isHeaderPosition(position)) {
            setupCategoryClicks(holder);
            setupBanner(holder);

        } else {
            final BiuBean bean = biuBeans.get(position - 1);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mContainer.getLayoutParams();
            // Rows are one third of the screen width tall, for example 360 px on a 1080 px wide
            // screen.
            params.height = WadoApplication.screenWidth / 3;
            holder.mContainer.setLayoutParams(params);

            // Tagging the root view with its holder lets ContainerRippleListener and recycleImages
            // get the holder back from a view.
            holder.itemView.setTag(holder);
            // Hidden at each bind so a recycled row does not keep the previous image's flag;
            // GifFlagImageListener shows it again once the new image is set.
            holder.mGifFlag.setVisibility(View.GONE);

            String imageUrl = "";
            // The preview URL is preferred, and the full image URL is used when the preview is
            // null or empty.
            if (bean.getTopic().getImagePreviewUrl() != null
                    && !bean.getTopic().getImagePreviewUrl().equals("")) {
                imageUrl = bean.getTopic().getImagePreviewUrl();
            } else {
                imageUrl = bean.getTopic().getImageUrl();
            }

            boolean thumbnailMode;
            int reqSize;
            // Wide images are cropped from the top-left focus point and requested at two thirds of
            // the screen width (720 px on 1080) without thumbnail mode; others are centre-cropped
            // at one third (360 px) in thumbnail mode.
            if (isWideImage(imageUrl)) {
                holder.mTopicImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                holder.mTopicImage.getHierarchy().setActualImageFocusPoint(new PointF(0f, 0f));
                reqSize = WadoApplication.screenWidth * 2 / 3;
                thumbnailMode = false;
            } else {
                holder.mTopicImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                reqSize = WadoApplication.screenWidth * 1 / 3;
                thumbnailMode = true;
            }

            holder.mTopicImage.getHierarchy().setProgressBarImage(new ImageDisplayOptions());
            ThumbnailLoader.create(holder.mTopicImage, imageUrl).setAutoSize(false).setReduceSize(false).
                    setThumbnailMode(thumbnailMode).setRequestSize(reqSize, reqSize).
                    setListener(new GifFlagImageListener(this, holder, imageUrl)).start();
            // A new listener is set on every bind, so a recycled holder's container always
            // forwards taps for its current row.
            holder.mContainer.setOnRippleCompleteListener(new ContainerRippleListener(this, holder));


            // Passes position + 1 to animateSlideUp for each content row.
            if (animateItems) {
                ViewHelper.animateSlideUp(holder.itemView, position + 1);
            }
        }
    }

    /**
     * Turns off slide-up animation for later binds, then clears the image on each child currently
     * attached to the list. A child whose tag is null, such as the header (bindItem tags only
     * content rows), is skipped.
     */
    public void recycleImages(CustomRecyclerView recyclerView) {
        if (recyclerView != null) {
            animateItems = false;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    DiscoverHomeAdapterViewHolder holder = (DiscoverHomeAdapterViewHolder) view.getTag();
                    if (holder != null && holder.mTopicImage != null) {
                        // An empty Uri replaces the displayed image, and the image view's tag is
                        // reset to null.
                        holder.mTopicImage.setImageURI(Uri.parse(""));
                        holder.mTopicImage.setTag(null);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still yields one item.
        return biuBeans.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // These two values must match the branches in inflateViewHolder.
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DiscoverHomeAdapterViewHolder) holder, position);
    }

    /**
     * Forwards the clicked view and its tag, and ignores the click when no item listener is set.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAnimateItems(boolean b) {
        animateItems = b;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Acts only when position is inside adBeans and the ad's id is positive. The type is cast to
     * int and selects web (0), topic (2), profile (4) or chat (7); any other type is logged as an
     * error.
     */
    public void onBannerClick(int position) {
        if (position >= 0 && adBeans != null && adBeans.size() > position
                && adBeans.get(position).getAdId() > 0) {

            int type = (int) adBeans.get(position).getType();
            AppLogger.info(TAG, "discover home banner jump. type: " + type + ", value:" + adBeans.get(position).getValue());
            switch (type) {
                case 0: {
                    openWebAd(adBeans.get(position));
                    break;
                }
                case 2: {
                    openTopic(adBeans.get(position));
                    break;
                }
                case 4: {
                    openPeopleProfile(adBeans.get(position));
                    break;
                }
                case 7: {
                    openChat(adBeans.get(position));
                    break;
                }
                default: {
                    AppLogger.error(TAG, "unkown ad type[" + adBeans.get(position).getType() + "]");
                    break;
                }
            }

        } else {
            AppLogger.info(TAG, "no ad data.");
        }
    }
}
