/*
 * Binds the recorder activity's four view fields by resource id and returns an unbinder for that
 * activity. bind takes the target as a plain Object, casts it, and hands it to bindViews.
 * bindViews first creates the unbinder, then looks up each required view in the source and casts
 * it to the field's widget type.
 */
package com.belratro.wado.ui.data.videoauth;

import com.belratro.wado.R;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CustomerVideoRecorderActivity$$ViewBinder<T extends CustomerVideoRecorderActivity>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The untyped target is cast to the activity type so the fields can be assigned directly.
    return bindViews(finder, (T) target, source);
  }
  
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The unbinder is created before the lookups and is given the same target the fields are set
    // on.
    CustomerVideoRecorderActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each field goes through findRequiredView and then castView. Both get the id and the field
    // description, so a missing view or a view of the wrong type is reported by field name.
    target.videoTimer = ((TextView)finder.castView(finder.findRequiredView(source, R.id.customer_video_recorder_video_timer, "field 'videoTimer'"), R.id.customer_video_recorder_video_timer, "field 'videoTimer'"));
    target.back = ((Button)finder.castView(finder.findRequiredView(source, R.id.customer_video_recorder_back, "field 'back'"), R.id.customer_video_recorder_back, "field 'back'"));
    target.videoAction = ((ImageButton)finder.castView(finder.findRequiredView(source, R.id.customer_video_recorder_video_action, "field 'videoAction'"), R.id.customer_video_recorder_video_action, "field 'videoAction'"));
    target.cameraView = ((SurfaceView)finder.castView(finder.findRequiredView(source, R.id.customer_video_recorder_camera_view, "field 'cameraView'"), R.id.customer_video_recorder_camera_view, "field 'cameraView'"));
    return unbinder;
  }
  
  /**
   * Because this method is protected, a subclass can supply a different unbinder for the same
   * target.
   */
  protected CustomerVideoRecorderActivityUnbinder<T> createUnbinder(T target)
  {
    return new CustomerVideoRecorderActivityUnbinder<>(target);
  }
}
