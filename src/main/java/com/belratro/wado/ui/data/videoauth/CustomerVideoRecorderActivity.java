/*
 * Records a short clip from the camera on a full-screen portrait screen and returns the outcome as
 * the activity result. onCreate starts with the camera permission check. Once permission is
 * granted, openCamera runs after a short delay: it sizes and starts the preview, then calls
 * prepareRecorder, which leaves a MediaRecorder ready to write an mp4 file in the cache directory.
 * The action button then moves through start, stop and finish, while RecordTimerTask ticks every
 * second and stops recording by itself at six seconds. The click handler, the back key and the
 * timer task all share the flags isRecording, recordingStopped and timerRunning.
 */
package com.belratro.wado.ui.data.videoauth;

import com.belratro.wado.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.CameraUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CustomerVideoRecorderActivity
  extends AppCompatActivity
  implements SurfaceHolder.Callback, View.OnClickListener
{
  @BindView(R.id.customer_video_recorder_back)
  Button back;
  @BindView(R.id.customer_video_recorder_camera_view)
  SurfaceView cameraView;
  Camera camera;
  @BindView(R.id.customer_video_recorder_video_action)
  ImageButton videoAction;
  @BindView(R.id.customer_video_recorder_video_timer)
  TextView videoTimer;
  /**
   * Stays empty until prepareRecorder creates the temp file. finishWithResult returns whatever
   * value it holds under the videoFilePath extra.
   */
  private String videoFilePath = "";
  /**
   * isRecording is true between start and stop. recordingStopped turns true once a clip has ended,
   * so the next action press returns the result instead of starting again.
   */
  boolean isRecording = false;
  MediaRecorder mediaRecorder;
  boolean recordingStopped = false;
  /**
   * Seconds elapsed since start. RecordTimerTask counts them, and prepareRecorder resets them to
   * zero.
   */
  int recordSeconds;
  /**
   * The handler is built while the activity is constructed, so it posts to the thread that creates
   * the activity. The timer runnables are posted through it.
   */
  Handler timerHandler = new Handler(new TimerHandlerCallback(this));
  /**
   * Cleared when recording stops. RecordTimerTask checks this flag before each tick, so clearing
   * it ends the ticking.
   */
  boolean timerRunning = true;
  private Runnable timerTask = new RecordTimerTask(this);
  private SurfaceHolder surfaceHolder;
  
  // Prefers the size closest in height whose aspect ratio is within 0.2 of the target, else the closest height
  private Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int width, int height)
  {
    // Example with a target of 320x240 (ratio 1.333). Among 1280x720 (ratio 1.778, rejected),
    // 640x480 (ratio 1.333, height gap 240) and 352x288 (ratio 1.222, gap 48), the choice is
    // 352x288.
    double targetRatio = (double) width / height;
    Camera.Size bestSize;
    // A null list returns null, and so does an empty one, because neither loop runs.
    if (sizes == null)
    {
      bestSize = null;
    }
    else
    {
      bestSize = null;
      double minDiff = Double.MAX_VALUE;
      for (Camera.Size size : sizes)
      {
        if (!(Math.abs((double) size.width / size.height - targetRatio) > 0.2D))
        {
          // The strict less-than keeps the first size when two sizes have the same height gap.
          if (Math.abs(size.height - height) < minDiff)
          {
            minDiff = Math.abs(size.height - height);
            bestSize = size;
          }
        }
      }
      // When no size passed the ratio test, this falls back to the closest height regardless of
      // shape.
      if (bestSize == null)
      {
        minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes)
        {
          if (Math.abs(size.height - height) < minDiff)
          {
            minDiff = Math.abs(size.height - height);
            bestSize = size;
          }
        }
      }
    }
    return bestSize;
  }

  /**
   * Static helper that lets the nested timer task reach the private two-digit formatter.
   */
  static String access$4300(CustomerVideoRecorderActivity activity, int value)
  {
    return activity.formatTwoDigits(value);
  }
  
  /**
   * Failure path. The message is logged and returned under the errorInfo extra with result code 0
   * (RESULT_CANCELED), then the activity closes with the slide animation.
   */
  private void finishWithError(String errorInfo)
  {
    AppLogger.info("CustomerVideoRecorderActivity", "record fail. errorMgs:" + errorInfo);
    Intent intent = new Intent();
    intent.putExtra("errorInfo", errorInfo);
    setResult(0, intent);
    finish();
    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit);
  }
  
  /**
   * Pads single-character values with a leading zero: 6 gives "06", and 12 stays "12". A negative
   * value such as -5 already has two characters, so it stays "-5".
   */
  private String formatTwoDigits(int value)
  {
    String str = "" + value;
    return str.length() == 1 ? "0" + str : str;
  }
  
  private void requestCameraPermission()
  {
    // A result of 0 means PERMISSION_GRANTED. In that case the camera opens 300 ms later through a
    // new handler rather than immediately.
    if (ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0)
    {
      new Handler().postDelayed(new GrantedCameraOpener(this), 300L);
    }
    else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA"))
    {
      // After an earlier denial, this dialog explains the need. Only its OK button repeats the
      // request, and cancel just dismisses it.
      new DialogBuilder(this).setMessage(R.string.permission_camera_launch_topic_request).setPositiveButton(R.string.dialog_ok, new PermissionRequestListener(this)).setNegativeButton(R.string.dialog_cancel, null).create().show();
    }
    else
    {
      // Request code 1 must match the check in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, new String[] { "android.permission.CAMERA" }, 1);
    }
  }
  
  final void openCamera()
  {
    try
    {
      // CameraUtil.findCameraId chooses the camera, and prepareRecorder asks it again for the
      // orientation hint.
      this.camera = Camera.open(CameraUtil.findCameraId());
    }
    catch (Exception e)
    {
      finishWithError("can not open camera");
    }
    try
    {
      ViewGroup.LayoutParams layoutParams = this.cameraView.getLayoutParams();
      Camera.Parameters parameters = this.camera.getParameters();
      // The 320x240 target matches the recorder's video size and the fixed size set on the surface
      // holder.
      Camera.Size size = findBestPreviewSize(parameters.getSupportedPreviewSizes(), 320, 240);
      int width = size.width;
      int height = size.height;
      parameters.setPreviewSize(width, height);
      this.camera.setParameters(parameters);
      layoutParams.width = WadoApplication.screenWidth;
      // The display is rotated 90 degrees, so the preview's width runs vertically and the height
      // is scaled to keep the ratio. For example, a screen width of 1080 with a 352x288 preview
      // gives 1080*352/288 = 1320 (integer division).
      layoutParams.height = WadoApplication.screenWidth * width / height;
      this.cameraView.setLayoutParams(layoutParams);
      // Rotates the preview 90 degrees to suit the portrait lock set in onCreate.
      this.camera.setDisplayOrientation(90);
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.startPreview();
      // The recorder reuses the open camera and the same surface, so it is prepared only after the
      // preview has started.
      prepareRecorder();
    }
    catch (IOException e)
    {
      AppLogger.error("CustomerVideoRecorderActivity", e.getMessage());
      e.printStackTrace();
      finishWithError("can not use camera");
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      // A runtime failure during setup is shown as a camera permission problem: a long toast
      // (duration 1) appears, and releaseCamera closes the activity.
      CustomToast.makeText(this, getString(R.string.personal_data_camera_permission), 1).show();
      releaseCamera();
    }
  }

  private void prepareRecorder()
  {
    // Resets the timer state so each prepared recorder counts from zero.
    this.timerRunning = true;
    this.recordSeconds = 0;
    this.mediaRecorder = new MediaRecorder();
    this.mediaRecorder.setPreviewDisplay(this.surfaceHolder.getSurface());
    // The camera has to be unlocked before setCamera can hand it to MediaRecorder. The stop paths
    // and releaseCamera lock it again.
    this.camera.unlock();
    this.mediaRecorder.setCamera(this.camera);
    // Sources are set before the output format, and the format before the encoders, which is the
    // order MediaRecorder requires. Source 0 is the default, format 2 is MPEG_4, audio encoder 3
    // is AAC and video encoder 2 is H264.
    this.mediaRecorder.setAudioSource(0);
    this.mediaRecorder.setVideoSource(0);
    this.mediaRecorder.setOrientationHint(CameraUtil.getPreviewOrientation(CameraUtil.findCameraId(), this));
    this.mediaRecorder.setOutputFormat(2);
    this.mediaRecorder.setAudioEncoder(3);
    this.mediaRecorder.setVideoEncoder(2);
    // Requests two frames per second at 320x240, the same size the surface holder is fixed to in
    // onCreate.
    this.mediaRecorder.setVideoFrameRate(2);
    this.mediaRecorder.setVideoSize(320, 240);
    try
    {
      // createTempFile puts a unique part between the prefix and the suffix, so each prepare
      // writes a new file in the app cache directory. Its path is kept for the result.
      File file = File.createTempFile("videocapture", ".mp4", getCacheDir());
      this.videoFilePath = file.getAbsolutePath();
      AppLogger.info("CustomerVideoRecorderActivity", "file url: " + this.videoFilePath);
      this.mediaRecorder.setOutputFile(file.getAbsolutePath());
    }
    catch (IOException e)
    {
      AppLogger.verbose("CustomerVideoRecorderActivity", "Couldn't create file");
      e.printStackTrace();
      finishWithError("Couldn't create file");
    }
    // 10000 ms caps the clip at ten seconds inside the recorder, while RecordTimerTask stops it
    // earlier, at six seconds.
    this.mediaRecorder.setMaxDuration(10000);
    try
    {
      // prepare has to come after the output file and every setting, and only after it can
      // toggleRecording call start.
      this.mediaRecorder.prepare();
    }
    catch (IllegalStateException | IOException e)
    {
      e.printStackTrace();
      finishWithError("can not use camera");
    }
  }

  /**
   * Releases the recorder, then relocks and releases the camera, and always finishes the activity,
   * even when nothing was open. The back button, a denied permission and a runtime failure in
   * openCamera all end here.
   */
  final void releaseCamera()
  {
    if (this.mediaRecorder != null) {
      this.mediaRecorder.release();
    }
    if (this.camera != null) {
      try
      {
        // lock takes the camera back from MediaRecorder after the unlock in prepareRecorder. A
        // failure here is only printed, and finish still runs.
        this.camera.lock();
        this.camera.release();
        this.camera = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    finish();
  }
  
  /**
   * The action button has three states. The first press starts recording, the second stops it and
   * releases the recorder and camera, and any press after a stop returns the clip through
   * finishWithResult, including after the timer's automatic stop.
   */
  private void toggleRecording()
  {
    if (this.recordingStopped)
    {
      finishWithResult();
    }
    else if (this.isRecording)
    {
      try
      {
        this.mediaRecorder.stop();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        AppLogger.info("CustomerVideoRecorderActivity", e.toString());
        finishWithError("can not use camera");
      }
      this.mediaRecorder.reset();
      this.mediaRecorder.release();
      this.mediaRecorder = null;
      this.timerRunning = false;
      this.isRecording = false;
      this.recordingStopped = true;
      // Relocking takes the camera back from the recorder before the preview is stopped and the
      // camera released.
      this.camera.lock();
      this.camera.stopPreview();
      this.camera.release();
      // The start icon returns because the next press now finishes with the recorded file.
      this.videoAction.setImageResource(R.drawable.video_record_start);
      AppLogger.verbose("CustomerVideoRecorderActivity", "Recording Stopped");
    }
    else
    {
      try
      {
        this.mediaRecorder.start();
      }
      catch (Exception e) {}
      // The first timer tick runs one second after start.
      this.timerHandler.postDelayed(this.timerTask, 1000L);
      this.videoAction.setImageResource(R.drawable.video_record_stop);
      this.isRecording = true;
      AppLogger.verbose("CustomerVideoRecorderActivity", "Recording Started");
    }
  }

  /**
   * Called from onDestroy. It releases any recorder or camera still referenced and clears both
   * fields. If an exception occurs, it is printed and the remaining release is skipped.
   */
  private void releaseResources()
  {
    try
    {
      if (this.mediaRecorder != null)
      {
        this.mediaRecorder.release();
        this.mediaRecorder = null;
      }
      if (this.camera != null)
      {
        this.camera.release();
        this.camera = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Success path: result code -1 (RESULT_OK), with the temp file path under videoFilePath.
   */
  public void finishWithResult()
  {
    AppLogger.info("CustomerVideoRecorderActivity", "finish video recorder");
    Intent intent = new Intent();
    intent.putExtra("videoFilePath", this.videoFilePath);
    setResult(-1, intent);
    AppLogger.info("CustomerVideoRecorderActivity", "videoRecordFinishExit");
    finish();
    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit);
  }
  
  @Override
  public void onBackPressed()
  {
    // super finishes the activity, and releaseCamera then frees the recorder and camera and calls
    // finish again.
    super.onBackPressed();
    releaseCamera();
  }
  
  @Override
  public void onClick(View view)
  {
    // Clicks come from the back button and the action button, both wired up in onCreate.
    switch (view.getId())
    {
    case R.id.customer_video_recorder_back:
      releaseCamera();
      break;
    case R.id.customer_video_recorder_video_action:
      toggleRecording();
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // 1024 is FLAG_FULLSCREEN and orientation 1 is portrait, which matches the 90-degree preview
    // rotation.
    getWindow().setFlags(1024, 1024);
    setRequestedOrientation(1);
    setContentView(R.layout.activity_customer_video_recorder);
    // Views must be bound before the surface holder and listeners below can use them.
    ButterKnife.bind(this);
    this.surfaceHolder = this.cameraView.getHolder();
    this.surfaceHolder.addCallback(this);
    // Type 3 is SURFACE_TYPE_PUSH_BUFFERS, and the fixed 320x240 size matches the preview target
    // and the recorder's video size.
    this.surfaceHolder.setType(3);
    this.surfaceHolder.setKeepScreenOn(true);
    this.surfaceHolder.setFixedSize(320, 240);
    this.cameraView.setClickable(true);
    this.back.setOnClickListener(this);
    this.videoAction.setOnClickListener(this);
    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit);
    // Camera setup starts here through the permission check, not from the surface callbacks.
    requestCameraPermission();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Frees anything still held, whichever path closed the activity.
    releaseResources();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // Key 4 is KEYCODE_BACK, and it is always consumed here. An active recording is stopped, or a
    // prepared recorder is released, and the activity then ends with a cancel error result.
    if (keyCode == 4)
    {
      if (this.isRecording)
      {
        try
        {
          this.mediaRecorder.stop();
          this.mediaRecorder.reset();
          this.mediaRecorder.release();
          this.mediaRecorder = null;
          this.timerRunning = false;
          this.isRecording = false;
          this.recordingStopped = true;
          this.camera.lock();
          this.camera.stopPreview();
          this.camera.release();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          AppLogger.info("CustomerVideoRecorderActivity", e.toString());
          finishWithError("can not use camera");
        }
      }
      else if (this.mediaRecorder != null)
      {
        try
        {
          // The recorder was prepared but never started, so it is reset and released without stop.
          this.mediaRecorder.reset();
          this.mediaRecorder.release();
          this.mediaRecorder = null;
          this.camera.lock();
          this.camera.stopPreview();
          this.camera.release();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          AppLogger.info("CustomerVideoRecorderActivity", e.toString());
        }
      }
      finishWithError("cancel");
    }
    else
    {
      // Every other key gets the default handling, and its result is returned.
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1)
    {
      // Permission counts as granted only when exactly one result came back and it is
      // PERMISSION_GRANTED (0). The camera then opens after 300 ms.
      if ((grantResults.length == 1) && (grantResults[0] == 0))
      {
        new Handler().postDelayed(new PermissionResultCameraOpener(this), 300L);
      }
      else
      {
        // On denial, a short toast explains the need, and releaseCamera closes the activity 500 ms
        // later.
        CustomToast.makeText(WadoApplication.appContext, R.string.permission_video_authentication, 0).show();
        new Handler().postDelayed(new CameraReleaser(this), 500L);
      }
    }
  }
  
  /**
   * The surface callbacks only log, since the permission flow drives camera setup.
   */
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    AppLogger.verbose("CustomerVideoRecorderActivity", "surfaceChanged");
  }
  
  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    AppLogger.verbose("CustomerVideoRecorderActivity", "surfaceCreated");
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    AppLogger.verbose("CustomerVideoRecorderActivity", "surfaceDestroyed");
  }

  /**
   * Each nested helper keeps the activity and forwards one action to it, so it can be posted as a
   * delayed runnable or used as a dialog listener.
   */
  static class GrantedCameraOpener
    implements Runnable
  {
    final CustomerVideoRecorderActivity activity;

    GrantedCameraOpener(CustomerVideoRecorderActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void run()
    {
      this.activity.openCamera();
    }
  }

  /**
   * OK button of the rationale dialog: repeats the camera request with code 1.
   */
  static class PermissionRequestListener
    implements DialogInterface.OnClickListener
  {
    final CustomerVideoRecorderActivity activity;

    PermissionRequestListener(CustomerVideoRecorderActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.CAMERA" }, 1);
    }
  }

  static class PermissionResultCameraOpener
    implements Runnable
  {
    final CustomerVideoRecorderActivity activity;

    PermissionResultCameraOpener(CustomerVideoRecorderActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void run()
    {
      this.activity.openCamera();
    }
  }

  /**
   * Runs releaseCamera after the delay that follows a denied permission, which also finishes the
   * activity.
   */
  static class CameraReleaser
    implements Runnable
  {
    final CustomerVideoRecorderActivity activity;

    CameraReleaser(CustomerVideoRecorderActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void run()
    {
      this.activity.releaseCamera();
    }
  }

  /**
   * Returning false passes messages on to the handler's own handleMessage. The timer's posted
   * runnables run directly and never reach this callback.
   */
  static class TimerHandlerCallback
    implements Handler.Callback
  {
    final CustomerVideoRecorderActivity activity;

    TimerHandlerCallback(CustomerVideoRecorderActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public boolean handleMessage(Message message)
    {
      return false;
    }
  }

  /**
   * Ticks once a second while timerRunning. Each tick reschedules itself and counts a second; at
   * six seconds it stops and releases the recorder and camera, shows a toast and restores the
   * start icon.
   */
  static class RecordTimerTask
    implements Runnable
  {
    final CustomerVideoRecorderActivity activity;

    RecordTimerTask(CustomerVideoRecorderActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void run()
    {
      if (this.activity.timerRunning)
      {
        // The reschedule happens before the six-second check, so one more run is queued after the
        // stop. That run sees timerRunning false and does nothing.
        this.activity.timerHandler.postDelayed(this, 1000L);
        this.activity.recordSeconds++;
        try
        {
          if (this.activity.recordSeconds == 6)
          {
            this.activity.timerRunning = false;
            // Setting recordingStopped makes the next action press call finishWithResult.
            this.activity.recordingStopped = true;
            this.activity.isRecording = false;
            this.activity.mediaRecorder.stop();
            this.activity.mediaRecorder.release();
            this.activity.camera.lock();
            this.activity.camera.release();
            CustomToast.makeText(this.activity, R.string.dialog_finish_video_record, 0).show();
            this.activity.videoAction.setImageResource(R.drawable.video_record_start);
          }
          // Shows the elapsed seconds, padded to two digits, through the countdown string,
          // including on the tick that stops recording.
          this.activity.videoTimer.setText(this.activity.getString(R.string.countdown, CustomerVideoRecorderActivity.access$4300(this.activity, this.activity.recordSeconds)));
        }
        catch (Exception e)
        {
          // A failure in a tick, including during the automatic stop, is only printed. The next
          // tick was already queued above, so it still runs.
          e.printStackTrace();
        }
      }
    }
  }
}
