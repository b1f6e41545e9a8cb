/*
 * Touch listener that first hides the keyboard through the fragment, then collapses the more
 * panel, emoji container and button container while showing the emoticon icon. It returns false,
 * so the touch still reaches the view.
 */
package com.belratro.wado.ui.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatFragmentClosure6 implements View.OnTouchListener {
   final ChatFragment fragment;

   ChatFragmentClosure6(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      this.fragment.hideKeyboard();

      try {
         this.fragment.more.setVisibility(8);
         this.fragment.iv_emoticons_normal.setVisibility(0);
         this.fragment.emojiIconContainer.setVisibility(8);
         this.fragment.btnContainer.setVisibility(8);
      } catch (Exception e) {
         ;
      }

      return false;
   }
}
