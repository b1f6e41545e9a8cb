/*
 * Declares a MasterpieceView presenter that loads pages of masterpieces and shows the title of one
 * item.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.listener.biu.MasterpieceView;
import com.belratro.wado.mvp.BasePresenter;

public interface MasterpiecePresenter extends BasePresenter<MasterpieceView> {

    void loadMasterpieces(int page);

    void loadMasterpieceDetail(long id, String title);
}
