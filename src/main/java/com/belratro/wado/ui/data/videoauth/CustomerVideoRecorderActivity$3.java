package com.belratro.wado.ui.data.videoauth;

class CustomerVideoRecorderActivity$3
  implements Runnable
{
  final CustomerVideoRecorderActivity activity;

  CustomerVideoRecorderActivity$3(CustomerVideoRecorderActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.openCamera();
  }
}
