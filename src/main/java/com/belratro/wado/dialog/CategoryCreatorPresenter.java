/*
 * Contract for loading a category creator's user details into a UserView.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.listener.category.UserView;
import com.belratro.wado.mvp.BasePresenter;

public interface CategoryCreatorPresenter extends BasePresenter<UserView>{

    void loadCategoryCreator(long userId);
}
