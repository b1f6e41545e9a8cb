/*
 * Runnable that redraws the topic picture. Mode 2 shows the multi-image set, and any other mode
 * shows uploadImageUrl alone. A NullPointerException thrown while drawing is swallowed.
 */
package com.belratro.wado.ui.launch;

class LaunchTopicFragmentClosure2
  implements Runnable
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure2(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void run()
  {
    try {
      if (this.outerFragment.topicMode == 2)
        this.outerFragment.showTopicImages();
      else
        this.outerFragment.showTopicImage(this.outerFragment.uploadImageUrl, false);
    } catch (NullPointerException ne) {
    }
  }
}
