/*
 * Runnable whose only action is to call the fragment's retryLocationIfMissing.
 */
package com.belratro.wado.ui.launch;

class LaunchTopicFragmentClosure9
  implements Runnable
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure9(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void run()
  {
    this.outerFragment.retryLocationIfMissing();
  }
}
