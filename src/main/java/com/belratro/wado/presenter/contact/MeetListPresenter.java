/*
 * Contract for the presenter behind a UserDetailView that lists users page by page, sends
 * greetings, opens chats with a listed user and passes chat outcomes to the view.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.ui.mvp.view.UserDetailView;
import com.belratro.wado.mvp.BasePresenter;

public interface MeetListPresenter extends BasePresenter<UserDetailView> {

    /**
     * 获取想见列表或访问列表等
     */
    void loadMeetList(long userInfoId, int page, boolean refreshing);

    /**
     * 和附近的人打招呼
     */
    void sayHello(long ourId, String userInfoId, int type);

    /**
     * Loads a further page of the list, passing the refreshing flag through as loadMeetList does.
     */
    void loadMoreMeets(long userId, int page, boolean refreshing);

    /**
     * 和想见或访问列表或和好友聊天
     */
    void sayHelloToUser(String userName, long userInfoId, String place, int type);

    /**
     * Hands the outcome of a chat back to the view for display.
     */
    void showChatResult(boolean hideIt, int count, String detail,
                        long timestamp, String place, int type);

}
