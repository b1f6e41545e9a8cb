/*
 * A Runnable that shows a short share-success toast through the application instance. It stores
 * the handler it is given, but run() never uses it.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class SquareRecommendFragmentClosure8x1 implements Runnable {
    final ShareCallbackHandler handler;

    SquareRecommendFragmentClosure8x1(ShareCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getInstance(), R.string.share_success_message, 0).show();
    }
}
