package com.belratro.wado.ui.square;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class SquareFollowFragmentClosure7x1 implements Runnable {
    final SquareFollowFragmentClosure7 outer;

    SquareFollowFragmentClosure7x1(SquareFollowFragmentClosure7 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getInstance(), R.string.hint_send_hammer_success, 0).show();
    }
}
