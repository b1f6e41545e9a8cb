/*
 * Saves edited profile fields and drives the profession tag picker, reporting both through
 * ProfessionTagEvent on the main bus. modifyUserInfo sends the given map to ModifyUserService
 * unchanged. loadProfessionTags builds a TagSelector inside the given layout, seeded with
 * AppConstants.tagNames, and relays its keyword and tag-list changes as events.
 */
package com.belratro.wado.model.repository.user;

import android.content.Context;
import android.widget.LinearLayout;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.ProfessionTagEvent;
import com.belratro.wado.common.AppConstants;
import com.belratro.wado.common.view.TagSelectListener;
import com.belratro.wado.common.view.TagSelector;
import com.belratro.wado.model.models.ProfessionTagBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ModifyUserService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserProfileEditRepository implements UserProfileEditSource {
	
	@Override
	public void modifyUserInfo(long guid, final HashMap<String, String> user) {
		ModifyUserService modifyUserService = RestServiceFactory.createService(ModifyUserService.class);
		modifyUserService.modify(guid, user, new Callback<Object>() {
			@Override
			public void success(Object o, Response response) {
				// A successful save is signalled through setSelected(true), so subscribers must
				// read selected as the save confirmation.
				BusProvider.getMainBus().post(new ProfessionTagEvent().setSelected(true));
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post((new ProfessionTagEvent().setError(retrofitError)));
			}
		});
	}

    @Override
    public void loadProfessionTags(String inputKeyword, Context context, LinearLayout tagLayout) {
        // No reference to the selector is kept; only this listener relays its changes, each as a
        // separate event.
        new TagSelector(inputKeyword, context, tagLayout, 1, new TagSelectListener() {
            @Override
            public void onTagTextChanged(String keyword) {
                BusProvider.getMainBus().post(new ProfessionTagEvent().setKeyword(keyword));
            }

            @Override
            public void onTagBeansChanged(List<ProfessionTagBean> list) {
                BusProvider.getMainBus().post(new ProfessionTagEvent().setTags(list));
            }
        }).setTags(AppConstants.tagNames);
    }
}
