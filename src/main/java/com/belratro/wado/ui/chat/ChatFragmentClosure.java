/*
 * Dialog click listener that ignores the dialog and the pressed button and asks the fragment for
 * both external storage permissions together, under request code 16.
 */
package com.belratro.wado.ui.chat;

import android.content.DialogInterface;

class ChatFragmentClosure implements DialogInterface.OnClickListener {
   final ChatFragment fragment;

   ChatFragmentClosure(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 16);
   }
}
