/*
 * Presenter contract for liking a biu, with or without a count, reporting to a UserStateCallback
 * view.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.mvp.BasePresenter;

public interface BiuLikePresenter extends BasePresenter<UserStateCallback> {
  void likeBiu(long biuId);
  void likeBiuWithCount(long biuId, long count);
}
