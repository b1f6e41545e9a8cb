/*
 * Binds an upload job row holder's five view fields by finding required views by id in the source.
 * The typed fields are cast, the plain View fields are not. It returns an unbinder that later
 * nulls the same fields.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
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
    // The unbinder is made before lookup. A missing required view makes findRequiredView throw, so
    // no unbinder is returned.
    LaunchTopicJobViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field type and reports the id and field name on a
    // mismatch.
    target.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.launch_topic_jobs_progress_bar, "field 'progressBar'"), R.id.launch_topic_jobs_progress_bar, "field 'progressBar'"));
    target.image = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.launch_topic_jobs_image, "field 'image'"), R.id.launch_topic_jobs_image, "field 'image'"));
    target.tip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.launch_topic_jobs_tip, "field 'tip'"), R.id.launch_topic_jobs_tip, "field 'tip'"));
    // cancel and retry are declared as plain View, so no castView step is needed for them.
    target.cancel = ((View)finder.findRequiredView(source, R.id.launch_topic_jobs_cancel, "field 'cancel'"));
    target.retry = ((View)finder.findRequiredView(source, R.id.launch_topic_jobs_retry, "field 'retry'"));
    
    return unbinder;
  }
  
  /**
   * Protected, so a subclass binder can return an unbinder that clears more fields.
   */
  protected LaunchTopicJobViewHolderUnbinder<T> createUnbinder(T target)
  {
    return new LaunchTopicJobViewHolderUnbinder<>(target);
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // Unchecked cast. A target of the wrong type throws ClassCastException.
    return bindViews(finder, (T)(LaunchTopicJobsLayout.ViewHolder)target, source);
  }
}
