/*
 * Fetches a page of system notifications for the signed-in user and renders it once the matching
 * SystemNotify event reaches the main bus. The view is attached and registered on construction and
 * released by detach, after which incoming events are ignored. loadNotifications first settles the
 * count: it closes the view for 0 and reads the stored system message count for -1. It then
 * requests the last page.
 */
package com.belratro.wado.presenters.chat;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.chat.SystemNotify;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.datasource.chat.SystemNotifyDataSource;
import com.belratro.wado.model.datasource.chat.SystemNotifyDataSourceImpl;
import com.belratro.wado.views.chat.SystemNotifyView;
import com.squareup.otto.Subscribe;

public class SystemNotifyPresenterImpl implements SystemNotifyPresenter {

	private SystemNotifyView view;
	private SystemNotifyDataSource dataSource;
	private int offset;
	private int pageSize = 10;

	public SystemNotifyPresenterImpl(SystemNotifyView view) {
		super();
		attachView(view);
		dataSource = new SystemNotifyDataSourceImpl();
	}

	@Override
	public void detach() {
		view = null;
		BusProvider.getMainBus().unregister(this);
	}

	@Override
	public void loadNotifications(int count) {
		if (count == 0) {
			view.hideLoading();
			view.onDetach();
		} else {
			// -1: take the count of system messages from the local database
			if (count == -1) {
				count = (int) DbService.getInstance(WadoApplication.getInstance()).getSystemMessageCount(GlobalUserInfo.getUserInfo().getUserInfoId());
			}
			// A stored count of 0 or less ends here with the empty state.
			if (count <= 0) {
				view.hideLoading();
				view.showEmpty();
			} else {
				// The page window ends at count: count 30 gives offset 20 and load 10, while count
				// 10 gives offset 0 and load 10.
				int load = pageSize;
				int offset = count - pageSize;
				if (offset < 0) {
					load = pageSize + offset;
				}
				if (offset < 0) {
					offset = 0;
				}
				this.offset = offset;
				dataSource.loadSystemNotifyPage(GlobalUserInfo.getUserInfo().getUserInfoId(), load, offset);
			}
		}
	}

	public void attachView(SystemNotifyView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}
	
	@Subscribe
	public void onSystemNotifyReceive(SystemNotify provider){
		// Results whose count differs from the remembered offset, or that arrive for an inactive
		// or detached view, are dropped.
		if (provider != null && view != null && view.isActive() && provider.count == offset) {
			if (provider.exception == null) {
				view.hideLoading();
				view.showNotifications(provider.notifications, provider.count);
			} else {
				view.hideLoading();
				view.showError(WadoApplication.appContext.getString(R.string.get_systemNotify_error));
			}
		}
	}
}
