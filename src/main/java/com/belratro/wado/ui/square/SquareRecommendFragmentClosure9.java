package com.belratro.wado.ui.square;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;

class SquareRecommendFragmentClosure9 implements Runnable {
    final SquareRecommendFragment fragment;

    SquareRecommendFragmentClosure9(SquareRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.recommendPresenter.loadBiuList(UserSession.getCity(WadoApplication.getInstance().getString(R.string.unknown_city)));
    }
}
