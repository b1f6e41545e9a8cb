package com.belratro.wado.model.contacts;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ApplicationService;
import com.belratro.wado.model.rest.service.GetVipConditionService;
import com.belratro.wado.model.rest.service.SearchApplication;

import java.util.HashMap;

public class ApplicationApiImpl implements ApplicationApi {

    @Override
    public void loadVipConditions() {
        RestServiceFactory.createService(GetVipConditionService.class).get(new VipConditionCallback(this));
    }

    @Override
    public void loadApplications(String type) {
        HashMap<String, String> option = new HashMap<>();
        option.put("type", type);
        RestServiceFactory.createService(ApplicationService.class).application(option, new ApplicationCallback(this));
    }

    @Override
    public void searchApplications(String packageName) {
        HashMap<String, String> option = new HashMap<>();
        option.put("type", packageName);
        RestServiceFactory.createService(SearchApplication.class).search(option, new SearchApplicationCallback(this));

    }
}
