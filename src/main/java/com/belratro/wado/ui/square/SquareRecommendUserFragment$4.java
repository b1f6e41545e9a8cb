package com.belratro.wado.ui.square;

import android.content.DialogInterface;

class SquareRecommendUserFragment$4 implements DialogInterface.OnClickListener {
    final SquareRecommendUserFragment fragment;

    SquareRecommendUserFragment$4(SquareRecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 8);

    }
}
