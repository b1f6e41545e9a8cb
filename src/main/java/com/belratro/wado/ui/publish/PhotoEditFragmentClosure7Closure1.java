/*
 * Success handler of the filter rebuild: hides the overlay shown before the work started and
 * ignores the emitted value.
 */
package com.belratro.wado.ui.publish;

class PhotoEditFragmentClosure7Closure1
  implements rx.functions.Action1<Object>
{
  final PhotoEditFragmentClosure7 parent;
  
  PhotoEditFragmentClosure7Closure1(PhotoEditFragmentClosure7 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void call(Object result)
  {
    this.parent.fragment.hideOverlay();
  }
}
