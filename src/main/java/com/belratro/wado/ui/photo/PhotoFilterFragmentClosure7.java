package com.belratro.wado.ui.photo;

class PhotoFilterFragmentClosure7 implements Runnable {
    final PhotoFilterFragment fragment;

    PhotoFilterFragmentClosure7(PhotoFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.waitingDialog.dismiss();
    }
}
