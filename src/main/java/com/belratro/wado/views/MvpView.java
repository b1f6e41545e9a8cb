package com.belratro.wado.views;

import android.content.Context;

/**
 * Base interface that any class that wants to act as a View of MVP pattern in
 * the application must implement. Generally this interface house the common
 * view methods.
 */
public interface MvpView{
	/**
	 * Every view interface inherits these members, so a member added here must be added to every
	 * implementation.
	 */
	void showError(String message);

	void showMessage(String message);

	Context getContext();

	void showLoading();

	void hideLoading();

	boolean isActive();

	void onDetach();

}
