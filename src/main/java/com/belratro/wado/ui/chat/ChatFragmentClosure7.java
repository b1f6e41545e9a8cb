/*
 * Runnable that moves the chat list to its final item (count minus one). It ignores a
 * NullPointerException raised when the list or another needed field is null.
 */
package com.belratro.wado.ui.chat;

class ChatFragmentClosure7 implements Runnable {
   final ChatFragment fragment;

   ChatFragmentClosure7(ChatFragment fragment) {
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
