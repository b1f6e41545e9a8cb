package com.belratro.wado.common.network;

import android.view.View;

class UploadImageHelp$2 implements View.OnClickListener {
    final UploadImageHelp helper;

    UploadImageHelp$2(UploadImageHelp uploadimagehelp) {
        helper = uploadimagehelp;
    }

    public void onClick(View view) {
    }
}
