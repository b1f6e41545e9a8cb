package com.belratro.wado.ui.data.videoauth;

import com.belratro.wado.R;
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
          CustomToast.makeText(this.activity, R.string.dialog_finish_video_record, 0).show();
          this.activity.videoAction.setImageResource(R.drawable.video_record_start);
        }
        this.activity.videoTimer.setText(this.activity.getString(R.string.countdown, CustomerVideoRecorderActivity.access$4300(this.activity, this.activity.recordSeconds)));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
