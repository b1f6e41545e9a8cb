package com.belratro.wado.common.mapapi;

import android.os.AsyncTask;

final class AmapLocator$3 extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void[] params) {
        AmapLocator.locationClient.stopLocation();
        AmapLocator.locationClient.startLocation();
        return null;
    }

    AmapLocator$3() {
        super();
    }
}
