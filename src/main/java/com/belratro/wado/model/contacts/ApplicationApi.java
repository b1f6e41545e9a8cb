package com.belratro.wado.model.contacts;

public interface ApplicationApi {

    void loadVipConditions();

    /**
     * retrieve applications of the given type.
     */
    void loadApplications(String type);

    /**
     * search application.
     */
    void searchApplications(String packageName);
}
