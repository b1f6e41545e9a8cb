package com.belratro.wado.common.network;

import android.view.View;

class UploadImageHelp$4 implements View.OnClickListener {
    final UploadImageHelp helper;

    UploadImageHelp$4(UploadImageHelp uploadimagehelp) {
        helper = uploadimagehelp;
    }

    public void onClick(View view) {
        helper.openAlbum();
    }
}
