package com.belratro.wado.ui.data.videoauth;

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
    return bindViews(finder, (T) target, source);
  }
  
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    CustomerVideoRecorderActivityUnbinder<T> unbinder = createUnbinder(target);
    target.videoTimer = ((TextView)finder.castView(finder.findRequiredView(source, 2131558576, "field 'videoTimer'"), 2131558576, "field 'videoTimer'"));
    target.back = ((Button)finder.castView(finder.findRequiredView(source, 2131558577, "field 'back'"), 2131558577, "field 'back'"));
    target.videoAction = ((ImageButton)finder.castView(finder.findRequiredView(source, 2131558578, "field 'videoAction'"), 2131558578, "field 'videoAction'"));
    target.cameraView = ((SurfaceView)finder.castView(finder.findRequiredView(source, 2131558575, "field 'cameraView'"), 2131558575, "field 'cameraView'"));
    return unbinder;
  }
  
  protected CustomerVideoRecorderActivityUnbinder<T> createUnbinder(T target)
  {
    return new CustomerVideoRecorderActivityUnbinder<>(target);
  }
}
