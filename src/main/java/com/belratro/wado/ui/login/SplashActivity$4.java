package com.belratro.wado.ui.login;

class SplashActivity$4
  implements Runnable
{
  final SplashActivity activity;

  SplashActivity$4(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.hideSoftInput();
  }
}
