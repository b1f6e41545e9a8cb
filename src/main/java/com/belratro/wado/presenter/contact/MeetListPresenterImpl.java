/*
 * Sends list, greeting and chat-id requests to FollowDataSource, and handles every result in
 * getMeetListData as a UsersEvent on the main Otto bus. The constructor attaches the view and
 * registers on the bus before creating the model; detach nulls the view and unregisters. Starting
 * a chat first checks the chat login flag and that the target is not the current user. It then
 * tries to derive a chat id locally, and asks the server only when that yields an empty string.
 * One UsersEvent can carry several payloads, and each one present updates the view on its own.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.UsersEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.mvp.view.UserDetailView;
import com.belratro.wado.model.contacts.FollowDataSource;
import com.belratro.wado.model.contacts.MessageApi;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 都是访问列表或想见列表的Presenter实现类
 */
public class MeetListPresenterImpl implements MeetListPresenter {


    /**
     * Nulled by detach. sayHello, sayHelloToUser and showChatResult use it without a check, so
     * they must only be called while attached.
     */
    private UserDetailView view;
    private MessageApi meetModel;
    private static final String TAG = MeetListPresenterImpl.class.getSimpleName();

    public MeetListPresenterImpl(UserDetailView view) {
        attachView(view);
        meetModel = new FollowDataSource();
    }

    /**
     * Copies the input into a new list, skipping only null entries.
     */
    private List<UserBean> filterValidUsers(List<UserBean> users) {
        List<UserBean> tmp = new ArrayList<>();
        for (UserBean user : users) {
            if (user == null) {
                continue;
            }
            tmp.add(user);
        }
        return tmp;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadMeetList(long userInfoId, int page, boolean refreshing) {
        // Delegates to the model; the page arrives later through getMeetListData.
        meetModel.updateStatus(userInfoId, page, refreshing);
    }

    @Override
    public void sayHello(long ourId, String userInfoId, int type) {
        // Loading is shown before the request, and getMeetListData hides it when the UsersEvent
        // arrives.
        view.showLoading();

        meetModel.updateLabel(ourId, userInfoId, type);
    }

    public void attachView(UserDetailView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void sayHelloToUser(String userName, long userInfoId, String place,
                               int count) {

        AppLogger.info(TAG, "say hello to people, jump to chatting web.");
        // Without a chat login, a prompt is shown and no chat is attempted.
        if (WadoApplication.huanxinLoggedIn) {
            AppLogger.info(TAG, "local username is " + UserSession.getUserInfo().getUserName()
                    + ", want to talk with " + userName);
            // Compared case-insensitively with the signed-in user's name to block greeting
            // oneself; userName must be non-null here.
            if (userName.equalsIgnoreCase(UserSession.getUserInfo().getUserName())) {
                view.showError(view.getContext().getString(R.string.can_not_say_hi_to_yourself));
            } else
                jumpToChat(userInfoId, userName, place, count);
        } else {
            view.showError(view.getContext().getString(R.string.say_hello_error_prompt));
        }
    }

    @Override
    public void showChatResult(boolean hideIt, int count, String detail,
                               long timestamp, String place, int type) {
        view.showDetailState(hideIt, count, detail, timestamp, place, type);
    }

    @Override
    public void loadMoreMeets(long userId, int page, boolean refreshing) {
        meetModel.setFlag(userId, page, refreshing);
    }

    @Subscribe
    public void getMeetListData(UsersEvent usersEvent) {
        // With no event or no active view, overlay params are still reset if a view exists.
        boolean registered = usersEvent != null && view != null && view.isActive();
        if (!registered) {
            if (view != null) {
                view.initOverlayParams();
            }
            return;
        }

        // On error, loading ends with a toast, and a failed load-more adds the overlay back.
        if (usersEvent.error != null) {

            view.hideLoading();
            view.showToast(usersEvent.error.getMessage());
            if (usersEvent.loadingMore)
                view.addOverlay();
        } else {

            // otherUsers and users follow the same rule: page 0 without refreshing replaces the
            // list, an empty later batch clears state, and a non-empty later batch is appended.
            if (usersEvent.otherUsers != null) {
                view.hideLoading();
                if (usersEvent.page == 0 && !usersEvent.refreshing)
                    view.refreshDetailUsers(filterValidUsers(usersEvent.otherUsers));
                else if (usersEvent.otherUsers.size() == 0) {
                    view.clearState();
                } else {
                    view.showDetailExtra(filterValidUsers(usersEvent.otherUsers));
                }
            }

            if (usersEvent.users != null) {
                view.hideLoading();
                if (usersEvent.page == 0 && !usersEvent.refreshing)
                    view.showDetailUsers(filterValidUsers(usersEvent.users));
                else if (usersEvent.users.size() == 0)
                    view.clearState();
                else
                    view.appendDetailUsers(filterValidUsers(usersEvent.users));
            }
            // hasMore carries a total and a keyword, shown as a message independently of the lists
            // above.
            if (usersEvent.hasMore) {
                view.hideLoading();
                view.showDetailMessage(usersEvent.total, usersEvent.keyword);
            }

            // A single user means a chat-id lookup has returned, such as the one jumpToChat starts
            // through updateField.
            if (usersEvent.user != null) {
                view.hideLoading();
                final UserBean user = usersEvent.user;
                // A null chat id means the lookup failed. An empty one means chatting is refused
                // under the daily limit on strangers, as the message below says.
                if (user.getChatId() != null) {
                    AppLogger.info(TAG, "get user's chatId : " + user.getChatId());
                    // chat_id为空白则不能聊天
                    if (user.getChatId().equals("")) {
                        AppLogger.info(TAG,
                                "user can not talk to stranger more than 3 times one day.");
                        view.showError("一天内不能跟超过三个陌生人聊天");
                    } else {

                        AppLogger.info(TAG , "jump to chatActivity. " + usersEvent.place + ", chatId : " + user.getChatId());
                        // A NullPointerException thrown while opening the chat is caught and
                        // ignored, so nothing is shown in that case.
                        try {
                            view.showDetailInfo(usersEvent.place, user.getChatId(), usersEvent.timestamp,
                                    usersEvent.detail, usersEvent.count);
                        } catch (NullPointerException e) {
                        }
                    }
                } else {
                    AppLogger.info(TAG, "get user's chatId fail, it is null.");
                    view.showError(view.getContext().getString(R.string.get_chat_id_fail));
                }

            }
        }
    }

    /**
     * 开始聊天
     */
    private void jumpToChat(long userInfoId, String userName, String place, int count) {

        // Derives the chat id locally; an empty result falls back to a server request whose reply
        // arrives as UsersEvent.user.
        String chatId = ChatApi.encodeUserInfoId(view.getContext(), userInfoId);
        if (!chatId.equals("")) {
            AppLogger.info(TAG, "jump to chatActivity. " + userName + ", chatId : " + chatId);
            view.showDetailInfo(userName, chatId, userInfoId,
                    place, count);
        } else
            meetModel.updateField(userInfoId, userName, place, count);
    }
}
