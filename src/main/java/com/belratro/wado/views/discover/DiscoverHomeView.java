/*
 * Adds to MvpView callbacks for AdvertisementBean lists and BiuBean lists; showBiuPage also passes
 * a long id alongside its BiuBean list.
 */
package com.belratro.wado.views.discover;

import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface DiscoverHomeView extends MvpView {
	void showAdvertisements(List<AdvertisementBean> advertisements);

	void showBiuList(List<BiuBean> bius);

	void showBiuPage(long id, List<BiuBean> body);
}
