package com.belratro.wado.ui.data.videoauth;

import com.belratro.wado.ui.widget.CustomToast;

class CustomerVideoRecorderActivity$6
  implements Runnable
{
  final CustomerVideoRecorderActivity activity;

  CustomerVideoRecorderActivity$6(CustomerVideoRecorderActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    if (this.activity.timerRunning)
    {
      this.activity.timerHandler.postDelayed(this, 1000L);
      this.activity.recordSeconds++;
      try
      {
        if (this.activity.recordSeconds == 6)
        {
          this.activity.timerRunning = false;
          this.activity.recordingStopped = true;
          this.activity.isRecording = false;
          this.activity.mediaRecorder.stop();
          this.activity.mediaRecorder.release();
          this.activity.camera.lock();
          this.activity.camera.release();
          CustomToast.makeText(this.activity, 2131099911, 0).show();
          this.activity.videoAction.setImageResource(2130838183);
        }
        this.activity.videoTimer.setText(this.activity.getString(2131099884, CustomerVideoRecorderActivity.access$4300(this.activity, this.activity.recordSeconds)));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
