/*
 * Runs on the UI thread after the current user is removed from a group, and leaves the chat only
 * when it shows that group. When ChatFragment is resumed and its chatId equals the group id, it
 * shows a toast, posts CountChangedEvent(1) on the main bus and pops the fragment's back stack.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.ui.widget.CustomToast;

class UserRemovedRunnable implements Runnable {
    /**
     * Holds the group id that GroupRemovalListener.onUserRemoved passes in.
     */
    final String username;
    final GroupRemovalListener outer;

    UserRemovedRunnable(GroupRemovalListener groupRemovalListener, String username) {
        this.outer = groupRemovalListener;
        this.username = username;
    }

    @Override
    public void run() {
        if (ChatFragment.resumed && outer.chatFragment.chatId.equals(username)) {
            CustomToast.makeText(outer.chatFragment.getActivity(), R.string.you_are_group, 0).show();
            BusProvider.getMainBus().post(new CountChangedEvent(1));
            outer.chatFragment.getFragmentManager().popBackStack();
        }
    }
}
