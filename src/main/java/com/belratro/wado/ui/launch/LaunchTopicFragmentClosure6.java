/*
 * Dialog button listener that asks for coarse location permission with request code 4, whichever
 * button was pressed. The answer comes back to the fragment's permission result callback with that
 * code.
 */
package com.belratro.wado.ui.launch;

import android.content.DialogInterface;

class LaunchTopicFragmentClosure6
  implements DialogInterface.OnClickListener
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure6(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.outerFragment.requestPermissions(new String[] { "android.permission.ACCESS_COARSE_LOCATION" }, 4);
  }
}
