/*
 * Runs the delayed category search of a CategorySelectFragment when message 1 arrives. The
 * fragment is held weakly.
 */
package com.belratro.wado.ui.launch;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SearchHandler
  extends Handler
{
  private final WeakReference<CategorySelectFragment> fragmentRef;
  
  public SearchHandler(CategorySelectFragment fragment)
  {
    // A weak reference keeps pending delayed messages from holding the fragment in memory.
    this.fragmentRef = new WeakReference<>(fragment);
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 1: 
      try
      {
        // Searches from offset 0 with false as the second argument. A collected fragment makes
        // get() return null, and the resulting exception is caught.
        this.fragmentRef.get().searchCategories(0, false);
      }
      // The fragment may already have been collected.
      catch (NullPointerException ignored) {}
    }
  }
}
