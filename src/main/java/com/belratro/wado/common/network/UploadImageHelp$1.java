package com.belratro.wado.common.network;

import android.view.View;

class UploadImageHelp$1 implements View.OnClickListener {
    final UploadImageHelp helper;

    UploadImageHelp$1(UploadImageHelp uploadimagehelp) {
        helper = uploadimagehelp;
    }

    public void onClick(View view) {
    }
}
