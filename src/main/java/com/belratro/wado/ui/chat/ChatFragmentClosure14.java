/*
 * Image picker callback for the chat screen. On success it sends only the first picked path, as a
 * Uri, through ChatFragment.access$4800. A null or empty list and any picker error both show the
 * same send-failure toast.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.R;
import android.net.Uri;

import com.belratro.wado.common.image.PickCallback;
import com.belratro.wado.ui.widget.CustomToast;

import java.util.List;

class ChatFragmentClosure14 implements PickCallback {
   final ChatFragment fragment;

   ChatFragmentClosure14(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onImagesPicked(List<String> imageFiles) {
      if(imageFiles != null && imageFiles.size() != 0) {
         // Paths after the first are ignored. The string goes through Uri.parse, so if it is a
         // bare file path the resulting Uri has no scheme.
         ChatFragment.access$4800(this.fragment, Uri.parse(imageFiles.get(0)));
      } else {
         CustomToast.makeText(this.fragment.getActivity(), R.string.chat_send_image_fail, 0).show();
      }

   }

   @Override
   public void onError(String msg) {
      CustomToast.makeText(this.fragment.getActivity(), R.string.chat_send_image_fail, 0).show();
   }
}
