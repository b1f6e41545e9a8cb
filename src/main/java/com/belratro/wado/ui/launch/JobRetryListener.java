/*
 * Click handler for a failed job row's retry button. It puts the row back into its sending state
 * and starts a new TopicPublisher for the same job.
 */
package com.belratro.wado.ui.launch;

import android.view.View;

import com.belratro.wado.common.topicupload.TopicPublisher;
import com.belratro.wado.model.models.LaunchTopicJobBean;

class JobRetryListener
  implements View.OnClickListener
{
  final LaunchTopicJobsLayout layout;
  final LaunchTopicJobsLayout.ViewHolder holder;
  final LaunchTopicJobBean job;
  
  JobRetryListener(LaunchTopicJobsLayout launchTopicJobsLayout, LaunchTopicJobsLayout.ViewHolder holder, LaunchTopicJobBean job)
  {
    this.layout = launchTopicJobsLayout;
    this.holder = holder;
    this.job = job;
  }
  
  @Override
  public void onClick(View v)
  {
    // The row is reset first, so its restored progress bar and hidden buttons are in place before
    // new progress events for this job arrive.
    this.layout.resetHolder(this.holder);
    new TopicPublisher(this.job).start3();
  }
}
