/*
 * Click listener that dismisses the fragment's tag guide, whichever view was clicked.
 */
package com.belratro.wado.ui.launch;

import android.view.View;

class LaunchTopicFragmentClosure5
  implements View.OnClickListener
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure5(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.outerFragment.dismissTagGuide();
  }
}
