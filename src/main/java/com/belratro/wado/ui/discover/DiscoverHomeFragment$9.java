package com.belratro.wado.ui.discover;

import com.google.gson.reflect.TypeToken;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

class DiscoverHomeFragment$9 extends TypeToken<List<BiuBean>> {
    final DiscoverHomeFragment fragment;

    DiscoverHomeFragment$9(DiscoverHomeFragment fragment) {
        this.fragment = fragment;
    }
}
