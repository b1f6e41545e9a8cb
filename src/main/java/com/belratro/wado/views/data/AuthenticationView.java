/*
 * Adds to MvpView three authentication callbacks that each receive string-to-string HashMap data;
 * the status callback also takes an int type.
 */
package com.belratro.wado.views.data;

import com.belratro.wado.views.MvpView;

import java.util.HashMap;

public interface AuthenticationView extends MvpView {
	void showAuthSubmitted(HashMap<String, String> data);

	void showAuthResult(HashMap<String, String> data);

	void showAuthStatus(HashMap<String, String> data,int type);
}
