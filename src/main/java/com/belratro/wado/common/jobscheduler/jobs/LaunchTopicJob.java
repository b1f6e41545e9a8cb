package com.belratro.wado.common.jobscheduler.jobs;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.LaunchTopicJobUpdateEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.network.upload.OSSUploadHelper;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CreateBiuService;
import com.belratro.wado.model.rest.service.CreateTopicService;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import java.io.File;
import java.util.List;

public class LaunchTopicJob {
    private static final String TAG = LaunchTopicJob.class.getSimpleName();
    int progress = 0;
    int sentProgress = 0;
    boolean running = false;
    // 逐步把进度推送给界面, 直到任务失败
    private Thread updateThread = new Thread(new LaunchTopicJob$7(this));
    int lastProgress = 0;
    LaunchTopicJobBean bean;
    LaunchTopicJobUpdateEvent updateEvent;
    public LaunchTopicJob(LaunchTopicJobBean bean) {
        this.bean = bean;
        updateEvent = new LaunchTopicJobUpdateEvent(bean);
    }

    void showToastRes(int resid) {
        showToast(WadoApplication.getInstance().getString(resid));
    }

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

    void postEvent(final Object event) {
        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new LaunchTopicJob$6(this, event));
        } catch (Exception e) {

        }
    }

    void showToast(final String message) {
        updateProgress(-1);

        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new LaunchTopicJob$5(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void execute() {
        if (bean != null) {
            sentProgress = 0;
            running = true;
            updateThread.start();
            if (bean.status == 1) {
                String url = OSSUploadHelper
                        .createWithSize("topicCover", bean.coverType, bean.bitmapWidth, bean.bitmapHeight)
                        .setProgressCallback(new LaunchTopicJob$2(this))
                        .uploadSync(bean.uploadFilePath, "original");

                if (url == null || url.equals("")) {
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

    void updateProgress(int progress) {
        this.progress = progress;

        if (this.progress < 0) {
            running = false;
            postEvent(updateEvent.setProgress(this.progress));
        }
    }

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

    private void createTopic() {
        CreateTopicService service = RestHelper.createService(CreateTopicService.class);
        service.create(bean.topicInfo, new LaunchTopicJob$3(this));
    }

    final void createBiu2() {
        CreateBiuService service = RestHelper.createService(CreateBiuService.class);
        service.createBiu(bean.biuInfo, new LaunchTopicJob$4(this));
    }

    public void start2() {
        new Thread(new LaunchTopicJob$1(this)).start();
    }
}
