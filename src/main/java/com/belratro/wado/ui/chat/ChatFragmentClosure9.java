/*
 * Dialog click listener that requests the camera permission from the fragment under request code
 * 11, regardless of which button was pressed.
 */
package com.belratro.wado.ui.chat;

import android.content.DialogInterface;

class ChatFragmentClosure9 implements DialogInterface.OnClickListener {
   final ChatFragment fragment;

   ChatFragmentClosure9(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 11);
   }
}
