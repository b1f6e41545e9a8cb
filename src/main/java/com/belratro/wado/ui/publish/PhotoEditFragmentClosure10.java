package com.belratro.wado.ui.publish;

import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.ui.launch.ForbiddenBiuFragment;

class PhotoEditFragmentClosure10 implements Runnable {
	final PhotoEditFragment fragment;
	final RestrictionsBean restrictions;


	PhotoEditFragmentClosure10(final PhotoEditFragment fragment, final RestrictionsBean restrictions) {
		this.fragment = fragment;
		this.restrictions = restrictions;
	}

	@Override
	public void run() {
		if (fragment.hostFragment != null && fragment.isAdded()) {
			fragment.getFragmentManager().popBackStack(PhotoEditFragment.class.getName() + ",", 1);
			fragment.hostFragment.getFragmentManager().beginTransaction().setCustomAnimations(2130968601, 2130968602, 2130968612, 2130968613).add(2131558528, ForbiddenBiuFragment.newInstance(restrictions)).hide(fragment.hostFragment).addToBackStack((String) null).commitAllowingStateLoss();
		}
	}
}
