/*
 * Adapts a list of CollectorBean entries into list rows. Each row shows the user's name, a
 * formatted add time, an avatar and a topic image, and has two tap targets: the avatar opens the
 * user's details and the row opens the topic through the presenter. Rows are reused through a
 * ViewHolder kept in the view's tag and are fully rebound on every getView. A scale-in animation
 * runs on rows until the second notifyDataSetChanged, after which it stays off unless
 * setRunEnterAnimation turns it back on.
 */
package com.belratro.wado.ui.chat.easemob.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.util.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.CollectorBean;
import com.belratro.wado.presenter.messages.ApprovedTopicPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApprovedTopicListAdapter extends BaseAdapter {

    /**
     * Used by avatar taps to open user details; after clean() sets it to null, those taps pass
     * null.
     */
    BaseFragment fragment;
    ApprovedTopicPresenter approvedTopicListPresenter;
    private boolean isRunEnterAnimation = true;

    /**
     * 列表数据
     */
    private List<CollectorBean> beanList;

    public ApprovedTopicListAdapter(List<CollectorBean> beanList, BaseFragment fragment, ApprovedTopicPresenter approvedTopicListPresenter) {
        this.beanList = beanList;
        this.fragment = fragment;
        this.approvedTopicListPresenter = approvedTopicListPresenter;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public CollectorBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;

        View view = convertView;

        // Only new views are inflated and bound. A recycled view returns its existing holder, and
        // initViewHolder overwrites every field and listener, so nothing from the previous item
        // carries over.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_approved_topic, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        initViewHolder(holder, position);

        return view;
    }

    private void initViewHolder(ViewHolder holder, final int position) {
        if (isRunEnterAnimation) {
            // The position is passed to the animation, so each row's scale-in can depend on its
            // place in the list.
            ViewHelper.animateScaleIn(holder.mItemLayout, position);
        }

        final CollectorBean item = getItem(position);

        holder.mUserName.setText(item.getUser().getUserName());


        try {
            String addTime = item.getAddTime();

            // The value is cut at its first dot to drop a fractional-seconds part. A dot at index
            // 0 is not cut, and a value with no dot is used whole.
            int indexOfDot = addTime.indexOf(".");
            String temp;
            if (indexOfDot > 0) {
                temp = addTime.substring(0, addTime.indexOf("."));
            } else {
                temp = addTime;
            }
            // The pattern is yyyy-MM-dd HH:mm:ss, parsed with the default locale and time zone.
            // Only ParseException is caught here.
            Date formatedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(temp);

            holder.mMessageTime.setText(DateUtils.getTimestampString(formatedDate));

        } catch (ParseException e) {
            e.printStackTrace();

            // The trimmed text is rebuilt because temp from the try block is out of scope. When
            // parsing fails, the raw trimmed time is shown instead of a relative timestamp.
            String addTime = item.getAddTime();
            int indexOfDot = addTime.indexOf(".");
            String temp;
            if (indexOfDot > 0) {
                temp = addTime.substring(0, addTime.indexOf("."));
            } else {
                temp = addTime;
            }
            holder.mMessageTime.setText(temp);
        }


        // The listeners are replaced on every bind, so a recycled row acts on the item it
        // currently shows.
        holder.mAvatarRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                PeopleDetailsFragment.loadUser(fragment, item.getUser().getUserInfoId());
                EventTracker.onEvent("clickCountFormal", "clickPlace", "赞列表_头像点击");
            }
        });
        holder.mItemRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                // The tap is ignored when the item has no biu or when the same view was tapped
                // again too quickly.
                if (item.getBiu() != null && !ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    approvedTopicListPresenter.openDetail(item.getBiu().getBiuId());
                    EventTracker.onEvent("clickCountFormal", "clickPlace", "赞列表_作品详情");
                }
            }
        });

        // The avatar is requested at a fixed 50 dp square, converted to pixels.
        ThumbnailLoader.create(holder.mAvatar, item.getUser().getAvatarUrl())
                .setAutoSize(false)
                .setAutoRotate(false)
                .setRequestSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f))
                .start();

        if (item.getBiu() != null) {
            // The topic image is requested as a square a quarter of the screen width on each side.
            ThumbnailLoader.create(holder.mTopicImage, item.getBiu().getTopic().getImageUrl())
                    .setAutoSize(false)
                    .setAutoRotate(false)
                    .setRequestSize(WadoApplication.screenWidth / 4, WadoApplication.screenWidth / 4)
                    .start();
        } else {
            // Clearing the image stops a recycled row from keeping the previous item's topic
            // picture.
            holder.mTopicImage.setImageURI((Uri) null);
        }
    }

    public void clean() {
        fragment = null;
    }

    /**
     * Lets the first notify keep the enter animation, for the initial load.
     */
    private boolean isFirstNotify = true;

    @Override
    public void notifyDataSetChanged() {
        // The first call only clears isFirstNotify; the second and every later call turn the
        // animation off.
        super.notifyDataSetChanged();
        //除去首次load成功的notify自带动画，之后的notify都不带动画
        if (isFirstNotify) {
            isFirstNotify = false;
        } else {
            isRunEnterAnimation = false;
        }

    }

    /**
     * Because isFirstNotify is already false after the first notify, re-enabling here lasts only
     * until the next notifyDataSetChanged.
     */
    public void setRunEnterAnimation(boolean runEnterAnimation) {
        this.isRunEnterAnimation = runEnterAnimation;
    }

    /**
     * A non-static inner class whose annotated fields are filled by the generated ViewBinder when
     * ButterKnife.bind is called in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.item_layout) RelativeLayout mItemLayout;
        @BindView(R.id.avatar_drawee) SimpleDraweeView mAvatar;
        @BindView(R.id.user_name_text) TextView mUserName;
        @BindView(R.id.message_time_text) TextView mMessageTime;
        @BindView(R.id.topic_image_drawee)
        SimpleDraweeView mTopicImage;

        @BindView(R.id.approved_topic_ripple_biu) RippleView mItemRipple;
        @BindView(R.id.approved_topic_avatar_ripple) RippleView mAvatarRipple;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
