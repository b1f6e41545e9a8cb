package com.belratro.wado.ui.data.videoauth;

import android.os.Handler;
import android.os.Message;

class CustomerVideoRecorderActivity$5
  implements Handler.Callback
{
  final CustomerVideoRecorderActivity activity;

  CustomerVideoRecorderActivity$5(CustomerVideoRecorderActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
    return false;
  }
}
