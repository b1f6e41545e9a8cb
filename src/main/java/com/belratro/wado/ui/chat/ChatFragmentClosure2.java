/*
 * Ripple listener that, after the ripple completes, calls the fragment's onClick with the
 * keyboard-mode ripple wrapper itself rather than an inner view, so onClick must recognise that
 * ripple.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ChatFragmentClosure2 implements OnRippleCompleteListener {
   final ChatFragment fragment;

   ChatFragmentClosure2(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      this.fragment.onClick(this.fragment.mButtonSetModeKeyboardRipple);
   }
}
