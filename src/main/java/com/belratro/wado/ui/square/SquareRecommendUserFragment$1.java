package com.belratro.wado.ui.square;

class SquareRecommendUserFragment$1 implements Runnable {
    final SquareRecommendUserFragment fragment;

    SquareRecommendUserFragment$1(SquareRecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.mPresenter.loadReplies(0, 10);
            this.fragment.requestContactsPermission();
        } catch (NullPointerException e) {

        }
    }
}
