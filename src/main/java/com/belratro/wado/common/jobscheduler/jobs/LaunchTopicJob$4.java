package com.belratro.wado.common.jobscheduler.jobs;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.RefreshEffectTaskEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.model.models.BiuBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LaunchTopicJob$4 implements Callback<BiuBean> {
    final LaunchTopicJob job;

    LaunchTopicJob$4(LaunchTopicJob launchTopicJob) {
        this.job = launchTopicJob;
    }

    @Override
    public void failure(RetrofitError error) {
        this.job.showToast(error.getMessage());
    }

    public void handleSuccess(BiuBean bean, Response response) {
        if (!(GlobalUserInfo.getUserInfo() == null || GlobalUserInfo.getUserInfo().getPhoneNum() == null || GlobalUserInfo.getUserInfo().getPhoneNum().startsWith("8") || GlobalUserInfo.getUserInfo().getPhoneNum().startsWith("9"))) {
            Map<String, String> map = new HashMap();
            map.put("userId", "" + GlobalUserInfo.getUserInfo().getUserInfoId());
            map.put("userName", "" + GlobalUserInfo.getUserInfo().getUserInfoId() + "_" + GlobalUserInfo.getUserInfo().getUserName());
            MobclickAgent.onEventValue(WadoApplication.getInstance(), "launchTopicCount", map, 1);
        }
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
