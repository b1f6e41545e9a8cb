package com.belratro.wado.presenter2;

import com.belratro.wado.listener2.UserListCallback;
import com.belratro.wado.mvp.BasePresenter;

public interface UserListPresenter extends BasePresenter<UserListCallback> {
  /**
   * @param pageType 0 for the first page, other values for following pages
   * @param cursor cursor passed to the loader
   */
  void requestUsers(int pageType, long cursor);
}
