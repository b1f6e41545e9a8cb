/*
 * Declares the presenter for a personal-data screen: three calls keyed by subscribeId, each
 * starting a load whose result reaches the view.
 */
package com.belratro.wado.presenters.data;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.PersonalDataView;

public interface PersonalDataPresenter extends Presenter<PersonalDataView> {
    public void loadPersonalData(long subscribeId);

    public void savePersonalData(long subscribeId);

    public void submitPersonalData(long subscribeId);
}
