/*
 * Ripple listener that passes the voice-mode ripple wrapper itself, not an inner view, to the
 * fragment's onClick after the animation completes, so onClick must handle that ripple.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ChatFragmentClosure22 implements OnRippleCompleteListener {
   final ChatFragment fragment;

   ChatFragmentClosure22(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      this.fragment.onClick(this.fragment.mButtonSetModeVoiceRipple);
   }
}
