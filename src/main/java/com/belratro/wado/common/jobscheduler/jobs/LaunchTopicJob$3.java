package com.belratro.wado.common.jobscheduler.jobs;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.TopicRefreshEvent;
import com.belratro.wado.model.models.TopicBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LaunchTopicJob$3 implements Callback<TopicBean> {
    final LaunchTopicJob job;

    LaunchTopicJob$3(LaunchTopicJob launchTopicJob) {
        this.job = launchTopicJob;
    }

    @Override
    public void failure(RetrofitError error) {
        this.job.showToast(error.getMessage());
    }

    public void handleSuccess(TopicBean bean, Response response) {
        if (bean == null || bean.getTopicId() <= 0) {
            this.job.showToastRes(R.string.error_occurs_while_creating_topic);
            return;
        }
        GlobalUserInfo.topicDraft = "";
        BusProvider.getMainBus().post(new TopicRefreshEvent());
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
