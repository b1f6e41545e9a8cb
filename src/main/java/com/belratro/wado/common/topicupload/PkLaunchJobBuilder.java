/*
 * Assembles a LaunchPkJobBean for a PK reply from the current user session and chained setters.
 * build then adds location-based topic and biu payloads, appends the job to the cached job list,
 * announces it with a PkJobEvent on the main bus, and returns a PkLaunchJob to run it. New jobs
 * start at status 1 with launchTopic false, and the builder never changes that flag. The setters
 * belong before build, which copies blockType into the biu payload at that moment.
 */
package com.belratro.wado.common.topicupload;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PkJobEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.StickerBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkLaunchJobBuilder {
    LaunchPkJobBean job = new LaunchPkJobBean();

    /**
     * Needs a current user session, since getUserInfo() is dereferenced directly. biuId stays -1
     * until setBiu supplies the real one.
     */
    public PkLaunchJobBuilder(){
        job.userId = UserSession.getUserInfo().getUserInfoId();
        job.userName = UserSession.getUserInfo().getUserName();
        job.biuId = -1;
        job.status = 1;
        job.launchTopic = false;
        job.topicInfo = new HashMap<>();
        job.biuInfo = new HashMap<>();
    }

    private Map<String,String> buildTopicInfo(){
        Map<String, String> payload = new HashMap<>();
        String endTime = formatEndTime();
        payload.put("address", UserSession.address);
        payload.put("lat", "" + UserSession.latitude);
        payload.put("lng", ""+UserSession.longitude);
        payload.put("endTime", endTime);
        return payload;
    }

    private Map<String, String> buildBiuInfo(){
        Map<String, String> payload = new HashMap<>();
        payload.put("biuType", Integer.toString(1));
        payload.put("lat", ""+UserSession.latitude);
        payload.put("lng", ""+UserSession.longitude);
        payload.put("address", UserSession.address);
        payload.put("hideAddrFlag", "1");
        String city = WadoApplication.getInstance().getString(R.string.city);
        // City is chosen in order: the session city if non-empty, then the last stored location
        // city if non-empty, then the default string resource.
        if(UserSession.city != null && !UserSession.city.equals("")){
            city = UserSession.city;
        }else if(!WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getLastLocationCity().equals("")){
            city = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getLastLocationCity();
        }
        payload.put("city", city);
        // Reads blockType at build time, so setBlockType must run first or the layout is sent as
        // 0.
        payload.put("layout", Integer.toString(job.blockType));
        return payload;
    }

    // the topic ends one day from now
    private String formatEndTime() {
        Calendar calendar = Calendar.getInstance();
        // Adds raw milliseconds instead of using Calendar.add, so across a daylight-saving change
        // the local clock time moves by an hour. The time is formatted in the default time zone,
        // with a new formatter per call.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 86400000L);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(calendar.getTimeInMillis());
        String result = formatter.format(d);
        AppLogger.verbose(PkLaunchJob.TAG, "topic endTime : " + result);
        return result;
    }

    public PkLaunchJob build(){
        job.topicInfo.putAll(buildTopicInfo());
        job.biuInfo.putAll(buildBiuInfo());
        List<LaunchPkJobBean> jobs = BeanCache.getPkJobs();
       // With more than 10 cached jobs, the first five are dropped before adding. For example, 11
       // jobs keep indices 5 to 10, six jobs, and become 7 after the add. subList is a view of the
       // cached list, so the add also goes into that list.
       if(jobs == null){
           jobs = new ArrayList<>();
       }else if(jobs.size() > 10){
           jobs = jobs.subList(5, jobs.size());
       }
        jobs.add(job);
        BeanCache.putPkJobs(jobs);
        // Posted on the calling thread, unlike PkLaunchJob, which switches its posts to the UI
        // thread.
        BusProvider.getMainBus().post(new PkJobEvent(job));
        return new PkLaunchJob(job);
    }

    public PkLaunchJobBuilder setDuration(double duration){
        job.duration = duration;
        return this;
    }

    public PkLaunchJobBuilder setBlockType(int blockType){
        job.blockType = blockType;
        return this;
    }

    public PkLaunchJobBuilder setBitmapSize(int width, int height){
        job.bitmapWidth = width;
        job.bitmapHeight = height;
        return this;
    }

    /**
     * The biu must carry its topic, since getTopic() is dereferenced directly. replyUserId becomes
     * the biu's author.
     */
    public PkLaunchJobBuilder setBiu(BiuBean bean){
        job.topicId = bean.getTopic().getTopicId();
        job.biuId = bean.getBiuId();
        job.replyUserId = bean.getUserInfoId();
        job.category = bean.getCategories();
        return this;
    }

    public PkLaunchJobBuilder setUploadFilePath(String filePath){
        job.uploadFilePath = filePath;
        return this;
    }

    public PkLaunchJobBuilder setUsedStickers(List<StickerBean> usedStickers) {
        job.usedStickers = usedStickers;
        return this;
    }

    // builds the cover flags: 2 is the base, 8 marks several images, 4 a full panorama
    public PkLaunchJobBuilder setCoverType(int coverType, int cntImg){
        // Examples: cntImg 1 gives 2 whatever coverType is; cntImg 3 with coverType 0 gives 10;
        // cntImg 3 with coverType 1 gives 14.
        job.coverType = 2;
        if(cntImg > 1) {
            job.coverType |= 8;
            if(coverType == 1){
                job.coverType |= 4;
            }
        }
        return this;
    }

    public PkLaunchJobBuilder setCategories(String categories){
        // Written straight into biuInfo; build's putAll keeps it, because buildBiuInfo has no
        // categories key.
        job.biuInfo.put("categories", categories);
        return this;
    }

    public PkLaunchJobBuilder setDialog(String dialog){
        job.dialog = dialog;
        return this;
    }
}
