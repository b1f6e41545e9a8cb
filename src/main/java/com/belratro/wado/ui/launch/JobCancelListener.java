/*
 * Click handler for a failed job row's cancel button. It asks the owning layout to remove that row
 * and its job.
 */
package com.belratro.wado.ui.launch;

import android.view.View;

class JobCancelListener
  implements View.OnClickListener
{
  final LaunchTopicJobsLayout layout;
  final LaunchTopicJobsLayout.ViewHolder holder;
  
  JobCancelListener(LaunchTopicJobsLayout launchTopicJobsLayout, LaunchTopicJobsLayout.ViewHolder holder)
  {
    this.layout = launchTopicJobsLayout;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View v)
  {
    // removeHolder also removes the job from TopicPublisher and hides the layout once no rows are
    // left.
    this.layout.removeHolder(this.holder);
  }
}
