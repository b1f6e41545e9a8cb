package com.belratro.wado.ui.data.videoauth;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class CustomerVideoRecorderActivity$2
  implements DialogInterface.OnClickListener
{
  final CustomerVideoRecorderActivity activity;

  CustomerVideoRecorderActivity$2(CustomerVideoRecorderActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.CAMERA" }, 1);
  }
}
