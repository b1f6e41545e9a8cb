package com.belratro.wado.ui.data.videoauth;

class CustomerVideoRecorderActivity$4
  implements Runnable
{
  final CustomerVideoRecorderActivity activity;

  CustomerVideoRecorderActivity$4(CustomerVideoRecorderActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.releaseCamera();
  }
}
