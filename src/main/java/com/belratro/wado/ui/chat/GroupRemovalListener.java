/*
 * Receives two group callbacks for one ChatFragment: the user being removed from a group, and a
 * group being destroyed. Each callback hands the group id to a Runnable posted to the main
 * activity's UI thread, where the on-screen check and navigation happen. If posting throws, the
 * failure is logged under ChatFragment.TAG2 and the fragment's back stack is popped at once.
 */
package com.belratro.wado.ui.chat;

import com.easemob.chat.GroupReomveListener;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.BaseActivity$MainActivity;

/**
 * 群组解散或被T事件
 */
class GroupRemovalListener extends GroupReomveListener {
    /**
     * UserRemovedRunnable and GroupDestroyedRunnable reach the fragment through this field.
     */
    final ChatFragment chatFragment;

    GroupRemovalListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new UserRemovedRunnable(this, groupId));
        } catch (Exception e) {
            AppLogger.warn(ChatFragment.TAG2, "user removed fail.", e);
            chatFragment.getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new GroupDestroyedRunnable(this, groupId));
        } catch (Exception e) {
            AppLogger.warn(ChatFragment.TAG2, "group destroy fail.", e);
            chatFragment.getFragmentManager().popBackStack();
        }
    }
}
