/*
 * Presenter contract for a BiuCallback view that receives share results, saved image files and
 * changes to a biu's count or deleted state.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.mvp.BasePresenter;

import java.io.File;

public interface BiuSharePresenter extends BasePresenter<BiuCallback> {
  void onShareResult(ShareResultBean result);

  void onImageSaved(File imageFile, BiuBean biuBean);

  void onBiuStateChanged(BiuBean biuBean, int countChange, boolean deleted);
}
