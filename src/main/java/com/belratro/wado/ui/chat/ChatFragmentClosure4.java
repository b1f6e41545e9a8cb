/*
 * Ripple listener that sends the more-button ripple wrapper itself to the fragment's onClick once
 * its animation completes, so onClick must match the ripple view rather than an inner button.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ChatFragmentClosure4 implements OnRippleCompleteListener {
   final ChatFragment fragment;

   ChatFragmentClosure4(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      this.fragment.onClick(this.fragment.btnMoreRipple);
   }
}
