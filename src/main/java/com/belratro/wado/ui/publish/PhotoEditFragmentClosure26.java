/*
 * Re-filters every image held in one overlay slot and writes the results back into that slot.
 */
package com.belratro.wado.ui.publish;

import rx.Observable;

class PhotoEditFragmentClosure26
  implements rx.functions.Func1<Integer, Observable<Object>>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure26(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Observable<Object> call(Integer position)
  {
    // The chain runs in order: read the slot's sub-items, filter each bitmap and collect them into
    // a list, then replace the slot's images at the same position.
    return Observable.just(position).map(new PhotoEditFragmentClosure26Closure3(this)).flatMap(new PhotoEditFragmentClosure26Closure2(this)).map(new PhotoEditFragmentClosure26Closure1(this, position));
  }
}
