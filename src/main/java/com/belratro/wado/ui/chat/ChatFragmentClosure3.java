/*
 * Ripple listener that, on ripple completion, calls the fragment's onClick with the inner emoticon
 * icon, so the emoji panel action runs after the effect rather than on touch.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ChatFragmentClosure3 implements OnRippleCompleteListener {
   final ChatFragment fragment;

   ChatFragmentClosure3(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      this.fragment.onClick(this.fragment.iv_emoticons_normal);
   }
}
