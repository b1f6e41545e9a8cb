package com.belratro.wado.ui.data.videoauth;

class CustomerVideoRecorderActivity$1
  implements Runnable
{
  final CustomerVideoRecorderActivity activity;

  CustomerVideoRecorderActivity$1(CustomerVideoRecorderActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.openCamera();
  }
}
