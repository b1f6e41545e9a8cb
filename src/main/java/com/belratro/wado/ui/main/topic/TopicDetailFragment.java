package com.belratro.wado.ui.main.topic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.ReplyListEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener2.TopicReplyCallback;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter2.TopicDetailPresenter;
import com.belratro.wado.presenter2.TopicDetailPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A biu's topic: its picture and words, who approved it, and its replies, where one may reply or PK.
 * It is loaded first and comes in over its host once the biu is there.
 */
public class TopicDetailFragment extends BaseFragment implements TopicReplyCallback, View.OnClickListener,
        OnRippleCompleteListener, AdapterView.OnItemClickListener {
    @BindView(R.id.topic_detail_main)
    View mMainLayout;
    @BindView(R.id.topic_detail_back)
    View mTopbarBackBtn;
    @BindView(R.id.topic_detail_back_ripple)
    RippleView mTopicBackRipple;
    @BindView(R.id.topic_detail_topbar_username)
    TextView mTopbarUsername;
    @BindView(R.id.topic_detail_topbar_createtime)
    TextView mTopbarCreatetime;
    @BindView(R.id.topic_detail_attend_ripple)
    RippleView mAttendRipple;
    @BindView(R.id.topic_detail_attend)
    TextView mAttend;
    @BindView(R.id.topic_detail_reply_list)
    ListView mReplyList;
    @BindView(R.id.topic_detail_reply_mask)
    View mReplyMask;
    @BindView(R.id.topic_detail_reply_input_container)
    View mReplyInputContainer;
    @BindView(R.id.topic_detail_reply_input_container2)
    View mReplyInputContainer2;
    @BindView(R.id.topic_detail_emotion_enter)
    ImageView mEmotionEnter;
    @BindView(R.id.topic_detail_keyboard_enter)
    ImageView mKeybordEnter;
    @BindView(R.id.topic_detail_reply_input)
    EditText mReplyInput;
    @BindView(R.id.topic_detail_pk_enter)
    View mPkEnter;
    @BindView(R.id.topic_detail_reply_button_ly)
    View mReplyButtonLy;
    @BindView(R.id.topic_detail_reply_button)
    TextView mReplyButton;
    @BindView(R.id.topic_detail_emotion_enter_bottom)
    ImageView mEmotionEnterBottom;
    @BindView(R.id.topic_detail_reply_input_bottom)
    TextView mReplyInputBottom;
    @BindView(R.id.topic_detail_pk_enter_bottom)
    View mPkEnterBottom;
    @BindView(R.id.topic_detail_emotion_container)
    View mEmotionContainer;
    @BindView(R.id.topic_detail_emotion_pager)
    ViewPager mEmotionPager;
    @BindView(R.id.topic_detail_user_avatar)
    SimpleDraweeView mUserAvatar;
    @BindView(R.id.topic_detail_vip_flag)
    ImageView mVipFlag;
    @BindView(R.id.topic_detail_image_layout)
    View mTopicImageLayout;
    @BindView(R.id.topic_detail_image_ripple)
    RippleView mTopicImageRipple;
    @BindView(R.id.topic_detail_image)
    SimpleDraweeView mTopicImage;
    @BindView(R.id.topic_detail_barrage_screen)
    View mBarrageScreen;
    @BindView(R.id.topic_detail_recommend_icon)
    TextView mRecommendIcon;
    @BindView(R.id.topic_detail_approve_circle)
    View mApproveCircle;
    @BindView(R.id.topic_detail_approve_thumb)
    ImageView mApproveThumb;
    @BindView(R.id.topic_detail_barrage_switch)
    ImageView mBarrageSwitch;
    @BindView(R.id.topic_detail_content)
    TextView mContentText;
    @BindView(R.id.topic_detail_address_ly)
    View mAddressLy;
    @BindView(R.id.topic_detail_location_icon)
    ImageView mLocationIcon;
    @BindView(R.id.topic_detail_address)
    TextView mAddress;
    @BindView(R.id.topic_detail_download)
    View mTopicDownload;
    @BindView(R.id.topic_detail_share_qq)
    View mTopicShareQq;
    @BindView(R.id.topic_detail_share_wechat)
    View mTopicShareWechat;
    @BindView(R.id.topic_detail_collect)
    View mTopicCollect;
    @BindView(R.id.topic_detail_collect_icon)
    ImageView mTopicCollectIcon;
    @BindView(R.id.topic_detail_collect_tx)
    TextView mTopicCollectTx;
    @BindView(R.id.topic_detail_share_option)
    View mTopicShareOption;
    @BindView(R.id.topic_detail_report)
    View mTopicReport;
    @BindView(R.id.topic_detail_delete)
    View mTopicDelete;
    @BindView(R.id.topic_detail_approve_divider)
    View mApproveDivider;
    @BindView(R.id.topic_detail_approve_container)
    View mApproveContainer;
    @BindView(R.id.topic_detail_approve_number)
    TextView mApproveNumber;
    @BindView(R.id.topic_detail_approve_user_list)
    GridView mApproveTopicUserList;
    @BindView(R.id.topic_detail_more_approve_user)
    View mMoreApproveUser;
    @BindView(R.id.topic_detail_reply_number)
    TextView mReplyNumber;
    @BindView(R.id.topic_detail_reply_empty)
    View mReplyEmpty;

    BiuBean topic;
    private BaseFragment host;
    private TopicDetailPresenter presenter;
    private final List<TopicReplyBean> replies = new ArrayList<>();
    private final Map<Long, TopicImageSizeBean> imageSizes = new HashMap<>();
    private final List<UserBean> approvers = new ArrayList<>();
    private TopicReplyAdapter replyAdapter;
    private long replyUserId;
    private String replyUserName;

    public static void open(BaseFragment host, long biuId) {
        open(host, biuId, 0L, null);
    }

    /** Opens the biu with the reply input ready; a reply name other than null answers that user. */
    public static void open(BaseFragment host, long biuId, long replyId, String replyUserName) {
        Bundle args = new Bundle();
        args.putString("replyUserName", replyUserName);
        load(host, biuId, args);
    }

    /** Opens the biu scrolled to the reply at the position. */
    public static void openAtReply(BaseFragment host, long biuId, long replyId, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        load(host, biuId, args);
    }

    public static void show(BaseFragment host, long biuId) {
        open(host, biuId);
    }

    public static void show(BaseFragment host, long biuId, long replyId, String replyUserName) {
        open(host, biuId, replyId, replyUserName);
    }

    public static void start(BaseFragment host, long biuId) {
        open(host, biuId);
    }

    public static void start(BaseFragment host, long biuId, long replyId, String replyUserName) {
        open(host, biuId, replyId, replyUserName);
    }

    public static void loadTopic(BaseFragment host, long biuId) {
        open(host, biuId);
    }

    private static void load(BaseFragment host, long biuId, Bundle args) {
        if (host == null) {
            return;
        }
        TopicDetailFragment fragment = new TopicDetailFragment();
        fragment.setArguments(args);
        fragment.host = host;
        fragment.presenter = new TopicDetailPresenterImpl(fragment);
        fragment.presenter.loadTopic(biuId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected void initViews() {
        View header = rootView.findViewById(R.id.topic_detail_header);
        ((ViewGroup) header.getParent()).removeView(header);
        mReplyList.addHeaderView(header);
        replyAdapter = new TopicReplyAdapter(replies, imageSizes);
        mReplyList.setAdapter(replyAdapter);
        mReplyList.setOnItemClickListener(this);
        mApproveTopicUserList.setAdapter(new TopicApprovedUserFragment$TopicApprovedUserAdapter(approvers));
        for (View view : new View[]{mTopbarBackBtn, mUserAvatar, mReplyButton, mTopicDownload, mPkEnter, mMoreApproveUser, mTopicDelete}) {
            view.setOnClickListener(this);
        }
        mTopicBackRipple.setOnRippleCompleteListener(this);
        // only the author may delete the biu
        mTopicDelete.setVisibility(topic.getUserInfoId() == UserSession.getUserInfo().getUserInfoId() ? View.VISIBLE : View.GONE);
        replyUserId = topic.getUserInfoId();
        replyUserName = getArguments().getString("replyUserName");
        showTopic();
        presenter.showBiuUser(topic);
        presenter.loadReplies(topic.getTopic().getTopicId(), -1L);
        // the presenter loads the approvers under this name
        presenter.deleteReply(topic.getBiuId());
        ConstellationUtils.loadImageSize(topic.getBiuId(), topic.getTopic().getImageUrl(), false, new TopicImageSizeListener(this));
        if (replyUserName != null) {
            showReplyInput();
        }
    }

    private void showTopic() {
        mTopbarCreatetime.setText(topic.getCreateTime());
        mTopicImage.setImageURI(Uri.parse(String.valueOf(topic.getTopic().getImageUrl())));
        String text = topic.getTopic().getText();
        SpannableStringBuilder content = new SpannableStringBuilder(text == null ? "" : text);
        String category = topic.getCategories();
        if (category != null && !category.equals("") && !category.equals("null")) {
            int start = content.length() + 2;
            content.append("  #").append(category).append("#");
            content.setSpan(new TopicTagSpan(category, category, this), start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContentText.setText(content);
        mContentText.setMovementMethod(LinkMovementMethod.getInstance());
        mAddressLy.setVisibility(topic.getAddress() == null || topic.getAddress().equals("") ? View.GONE : View.VISIBLE);
        mAddress.setText(topic.getAddress());
        mReplyNumber.setText(String.valueOf(topic.getTopic().getReplies()));
    }

    private void showReplyInput() {
        mReplyInput.setHint(replyUserName == null || replyUserName.equals("") ? "" : "回复 " + replyUserName);
        mReplyInput.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mReplyInput, InputMethodManager.SHOW_IMPLICIT);
    }

    void applyImageSize(TopicImageSizeBean size) {
        if (size != null && size.getImageHeight() > 0) {
            mTopicImage.setAspectRatio((float) size.getImageWidth() / size.getImageHeight());
        }
    }

    void insertEmotion(Spannable emotion) {
        mReplyInput.getText().insert(mReplyInput.getSelectionStart(), emotion);
    }

    void deleteLastInput() {
        mReplyInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onClick(View view) {
        if (view == mTopbarBackBtn) {
            getFragmentManager().popBackStack();
        } else if (view == mUserAvatar) {
            PeopleDetailsFragment.loadUser(this, topic.getUserInfoId());
        } else if (view == mReplyButton) {
            String text = mReplyInput.getText().toString().trim();
            if (!text.equals("")) {
                UserBean me = UserSession.getUserInfo();
                presenter.publishReply(topic.getTopic().getTopicId(), topic.getBiuId(), me.getUserInfoId(), me.getUserName(),
                        text, replyUserId, replyUserName);
            }
        } else if (view == mTopicDownload) {
            presenter.saveImage(topic.getTopic().getImageUrl());
        } else if (view == mPkEnter) {
            int[] location = new int[2];
            mTopicImage.getLocationOnScreen(location);
            presenter.shareBiu(this, topic, location);
        } else if (view == mMoreApproveUser) {
            FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content,
                    TopicApprovedUserFragment.newInstance(topic.getBiuId()), this, "", 0);
        } else if (view == mTopicDelete) {
            presenter.cancelReply(topic.getTopic().getTopicId());
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        onClick(mTopbarBackBtn);
    }

    /** A tap on a reply answers its writer. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof TopicReplyBean) {
            replyUserId = ((TopicReplyBean) item).getUserInfoId();
            replyUserName = ((TopicReplyBean) item).getUserName();
            showReplyInput();
        }
    }

    @Override
    public void showBiu(BiuBean biu) {
        topic = biu;
        FragmentNavigator.jumpToFragmentDefaultAnim(host.getFragmentManager(), R.id.content, this, host,
                Long.toString(biu.getBiuId()), 0);
    }

    @Override
    public void showUser(UserBean user) {
        mTopbarUsername.setText(user.getUserName());
        mUserAvatar.setImageURI(Uri.parse(String.valueOf(user.getAvatarUrl())));
        mVipFlag.setVisibility(user.getVip() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showApprovers(ApproveUserListBean data) {
        approvers.clear();
        if (data.getUserBeanList() != null) {
            approvers.addAll(data.getUserBeanList());
        }
        ((TopicApprovedUserFragment$TopicApprovedUserAdapter) mApproveTopicUserList.getAdapter()).notifyDataSetChanged();
        mApproveNumber.setText(String.valueOf(data.getTotal()));
        mApproveContainer.setVisibility(approvers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCountChanged(int count) {
        mReplyNumber.setText(String.valueOf(count));
    }

    @Override
    public void showReplies(List<TopicReplyBean> list) {
        replies.clear();
        if (list != null) {
            replies.addAll(list);
        }
        replyAdapter.notifyDataSetChanged();
        mReplyEmpty.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRepliesWithImages(List<TopicReplyBean> list, Map<Long, TopicImageSizeBean> sizes) {
        imageSizes.putAll(sizes);
        showReplies(list);
        int position = getArguments().getInt("position", -1);
        if (position >= 0 && position < replies.size()) {
            mReplyList.setSelection(position + mReplyList.getHeaderViewsCount());
        }
    }

    @Override
    public boolean validateContent(String content) {
        return presenter.hasSameReply(replies, content);
    }

    @Override
    public void addReply(TopicReplyBean reply) {
        replies.add(reply);
        showReplies(new ArrayList<>(replies));
        // the feeds show it under the biu
        BusProvider.getMainBus().post(new ReplyListEvent(topic.getBiuId(), reply));
        mReplyInput.setText("");
        mReplyList.setSelection(replyAdapter.getCount() + mReplyList.getHeaderViewsCount() - 1);
    }

    @Override
    public void removeReply(long id) {
        if (id == topic.getTopic().getTopicId()) {
            // the biu itself is deleted: the feeds drop it
            BusProvider.getMainBus().post(new FollowEvent(topic.getBiuId()));
            getFragmentManager().popBackStack();
            return;
        }
        for (Iterator<TopicReplyBean> it = replies.iterator(); it.hasNext(); ) {
            if (it.next().getReplyId() == id) {
                it.remove();
            }
        }
        showReplies(new ArrayList<>(replies));
    }

    @Override
    public void showLoading() {
        (isActive() ? this : host).showOverlay();
    }

    @Override
    public void hideLoading() {
        (isActive() ? this : host).hideOverlay();
    }

    @Override
    public void showLoading2() {
        showOverlay();
    }

    @Override
    public void hideLoading2() {
        hideOverlay();
    }

    @Override
    public void showEmpty() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
        replies.clear();
    }

    @Override
    public void showToast(String msg) {
        CustomToast.makeText(WadoApplication.getInstance(), msg, 0).show();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
