/*
 * Dialog click listener that requests the audio recording permission from the fragment under
 * request code 9, whichever button was pressed.
 */
package com.belratro.wado.ui.chat;

import android.content.DialogInterface;

class ChatFragmentClosure11 implements DialogInterface.OnClickListener {

   final ChatFragment fragment;

   ChatFragmentClosure11(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 9);
   }
}
