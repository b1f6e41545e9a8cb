package com.belratro.wado.ui.login;

import android.view.View;

class SplashActivity$1
  implements View.OnClickListener
{
  final SplashActivity activity;

  SplashActivity$1(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.handler.removeMessages(2);
    this.activity.skipped = true;
    this.activity.hideSoftInput();
  }
}
