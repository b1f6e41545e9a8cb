/*
 * Removes one job row's view from LaunchTopicJobsLayout when the posted runnable runs.
 */
package com.belratro.wado.ui.launch;

class RemoveJobViewRunnable
  implements Runnable
{
  final LaunchTopicJobsLayout layout;
  final LaunchTopicJobsLayout.ViewHolder holder;
  
  RemoveJobViewRunnable(LaunchTopicJobsLayout launchTopicJobsLayout, LaunchTopicJobsLayout.ViewHolder holder)
  {
    this.layout = launchTopicJobsLayout;
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    this.layout.removeView(this.holder.itemView);
  }
}
