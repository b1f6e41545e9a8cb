/*
 * Turns a requested item count into one page request against the approved-topic data source, and
 * shows the result when it arrives on the main event bus. Constructing the presenter attaches the
 * view and registers it for bus events. Detach clears the view and unregisters, after which
 * arriving results are dropped. loadTopics remembers the page offset it asked for, and the
 * subscriber handles only results whose count matches that offset.
 */
package com.belratro.wado.presenters.chat;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.chat.ApprovedTopicList;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.datasource.chat.ApprovedTopicListDataSource;
import com.belratro.wado.model.datasource.chat.ApprovedTopicListDataSourceImpl;
import com.belratro.wado.views.chat.ApprovedTopicListView;
import com.squareup.otto.Subscribe;

public class ApprovedTopicListPresenterImp implements ApprovedTopicListPresenter {

	private ApprovedTopicListDataSource dataSource;
	private ApprovedTopicListView view;
	private static final String logTag = ApprovedTopicListPresenterImp.class.getCanonicalName();
	/**
	 * Offset of the latest page request, used to discard results that belong to other requests.
	 */
	private int offset;
	private int pageSize = 10;

	public ApprovedTopicListPresenterImp(ApprovedTopicListView view) {
		super();
		attachView(view);
		dataSource = new ApprovedTopicListDataSourceImpl();
	}

	@Override
	public void detach() {
		view = null;
		BusProvider.getMainBus().unregister(this);
	}

	@Override
	public void loadTopics(int count) {
		if (count == 0) {
			view.hideLoading();
			view.onDetach();
		} else {
			// -1: take the count of new items from the local database
			if (count == -1) {
				count = (int) DbService.getInstance(WadoApplication.getInstance()).getNewApprovedCount(
						GlobalUserInfo.getUserInfo().getUserInfoId());
				WDLog.info(logTag, "new approved count:" + count);
			}
			if (count <= 0) {
				view.hideLoading();
				view.showEmpty();
			} else {
				// Fetches the last pageSize items up to count: count 25 gives offset 15 and load
				// 10, while count 4 gives offset -6, so load shrinks to 4 and offset clamps to 0.
				int load = pageSize;
				int offset = count - pageSize;
				if (offset < 0) {
					load = pageSize + offset;
				}
				if (offset < 0) {
					offset = 0;
				}
				this.offset = offset;
				dataSource.loadApprovedTopicPage(GlobalUserInfo.getUserInfo().getUserInfoId(), load, offset);
			}
		}
	}

	public void attachView(ApprovedTopicListView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}

	@Subscribe
	public void onApprovedTopicReceived(ApprovedTopicList provider) {
		if (provider != null && view != null && view.isActive() && provider.count == offset) {
			if (provider.exception == null) {
				view.hideLoading();
				view.showCollectors(provider.topicList, provider.count);
			} else {
				view.hideLoading();
				view.showError(WadoApplication.appContext.getString(R.string.get_approved_topic_failed));
			}
		}
	}
}
