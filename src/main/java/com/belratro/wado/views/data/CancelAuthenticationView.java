/*
 * Adds to MvpView a callback for ThirdPartyInfoBean data and one that receives the cancel result
 * as a string-to-string HashMap.
 */
package com.belratro.wado.views.data;

import com.belratro.wado.model.models.ThirdPartyInfoBean;
import com.belratro.wado.views.MvpView;

import java.util.HashMap;

public interface CancelAuthenticationView extends MvpView {
	void showThirdPartyInfo(ThirdPartyInfoBean data);

	void showCancelResult(HashMap<String, String> data);
}
