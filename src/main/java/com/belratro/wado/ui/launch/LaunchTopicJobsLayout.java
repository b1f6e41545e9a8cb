/*
 * Shows one row per queued topic upload job, each with a thumbnail, a progress bar, a status text
 * and cancel/retry buttons. Construction starts a LoadJobsTask, which reads the cached jobs off
 * the main thread and adds a row for each. onJobProgress then adds a row for a newly queued job,
 * moves a bar forward, marks a failure or removes a finished job, matching rows by job id. holders
 * mirrors the child rows, and the layout hides itself when the last one is removed.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.common.Bus.event.TopicLaunchEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.topicupload.TopicPublisher;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.LaunchTopicJobBean;

import java.util.ArrayList;
import java.util.List;

public class LaunchTopicJobsLayout
  extends LinearLayout
{
  /**
   * Kept in the same order the rows were added. onJobProgress scans it for a matching job id, and
   * removeHolder shrinks it.
   */
  private List<ViewHolder> holders = new ArrayList();
  /**
   * Set once by LoadJobsTask. Rows added or removed later do not update it.
   */
  List<LaunchTopicJobBean> jobs;
  
  public LaunchTopicJobsLayout(Context context)
  {
    this(context, null, 0);
  }
  
  public LaunchTopicJobsLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public LaunchTopicJobsLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Loading is asynchronous, so the rows appear only after the constructor has returned.
    loadJobs();
  }
  
  ViewHolder createHolder(LaunchTopicJobBean job)
  {
    // Inflating with a null parent means the item root's layout_ attributes are ignored, and
    // addView applies LinearLayout defaults.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.launch_topic_jobs_item, null);
    ViewHolder holder = new ViewHolder(view, job);
    
    // The job's local upload path is turned into a file URI so the thumbnail loader reads it from
    // disk.
    ThumbnailLoader.create(holder.image, "file://" + job.uploadFilePath).start();
    
    // Each listener captures this holder, so a click always acts on its own row.
    holder.cancel.setOnClickListener(new JobCancelListener(this, holder));
    
    holder.retry.setOnClickListener(new JobRetryListener(this, holder, job));
    
    return holder;
  }
  
  private void loadJobs()
  {
    new LoadJobsTask(this).execute(new Void[0]);
  }
  
  void addHolder(ViewHolder holder)
  {
    // The view is added and the holder recorded together, keeping holders and the child rows in
    // step.
    addView(holder.itemView);
    this.holders.add(holder);
    requestLayout();
    // 0 is VISIBLE, so the layout reappears even if removing an earlier row had hidden it.
    setVisibility(0);
  }
  
  final void resetHolder(ViewHolder holder)
  {
    // The normal progress drawable is set back because showFailed swapped in a failure colour.
    holder.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_launch_topic_job));
    holder.progressBar.setProgress(0);
    holder.tip.setText(R.string.launch_topic_sending);
    
    // 8 is GONE. Cancel and retry are offered only while a row is in the failed state.
    holder.cancel.setVisibility(8);
    holder.retry.setVisibility(8);
  }
  
  private void showFailed(ViewHolder holder)
  {
    // The failure colour replaces the progress drawable. resetHolder restores the normal one when
    // the job is retried.
    holder.progressBar.setProgressDrawable(getResources().getDrawable(R.color.launch_topic_sending_progress_fail_color));
    holder.tip.setText(R.string.launch_topic_sent_fail);
    
    // 0 is VISIBLE, which exposes the cancel and retry buttons wired in createHolder.
    holder.cancel.setVisibility(0);
    holder.retry.setVisibility(0);
  }
  
  final void removeHolder(final ViewHolder holder)
  {
    // The view removal is posted to this thread's handler, so it runs on a later loop pass, after
    // the current click or event has returned. The job and holder are dropped at once.
    new Handler().post(new RemoveJobViewRunnable(this, holder));
    TopicPublisher.removeJob(holder.job);
    
    this.holders.remove(holder);
    // Once holders is empty the whole layout is hidden (8 is GONE).
    if (this.holders.size() == 0) {
      setVisibility(8);
    }
  }
  
  /**
   * event.index is read as a code: -2 is ignored, 100 removes the row, -1 marks it failed, and any
   * other positive value sets the progress. For example, index 40 sets the bar to 40, while index
   * 0 changes nothing.
   */
  public void onJobProgress(TopicLaunchEvent event)
  {
    // No job attached: a new job was queued, show the most recent one.
    if (event.topicJob == null)
    {
      List<LaunchTopicJobBean> jobs = BeanCache.getTopicJobs();
      // latestIndex is -1 when the cache returns null or an empty list, so no row is added.
      int latestIndex = jobs != null ? jobs.size() - 1 : -1;
      if (latestIndex >= 0)
      {
        ViewHolder holder = createHolder(jobs.get(latestIndex));
        addHolder(holder);
        // resetHolder runs after addHolder so the new row starts at 0 with the sending text and
        // with cancel/retry hidden.
        resetHolder(holder);
      }
      return;
    }
    if (event.index == -2) {
      return;
    }
    // This is a linear scan by job id, and only the first matching row is updated. An event for a
    // job with no row is dropped.
    for (int i = 0; i < this.holders.size(); i++)
    {
      ViewHolder holder = this.holders.get(i);
      if (holder.job.id == event.topicJob.id)
      {
        if (event.index == 100)
        {
          removeHolder(holder);
          return;
        }
        if (event.index == -1)
        {
          showFailed(holder);
        }
        else if (event.index > 0)
        {
          holder.progressBar.setProgress(event.index);
        }
        return;
      }
    }
  }
  
  // Measure the height without a practical limit so every job row is shown.
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Integer.MIN_VALUE is the AT_MOST mode bit pattern, and 536870911 (Integer.MAX_VALUE >> 2)
    // fits in the spec's size bits.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
  }
  
  /**
   * This is an inner class, so each holder is tied to its layout. The job field links the row back
   * to the upload it shows.
   */
  class ViewHolder
  {
    @BindView(R.id.launch_topic_jobs_image)
    SimpleDraweeView image;
    @BindView(R.id.launch_topic_jobs_tip)
    TextView tip;
    @BindView(R.id.launch_topic_jobs_cancel)
    View cancel;
    @BindView(R.id.launch_topic_jobs_retry)
    View retry;
    @BindView(R.id.launch_topic_jobs_progress_bar)
    ProgressBar progressBar;
    LaunchTopicJobBean job;
    View itemView;
    
    public ViewHolder(View itemView, LaunchTopicJobBean job)
    {
      this.itemView = itemView;
      this.job = job;
      // ButterKnife fills the annotated fields from itemView here. createHolder uses image, cancel
      // and retry right after construction.
      ButterKnife.bind(this, itemView);
    }
  }
}
