/*
 * Runnable that works on the fragment in a fixed order: it shows the tag guide, fills in the
 * cached address, then requests location permission.
 */
package com.belratro.wado.ui.launch;

class LaunchTopicFragmentClosure
  implements Runnable
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void run()
  {
    this.outerFragment.showTagGuide();
    this.outerFragment.useCachedAddress();
    this.outerFragment.requestLocationPermission();
  }
}
