/*
 * Runnable that toggles the soft keyboard through the fragment's input method manager with flags 0
 * and 2. If that manager is null, it does nothing.
 */
package com.belratro.wado.ui.chat;

class ChatFragmentClosure13 implements Runnable {
   final ChatFragment fragment;

   ChatFragmentClosure13(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      try {
         this.fragment.inputMethodManager.toggleSoftInput(0, 2);
      } catch (NullPointerException e) {
         ;
      }
   }
}
