package com.belratro.wado.ui.launch;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class LaunchTopicJobsLayout$ViewHolder$$ViewBinder<T extends LaunchTopicJobsLayout.ViewHolder>
  implements ViewBinder
{
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    LaunchTopicJobViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131559367, "field 'progressBar'"), 2131559367, "field 'progressBar'"));
    target.image = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, 2131559363, "field 'image'"), 2131559363, "field 'image'"));
    target.tip = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131559364, "field 'tip'"), 2131559364, "field 'tip'"));
    target.cancel = ((View)finder.findRequiredView(source, 2131559365, "field 'cancel'"));
    target.retry = ((View)finder.findRequiredView(source, 2131559366, "field 'retry'"));
    
    return unbinder;
  }
  
  protected LaunchTopicJobViewHolderUnbinder<T> createUnbinder(T target)
  {
    return new LaunchTopicJobViewHolderUnbinder<>(target);
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bindViews(finder, (T)(LaunchTopicJobsLayout.ViewHolder)target, source);
  }
}
