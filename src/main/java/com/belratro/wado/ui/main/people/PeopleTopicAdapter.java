/*
 * Shows a list of topic cards built from BiuBean items in a ListView and keeps their counts in
 * step with outside events. getView inflates or reuses a row, bindItem fills its text, like state,
 * image, reply preview and pk button, and setListeners attaches one click handler per control;
 * each handler sends the tap to a presenter. The update and collect methods change a single item
 * after a change elsewhere: they first modify the matching bean in items, then find its row on
 * screen and rewrite only that row's views. The items list is shared with the caller and changed
 * in place. The refreshing flag blocks most taps, and notifyDataSetChanged turns row animations
 * off after its second call.
 */
package com.belratro.wado.ui.main.people;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.mvp.attention.PeopleDetailPresenter;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.manager.MyTopicFragment;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.HashMap;
import java.util.List;

public class PeopleTopicAdapter extends BaseAdapter {

    /**
     * Tag passed to AppLogger by the catch blocks of the update methods.
     */
    private static final String TAG = PeopleTopicAdapter.class.getSimpleName();
    /**
     * List the caller passes in and this adapter keeps by reference. Update methods change its
     * beans in place, and updatePkCount also changes a nested reply list. getCount and every
     * listener read it by index, so it must stay non-null while the list is shown.
     */
    List<BiuBean> items;
    /**
     * Known image sizes keyed by biuId. bindItem passes width and height 0 to the thumbnail loader
     * when an item has no entry.
     */
    private HashMap<Long, TopicImageSizeBean> imageSizes;
    private LayoutInflater inflater;
    /**
     * Presenter that receives detail-page and publish-dialog requests from the listeners. Most
     * listeners do nothing while it is null, including the like button.
     */
    PeopleDetailPresenter imageLoader;

    /**
     * Receives share taps through onBiuStateChanged. ShareRippleListener skips the tap when this
     * is null.
     */
    BiuSharePresenter cardHandler;
    /**
     * Receives like and unlike requests from ApproveClickListener.
     */
    BiuLikePresenter approveHandler;
    /**
     * Passed to showPublishDialog on a pk tap. Once releaseFragment has run, null is passed
     * instead.
     */
    BaseFragment fragment;
    /**
     * While true, taps on the like button, reply area, reply preview, topic image and card body
     * are ignored. Share and pk taps are not. Within this class it is only ever reset to false, by
     * the two collect methods.
     */
    boolean refreshing = false;
    /**
     * Prefix for tracked click labels. It stays empty unless the constructor recognises the title
     * argument, so labels then begin directly with the underscore suffix, for example "_pk".
     */
    String title = "";
    /**
     * Controls the slide-up animation in getView. notifyDataSetChanged clears it, and
     * setAnimateItems can set it again.
     */
    private boolean animateItems = true;
    /**
     * Lets the first notifyDataSetChanged pass without turning animations off.
     */
    private boolean initialNotify = true;

    /**
     * The title argument must not be null, because equals is called on it. It is matched against
     * the simple names of two fragment classes to pick a fixed label for click tracking.
     */
    public PeopleTopicAdapter(List<BiuBean> items, HashMap<Long, TopicImageSizeBean> imageSizes,
                              LayoutInflater inflater, PeopleDetailPresenter imageLoader,
                              BiuSharePresenter cardHandler, BiuLikePresenter approveHandler, String title, BaseFragment fragment) {
        this.items = items;
        this.imageSizes = imageSizes;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.cardHandler = cardHandler;
        this.approveHandler = approveHandler;

        // Any value other than these two class names leaves this.title empty.
        if (title.equals(MyTopicFragment.class.getSimpleName())) {
            this.title = "我的作品列表";
        } else if (title.equals(PeopleDetailsFragment.class.getSimpleName())) {
            this.title = "他人详情_话题列表";
        }

        this.fragment = fragment;
    }

    /**
     * No bounds check is made, so an index outside items throws IndexOutOfBoundsException.
     */
    public BiuBean getBean(int i) {
        return items.get(i);
    }

    /**
     * After this call, PkRippleListener passes a null fragment to showPublishDialog. Other
     * listeners are not affected.
     */
    public void releaseFragment() {
        fragment = null;
    }

    /**
     * Walks only the rows attached to the list right now, not every item. Each row's topic image
     * gets an empty URI and its tag is cleared. Rows whose tag is not a view holder, such as
     * headers, are skipped by the instanceof check. A null list does nothing.
     */
    public void recycleImages(ListView list) {
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View convert = list.getChildAt(i);
                if (convert != null) {
                    Object holder = convert.getTag();
                    if (holder instanceof PeopleTopicAdapter$ViewHolder) {
                        PeopleTopicAdapter$ViewHolder viewHolder = (PeopleTopicAdapter$ViewHolder) holder;
                        if (viewHolder.mTopicImage != null) {
                            viewHolder.mTopicImage.setImageURI(Uri.parse(""));
                            viewHolder.mTopicImage.setTag(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one to the share count of the first bean whose biuId matches, then rewrites that row's
     * share label if it is on screen. A null list, a null items list or an empty items list
     * returns at once. If no bean matches, no view is touched.
     */
    public void updateShareCount(ListView list, long replyBiuId) {
        if (list == null) {
            return;
        }
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        try {
            boolean updated = false;
            // The break means only the first matching bean is changed, even if the same biuId
            // appears more than once.
            for (BiuBean item : items) {
                if (item != null && item.getBiuId() == replyBiuId) {
                    item.setShareCount(item.getShareCount() + 1);
                    updated = true;
                    break;
                }
            }
            // List positions include header views, so the data index is the position minus the
            // header count, and the child index is the position minus the first visible position.
            // Example: first visible 5, one header, position 7 gives data index 6 and child 2.
            if (updated) {
                int firstVisiblePosition = list.getFirstVisiblePosition();
                int lastVisiblePosition = list.getLastVisiblePosition();
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (i < list.getHeaderViewsCount()) {
                        continue;
                    }
                    int dataIndex = i - list.getHeaderViewsCount();
                    if (dataIndex >= items.size()) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex).getBiuId() == replyBiuId) {
                        View view = list.getChildAt(i - firstVisiblePosition);
                        // A missing child view ends the whole method; later positions are not
                        // searched.
                        if (view == null) {
                            return;
                        }
                        Object tag = view.getTag();
                        // Only rows tagged with a view holder are rewritten, and the method
                        // returns after the first such match.
                        if (tag instanceof PeopleTopicAdapter$ViewHolder) {
                            PeopleTopicAdapter$ViewHolder holder = (PeopleTopicAdapter$ViewHolder) tag;
                            if (holder != null && holder.mReplyNumber != null) {
                                holder.mShareCount.setText(String.valueOf(items.get(dataIndex).getShareCount()));
                            }
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any runtime failure is logged and swallowed. A bean change already made stays in
            // items.
            AppLogger.warn(TAG, "error happen during reply state refresh.", e);
        }
    }

    /**
     * Sets the reply count of the first bean whose topic id matches to replyCount. The value
     * replaces the old count rather than being added to it. It then rewrites that row's reply
     * label if it is on screen. Beans with a null topic are skipped in both passes.
     */
    public void updateReplyCount(ListView list, long replyTopicId, long replyCount) {
        if (list == null) {
            return;
        }
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        try {
            boolean updated = false;
            for (BiuBean item : items) {
                if (item != null && item.getTopic() != null && item.getTopic().getTopicId() == replyTopicId) {
                    item.getTopic().setReplies(replyCount);
                    updated = true;
                    break;
                }
            }
            if (updated) {
                int firstVisiblePosition = list.getFirstVisiblePosition();
                int lastVisiblePosition = list.getLastVisiblePosition();
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (i < list.getHeaderViewsCount()) {
                        continue;
                    }
                    int dataIndex = i - list.getHeaderViewsCount();
                    if (dataIndex >= items.size()) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex).getTopic() == null) {
                        continue;
                    }
                    if (items.get(dataIndex).getTopic().getTopicId() == replyTopicId) {
                        View view = list.getChildAt(i - firstVisiblePosition);
                        if (view == null) {
                            return;
                        }
                        Object tag = view.getTag();
                        if (tag instanceof PeopleTopicAdapter$ViewHolder) {
                            PeopleTopicAdapter$ViewHolder holder = (PeopleTopicAdapter$ViewHolder) tag;
                            if (holder != null && holder.mReplyNumber != null) {
                                // A count of zero shows the fixed text label instead of "0", the
                                // same rule bindItem uses.
                                holder.mReplyNumber.setText(items.get(dataIndex).getTopic().getReplies() == 0 ? "评论" : String.valueOf(items.get(dataIndex).getTopic().getReplies()));
                            }
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during reply state refresh.", e);
        }
    }

    /**
     * Unlike the other update methods, this one has no null guards: list and items must be
     * non-null. Only rows currently on screen are searched, so an item that is scrolled off is
     * neither changed nor announced. With refreshPerView true, it marks the bean collected, adds
     * one to its collections and posts a TimeRangeEvent; no view is touched. With false, the bean
     * is left as it is and only the row's count and icon are redrawn from its current values.
     */
    public void updateCollectState(ListView list, long replyBiuId, boolean refreshPerView) {
        int firstVisiblePosition = list.getFirstVisiblePosition();
        int lastVisiblePosition = list.getLastVisiblePosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i < list.getHeaderViewsCount()) {
                continue;
            }
            int dataIndex = i - list.getHeaderViewsCount();
            if (dataIndex < 0 || dataIndex >= items.size()) {
                continue;
            }
            if (items.get(dataIndex) == null) {
                continue;
            }
            if (items.get(dataIndex) == null) {
                continue;
            }
            if (items.get(dataIndex) == null) {
                continue;
            }
            if (items.get(dataIndex).getBiuId() == replyBiuId) {
                if (refreshPerView) {
                    BiuBean bean = items.get(dataIndex);
                    bean.setCollected(1);
                    bean.setCollections(bean.getCollections() + 1);
                    // The event carries the biuId, the owner's userInfoId, the new count and true
                    // for a collect. cancelCollectState posts the same event with false.
                    BusProvider.getMainBus().post(new TimeRangeEvent(bean.getBiuId(), bean.getUserInfoId(), bean.getCollections(), true));
                } else {
                    View view = list.getChildAt(i - firstVisiblePosition);
                    if (view != null) {
                        Object tag = view.getTag();
                        if (tag instanceof PeopleTopicAdapter$ViewHolder) {
                            PeopleTopicAdapter$ViewHolder holder = (PeopleTopicAdapter$ViewHolder) tag;
                            if (holder != null && holder.mApproveCircle != null && holder.mApproveThumb != null && holder.mApproveIcon != null && holder.mApproveNum != null) {
                                BiuBean fresh = items.get(dataIndex);
                                // Zero shows the fixed text label, other values show the number.
                                holder.mApproveNum.setText(fresh.getCollections() == 0 ? "赞" : String.valueOf(fresh.getCollections()));
                                holder.mApproveIcon.setImageResource(R.drawable.item_toolbar_collect_icon);
                            }
                        }
                    }
                }
                // Cleared for every matching row on screen, in either branch, so that blocked taps
                // work again.
                refreshing = false;
            }
        }
    }

    /**
     * Sets the collected flag (1 or 0) and the absolute collections count on the first bean whose
     * biuId matches, then redraws that row's icon and count if it is on screen. A null list or
     * items list, or an empty items list, returns at once. If no bean matches, nothing is redrawn.
     */
    public void updateApproveState(ListView list, long replyBiuId, boolean collected, long collections) {
        if (list == null) {
            return;
        }
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        try {
            boolean updated = false;
            for (BiuBean item : items) {
                if (item != null && item.getBiuId() == replyBiuId) {
                    item.setCollected(collected ? 1 : 0);
                    item.setCollections(collections);
                    updated = true;
                    break;
                }
            }
            if (updated) {
                int firstVisiblePosition = list.getFirstVisiblePosition();
                int lastVisiblePosition = list.getLastVisiblePosition();
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (i < list.getHeaderViewsCount()) {
                        continue;
                    }
                    int dataIndex = i - list.getHeaderViewsCount();
                    if (dataIndex >= items.size()) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex).getBiuId() == replyBiuId) {
                        View view = list.getChildAt(i - firstVisiblePosition);
                        // Read before the null check; it is only used once the holder has been
                        // found.
                        BiuBean fresh = items.get(dataIndex);
                        if (view == null) {
                            return;
                        }
                        Object tag = view.getTag();
                        if (tag instanceof PeopleTopicAdapter$ViewHolder) {
                            PeopleTopicAdapter$ViewHolder holder = (PeopleTopicAdapter$ViewHolder) tag;
                            if (holder != null && holder.mApproveIcon != null && holder.mApproveNum != null) {
                                if (fresh.getCollected() == 1) {
                                    holder.mApproveIcon.setImageResource(R.drawable.item_toolbar_collect_yet_icon);
                                } else {
                                    holder.mApproveIcon.setImageResource(R.drawable.item_toolbar_collect_icon);
                                }
                                // Zero or a negative count shows the string resource title, the
                                // same rule bindItem uses.
                                if (fresh.getCollections() <= 0) {
                                    holder.mApproveNum.setText(R.string.user_info_approve_title);
                                } else {
                                    holder.mApproveNum.setText(String.valueOf(fresh.getCollections()));
                                }
                            }
                            return;
                        }

                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during approve state refresh.", e);
        }
    }

    /**
     * Adds or removes one pk on the first bean whose biuId matches bean.biuId. When adding, it
     * also raises the reply count by one and puts a new reply at the front of the topic's reply
     * list. bean is read inside the try block, so a null bean ends up in the catch block and is
     * logged. Removing a pk only changes pkCount.
     */
    public void updatePkCount(ListView list, LaunchPkJobBean bean, boolean addPk) {
        if (list == null) {
            return;
        }
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        try {
            boolean shouldUpdate = false;
            for (BiuBean item : items) {
                if (item == null) {
                    continue;
                }
                if (item.getBiuId() == bean.biuId) {
                    // Example: a pkCount of 3 becomes 4 when addPk is true and 2 when it is false.
                    item.setPkCount(item.getPkCount() + (addPk ? 1 : -1));
                    if (addPk) {
                        // Adds one to the current reply count and also redraws the reply label on
                        // screen. getTopic must be non-null here; if it is null, the exception is
                        // caught and logged after pkCount has already changed.
                        updateReplyCount(list, item.getTopic().getTopicId(), item.getTopic().getReplies() + 1);
                    }
                    List<TopicReplyBean> replies = item.getTopic().getRepliesList();
                    if (replies != null && addPk) {
                        TopicReplyBean dbBean = new TopicReplyBean();
                        dbBean.setReplyId(bean.replyId);
                        dbBean.setImageUrl(bean.replyImageUri);
                        dbBean.setTopicId(bean.topicId);
                        // The reply text is a string resource chosen by StringUtils.getColorRes
                        // from the replyId. showReplyList uses the same lookup for replies that
                        // have an image.
                        dbBean.setText(inflater.getContext().getResources().getString(StringUtils.getColorRes(bean.replyId)));
                        dbBean.setUserName(bean.userName);
                        // Placed at index 0 so that it appears first in the reply preview, which
                        // shows at most three replies.
                        replies.add(0, dbBean);
                        // This rebinds every row, and it counts toward the call that switches item
                        // animations off.
                        this.notifyDataSetChanged();
                    }
                    shouldUpdate = true;
                    break;
                }
            }
            if (shouldUpdate) {
                int firstVisiblePosition = list.getFirstVisiblePosition();
                int lastVisiblePosition = list.getLastVisiblePosition();
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (i < list.getHeaderViewsCount()) {
                        continue;
                    }
                    int dataIndex = i - list.getHeaderViewsCount();
                    if (dataIndex >= items.size()) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex) == null) {
                        continue;
                    }
                    if (items.get(dataIndex).getBiuId() == bean.biuId) {
                        View view = list.getChildAt(i - firstVisiblePosition);
                        if (view == null) {
                            return;
                        }
                        Object tag = view.getTag();
                        if (tag instanceof PeopleTopicAdapter$ViewHolder) {
                            PeopleTopicAdapter$ViewHolder holder = (PeopleTopicAdapter$ViewHolder) tag;
                            if (holder != null && holder.mRecommendPkNum != null) {
                                // Writes the raw pkCount into the pk label of the matching row
                                // that is on screen.
                                holder.mRecommendPkNum.setText(String.valueOf(items.get(dataIndex).getPkCount()));
                            }
                            return;
                        }

                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during pk count refresh.", e);
        }
    }

    /**
     * Setting this to true lasts only until the next notifyDataSetChanged after the first, which
     * clears it again.
     */
    public void setAnimateItems(boolean animateItems) {
        this.animateItems = animateItems;
    }

    /**
     * Reverses updateCollectState and follows the same rules: list and items must be non-null, and
     * only rows on screen are searched. With refreshPerView true, it unmarks the bean, lowers
     * collections and posts a TimeRangeEvent with false. With false, it redraws the count and icon
     * from the bean. In that branch refreshing is cleared only when the holder has all four like
     * views.
     */
    public void cancelCollectState(ListView list, long replyBiuId, boolean refreshPerView) {
        int firstVisiblePosition = list.getFirstVisiblePosition();
        int lastVisiblePosition = list.getLastVisiblePosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i < list.getHeaderViewsCount()) {
                continue;
            }
            int dataIndex = i - list.getHeaderViewsCount();
            if (dataIndex < 0 || dataIndex >= items.size()) {
                continue;
            }
            if (items.get(dataIndex) == null) {
                continue;
            }
            if (items.get(dataIndex) == null) {
                continue;
            }
            if (items.get(dataIndex) == null) {
                continue;
            }
            if (items.get(dataIndex).getBiuId() == replyBiuId) {
                if (refreshPerView) {
                    BiuBean bean = items.get(dataIndex);
                    bean.setCollected(0);
                    // The count does not go below zero. Example: 1 becomes 0, and 0 stays 0.
                    if (bean.getCollections() > 0) {
                        bean.setCollections(bean.getCollections() - 1);
                    }
                    BusProvider.getMainBus().post(new TimeRangeEvent(bean.getBiuId(), bean.getUserInfoId(), bean.getCollections(), false));
                } else {
                    View view = list.getChildAt(i - firstVisiblePosition);
                    if (view != null) {
                        Object tag = view.getTag();
                        if (tag instanceof PeopleTopicAdapter$ViewHolder) {
                            PeopleTopicAdapter$ViewHolder holder = (PeopleTopicAdapter$ViewHolder) tag;
                            if (holder != null && holder.mApproveCircle != null && holder.mApproveThumb != null && holder.mApproveIcon != null && holder.mApproveNum != null) {
                                BiuBean fresh = items.get(dataIndex);
                                // Writes the number even when it is zero, unlike the placeholder
                                // rule in updateCollectState.
                                holder.mApproveNum.setText(String.valueOf(fresh.getCollections()));
                                holder.mApproveIcon.setImageResource(R.drawable.item_toolbar_collect_yet_icon);
                                refreshing = false;
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null items list makes this throw.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int i, View convert, ViewGroup parent) {
        // Only one row layout is used, so every recycled view is expected to carry a view holder
        // in its tag.
        PeopleTopicAdapter$ViewHolder holder;
        if (convert == null) {
            convert = inflater.inflate(R.layout.item_main_people_topics, parent, false);
            holder = new PeopleTopicAdapter$ViewHolder(this, convert);
            convert.setTag(holder);
        } else {
            holder = (PeopleTopicAdapter$ViewHolder) convert.getTag();
        }

        // The data is bound before the animation starts, so the animated row already shows the new
        // item.
        bindItem(holder, i);
        if (animateItems) {
            ViewHelper.animateSlideUp(holder.mMainLayout, i + 2);
        }

        // On Lollipop and later the image ripple does not zoom; on older versions it does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.mTopicImageRipple.setZooming(false);
        } else {
            holder.mTopicImageRipple.setZooming(true);
        }
        return convert;
    }

    @Override
    public void notifyDataSetChanged() {
        // The first call only clears initialNotify. Every call after it sets animateItems to
        // false, including the one made from updatePkCount.
        super.notifyDataSetChanged();
        // item animations stay on only until the second data change
        if (initialNotify) {
            initialNotify = false;
        } else {
            animateItems = false;
        }
    }

    /**
     * The burst animation runs only while the like circle is shown. bindItem hides that circle on
     * cards without an image. The count animation receives the bean and runs on every card.
     */
    private void updateApproveView(PeopleTopicAdapter$ViewHolder holder, BiuBean bean) {
        if (holder.mApproveCircle.isShown()) {
            ViewHelper.playBurstAnimation(holder.mApproveCircle, holder.mApproveThumb);
        }
        ViewHelper.animateCollectionIncrement(holder.mApproveIcon, holder.mApproveNum, bean);
    }

    /**
     * Static forwarder that lets ApproveClickListener reach the private updateApproveView.
     */
    static void access$4300(PeopleTopicAdapter adapter, PeopleTopicAdapter$ViewHolder holder, BiuBean bean) {
        adapter.updateApproveView(holder, bean);
    }

    /**
     * Runs only the count-decrement animation; there is no burst here.
     */
    private void hideApproveView(PeopleTopicAdapter$ViewHolder holder, BiuBean bean) {
        ViewHelper.animateCollectionDecrement(holder.mApproveIcon, holder.mApproveNum, bean);
    }

    /**
     * Static forwarder that lets ApproveClickListener reach the private hideApproveView.
     */
    static void access$6400(PeopleTopicAdapter adapter, PeopleTopicAdapter$ViewHolder holder, BiuBean bean) {
        adapter.hideApproveView(holder, bean);
    }

    /**
     * Fills every view of a row from items at this position. The whole body is inside try, so a
     * failure, for example a bean with a null topic, only prints a stack trace. The row then keeps
     * whatever the recycled view showed for the steps that had not run. getTopic must be non-null
     * for a complete bind.
     */
    private void bindItem(PeopleTopicAdapter$ViewHolder holder, int position) {
        try {
            BiuBean bean = items.get(position);
            RelativeLayout.LayoutParams rlp;
            rlp = (RelativeLayout.LayoutParams) holder.mMainCardView.getLayoutParams();
            rlp.leftMargin = DensityUtils.dpToPx(8.0F);
            rlp.rightMargin = DensityUtils.dpToPx(8.0F);
            rlp.topMargin = DensityUtils.dpToPx(8.0F);
            holder.mMainCardView.setLayoutParams(rlp);
            // The author block is always hidden in this list.
            holder.mUserLayout.setVisibility(View.GONE);

            holder.mReplyNumber.setText(bean.getTopic().getReplies() == 0 ? "评论" : String.valueOf(bean.getTopic().getReplies()));
            holder.mCreateTime.setText(ConstellationUtils.formatRelativeDate(bean.getCreateTime()));
            holder.mShareCount.setText(bean.getShareCount() == 0 ? "分享" : String.valueOf(bean.getShareCount()));
            // A category counts only if it is non-null, not empty and not the literal text "null".
            boolean hasCategory = bean.getCategories() != null && !bean.getCategories().equals("") && !bean.getCategories().equals("null");



            // The text view is hidden only when the topic text is null or blank after trimming and
            // there is no category.
            if ((bean.getTopic().getText() == null || bean.getTopic().getText().trim().equals("")) && !hasCategory) {
                holder.mTopicContext.setVisibility(View.GONE);
            } else {
                String category = "";

                if (hasCategory) {
                    category = "#" + bean.getCategories() + "#";
                }
                String text = bean.getTopic().getText();
                if (text == null) {
                    text = "";
                }
                // Two spaces are added only after non-empty text, to separate it from the
                // category. Example: text "Hi" with category "fun" gives "Hi  #fun#". The first
                // span then covers 0..4 and the second covers 4..9.
                if (text != null && !text.equals("")) {
                    text = text.concat("  ");
                }

                SpannableString spannableString = new SpannableString(text + category);

                // The span over the topic text receives the row position.
                spannableString.setSpan(new TopicClickableSpan(this, text + category, bean, position),
                        0, text != null ? text.length() : 0,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The span over the category receives -1 instead of a position. With no category,
                // this span has zero length.
                spannableString.setSpan(new TopicClickableSpan(this, text + category, bean, -1),
                        text != null ? text.length() : 0,
                        (text != null ? text.length() : 0) + category.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mTopicContext.setVisibility(View.VISIBLE);

                holder.mTopicContext.setText(spannableString, TextView.BufferType.SPANNABLE);
                // Without LinkMovementMethod the clickable spans would not receive taps.
                holder.mTopicContext.setMovementMethod(LinkMovementMethod.getInstance());

            }

            if (bean.getCollected() == 1) {
                holder.mApproveIcon.setImageResource(R.drawable.item_toolbar_collect_yet_icon);
            } else {
                holder.mApproveIcon.setImageResource(R.drawable.item_toolbar_collect_icon);
            }
            if (bean.getCollections() <= 0) {
                holder.mApproveNum.setText(R.string.user_info_approve_title);
            } else {
                holder.mApproveNum.setText(String.valueOf(bean.getCollections()));
            }
            // A masterpiece value of "1" takes precedence over an rchannelId of "1"; only one
            // badge is ever shown.
            if (bean.getMasterpiece() != null && bean.getMasterpiece().equals("1")) {
                holder.mRecommendIcon.setVisibility(View.VISIBLE);
                holder.mRecommendIcon.setBackgroundResource(R.drawable.discovery_new_icon);
            } else if (bean.getRchannelId() != null && bean.getRchannelId().equals("1")) {
                holder.mRecommendIcon.setVisibility(View.VISIBLE);
                holder.mRecommendIcon.setBackgroundResource(R.drawable.discovery_official_icon);

            } else {
                holder.mRecommendIcon.setVisibility(View.GONE);
            }

            // The image, the like circle and the reply preview appear only when the topic has an
            // image URL. Without one, the reply preview stays hidden even if replies exist.
            if (bean.getTopic().getImageUrl() != null && !bean.getTopic().getImageUrl().equals("")) {
                holder.mTopicImage.setVisibility(View.VISIBLE);
                holder.mApproveCircle.setVisibility(View.VISIBLE);

                TopicImageSizeBean topicImageSizeBean = null;
                if (imageSizes.containsKey(bean.getBiuId())) {
                    topicImageSizeBean = imageSizes.get(bean.getBiuId());
                }

                // Items with no known size pass 0 for both dimensions.
                int width = topicImageSizeBean == null ? 0 : topicImageSizeBean.getImageWidth();
                int height = topicImageSizeBean == null ? 0 : topicImageSizeBean.getImageHeight();

                // The request size is two thirds of the screen width in both dimensions. The
                // container width is the screen width minus 60dp. Example: a 1080px screen at 3x
                // density requests 720x720 with a container of 900px.
                ThumbnailLoader.create(holder.mTopicImage, bean.getTopic().getImageUrl())
                        .setSize(width, height)
                        .setRequestSize(WadoApplication.screenWidth * 2 / 3, WadoApplication.screenWidth * 2 / 3)
                        .setContainer(holder.mApproveCircle, WadoApplication.screenWidth - DensityUtils.dpToPx(60.0F))
                        .setAutoRotate(true)
                        .setAutoSize(true)
                        .start();

                if (bean.getTopic().getRepliesList() != null && bean.getTopic().getRepliesList().size() > 0) {
                    holder.mReplyListLayoutRipple.setVisibility(View.VISIBLE);
                    showReplyList(bean.getTopic().getRepliesList(), holder.mReplyListLayout);
                } else {
                    holder.mReplyListLayout.removeAllViews();
                    holder.mReplyListLayoutRipple.setVisibility(View.GONE);
                }

            } else {
                holder.mTopicImage.setVisibility(View.GONE);
                holder.mApproveCircle.setVisibility(View.GONE);
                holder.mReplyListLayout.removeAllViews();
                holder.mReplyListLayoutRipple.setVisibility(View.GONE);
            }

            // Only layouts 1 and 2 show the pk button. Other layouts make it INVISIBLE, so it
            // still takes up its space. A count of 0 or less shows the "PK" text.
            if (bean.getLayout() == 1 || bean.getLayout() == 2) {
                if (bean.getPkCount() > 0) {
                    holder.mRecommendPkNum.setText(Integer.toString(bean.getPkCount()));
                } else {
                    holder.mRecommendPkNum.setText("PK");
                }
                holder.mRecommendPkLyRipple.setVisibility(View.VISIBLE);
            } else {
                holder.mRecommendPkLyRipple.setVisibility(View.INVISIBLE);
            }
            // Listeners are attached again on every bind, because a recycled row now stands for a
            // different position.
            setListeners(holder, position);

            // These margins override the ones set at the top of the method. The first row gets 8dp
            // above it and every other row 4dp, with 4dp below each card, so neighbouring cards
            // end up 8dp apart.
            rlp = (RelativeLayout.LayoutParams) holder.mMainCardView.getLayoutParams();
            rlp.leftMargin = DensityUtils.dpToPx(8.0F);
            rlp.rightMargin = DensityUtils.dpToPx(8.0F);
            rlp.bottomMargin = DensityUtils.dpToPx(4.0F);
            if (position == 0) {
                rlp.topMargin = DensityUtils.dpToPx(8.0F);
            } else {
                rlp.topMargin = DensityUtils.dpToPx(4.0F);
            }
            holder.mMainCardView.setLayoutParams(rlp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the layout and adds one row for each of the first three replies. A row holds the user
     * name followed by " : ", then "@" and the replied-to name when there is one, then the reply
     * text on a single line, cut off with an ellipsis. A null layout does nothing. Each reply must
     * have a non-null user name, because concat is called on it.
     */
    private void showReplyList(List<TopicReplyBean> repliesList, LinearLayout replyListLayout) {
        if (replyListLayout != null) {
            replyListLayout.removeAllViews();
            int limit = 0;
            for (TopicReplyBean reply : repliesList) {
                limit++;
                // The counter is raised before the check, so the fourth reply stops the loop.
                // Example: five replies give three rows.
                if (limit > 3) {
                    break;
                }

                LinearLayout layout = new LinearLayout(replyListLayout.getContext());

                TextView textView = new TextView(replyListLayout.getContext());
                String name = reply.getUserName().concat(" : ");
                textView.setText(name);
                textView.setTextColor(replyListLayout.getContext().getResources().getColor(R.color.item_reply_text_color));
                textView.setTextSize(13f);

                TextView whoText = null;
                if (reply.getReplyUserName() != null && !reply.getReplyUserName().equals("")) {
                    whoText = new TextView(layout.getContext());
                    String repliedName = "@".concat(reply.getReplyUserName());
                    whoText.setText(repliedName);
                    whoText.setTextColor(replyListLayout.getContext().getResources().getColor(R.color.item_reply_text_color));
                    whoText.setTextSize(13f);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DensityUtils.dpToPx(3.0F);
                    whoText.setLayoutParams(lp);
                }

                TextView replyText = new TextView(layout.getContext());
                LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpText.bottomMargin = DensityUtils.dpToPx(8.0F);
                replyText.setSingleLine();
                replyText.setEllipsize(TextUtils.TruncateAt.END);
                replyText.setLayoutParams(lpText);
                // Replies with an image show a string resource picked by replyId instead of their
                // text. Other replies have their text run through SmileUtils.
                if (reply.getImageUrl() != null && !reply.getImageUrl().equals("")) {
                    replyText.setText(String.valueOf(inflater.getContext().getResources().getString(StringUtils.getColorRes(reply.getReplyId()))));
                } else {
                    replyText.setText(SmileUtils.getSmiledText(replyListLayout.getContext(), reply.getText()));
                }
                replyText.setTextColor(replyListLayout.getContext().getResources().getColor(R.color.item_reply_color));
                replyText.setTextSize(13f);

                layout.addView(textView);
                if (whoText != null) {
                    layout.addView(whoText);
                }
                layout.addView(replyText);

                replyListLayout.addView(layout);
            }

        }
    }

    /**
     * Each listener keeps this adapter and the position from bind time. The pk, image and like
     * listeners also keep the holder, because they animate or measure its views.
     */
    private void setListeners(final PeopleTopicAdapter$ViewHolder holder, final int pos) {
        holder.mApproveLayout.setOnClickListener(new ApproveClickListener(this, pos, holder));
        holder.mReplyLayoutRipple.setOnRippleCompleteListener(new ReplyRippleListener(this, pos));
        holder.mReplyListLayoutRipple.setOnRippleCompleteListener(new ReplyListRippleListener(this, pos));
        holder.mShareLayoutRipple.setOnRippleCompleteListener(new ShareRippleListener(this, pos));
        holder.mRecommendPkLyRipple.setOnRippleCompleteListener(new PkRippleListener(this, holder, pos));
        holder.mTopicImageRipple.setOnRippleCompleteListener(new TopicImageRippleListener(this, holder, pos));
        holder.mBiuLayout.setOnClickListener(new BiuClickListener(this, pos));
    }

    /**
     * Handles a tap on the like button for the position captured at bind time. The tap is ignored
     * when it is a rapid repeat or refreshing is set. It is also ignored while imageLoader is
     * null, even though the request goes to approveHandler.
     */
    static class ApproveClickListener implements View.OnClickListener {
        final PeopleTopicAdapter adapter;
        final int position;
        final PeopleTopicAdapter$ViewHolder holder;

        ApproveClickListener(PeopleTopicAdapter adapter, int position, PeopleTopicAdapter$ViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (ConstellationUtils.isRapidDuplicateTap(view.getId()) || this.adapter.refreshing) {
                return;
            }
            if (this.adapter.imageLoader != null) {
                // A collected value of 0 means not yet liked: the burst and increment animation
                // plays, then likeBiu is called. Any other value runs the decrement animation and
                // sends the current user's id with the biuId to likeBiuWithCount. Both branches
                // leave the bean in items unchanged.
                if (this.adapter.items.get(this.position).getCollected() == 0L) {
                    EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u70b9\u8d5e"));
                    PeopleTopicAdapter.access$4300(this.adapter, this.holder, this.adapter.items.get(this.position));
                    this.adapter.approveHandler.likeBiu(this.adapter.items.get(this.position).getBiuId());
                } else {
                    EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u53d6\u6d88\u70b9\u8d5e"));
                    PeopleTopicAdapter.access$6400(this.adapter, this.holder, this.adapter.items.get(this.position));
                    this.adapter.approveHandler.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), this.adapter.items.get(this.position).getBiuId());
                }
            }
        }
    }

    /**
     * Sends a reply-area tap to setFollowState with true as the last argument. The image and
     * card-body taps pass false instead.
     */
    static class ReplyRippleListener implements OnRippleCompleteListener {
        final PeopleTopicAdapter adapter;
        final int position;

        ReplyRippleListener(PeopleTopicAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.refreshing) {
                return;
            }
            if (this.adapter.imageLoader != null) {
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
                this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, true);
            }
        }
    }

    /**
     * Behaves exactly like ReplyRippleListener, but for the reply preview below the image.
     */
    static class ReplyListRippleListener implements OnRippleCompleteListener {
        final PeopleTopicAdapter adapter;
        final int position;

        ReplyListRippleListener(PeopleTopicAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.refreshing) {
                return;
            }
            if (this.adapter.imageLoader != null) {
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
                this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, true);
            }
        }
    }

    /**
     * Share taps are blocked only by rapid repeats and a null cardHandler; the refreshing flag
     * does not block them. The whole bean and the target image width are handed over.
     */
    static class ShareRippleListener implements OnRippleCompleteListener {
        final PeopleTopicAdapter adapter;
        final int position;

        ShareRippleListener(PeopleTopicAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                return;
            }
            if (this.adapter.cardHandler != null) {
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u5206\u4eab"));
                this.adapter.cardHandler.onBiuStateChanged(this.adapter.items.get(this.position), ConstellationUtils.getTargetImageWidth(), true);
            }
        }
    }

    /**
     * Pk taps ignore the refreshing flag. They are blocked by rapid repeats or a null imageLoader.
     */
    static class PkRippleListener implements OnRippleCompleteListener {
        final PeopleTopicAdapter adapter;
        final PeopleTopicAdapter$ViewHolder holder;
        final int position;

        PkRippleListener(PeopleTopicAdapter adapter, PeopleTopicAdapter$ViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.imageLoader == null) {
                return;
            }
            // screen position of the horizontal centre of the pk button
            int[] location = new int[2];
            this.holder.mRecommendPkLyRipple.getLocationOnScreen(location);
            // Only x moves to the centre; y stays at the button's top edge. Example: left edge 100
            // and width 80 give x 140.
            location[0] = location[0] + this.holder.mRecommendPkLyRipple.getWidth() / 2;
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_pk"));
            this.adapter.imageLoader.showPublishDialog(this.adapter.fragment, this.adapter.items.get(this.position), location);
        }
    }

    /**
     * On API 21 and later the card's elevation animation starts first, and the detail request is
     * posted 400 ms later. The no-argument Handler posts to the looper of the thread handling the
     * click. The runnable reads items at the captured position when it runs, not when the tap
     * happened. The click is tracked at once in both cases.
     */
    static class TopicImageRippleListener implements OnRippleCompleteListener {
        final PeopleTopicAdapter adapter;
        final PeopleTopicAdapter$ViewHolder holder;
        final int position;

        TopicImageRippleListener(PeopleTopicAdapter adapter, PeopleTopicAdapter$ViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.refreshing) {
                return;
            }
            if (this.adapter.imageLoader != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    ConstellationUtils.startElevationAnimation(this.holder.mMainCardView).start();
                    // let the card animation play before opening the detail page
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.imageLoader.setFollowState(adapter.items.get(position).getBiuId(), position, false);
                        }
                    }, 400L);
                } else {
                    this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, false);
                }
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
            }
        }
    }

    /**
     * Card-body taps go through the same gates as image taps, but open the detail request at once,
     * without the delay.
     */
    static class BiuClickListener implements View.OnClickListener {
        final PeopleTopicAdapter adapter;
        final int position;

        BiuClickListener(PeopleTopicAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (ConstellationUtils.isRapidDuplicateTap(view.getId()) || this.adapter.refreshing) {
                return;
            }
            if (this.adapter.imageLoader != null) {
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
                this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, false);
            }
        }
    }

}
