/*
 * Publishes one queued topic job in stages: a synchronous cover-image upload, a REST call that
 * creates the topic, then a second REST call that creates a biu linked to that topic. After each
 * stage the job's status is saved in BeanCache, so a later attempt with the same job skips the
 * image upload once the status is past 1. Stages report a 0–100 progress value. A worker thread
 * turns it into one TopicLaunchEvent per step, posted on the main bus from the main activity's UI
 * thread, and a negative value marks failure. start3 runs doUpload on a new thread, and the
 * Retrofit callbacks carry the chain forward.
 */
package com.belratro.wado.common.topicupload;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.RangeEvent;
import com.belratro.wado.common.Bus.event.TopicLaunchEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.upload.ImageUploader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.StatisticsUploader;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.model.models.TopicBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.CreateBiuService;
import com.belratro.wado.model.rest.service.CreateTopicService;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.widget.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicPublisher {

    private static final String TAG = TopicPublisher.class.getSimpleName();
    LaunchTopicJobBean job;
    /**
     * Target percentage set by stage: up to 60 while uploading, 60 when the upload is skipped, 80
     * after the topic exists, 100 when done, and -1 after any error message.
     */
    int progress = 0;
    /**
     * Last index posted by the worker; it climbs one step at a time toward progress.
     */
    int emittedCount = 0;
    boolean running = false;

    // Posts one progress event per step until the emitted count catches up with the current progress
    private Thread worker = new Thread(new Runnable() {
        @Override
        public void run() {
            while (running) {
                try {
                    if (progress > emittedCount) {
                        // Posts each step one at a time, so a jump from 0 to 60 becomes 60
                        // separate events about 20 ms apart, roughly 1.2 s in all.
                        postEvent(eventFactory.setIndex(++emittedCount));
                        if (emittedCount >= 100) {
                            // The worker stops once 100 has been posted; a negative progress stops
                            // it earlier through setProgress.
                            running = false;
                        }
                    }
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });
    /**
     * Compared in the upload callback, which skips setProgress when the value matches; nothing
     * shown assigns it, so it stays 0.
     */
    int lastProgress = 0;
    /**
     * Built once for the job; each setIndex result is the object that gets posted.
     */
    TopicLaunchEvent eventFactory;

    public TopicPublisher(LaunchTopicJobBean job) {
        this.job = job;
        this.eventFactory = new TopicLaunchEvent(job);
    }

    private void showResMessage(int res) {
        showMessage(WadoApplication.getInstance().getString(res));
    }

    /**
     * Removes only the first cached job whose id equals job.id; the cache is left unchanged when
     * it holds no list.
     */
    public static void removeJob(LaunchTopicJobBean job) {
        List<LaunchTopicJobBean> jobs = BeanCache.getTopicJobs();
        if (jobs == null) {
            return;
        }
        for (int i = 0; i < jobs.size(); i++) {
            LaunchTopicJobBean topicBean = jobs.get(i);
            if (topicBean.id == job.id) {
                jobs.remove(topicBean);
                break;
            }
        }
        // An emptied list is stored as null, which matches the null check above and in saveJob.
        BeanCache.putTopicJobs(jobs.size() == 0 ? null : jobs);
    }

    /**
     * Posts on the UI thread of the main activity; any exception while reaching the activity is
     * swallowed, so the event is silently dropped.
     */
    private void postEvent(final Object eventFactory) {
        try {
            BaseActivity$MainActivity activity = BaseActivity$MainActivity.getInstance();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getMainBus().post(eventFactory);
                }
            });
        } catch (Exception e) {
        }
    }

    private void showMessage(final String message) {
        // Every message shown here is treated as a failure: progress becomes -1, which stops the
        // worker and posts the negative index at once.
        setProgress(-1);
        try {
            BaseActivity$MainActivity mainActivity = BaseActivity$MainActivity.getInstance();
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A duration of 0 is passed to CustomToast.makeText.
                    CustomToast.makeText(WadoApplication.getInstance(), message, 0).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread during the image upload, which is why start3 wraps it in a thread.
     * It starts the worker thread, so each instance can run it only once.
     */
    final void doUpload() {
        if (job == null) return;
        emittedCount = 0;
        running = true;
        worker.start();
        String imageUrl = "";
        // Status 1 means the cover image is not yet uploaded.
        if (job.status == 1) {
            imageUrl = ImageUploader
                    .createUploader("topicCover", job.coverType, job.bitmapWidth,
                            job.bitmapHeight, job.blockType)
                    .setProgressCallback(new OSSProgressCallback() {
                        @Override
                        public void onProgress(Object request, long currentSize, long totalSize) {
                            if (totalSize > 0) {
                                // Maps upload bytes onto the first 60% of progress; for example,
                                // 512 of 1024 bytes gives 60 * 512 / 1024 = 30.
                                int p = (int) (60L * currentSize / totalSize);
                                if (lastProgress != p) {
                                    setProgress(p);
                                }
                            }
                        }
                    })
                    .uploadSync(job.uploadFilePath, "original");

            // An empty or null URL means the upload failed. If the file still exists, the job
            // stays cached for a retry; if the file is gone, the job is dropped.
            if (imageUrl == null || imageUrl.equals("")) {
                File file = new File(job.uploadFilePath);
                if (file.exists()) {
                    long length = FileUtil.getFileSize(job.uploadFilePath);
                    AppLogger.error(TAG, "upload oss fail, file size: " + length
                            + ", path: " + job.uploadFilePath);
                    showResMessage(R.string.result_error2);
                } else {
                    AppLogger.error(TAG, "upload oss fail, file file no exists ");
                    showMessage("发送失败，图片缓存丢失了~");
                    removeJob(job);
                    setProgress(100);
                }
                return;
            } else {
                // The URL is recorded and status 2 is saved before createTopic, so a retry goes
                // straight to topic creation.
                job.topicInfo.put("imageUrl", imageUrl);
                job.status = 2;
                saveJob(job);
                createTopic();
            }
        } else if (job.status == 2) {
            // Statuses 2 and 3 both skip the upload, start progress at 60 and call createTopic.
            setProgress(60);
            createTopic();
        } else if (job.status == 3) {
            setProgress(60);
            createTopic();
        }
    }

    /**
     * Non-negative values are only stored for the worker to catch up to; a negative value ends the
     * worker and is posted directly.
     */
    private void setProgress(int p) {
        progress = p;
        if (progress < 0) {
            running = false;
            postEvent(eventFactory.setIndex(progress));
        }
    }

    /**
     * Replaces the cached entry with the same id and writes the list back only if a match was
     * found; with no cached list, nothing is saved.
     */
    private void saveJob(LaunchTopicJobBean job) {
        List<LaunchTopicJobBean> jobs = BeanCache.getTopicJobs();
        if (jobs == null) return;
        int i;
        for (i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).id == job.id) {
                jobs.set(i, job);
                break;
            }
        }
        if (i < jobs.size()) {
            BeanCache.putTopicJobs(jobs);
        }
    }

    /**
     * Asynchronous: the job continues in the Retrofit callback below, not in the caller.
     */
    private void createTopic() {
        RestServiceFactory.createService(CreateTopicService.class)
                .create(job.topicInfo, new Callback<TopicBean>() {
                    @Override
                    public void success(TopicBean topic, Response response) {

                        // A missing topic or a non-positive id counts as failure; the job keeps
                        // its current status in the cache.
                        if (topic == null || topic.getTopicId() <= 0) {
                            showResMessage(R.string.result_error2);
                            return;
                        }

                        UserSession.topicDraft = "";
                        BusProvider.getMainBus().post(new RangeEvent());
                        // The biu needs the new topic id and the topic's endTime before it can be
                        // created.
                        job.biuInfo.put("biuTargetId", "" + topic.getTopicId());
                        job.biuInfo.put("endTime", job.topicInfo.get("endTime"));
                        // Status 3 is saved before the biu request is sent.
                        job.status = 3;
                        saveJob(job);
                        createBiu3();
                        // createBiu3 returns right away, so progress moves to 80 before the biu
                        // result arrives.
                        setProgress(80);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showMessage(error.getMessage());
                    }
                });
    }

    final void createBiu3() {
        RestServiceFactory.createService(CreateBiuService.class)
                .createBiu(job.biuInfo, new Callback<BiuBean>() {
                    @Override
                    public void success(BiuBean obj, Response response) {

                        // The analytics event is sent before the result is checked, and only when
                        // the user's phone number does not start with 8 or 9.
                        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getPhoneNum() != null
                                && !UserSession.getUserInfo().getPhoneNum().startsWith("8")
                                && !UserSession.getUserInfo().getPhoneNum().startsWith("9")) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", "" + UserSession.getUserInfo().getUserInfoId());
                            map.put("userName", UserSession.getUserInfo().getUserInfoId() + "_" + UserSession.getUserInfo().getUserName());
                            MobclickAgent.onEventValue(WadoApplication.getInstance(), "launchTopicCount", map,
                                    1);
                        }

                        // A missing biu or a non-positive id counts as failure, and the job stays
                        // cached.
                        if (obj == null || obj.getBiuId() <= 0) {
                            showResMessage(R.string.result_error2);
                            return;
                        }
                        job.biuId = obj.getBiuId();
                        // The image file is kept when shareQq or shareWeixin is set; otherwise it
                        // is deleted.
                        if (!job.shareQq && !job.shareWeixin) {
                            FileUtil.deleteFile(job.uploadFilePath);
                        }
                        // Signals completion before the job leaves the cache and the sticker
                        // statistics are uploaded.
                        setProgress(100);
                        removeJob(job);
                        StatisticsUploader.uploadAddition(job.usedStickers, false, obj.getBiuId());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Entry point: runs the whole upload chain on a new background thread and returns immediately.
     */
    public void start3() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doUpload();
            }
        }).start();
    }
}
