/*
 * Contract for the main screen presenter: loading and updating user settings, reporting location,
 * changing the active city and setting a push alias.
 */
package com.belratro.wado.presenters.main;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.main.MainActivityView;

public interface MainActivityPresenter extends Presenter<MainActivityView> {
	public void fetchUserInfo(long usercId);
	
	public void updateUserInfo(long userId, String version);
	
	public void updateGeoLocation();
	
	public void changeActiveCity(long userId, String city);
	
	public void setPushAlias(long userId, String alias);
	
}
