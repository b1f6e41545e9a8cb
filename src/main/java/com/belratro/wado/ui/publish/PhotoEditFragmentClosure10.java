/*
 * Runnable that swaps the photo-edit screen for a ForbiddenBiuFragment built from the
 * restrictions, and does nothing unless hostFragment is set and the fragment is still added.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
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
			// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named by the class
			// name plus a comma is popped together with everything above it.
			fragment.getFragmentManager().popBackStack(PhotoEditFragment.class.getName() + ",", 1);
			// The new fragment is added on the host's manager with the host hidden;
			// commitAllowingStateLoss lets this run even after state is saved.
			fragment.hostFragment.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_enter, R.anim.slide_bottom_exit, R.anim.slide_top_enter, R.anim.slide_top_exit).add(R.id.main_container, ForbiddenBiuFragment.newInstance(restrictions)).hide(fragment.hostFragment).addToBackStack((String) null).commitAllowingStateLoss();
		}
	}
}
