/*
 * Runnable that scrolls the chat list to its last item (count minus one) and silently drops any
 * NullPointerException, such as one raised when the list is not set.
 */
package com.belratro.wado.ui.chat;

class ChatFragmentClosure10 implements Runnable {
   final ChatFragment fragment;

   ChatFragmentClosure10(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      try {
         this.fragment.scrollToPosition(this.fragment.listView.getCount() - 1);
      } catch (NullPointerException e) {
         ;
      }

   }
}
