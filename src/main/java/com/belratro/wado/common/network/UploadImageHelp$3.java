package com.belratro.wado.common.network;

import android.view.View;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PersonalDataSwitchToShowPhotoEvent;

class UploadImageHelp$3 implements View.OnClickListener {
    final UploadImageHelp helper;

    UploadImageHelp$3(UploadImageHelp uploadimagehelp) {
        helper = uploadimagehelp;
    }

    public void onClick(View view) {
        BusProvider.getMainBus().post(new PersonalDataSwitchToShowPhotoEvent());
    }
}
