/*
 * Receives LaunchTopic results from the main bus and shows their error message in the attached
 * view. Bus registration happens in attachView, called by the constructor, and ends in detach.
 */
package com.belratro.wado.presenters.luanch;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.launch.LaunchTopic;
import com.belratro.wado.model.datasource.launch.LaunchTopicDataSource;
import com.belratro.wado.model.datasource.launch.LaunchTopicDataSourceRestImpl;
import com.belratro.wado.views.launch.LaunchTopicView;
import com.squareup.otto.Subscribe;

public class LaunchTopicPresenterImpl implements LaunchTopicPresenter {

	private LaunchTopicView view;
	private LaunchTopicDataSource dataSource;
	
	public LaunchTopicPresenterImpl(LaunchTopicView view){
		dataSource = new LaunchTopicDataSourceRestImpl();
		
		attachView(view);
	}
	
	@Override
	public void detach() {
		BusProvider.getMainBus().unregister(this);
	}

	public void attachView(LaunchTopicView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}

	@Subscribe
	public void onDataReceived(LaunchTopic result) {
		// Results for a missing or inactive view are dropped.
		if (view == null || !view.isActive())
			return;

		if (result.message != null) {
			view.showError(result.message);
		}

		// Every request type reaches the default branch, so only the error message has an effect.
		switch (result.requestType) {
			default:
				break;
		}
	}
}
