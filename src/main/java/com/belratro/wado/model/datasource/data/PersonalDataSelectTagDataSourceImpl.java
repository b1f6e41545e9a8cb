/*
 * Sends a user's chosen tags to the modify-user REST service and builds an interactive tag picker
 * inside a given layout. Neither method returns anything; each reports by posting a
 * PersonalDataSelectTag event on the main bus, so a caller must listen on that bus to learn of
 * success, errors or tag changes.
 */
package com.belratro.wado.model.datasource.data;

import android.content.Context;
import android.widget.LinearLayout;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.PersonalDataSelectTag;
import com.belratro.wado.common.WadoConstants;
import com.belratro.wado.common.view.TagSelectListener;
import com.belratro.wado.common.view.TagSelector;
import com.belratro.wado.model.models.ProfessionTagBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.ModifyUserService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalDataSelectTagDataSourceImpl implements PersonalDataSelectTagDataSource{


    @Override
    public void updateSelectedTags(long uid, HashMap<String,String> selectedTags) {

        ModifyUserService service = RestHelper.createService(ModifyUserService.class);
        // The request runs asynchronously. Success posts an event with selected set to true, and
        // failure posts the RetrofitError instead, so the listener tells the two apart by which
        // field is set.
        service.modify(uid, selectedTags, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                BusProvider.getMainBus().post(new PersonalDataSelectTag().setSelected(true));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new PersonalDataSelectTag().setError(error));
            }
        });

    }

    @Override
    public void renderTagLayout(String placeHolder, Context context,LinearLayout layout){
        // The selector lives only in a local, so this method keeps no reference to it, and later
        // user interaction reaches the app only through the listener's bus posts.
        TagSelector mTagHelper = new TagSelector(
                placeHolder,
                context,
                layout,
                1,
                new TagSelectListener() {
                    @Override
                    public void onTagTextChanged(String text) {
                    }

                    @Override
                    public void onTagBeansChanged(List<ProfessionTagBean> selectedList) {
                        BusProvider.getMainBus().post(new PersonalDataSelectTag().setSelectedTags(selectedList));
                    }
                });
        // The tags come from the shared default list and are set after the listener is attached.
        mTagHelper.setTags(WadoConstants.defaultTagList);
    }
}
