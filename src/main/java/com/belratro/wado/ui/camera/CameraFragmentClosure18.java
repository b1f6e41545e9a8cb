/*
 * Replaces the camera screen with a ForbiddenBiuFragment built from the given restrictions.
 */
package com.belratro.wado.ui.camera;

import com.belratro.wado.R;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.ui.launch.ForbiddenBiuFragment;

class CameraFragmentClosure18 implements Runnable {
    final RestrictionsBean restrictions;
    final CameraFragment fragment;

    CameraFragmentClosure18(CameraFragment cameraFragment, RestrictionsBean restrictionsBean) {
        this.fragment = cameraFragment;
        this.restrictions = restrictionsBean;
    }

    @Override
    public void run() {
        // Runs only while a parent fragment exists and this fragment is still added, because both
        // fragments' managers are used below.
        if (this.fragment.parentFragment != null && this.fragment.isAdded()) {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry tagged CameraFragment.TAG and
            // everything above it are popped. The new fragment is then added to menu_root_layout,
            // the parent is hidden, and the transaction goes on the back stack.
            // commitAllowingStateLoss lets the commit happen even after state has been saved.
            this.fragment.getFragmentManager().popBackStack(CameraFragment.TAG, 1);
            this.fragment.parentFragment.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_in_from_right, R.anim.slide_top_up_exit, R.anim.window_fade_in).add((int) R.id.menu_root_layout, ForbiddenBiuFragment.newInstance(this.restrictions)).hide(this.fragment.parentFragment).addToBackStack((String) null).commitAllowingStateLoss();
        }
    }
}
