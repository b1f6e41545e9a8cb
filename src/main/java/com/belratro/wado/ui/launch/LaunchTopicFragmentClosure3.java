/*
 * Text watcher on the topic content box. It caps the text at ten lines, sets the gravity by line
 * count and writes a "shown/140" counter to the tips view.
 */
package com.belratro.wado.ui.launch;

import android.text.Editable;
import android.text.TextWatcher;

import com.belratro.wado.common.utils.StringUtils;

class LaunchTopicFragmentClosure3
  implements TextWatcher
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure3(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    int byteCount = StringUtils.getDisplayWidth(s.toString());
    // setText re-enters this watcher, so one character is removed per pass until the box is back
    // to ten lines or fewer.
    if (this.outerFragment.mContentEdit.getLineCount() > 10)
    {
      // too many lines: drop the character before the cursor, or the last one
      String str = s.toString();
      int selectionStart = this.outerFragment.mContentEdit.getSelectionStart();
      int selectionEnd = this.outerFragment.mContentEdit.getSelectionEnd();
      String newStr = null;
      // With a range selected, or the caret at the end, at the start or unset, the last character
      // goes. Otherwise the character before the caret goes, e.g. caret 5 in "abcdefg" gives
      // "abcdfg".
      if ((selectionStart != selectionEnd) || (selectionStart >= str.length()) || (selectionStart < 1))
        newStr = str.substring(0, s.length() - 1);
      else {
        newStr = str.substring(0, selectionStart - 1) + str.substring(selectionStart);
      }
      this.outerFragment.mContentEdit.setText(newStr);
      this.outerFragment.mContentEdit.setSelection(this.outerFragment.mContentEdit.getText().length());
    }

    if (this.outerFragment.mContentEdit.getLineCount() > 1)
      this.outerFragment.mContentEdit.setGravity(19);
    else {
      this.outerFragment.mContentEdit.setGravity(17);
    }
    // The counter shows half the display width, e.g. a width of 10 prints "5/140".
    this.outerFragment.mContentTips.setText(String.format("%d/%d", new Object[] { Integer.valueOf(byteCount >> 1), Integer.valueOf(140) }));
  }
}
