/*
 * Runs one PK reply in the background. It uploads the reply image, posts a reply to the topic,
 * and, when launchTopic is set, also creates a topic and then a biu pointing at it. Progress is
 * kept in the bean's status (1 before upload, 2 after) and in the cached job list, so a job
 * started again with status 2 skips the upload. Outcomes reach the UI as toasts and as a
 * PkJobLaunchEvent on the main bus carrying a stage index. Both are switched to the UI thread
 * through the main activity. The event is created once in the constructor and used for every post.
 */
package com.belratro.wado.common.topicupload;

import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.upload.ImageUploader;
import com.belratro.wado.common.utils.StatisticsUploader;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.TopicBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.CreateBiuService;
import com.belratro.wado.model.rest.service.CreateTopicService;
import com.belratro.wado.model.rest.service.ReplyToTopicService;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.widget.CustomToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PkLaunchJob {
    /**
     * Package-visible so PkLaunchJobBuilder logs under the same tag.
     */
    static final String TAG = PkLaunchJob.class.getSimpleName();
    /**
     * Built once from the bean; each post passes it through setIndex with the stage: 2 for a
     * retryable failure, 3 for a job dropped because its file is gone, 4 for a posted reply.
     */
    PkJobLaunchEvent event;
    LaunchPkJobBean bean;
    public PkLaunchJob(LaunchPkJobBean bean){
        this.bean = bean;
        this.event = new PkJobLaunchEvent(this.bean);
    }

    private void showMessage(final int res){
        showToast(WadoApplication.getInstance().getString(res));
    }

    /**
     * The job runs on its own thread and in network callbacks, so posting is switched to the UI
     * thread. If the main activity cannot be reached, the exception is caught and ignored and the
     * event is not posted.
     */
    private void postEvent(final PkJobLaunchEvent event){
        try{
            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getMainBus().post(event);
                }
            });
        }catch(Exception e){
        }
    }

    /**
     * Shows the toast on the UI thread for the same reason as postEvent; if that fails, only the
     * stack trace is printed.
     */
    private void showToast(final String message) {
        try {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(WadoApplication.getInstance(), message
                            , Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first cached job whose id matches, comparing ids rather than object identity.
     * The list is written back even when nothing matched, and null is stored in place of an empty
     * list.
     */
    public static void removeJob(LaunchPkJobBean bean){
        List<LaunchPkJobBean> jobs = BeanCache.getPkJobs();
        if(jobs != null){
            for(int k=0; k< jobs.size(); k++){
                LaunchPkJobBean t = jobs.get(k);
                if(t.id == bean.id){
                    // The break is needed because removing shifts later entries and the list size,
                    // so iteration must stop there.
                    jobs.remove(t);
                    break;
                }
            }
            BeanCache.putPkJobs(jobs.size() == 0 ? null : jobs);
        }
    }

    /**
     * Replaces the cached job with the same id and writes the list back only when a match was
     * found. Example: with 3 jobs and a match at index 1, the loop stops at k=1 < 3 and the list
     * is saved; with no match k ends at 3 and nothing is written, so a job missing from the cache
     * is never added here.
     */
    private void saveJob(LaunchPkJobBean bean) {
        List<LaunchPkJobBean> jobs = BeanCache.getPkJobs();
        if(jobs != null){
            int k=0;
            for(; k< jobs.size(); k++){
                LaunchPkJobBean t = jobs.get(k);
                if(t.id == bean.id){
                    jobs.set(k, bean);
                    break;
                }
            }
            if(k < jobs.size()){
                BeanCache.putPkJobs(jobs);
            }
        }
    }

    // status 1: image not uploaded yet, status 2: image uploaded, reply pending
    final void uploadImage(){
        // A null bean, or a status other than 1 or 2, does nothing at all.
        if(bean != null){
            if(bean.status == 1){
                // Blocking upload, which is why start runs this on a new thread; a null or empty
                // result counts as failure.
                String uploadResult = ImageUploader.createUploader("topicCover"
                           , bean.coverType, bean.bitmapWidth, bean.bitmapHeight, bean.blockType)
                         .uploadSync(bean.uploadFilePath, "original");
                if(uploadResult != null && !uploadResult.equals("")){
                    // The URL goes both to the reply and to topicInfo, so a later createTopic uses
                    // the same image. Status 2 is saved before replying, so a rerun after a failed
                    // reply skips the upload.
                    bean.replyImageUri = uploadResult;
                    bean.topicInfo.put("imageUrl", bean.replyImageUri);
                    bean.status = 2;
                    saveJob(bean);
                    replyToTopic();
                }else{
                    // Splits failures by whether the file still exists. If it does, the job stays
                    // cached for a retry and index 2 is posted. If it is gone, the job can never
                    // succeed, so it is removed and index 3 is posted.
                    if(new File(bean.uploadFilePath).exists()){
                        long fileSize = FileUtil.getFileSize(bean.uploadFilePath);
                        AppLogger.error(TAG, "upload oss fail, file size: " + fileSize +", path: " + bean.uploadFilePath);
                        showMessage(R.string.upload_file_error);
                        postEvent(event.setIndex(2));
                    }else{
                        AppLogger.error(TAG, "upload oss fail, file file no exists ");
                        showToast("PK斗图发送失败，图片缓存丢失了~");
                        removeJob(bean);
                        postEvent(event.setIndex(3));
                    }
                }
            }else if(bean.status == 2){
                replyToTopic();
            }
        }
    }

    /**
     * Sends the reply as form fields built from the bean; replyImageUri is set either by the
     * upload just done or by an earlier run that saved status 2.
     */
    private void replyToTopic(){
        Map<String, String> payload = new HashMap<>();
        payload.put("biuId", Long.toString(bean.biuId));
        payload.put("userName", bean.userName);
        payload.put("replyUserId", Long.toString(bean.replyUserId));
        payload.put("imageUrl", bean.replyImageUri);
        RestServiceFactory.createService(ReplyToTopicService.class).replyToTopic(Long.toString(bean.topicId)
                , payload, new Callback() {
                    void handleReply(TopicReplyBean reply, Response response){
                        // A reply counts only with a positive replyId; a null reply or id 0 takes
                        // the same failure path as a network error.
                        if(reply != null && reply.getReplyId()>0){
                            // The file and cached job are removed first, so the job is not resumed
                            // again. createTopic only starts for launchTopic jobs, and its result
                            // does not change the index 4 posted here.
                            FileUtil.deleteFile(bean.uploadFilePath);
                            removeJob(bean);
                            bean.replyId = reply.getReplyId();
                            if(bean.launchTopic){
                                createTopic();
                            }

                            postEvent(event.setIndex(4));
                            StatisticsUploader.uploadAddition(bean.usedStickers, true, bean.biuId);
                        }else{
                            showMessage(R.string.reply_failure);
                            postEvent(event.setIndex(2));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showMessage(R.string.reply_failure);
                        postEvent(event.setIndex(2));
                    }

                    @Override
                    public void success(Object o, Response response) {
                        handleReply((TopicReplyBean)o, response);
                    }
                });
    }

    /**
     * Creates the topic from topicInfo (location, endTime and imageUrl). With a positive topic id
     * it points biuInfo at the new topic, copies the same endTime, and then calls createBiu.
     * Failures only show a toast; nothing is posted or retried.
     */
    final void createTopic(){
        RestServiceFactory.createService(CreateTopicService.class).create(bean.topicInfo, new Callback() {
            void handleTopic(TopicBean topicBean, Response response){
                if(topicBean != null && topicBean.getTopicId() > 0){
                    bean.biuInfo.put("biuTargetId", topicBean.getTopicId()+"");
                    bean.biuInfo.put("endTime", bean.topicInfo.get("endTime"));
                    createBiu();
                }else{
                    showMessage(R.string.create_topic_failure);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showMessage(R.string.create_topic_failure);
            }

            @Override
            public void success(Object o, Response response) {
                handleTopic((TopicBean) o, response);
            }
        });
    }

    /**
     * Last step of the chain. On a positive biu id it reports the used stickers with false against
     * the new biu id, whereas the reply reported true against bean.biuId.
     */
    final void createBiu(){
        RestServiceFactory.createService(CreateBiuService.class).createBiu(bean.biuInfo, new Callback() {
            void handleBiu(BiuBean biuBean, Response response){
                if(biuBean != null && biuBean.getBiuId() > 0L){
                    StatisticsUploader.uploadAddition(bean.usedStickers, false, biuBean.getBiuId());
                }else{
                    showMessage(R.string.create_topic_failure);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showMessage(R.string.create_topic_failure);
            }

            @Override
            public void success(Object o, Response response) {
                handleBiu((BiuBean)o, response);
            }
        });
    }

    /**
     * Each call starts a new plain thread that runs the chain from the bean's current status.
     */
    public void start() {
         new Thread(new Runnable() {
             @Override
             public void run() {
                uploadImage();
             }
         }).start();
    }
}
