/*
 * Debounces typing in the category search box. Each text change stores the keyword, passes the
 * text to the fragment's search adapter and reschedules message 1 on the fragment's handler one
 * second later.
 */
package com.belratro.wado.ui.launch;

import android.text.Editable;
import android.text.TextWatcher;

import java.lang.ref.WeakReference;

class SearchTextWatcher
  implements TextWatcher
{
  private WeakReference<CategorySelectFragment> fragmentRef;
  
  public SearchTextWatcher(CategorySelectFragment fragment)
  {
    this.fragmentRef = new WeakReference<>(fragment);
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
  
  @Override
  public void afterTextChanged(Editable s)
  {
    // The fragment is held weakly. If it has been collected the edit is ignored.
    CategorySelectFragment fragment = this.fragmentRef.get();
    if (fragment == null) {
      return;
    }
    // The keyword is stored before the search is scheduled, so a later search can read the latest
    // text.
    fragment.keyword = s.toString();
    fragment.searchAdapter.setText(s.toString());
    // Restart the delay so the search only runs once typing pauses.
    if (fragment.handler.hasMessages(1)) {
      fragment.handler.removeMessages(1);
    }
    // For example, typing three letters 300 ms apart leaves only the last message, which fires
    // 1000 ms after the final letter.
    fragment.handler.sendEmptyMessageDelayed(1, 1000L);
  }
}
