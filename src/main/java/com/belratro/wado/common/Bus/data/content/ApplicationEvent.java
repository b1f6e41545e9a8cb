/*
 * Carries application data through chained setters that each set one field and return this. The
 * data can be a single application, a list, package names, installed or launched flags, or an
 * error. Fields left unset keep their defaults, so a receiver sees null lists and false flags for
 * anything the sender skipped.
 */
package com.belratro.wado.common.Bus.data.content;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.ApplicationBean;

import java.util.List;

import retrofit.RetrofitError;

public class ApplicationEvent extends BusEvent {

    public ApplicationBean application;
    public List<ApplicationBean> applications;
    public List<String> packageNames;

    public boolean installed;
    public boolean launched;

    public ApplicationEvent withApplication(ApplicationBean application) {
        this.application = application;

        return this;
    }

    public ApplicationEvent withApplications(List<ApplicationBean> applications) {
        this.applications = applications;

        return this;
    }

    public ApplicationEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    /**
     * Only stores the value given; nothing here derives it from application or packageNames.
     */
    public ApplicationEvent withInstalled(boolean installed) {
        this.installed = installed;

        return this;
    }

    public ApplicationEvent withPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;

        return this;
    }

    public ApplicationEvent withLaunched(boolean launched) {
        this.launched = launched;

        return this;
    }
}
