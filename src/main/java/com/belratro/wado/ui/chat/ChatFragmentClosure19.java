/*
 * Ripple listener that, when its ripple finishes, hands the inner take-picture image view to the
 * fragment's onClick, so the capture action follows the animation instead of the raw touch.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ChatFragmentClosure19 implements OnRippleCompleteListener {
   final ChatFragment fragment;

   ChatFragmentClosure19(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      this.fragment.onClick(this.fragment.mTakePicture);
   }
}
