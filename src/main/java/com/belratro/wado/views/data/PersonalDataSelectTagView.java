/*
 * Adds to MvpView tag callbacks for a saved tag, a tag selected by position and name, and a
 * failure reported as a Retrofit RetrofitError.
 */
package com.belratro.wado.views.data;

import com.belratro.wado.views.MvpView;

import retrofit.RetrofitError;

public interface PersonalDataSelectTagView extends MvpView {
	void showTagSaved();

	void showTagSelected(int position,String emotionTagName);

	void showTagError(RetrofitError error);
}
