/*
 * Reads the cached topic upload jobs on a background thread, then adds a row to the owning
 * LaunchTopicJobsLayout for each job on the main thread.
 */
package com.belratro.wado.ui.launch;

import android.os.AsyncTask;

import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.LaunchTopicJobBean;

import java.util.List;

class LoadJobsTask
  extends AsyncTask<Void, Void, List<LaunchTopicJobBean>>
{
  final LaunchTopicJobsLayout layout;
  
  LoadJobsTask(LaunchTopicJobsLayout launchTopicJobsLayout)
  {
    this.layout = launchTopicJobsLayout;
  }
  
  @Override
  protected List<LaunchTopicJobBean> doInBackground(Void... params)
  {
    // Runs off the main thread, so the cache read does not block the UI.
    return BeanCache.getTopicJobs();
  }
  
  @Override
  protected void onPostExecute(List<LaunchTopicJobBean> jobBeens)
  {
    // The list is stored on the layout even when it is null. A null list adds no rows and leaves
    // the layout's visibility unchanged.
    this.layout.jobs = jobBeens;
    if (this.layout.jobs != null) {
      for (LaunchTopicJobBean job : this.layout.jobs)
      {
        LaunchTopicJobsLayout.ViewHolder holder = this.layout.createHolder(job);
        this.layout.addHolder(holder);
      }
    }
  }
}
