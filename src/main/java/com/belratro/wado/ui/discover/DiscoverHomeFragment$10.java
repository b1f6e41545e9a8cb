package com.belratro.wado.ui.discover;

import com.google.gson.reflect.TypeToken;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

// TypeToken subclass describing the type List<BiuBean> for Gson
// deserialization of the cached "latest work" bean list.
class DiscoverHomeFragment$10 extends TypeToken<List<BiuBean>> {
	final DiscoverHomeFragment fragment;

	DiscoverHomeFragment$10(DiscoverHomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
