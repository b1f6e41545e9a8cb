/*
 * Shows the chat conversation list and its edit mode. A presenter loads data and calls back
 * through the MessageView methods, which change the list, the adapter or the current screen. Setup
 * is lazy: initViews sets viewReady, and onLazyLoad builds the presenter, list, adapter and
 * listeners only once the fragment is also user-visible. The editing flag is shared state: while
 * it is set, item taps toggle selection instead of opening a chat, full reloads are skipped and
 * the main layout is slid up. Otto bus subscribers handle edit commands, connection status, reply
 * times, scroll-to-top and user updates.
 */
package com.belratro.wado.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.util.NetUtils;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.listener.message.MessageView;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ClearEvent;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.FlagChangedEvent;
import com.belratro.wado.common.Bus.event.IndexEvent;
import com.belratro.wado.common.Bus.event.ReplyBiuEvent;
import com.belratro.wado.common.Bus.event.UserEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.messages.ConversationListPresenter;
import com.belratro.wado.presenter.messages.ConversationListPresenterImpl;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.adapter.ChatAllHistoryAdapter;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.manager.MyReplyTopicFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends BaseFragment implements View.OnClickListener, MessageView {

    private final static String TAG3 = ConversationListFragment.class.getSimpleName();

    /**
     * Five times the pixel size of 57dp; if dpToPx(57) returns 114, the slide limit is 570px.
     */
    private static final int MAX_SLIDE_DISTANCE = DensityUtils.dpToPx(57.0F) * 5;

    @BindView(R.id.recycler_view)
    CustomRecyclerView listView;
    @BindView(R.id.overlay_bg)
    FrameLayout mMainLayout;
    @BindView(R.id.error_item)
    RelativeLayout errorItem;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mTopBar;
    @BindView(R.id.iv_empty_view)
    ImageView mEmptyView;
    @BindView(R.id.btn_edit_cancle)
    RippleView mEditCancleRipple;
    @BindView(R.id.btn_operation)
    RippleView mOperateRipple;
    @BindView(R.id.tv_operate)
    TextView mOperate;
    @BindView(R.id.conv_list_container)
    RelativeLayout mContainer;

    /**
     * Created in initListeners and nulled in onDestroyView; initOverlayParams does nothing while
     * it is null.
     */
    private Handler handler;

    /**
     * Passed to the adapter in initViews2 and changed in place (clear, addAll, remove) after that;
     * only onDestroyView sets it to null.
     */
    List<EMConversation> conversations;

    ChatAllHistoryAdapter chatAdapter;

    private boolean showTitleBar = true;

    ConversationListPresenter presenter;

    /**
     * Set by toggleEditMode and cleared by exitEditMode; it decides what an item tap does and
     * blocks refreshConversations.
     */
    public boolean editing = false;

    /**
     * Empty until a reply arrives; showReply sets it to "none" when the presenter returns no reply
     * time.
     */
    public String latestReplyTime = "";

    /**
     * showTitleBar is read back in initViews2, where a missing argument falls back to true.
     */
    public static ConversationListFragment newInstance(boolean showTitleBar) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putBoolean("showTitleBar", showTitleBar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Animates translationY from its current value to the target over 200 ms. Each frame also
     * resizes the layout so that it still fills the space below the top bar as it moves.
     */
    private void animateMainLayout(final int value) {
        ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(mMainLayout), value).setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    final float currentValue = (Float) animation.getAnimatedValue();
                    ViewHelper.setTranslationY(mMainLayout, currentValue);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
                    // Example: at translation -570 with a 1800px container and a 150px top bar,
                    // height = 570 + 1800 - 150 = 2220.
                    params.height = (int) (-currentValue) + mContainer.getHeight() - mTopBar.getHeight();
                    mMainLayout.requestLayout();
                } catch (NullPointerException e) {
                }
            }
        });
        animator.start();
    }


    /**
     * Must run before initListeners, which relies on chatAdapter and listView being set up here.
     */
    private void initViews2() {
        if (getArguments() != null) {
            showTitleBar = getArguments().getBoolean("showTitleBar", true);
        }
        if (!showTitleBar) {
            mTopBar.setVisibility(View.GONE);
        }
        presenter = new ConversationListPresenterImpl(this);
        conversations = new ArrayList<>();
        chatAdapter = new ChatAllHistoryAdapter(getActivity(), 1, conversations, this);
        listView.setAdapter(chatAdapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setItemAnimator(new DefaultItemAnimator());

        registerForContextMenu(listView);
        // Results come back through showConversations, which appends to the list.
        presenter.loadConversations();
    }

    private void initListeners() {
        chatAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object data) {
                // The position is read from the tapped view; the guard drops stale positions and
                // taps after onDestroyView has nulled the list.
                int position = listView.getChildLayoutPosition(view);
                if (conversations == null || position < 0 ||
                        position >= conversations.size() || conversations.get(position) == null) {
                    return;
                }
                if (editing) {
                    chatAdapter.changeConversationChooseStatu(position);
                    chatAdapter.refreshCheckStatu(view, position);
                } else {
                    presenter.handleAction(position, conversations.get(position));
                }
            }
        });

        // Listeners route to onClick only when the ripple completes, so the action follows the
        // ripple animation.
        handler = new ConversationListHandler(this);
        mEditCancleRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mEditCancleRipple);
            }
        });
        mOperateRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mOperateRipple);
            }
        });
    }

    /**
     * 刷新整个对话列表
     */
    final void refreshConversations() {
        try {
            AppLogger.info(TAG3, "refresh conversationFragment.");
            // Skipped while editing so that the adapter's selection state keeps matching the list.
            // The clear is needed because showConversations appends.
            if (!editing) {
                conversations.clear();
                presenter.loadConversations();
            }
        } catch (Exception e) {
            AppLogger.verbose(TAG3, "refresh conversation list fail.", e);
        }
    }

    /**
     * Resets the label, selections and flag, then slides back to 0 and posts
     * FlagChangedEvent(false). The unread badge is refreshed only if a MainActivity instance
     * exists.
     */
    private void exitEditMode() {
        mOperate.setText(R.string.picture_choose);
        mEditCancleRipple.setVisibility(View.GONE);
        chatAdapter.unchooseAllConversation();
        editing = false;
        animateMainLayout(0);
        BusProvider.getMainBus().post(new FlagChangedEvent(false));
        if (BaseActivity$MainActivity.getInstance() != null) {
            BaseActivity$MainActivity.getInstance().refreshUnreadBadge();
        }
        initOverlayParams();
    }

    /**
     * The same button deletes the chosen conversations when already editing, and enters edit mode
     * otherwise.
     */
    private void toggleEditMode() {
        if (editing) {
            showOverlay();
            chatAdapter.deleteChoosedConversation();
        } else {
            mEditCancleRipple.setVisibility(View.VISIBLE);
            mOperate.setText(R.string.delete);
            editing = true;
            int deltaHeight = 0;
            if (errorItem.getVisibility() == View.VISIBLE) {
                deltaHeight = errorItem.getHeight();
            }
            // A visible error bar adds its height; with a 570px limit and a 120px bar, the layout
            // slides to -690.
            animateMainLayout(-(MAX_SLIDE_DISTANCE + deltaHeight));
            BusProvider.getMainBus().post(new FlagChangedEvent(true));
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        // False once the fragment is detached or hidden, even if the view still exists.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    public void initOverlayParams() {
        // A no-op before initListeners has run and after onDestroyView.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 189;
            handler.sendMessage(msg);
        }
    }

    public void deleteConversationAt(int pos) {
        // pos must be a valid index into conversations; the presenter reports back through
        // showConversation.
        EMConversation delete = conversations.get(pos);
        presenter.deleteConversation2(delete, pos);
    }

    @Override
    public void showConversation(EMConversation delete, int pos) {
        if (delete != null) {
            conversations.remove(pos);
            chatAdapter.removeConversationChooseStatu(pos);
            chatAdapter.notifyItemRemoved(pos);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. deleteChoosedConversation runs again 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.deleteChoosedConversation();
                }
            }, 500);
        }
    }

    @Override
    public void showReply(ReplyBiuBean replyBiu) {
        // Only a reply with a create time refreshes adapter item 3; otherwise the time becomes
        // "none" with no redraw.
        if (replyBiu != null && replyBiu.getCreateTime() != null) {
            latestReplyTime = replyBiu.getCreateTime();
            chatAdapter.notifyItemChanged(3);
        } else {
            latestReplyTime = "none";
        }
    }

    @Override
    public void showNotice(String userId, String customMessage, String chatId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("chatId", customMessage);
        args.putString("remarks", chatId);
        if (EMChatManager.getInstance().getConversation(customMessage).isGroup()) { // 群聊
            // Group conversations also get chatType 2 and a groupId argument.
            args.putInt("chatType", 2);
            args.putString("groupId", customMessage);
        }
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_layout, fragment, HomeFragment.instance, customMessage, 0);
    }

    @Override
    public void showConversations(List<EMConversation> newConversations) {
        try {
            if (newConversations != null && newConversations.size() != 0) {
                conversations.addAll(newConversations);
                chatAdapter.refresh();
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
        }
    }

    public void addOverlay() {
        // The result arrives through showReply.
        presenter.loadReplies();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void showToast(String s) {
        CustomToast.makeText(WadoApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        // The view is ready here, but onLazyLoad still waits for userVisible before it builds
        // anything.
        viewReady = true;
        onLazyLoad();
    }

    @Override
    public void showError(String s) {
        CustomToast.makeText(WadoApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onLazyLoad() {
        // Any exception from setup is logged, and the fragment is left partly built.
        if (viewReady && userVisible) {
            try {
                initViews2();
                initListeners();
            } catch (Exception e) {
                AppLogger.warn(TAG3, "", e);
            }
        }
    }

    @Override
    public void removeOverlay() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_layout, new SystemNotifyFragment(), HomeFragment.instance, SystemNotifyFragment.class.getSimpleName(), 0);
        EventTracker.onEvent("clickCountFormal", "clickPlace", "消息中心_系统通知");
    }

    @Override
    public void hideEmpty() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_layout, new MyReplyTopicFragment(), HomeFragment.instance, MyReplyTopicFragment.class.getSimpleName(), 0);
        EventTracker.onEvent("clickCountFormal", "clickPlace", "消息中心_评论");
    }


    @Override
    public void onLoadMoreStart() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_layout, new NewFansFragment(), HomeFragment.instance, NewFansFragment.class.getSimpleName(), 0);
        EventTracker.onEvent("clickCountFormal", "clickPlace", "消息中心_新粉丝");
    }

    @Override
    public void onLoadMoreEnd() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_layout, new ApprovedTopicListFragment(), HomeFragment.instance, ApprovedTopicListFragment.class.getSimpleName(), 0);
        EventTracker.onEvent("clickCountFormal", "clickPlace", "消息中心_赞");
    }

    @Override
    public void onClick(View v) {
        // Called from the ripple listeners as well as from clicks; other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_edit_cancle:
                exitEditMode();
                break;
            case R.id.btn_operation:
                toggleEditMode();
                EventTracker.onEvent("clickCountFormal", "clickPlace", "消息中心_编辑");
                break;
        }
    }

    @Subscribe
    public void onConversationEdit(IndexEvent indexEvent) {
        if (indexEvent == null || !isVisible() || chatAdapter == null) {
            return;
        }
        if (indexEvent.index == 2) {
            showOverlay();
            chatAdapter.deleteChoosedConversation();
        } else if (indexEvent.index == 1) {
            chatAdapter.chooseAllConversation();
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onConversationListRefresh(CountChangedEvent countEvent) {
        if (countEvent == null || !isVisible()) {
            return;
        }
        try {
            if (countEvent.count == 1) {
                initOverlayParams();
            } else if (countEvent.count == 0) {
                errorItem.setVisibility(View.GONE);
            } else if (countEvent.count == -1014) {
                errorItem.setVisibility(View.VISIBLE);
                errorText.setText(R.string.login_failure_failed);
            } else if (countEvent.count == -1) {
                errorItem.setVisibility(View.VISIBLE);
                errorText.setText(R.string.chat_connect_to_huanxin_server_fail);
            } else {
                // Any other code shows the error bar, with the text chosen by whether a network is
                // available.
                errorItem.setVisibility(View.VISIBLE);
                if (NetUtils.hasNetwork(getActivity())) {
                    errorText.setText(R.string.chat_connect_to_huanxin_server_fail);
                } else {
                    errorText.setText(R.string.no_network_tip);
                }
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG3, "", e);
        }
    }

    /** 环信登录、新消息、同步通知后刷新会话列表 */
    @Subscribe
    public void onConversationRefresh(ConversationRefreshEvent refreshEvent) {
        // refreshType is reused as the count, so it follows the same code table.
        onConversationListRefresh(new CountChangedEvent(refreshEvent.refreshType));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null if lazy setup never ran.
            presenter.detach();
        }
    }

    @Override
    public void onDestroyView() {
        // Nulls the list and handler before super runs; later list access relies on null checks or
        // catches.
        if (conversations != null) {
            conversations.clear();
            conversations = null;
        }
        handler = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onRefreshLatestReply(ReplyBiuEvent replyEvent) {
        // Null or empty create times are ignored. No redraw happens here; the adapter sees the new
        // time on its next bind.
        if (replyEvent == null || replyEvent.reply == null || replyEvent.reply.getCreateTime() == null || replyEvent.reply.getCreateTime().equals("")) {
            return;
        }
        latestReplyTime = replyEvent.reply.getCreateTime();
    }

    @Subscribe
    public void onScrollToTopEvent(ClearEvent clearEvent) {
        // Ignored while hidden; listView is null-checked because it may not be bound.
        if (clearEvent == null || !isVisible()) {
            return;
        }
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onUserAliasModify(UserEvent userEvent) {
        UserBean user = userEvent.user;
        // Only users already in BeanCache are replaced, so unknown users are not added.
        if (user != null && BeanCache.getUser(user.getUserInfoId()) != null) {
            BeanCache.putUser(user.getUserInfoId(), user);
            initOverlayParams();
        }
    }

}
