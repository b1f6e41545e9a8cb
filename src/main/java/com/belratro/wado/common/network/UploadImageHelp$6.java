package com.belratro.wado.common.network;

import android.content.DialogInterface;

class UploadImageHelp$6 implements DialogInterface.OnClickListener {
    final UploadImageHelp helper;

    UploadImageHelp$6(UploadImageHelp uploadimagehelp) {
        helper = uploadimagehelp;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        helper.fragment.requestPermissions(new String[] {
            "android.permission.CAMERA"
        }, 10);
    }
}
