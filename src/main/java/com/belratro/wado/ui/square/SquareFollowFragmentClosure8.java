package com.belratro.wado.ui.square;

class SquareFollowFragmentClosure8 implements Runnable {
    final SquareFollowFragment fragment;

    SquareFollowFragmentClosure8(SquareFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mListView.setSelection(0);
    }
}
