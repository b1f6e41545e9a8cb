/*
 * Runnable that the share callback's error path posts to the UI thread; it shows the share-failure
 * toast using the application context.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class ShareErrorToastRunnable implements Runnable {

    final PeopleDetailsFragmentClosure2 callback;

    ShareErrorToastRunnable(PeopleDetailsFragmentClosure2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getContext(), R.string.dialog_event_share_fail, 0).show();
    }
}
