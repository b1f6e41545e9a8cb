/*
 * Refreshes the conversation list when a message whose what equals 189 arrives on this handler's
 * looper. The fragment is held through a weak reference, so a queued message never keeps it alive,
 * and if it has been collected the message is ignored.
 */
package com.belratro.wado.ui.chat;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ConversationListHandler extends Handler {
        private static final int WHAT_ON_MESSAGE_RECEIVED = 189;
        /**
         * Weak so that pending messages in the queue do not keep the fragment from being
         * collected.
         */
        private WeakReference<ConversationListFragment> fragment;

     public ConversationListHandler(ConversationListFragment ConversationListFragment) {
          this.fragment = new WeakReference<>(ConversationListFragment);
       }

       @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);

         if (msg.what == WHAT_ON_MESSAGE_RECEIVED) {
         ConversationListFragment ConversationListFragment = this.fragment.get();
         if (ConversationListFragment == null) {
         return;
             }
           // A NullPointerException from the refresh is caught and discarded, so that message
           // simply has no effect.
           try {
            ConversationListFragment.refreshConversations();
        } catch (NullPointerException e) {
        }
           }
     }
 }
