/*
 * Contract for a presenter over a MeetListView: paged loading and refreshing by user id, sending a
 * request, loading a next page by URL, and opening a chat with another user.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.manager.MeetListView;

public interface MeetListPresenter extends Presenter<MeetListView> {

    void loadMeets(long userId, int page, boolean refreshing);

    void refreshMeets(long userId, int page, boolean refreshing);

    void requestMeet(long userId, String message, final int position);

    void loadMeetsFor(String nextUrl);

    void sayHello(final String chatName, final long needChatUserId, String oldTitle, int oldCapacity);

    void showMeetList(boolean hasMore, final int position, final String message,
        final long userId, String oldTitle, int oldCapacity);
}
