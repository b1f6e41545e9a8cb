/*
 * Rx mapping step that turns a slot index into the file path stored for that slot in the
 * fragment's selectedPaths.
 */
package com.belratro.wado.ui.publish;

class PhotoEditFragmentClosure25
  implements rx.functions.Func1<Integer, String>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure25(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public String call(Integer index)
  {
    return (String)this.fragment.selectedPaths.get(index);
  }
}
