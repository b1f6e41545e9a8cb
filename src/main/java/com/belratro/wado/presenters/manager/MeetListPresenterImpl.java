/*
 * Forwards list, request and chat-id calls to a MeetListDataSource and turns the MeetList events
 * posted on the main bus into view updates. One handler, getMeetListData, serves every request. It
 * branches on which event fields are set (invited, users, loading, user), so a single event can
 * drive several view calls. sayHello decides whether a chat can open with a locally derived id or
 * must wait for one from the data source. The constructor registers on the bus, and detach
 * unregisters and clears the view.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.R;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MeetList;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.datasource.manager.MeetListDataSource;
import com.belratro.wado.model.datasource.manager.MeetListDataSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.views.manager.MeetListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetListPresenterImpl implements MeetListPresenter {
    private static final String TAG = MeetListPresenterImpl.class.getSimpleName();

    private MeetListDataSource dataSource;
    private MeetListView view;

    public MeetListPresenterImpl(MeetListView view) {
        attachView(view);
        this.dataSource = new MeetListDataSourceImpl();
    }

    /**
     * Copies the list without its null entries and leaves the argument unchanged. A null list
     * would throw here, so callers pass it only after a null check.
     */
    private List<UserBean> filterNonNull(List<UserBean> users) {
        List<UserBean> befored = new ArrayList<>();
        for (int i = 0, size = users.size(); i < size; i++) {
            UserBean newBefored = users.get(i);
            if (newBefored != null) {
                befored.add(newBefored);
            }
        }
        return befored;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadMeets(long userId, int page, boolean refreshing) {
        // Results arrive later as a MeetList event handled by getMeetListData.
        dataSource.getFollowing(userId, page, refreshing);
    }

    @Override
    public void requestMeet(long toUserId, String title, final int capacity) {
        // The loading indicator shown here is hidden by the handler on an error and on each kind
        // of result.
        view.showLoading();
        dataSource.modifyRemarks(toUserId, title, capacity);
    }

    public void attachView(MeetListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadMeetsFor(String nextUrl) {
        dataSource.uploadShareResult(nextUrl);
    }

    @Override
    public void sayHello(final String chatName, final long needChatUserId, String oldTitle, final int oldCapacity) {

        WDLog.info(TAG, "say hello to people, jump to chatting web.");
        // When this flag is false, no chat is attempted and the view gets a message instead.
        if (WadoApplication.huanxinConnected) {

            final String userName = GlobalUserInfo.getUserInfo().getUserName();
            WDLog.info(TAG, "local username is " + userName + ", want to talk with " + chatName);

            // local user is trying to send request to _self.
            if (chatName.equalsIgnoreCase(userName)) {
                                // The name comparison is case-insensitive, so names that differ
                                // only in letter case also land here.
                                view.showMessage(view.getContext().getString(R.string.chat_clear_message));

                // jump to chatting activity
            } else {
                jumpToChat(needChatUserId, chatName, oldTitle, oldCapacity);
            }

        } else {
            view.showMessage(view.getContext().getString(R.string.chat_people_number_limit_one_day));
        }
    }

    @Override
    public void showMeetList(boolean needHandOver, final int position, final String chatName,
        final long needChatUserId, String oldTitle, int oldCapacity) {
        view.showMeetDetail(needHandOver, position, chatName, needChatUserId, oldTitle, oldCapacity);
    }

    private void jumpToChat(final long needChatUserId, String chatName, String oldTitle, int oldCapacity) {

        // A non-empty local chat id opens the chat at once. An empty one sends the lookup to the
        // data source, with the chat details passed along.
        String chatId = ChatApi.encodeUserInfoId(view.getContext(), needChatUserId);
        if (!chatId.equals("")) {
            WDLog.info(TAG, "jump to chatActivity. " + chatName + ", chatId : " + chatId);
            view.showMeetCreated(chatName, chatId, needChatUserId, oldTitle, oldCapacity);
        } else {
            dataSource.getUserChatId(needChatUserId, chatName, oldTitle, oldCapacity);
        }
    }

    @Subscribe
    public void getMeetListData(MeetList dreamePeoples) {
        // A null event, or a missing or inactive view, goes to the else branch. That branch shows
        // the empty state only while a view is still attached.
        if (dreamePeoples != null && view != null && view.isActive()) {

            if (dreamePeoples.error != null) {
                view.hideLoading();

                view.showError(dreamePeoples.error.getMessage());

                // The refresh indicator is hidden only for errors on a refreshing request; other
                // errors leave it as it is.
                if (dreamePeoples.refreshing) {
                    view.hideMeetRefresh();
                }
            } else {
                if (dreamePeoples.invited != null) {
                    view.hideLoading();

                    // display users who i invited
                    if (dreamePeoples.page == 0 && !dreamePeoples.hasMore ) {
                        view.showMeetRequests(filterNonNull(dreamePeoples.invited));
                    } else if (dreamePeoples.invited.size() == 0) {
                        view.onDetach();
                    } else if (dreamePeoples.invited.size() > 0){
                        view.showMeetHistory(filterNonNull(dreamePeoples.invited));
                    }
                }

                if (dreamePeoples.users != null) {
                    view.hideLoading();

                    // Users follow the same rule: page 0 with no more pages replaces the list, an
                    // empty later page calls onDetach, and any other page is appended.
                    if (dreamePeoples.page == 0 && !dreamePeoples.hasMore) {
                        view.showMeets(filterNonNull(dreamePeoples.users));
                    } else if (dreamePeoples.users.size() == 0) {
                        view.onDetach();
                    } else if (dreamePeoples.users.size() > 0){
                        view.showMoreMeets(filterNonNull(dreamePeoples.users));
                    }
                }

                // The loading flag carries a total and a keyword for a status display rather than
                // list data.
                if (dreamePeoples.loading) {
                    view.hideLoading();
                    view.showMeetStatus(dreamePeoples.total, dreamePeoples.keyword);
                }

                if (dreamePeoples.user != null) {
                    view.hideLoading();
                    UserBean user = dreamePeoples.user;
                    // There are three outcomes: a null chat id shows a not-found message, an empty
                    // one shows the fixed message below, and any other value opens the chat.
                    if (user.getChatId() != null) {
                        WDLog.info(TAG, "get user's chatId : " + user.getChatId());

                        // 一天内不能跟超过三个陌生人聊天
                        if (user.getChatId().equals("")) {
                            WDLog.info(TAG, "user can not talk to stranger more than 3 times one day.");
                            view.showMessage("一天内不能跟超过三个陌生人聊天");
                        } else {
                            WDLog.info(TAG,
                                "jump to chatActivity. "
                                    + dreamePeoples.title
                                    + ", chatId : "
                                    + user.getChatId());
                            // Any NullPointerException while opening the chat is caught and
                            // ignored, which leaves the screen unchanged.
                            try {
                                view.showMeetCreated(dreamePeoples.title, user.getChatId(),
                                    dreamePeoples.time, dreamePeoples.location, dreamePeoples.capacity);
                            } catch (NullPointerException e) {
                            }
                        }
                    } else {
                        WDLog.info(TAG, "get user's chatId fail, it is null.");
                        view.showMessage(view.getContext().getString(R.string.special_event_not_find));
                    }
                }
            }
        } else {
            if (view != null) {
                view.showMeetEmpty();
            }
        }
    }

    @Override
    public void refreshMeets(long userId, int page, boolean refreshing) {
        // loadMeets asks for following and this asks for followers, and both results feed the same
        // handler.
        dataSource.getFollowers(userId, page, refreshing);
    }
}
