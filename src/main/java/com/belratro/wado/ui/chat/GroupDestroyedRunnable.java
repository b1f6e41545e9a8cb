/*
 * Runs on the UI thread after a group is reported destroyed, and closes the chat screen only when
 * it shows that group. If ChatFragment is resumed, its chatId equals the group id and it is still
 * added, it shows a toast, posts CountChangedEvent(1) on the main bus and pops the activity's back
 * stack.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.ui.widget.CustomToast;

class GroupDestroyedRunnable implements Runnable {
    /**
     * Holds the group id that GroupRemovalListener.onGroupDestroy passes in.
     */
    final String username;
    final GroupRemovalListener outer;

    GroupDestroyedRunnable(GroupRemovalListener groupRemovalListener, String username) {
        this.outer = groupRemovalListener;
        this.username = username;
    }

    @Override
    public void run() {
        // isAdded is tested last so getActivity is non-null for the toast and the back-stack pop
        // below.
        if (ChatFragment.resumed && outer.chatFragment.chatId.equals(username) && outer.chatFragment.isAdded()) {
            CustomToast.makeText(outer.chatFragment.getActivity(), R.string.the_current_group_destroyed, 0).show();
            BusProvider.getMainBus().post(new CountChangedEvent(1));
            outer.chatFragment.getActivity().getFragmentManager().popBackStack();
        }
    }
}
