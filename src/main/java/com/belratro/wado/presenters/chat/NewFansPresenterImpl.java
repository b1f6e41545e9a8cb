/*
 * Loads a page of new followers for the signed-in user and shows it when the matching result
 * arrives on the main event bus. A count of 0 closes the view, -1 reads the count from the local
 * database, and a count of 0 or less after that shows the empty state. The requested page offset
 * is remembered so the subscriber can ignore results for any other offset.
 */
package com.belratro.wado.presenters.chat;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.chat.NewFans;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.datasource.chat.NewFansDataSource;
import com.belratro.wado.model.datasource.chat.NewFansDataSourceRestImpl;
import com.belratro.wado.views.chat.NewFansView;
import com.squareup.otto.Subscribe;

public class NewFansPresenterImpl implements NewFansPresenter {

	private NewFansView view;
	private NewFansDataSource dataSource;
	/**
	 * Offset of the last page requested, compared against each NewFans event's count.
	 */
	private int offset;
	private int pageSize = 10;

	public NewFansPresenterImpl(NewFansView view) {
		super();
		attachView(view);
		dataSource = new NewFansDataSourceRestImpl();
	}

	@Override
	public void detach() {
		view = null;
		BusProvider.getMainBus().unregister(this);
	}

	@Override
	public void loadFans(int count) {
		if (count == 0) {
			view.hideLoading();
			view.onDetach();
		} else {
			// -1: take the count of new followers from the local database
			if (count == -1) {
				count = (int) DbService.getInstance(WadoApplication.getInstance()).getNewFollowerCount(
						GlobalUserInfo.getUserInfo().getUserInfoId());
			}
			if (count <= 0) {
				view.hideLoading();
				view.showEmpty();
			} else {
				// Requests the newest pageSize followers: count 13 gives offset 3 and load 10,
				// while count 7 gives offset 0 and load 7.
				int load = pageSize;
				int offset = count - pageSize;
				if (offset < 0) {
					load = pageSize + offset;
				}
				if (offset < 0) {
					offset = 0;
				}
				this.offset = offset;
				dataSource.loadNewFansPage(GlobalUserInfo.getUserInfo().getUserInfoId(), load, offset);
			}
		}
	}

	public void attachView(NewFansView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}

	@Subscribe
	public void onNewFansReceive(NewFans provider) {
		if (provider != null && view != null && view.isActive() && provider.count == offset) {
			if (provider.exception == null) {
				view.hideLoading();
				view.showFans(provider.fans, provider.count);
			} else {
				view.hideLoading();
				view.showError(WadoApplication.appContext.getString(R.string.get_new_fans_failed));
			}
		}
	}
}
