package com.belratro.wado.common.network;

import android.view.View;

class UploadImageHelp$5 implements View.OnClickListener {
    final UploadImageHelp helper;

    UploadImageHelp$5(UploadImageHelp uploadimagehelp) {
        helper = uploadimagehelp;
    }

    public void onClick(View view) {
        helper.openCamera();
    }
}
