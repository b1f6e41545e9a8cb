/*
 * Touch listener that collapses the input extras. It hides the more panel, the emoji container and
 * the button container, shows the emoticon icon again, and then scrolls the list to the last
 * message. It always returns false, so the touch is not consumed and the touched view still
 * handles it.
 */
package com.belratro.wado.ui.chat;

import android.view.MotionEvent;
import android.view.View;

import com.belratro.wado.common.logger.AppLogger;

class ChatFragmentClosure12 implements View.OnTouchListener {
   final ChatFragment fragment;

   ChatFragmentClosure12(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      try {
         this.fragment.more.setVisibility(8);
         this.fragment.iv_emoticons_normal.setVisibility(View.VISIBLE);
         this.fragment.emojiIconContainer.setVisibility(8);
         this.fragment.btnContainer.setVisibility(8);
      } catch (NullPointerException e) {
         // If any of these views is unset, the warning is logged and the scroll below is skipped.
         AppLogger.warn(ChatFragment.TAG2, "", e);
         return false;
      }

      this.fragment.scrollToPosition(this.fragment.listView.getCount() - 1);
      return false;
   }
}
