/*
 * Reports application results: a single application, a list of them, submitted and approved flags,
 * and an error, each set by a setter returning this, so a sender fills only the fields its case
 * needs.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ApplicationBean;

import java.util.List;

import retrofit.RetrofitError;

public class ApplyVip extends BaseData {
    public boolean submitted;
    /**
     * Both flags default to false, so an instance with neither setter called reads as not
     * submitted and not approved.
     */
    public boolean approved;

    public ApplicationBean application;

    public List<ApplicationBean> applications;

    public ApplyVip setApplication(ApplicationBean bean) {
        this.application = bean;
        return this;
    }

    public ApplyVip setApplications(List<ApplicationBean> beans) {
        this.applications = beans;
        return this;
    }

    public ApplyVip setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public ApplyVip setSubmitted(boolean submitted) {
        this.submitted = submitted;
        return this;
    }

    public ApplyVip setApproved(boolean approved) {
        this.approved = approved;
        return this;
    }


}
