package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class TopicCategoryFragmentClosure6x1 implements Runnable {
  final TopicCategoryFragmentClosure6 callback;

  TopicCategoryFragmentClosure6x1(TopicCategoryFragmentClosure6 callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    CustomToast.makeText(WadoApplication.getAppContext(), R.string.dialog_event_share_fail, 0).show();
  }
}
