/*
 * Publishes a topic in three stages: upload a cover image to OSS, create the topic over REST, then
 * create a linked biu. It resumes from the stage stored in bean.status (1, 2 or 3) and writes the
 * updated bean back to the cached job list after each stage. ProgressPoster runs on a second
 * thread and moves sentProgress one step every 20 ms toward the target in progress, posting each
 * value on the main bus through the main activity's UI thread. A failure shows a toast and posts
 * progress -1. Success reaches 100, deletes the uploaded file and drops the job from the cache.
 */
package com.belratro.wado.common.jobscheduler.jobs;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.LaunchTopicJobUpdateEvent;
import com.belratro.wado.common.Bus.event.RefreshEffectTaskEvent;
import com.belratro.wado.common.Bus.event.TopicRefreshEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.model.models.TopicBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CreateBiuService;
import com.belratro.wado.model.rest.service.CreateTopicService;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.widget.AppTip;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LaunchTopicJob {
    private static final String TAG = LaunchTopicJob.class.getSimpleName();
    /**
     * Target percentage for the progress bar. The upload fills 0–60, the topic stage sets 80 and a
     * finished biu sets 100; -1 marks failure.
     */
    int progress = 0;
    /**
     * Last value ProgressPoster has posted; it trails progress by at most one step per tick.
     */
    int sentProgress = 0;
    /**
     * Keeps ProgressPoster looping; cleared on failure or once 100 has been sent.
     */
    boolean running = false;
    // 逐步把进度推送给界面, 直到任务失败
    private Thread updateThread = new Thread(new ProgressPoster(this));
    int lastProgress = 0;
    LaunchTopicJobBean bean;
    /**
     * Built once from the bean; each post sends the result of its setProgress.
     */
    LaunchTopicJobUpdateEvent updateEvent;
    public LaunchTopicJob(LaunchTopicJobBean bean) {
        this.bean = bean;
        updateEvent = new LaunchTopicJobUpdateEvent(bean);
    }

    void showToastRes(int resid) {
        showToast(WadoApplication.getInstance().getString(resid));
    }

    /**
     * Matches by id, removes the first match and writes back null once the list is empty. If the
     * cache returns null, nothing is written.
     */
    public static void removeFromCache(LaunchTopicJobBean target) {
        List<LaunchTopicJobBean> beans = BeanCacheHelper.getLaunchTopicJobs();

        if (beans != null) {
            for (int i = 0; i < beans.size(); ++i) {
                LaunchTopicJobBean bean = beans.get(i);

                if (bean.id == target.id) {
                    beans.remove(bean);
                    break;
                }
            }

            BeanCacheHelper.putLaunchTopicJobs(beans.size() == 0 ? null : beans);
        }
    }

    /**
     * Switches to the UI thread through the main activity singleton. Any exception, such as a
     * missing activity, is swallowed, so the event is silently dropped.
     */
    void postEvent(final Object event) {
        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new EventPoster(this, event));
        } catch (Exception e) {

        }
    }

    void showToast(final String message) {
        // Every toast is treated as a failure: progress becomes -1, which stops the poster thread
        // and posts -1 at once.
        updateProgress(-1);

        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new ToastPoster(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread and blocks during the upload. Status 2 skips straight to topic
     * creation at 60, and status 3 skips to biu creation at 80.
     */
    final void execute() {
        if (bean != null) {
            sentProgress = 0;
            running = true;
            // Started before any stage so that progress raised during the upload is animated.
            updateThread.start();
            if (bean.status == 1) {
                String url = OSSUploadHelper
                        .createWithSize("topicCover", bean.coverType, bean.bitmapWidth, bean.bitmapHeight)
                        .setProgressCallback(new UploadProgressListener(this))
                        .uploadSync(bean.uploadFilePath, "original");

                if (url == null || url.equals("")) {
                    // If the file still exists, the job stays cached at status 1 so it can be
                    // retried. If the file is gone, the job cannot be retried and is removed from
                    // the cache.
                    if (new File(bean.uploadFilePath).exists()) {
                        long fileSize = FileUtil.getFileSize(bean.uploadFilePath);
                        WDLog.error(TAG, "upload oss fail, file size: " + fileSize);
                        showToastRes(R.string.error_occurs_while_creating_topic);
                    } else {
                        WDLog.error(TAG, "upload oss fail, file file no exists ");
                        showToast("发送失败，图片缓存丢失了~");
                        removeFromCache(bean);
                        updateProgress(100);
                    }
                } else {
                    // The URL and status 2 are saved to the cache before the topic request, so a
                    // resumed job does not upload again.
                    bean.topicInfo.put("imageUrl", url);
                    bean.status = 2;
                    updateCache(bean);
                    createTopic();
                }
            } else if (bean.status == 2) {
                updateProgress(60);
                createTopic();
            } else if (bean.status == 3) {
                updateProgress(80);
                createBiu2();
            }
        }
    }

    /**
     * Only negative values are posted directly; positive values are left for ProgressPoster to
     * step toward.
     */
    void updateProgress(int progress) {
        this.progress = progress;

        if (this.progress < 0) {
            running = false;
            postEvent(updateEvent.setProgress(this.progress));
        }
    }

    /**
     * Replaces the cached entry that has the same id. The list is written back only when the loop
     * broke early, which leaves i below the size.
     */
    void updateCache(LaunchTopicJobBean target) {
        List<LaunchTopicJobBean> beans = BeanCacheHelper.getLaunchTopicJobs();

        if (beans != null) {
            int i = 0;

            for (; i < beans.size(); ++i) {
                LaunchTopicJobBean bean = beans.get(i);
                if (bean.id == target.id) {
                    beans.set(i, target);
                    break;
                }
            }

            if (i < beans.size()) {
                BeanCacheHelper.putLaunchTopicJobs(beans);
            }
        }
    }

    /**
     * Asynchronous; the result arrives in TopicCreateCallback.
     */
    private void createTopic() {
        CreateTopicService service = RestHelper.createService(CreateTopicService.class);
        service.create(bean.topicInfo, new TopicCreateCallback(this));
    }

    final void createBiu2() {
        CreateBiuService service = RestHelper.createService(CreateBiuService.class);
        service.createBiu(bean.biuInfo, new BiuCreateCallback(this));
    }

    /**
     * Runs execute on a new thread so the blocking upload stays off the caller's thread.
     */
    public void start2() {
        new Thread(new ExecuteTask(this)).start();
    }

    static class ExecuteTask implements Runnable {
        final LaunchTopicJob job;

        ExecuteTask(LaunchTopicJob launchTopicJob) {
            this.job = launchTopicJob;
        }

        @Override
        public void run() {
            this.job.execute();
        }
    }

    static class UploadProgressListener implements OSSProgressCallback {
        final LaunchTopicJob job;

        UploadProgressListener(LaunchTopicJob launchTopicJob) {
            this.job = launchTopicJob;
        }

        @Override
        public void onProgress(Object object, long currentSize, long totalSize) {
            if (totalSize > 0) {
                // Scales the upload onto 0–60. For example, 3 of 5 MB gives 60 * 3 / 5 = 36.
                // Multiplying first in long arithmetic keeps small fractions from truncating to 0.
                int percent = (int) (60 * currentSize / totalSize);
                if (this.job.lastProgress != percent) {
                    this.job.updateProgress(percent);
                }
            }
        }
    }

    static class TopicCreateCallback implements Callback<TopicBean> {
        final LaunchTopicJob job;

        TopicCreateCallback(LaunchTopicJob launchTopicJob) {
            this.job = launchTopicJob;
        }

        @Override
        public void failure(RetrofitError error) {
            this.job.showToast(error.getMessage());
        }

        public void handleSuccess(TopicBean bean, Response response) {
            // A missing topic or an id of 0 or below counts as a failure.
            if (bean == null || bean.getTopicId() <= 0) {
                this.job.showToastRes(R.string.error_occurs_while_creating_topic);
                return;
            }
            GlobalUserInfo.topicDraft = "";
            BusProvider.getMainBus().post(new TopicRefreshEvent());
            // The new topic id becomes the biu target as a string, and endTime is copied from
            // topicInfo. Status 3 is saved before the request so a resumed job only creates the
            // biu.
            this.job.bean.biuInfo.put("biuTargetId", bean.getTopicId() + "");
            this.job.bean.biuInfo.put("endTime", this.job.bean.topicInfo.get("endTime"));
            this.job.bean.status = 3;
            this.job.updateCache(this.job.bean);
            this.job.createBiu2();
            this.job.updateProgress(80);
        }

        @Override
        public void success(TopicBean topicBean, Response response) {
            handleSuccess(topicBean, response);
        }
    }

    static class BiuCreateCallback implements Callback<BiuBean> {
        final LaunchTopicJob job;

        BiuCreateCallback(LaunchTopicJob launchTopicJob) {
            this.job = launchTopicJob;
        }

        @Override
        public void failure(RetrofitError error) {
            this.job.showToast(error.getMessage());
        }

        public void handleSuccess(BiuBean bean, Response response) {
            // The analytics count is sent only when the user and phone number exist and the number
            // does not start with 8 or 9. It is sent whether or not the biu was created.
            if (!(GlobalUserInfo.getUserInfo() == null || GlobalUserInfo.getUserInfo().getPhoneNum() == null || GlobalUserInfo.getUserInfo().getPhoneNum().startsWith("8") || GlobalUserInfo.getUserInfo().getPhoneNum().startsWith("9"))) {
                Map<String, String> map = new HashMap();
                map.put("userId", "" + GlobalUserInfo.getUserInfo().getUserInfoId());
                map.put("userName", "" + GlobalUserInfo.getUserInfo().getUserInfoId() + "_" + GlobalUserInfo.getUserInfo().getUserName());
                MobclickAgent.onEventValue(WadoApplication.getInstance(), "launchTopicCount", map, 1);
            }
            // A positive biu id completes the job: the file is deleted, the target is set to 100
            // so the poster finishes, and the job leaves the cache.
            if (bean != null && bean.getBiuId() > 0) {
                this.job.postEvent(new RefreshEffectTaskEvent());
                FileUtil.deleteFile(this.job.bean.uploadFilePath);
                this.job.updateProgress(100);
                LaunchTopicJob.removeFromCache(this.job.bean);
                return;
            }
            this.job.showToastRes(R.string.error_occurs_while_creating_topic);
        }

        @Override
        public void success(BiuBean biuBean, Response response) {
            handleSuccess(biuBean, response);
        }
    }

    static class ToastPoster implements Runnable {
        final LaunchTopicJob job;
        final String message;

        ToastPoster(LaunchTopicJob launchTopicJob, String str) {
            this.job = launchTopicJob;
            this.message = str;
        }

        @Override
        public void run() {
            // Runs on the UI thread, posted there by showToast.
            AppTip.makeText(WadoApplication.getInstance(), this.message, 0).show();
        }
    }

    static class EventPoster implements Runnable {
        final LaunchTopicJob job;
        final Object event;

        EventPoster(LaunchTopicJob launchTopicJob, Object obj) {
            this.job = launchTopicJob;
            this.event = obj;
        }

        @Override
        public void run() {
            BusProvider.getMainBus().post(this.event);
        }
    }

    static class ProgressPoster implements Runnable {
        final LaunchTopicJob job;

        ProgressPoster(LaunchTopicJob launchTopicJob) {
            this.job = launchTopicJob;
        }

        @Override
        public void run() {
            // Each 20 ms tick advances at most one point, so going from 0 to 100 takes at least
            // about two seconds. After a failure, running is false, so the loop ends.
            while (this.job.running) {
                try {
                    if (this.job.progress > this.job.sentProgress) {
                        LaunchTopicJob launchTopicJob = this.job;
                        launchTopicJob.sentProgress++;
                        this.job.postEvent(this.job.updateEvent.setProgress(this.job.sentProgress));
                        if (this.job.sentProgress >= 100) {
                            this.job.running = false;
                        }
                    }
                    // An interrupt is only printed; the loop keeps checking running.
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
