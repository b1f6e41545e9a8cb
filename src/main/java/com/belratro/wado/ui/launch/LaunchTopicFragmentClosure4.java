/*
 * Keyboard listener that shows the content tips counter while the soft keyboard is up. On hide it
 * calls hideKeyboard and sets the counter INVISIBLE, which keeps its layout space.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.ui.widget.SoftKeyboardListenerRelativeLayout$KeyboardStateChangedListener;

class LaunchTopicFragmentClosure4
  implements SoftKeyboardListenerRelativeLayout$KeyboardStateChangedListener
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure4(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void onKeyboardShown()
  {
    this.outerFragment.mContentTips.setVisibility(0);
  }

  @Override
  public void onKeyboardHidden()
  {
    this.outerFragment.hideKeyboard();
    this.outerFragment.mContentTips.setVisibility(4);
  }
}
