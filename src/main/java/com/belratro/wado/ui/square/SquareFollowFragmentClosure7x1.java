package com.belratro.wado.ui.square;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class SquareFollowFragmentClosure7x1 implements Runnable {
    final SquareFollowFragment.BiuShareCallback outer;

    SquareFollowFragmentClosure7x1(SquareFollowFragment.BiuShareCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getInstance(), R.string.hint_send_hammer_success, 0).show();
    }
}
