/*
 * Declares the presenter for a personal-details screen: load details for a subscribeId, save
 * edited fields as a string map, and a key-based call that the implementation uses for an avatar
 * upload.
 */
package com.belratro.wado.presenters.data;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.PersonalDetailsView;

import java.util.HashMap;

public interface PersonalDetailsPresenter extends Presenter<PersonalDetailsView> {
    public void loadPersonalDetails(long subscribeId);

    public void updatePersonalDetails(HashMap<String, String> data, long subscribeId);

    public void loadPersonalDetailsByKey(String key);

}
