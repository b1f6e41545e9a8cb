/*
 * Adds to MvpView one callback that receives string options plus a success flag.
 */
package com.belratro.wado.views.launch;

import com.belratro.wado.views.MvpView;

import java.util.List;

public interface CategorySelectView extends MvpView {
	void showCategoryOptions(List<String> options,boolean success);
}
