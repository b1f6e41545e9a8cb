/*
 * Filters every image of a slot and gathers the results with toList, so downstream gets one list
 * after all filter observables complete; flatMap does not tie result order to input order.
 */
package com.belratro.wado.ui.publish;

import java.util.List;

import rx.Observable;

class PhotoEditFragmentClosure26Closure2
  implements rx.functions.Func1<List<ImageItem>, Observable<List<ImageItem>>>
{
  final PhotoEditFragmentClosure26 parent;
  
  PhotoEditFragmentClosure26Closure2(PhotoEditFragmentClosure26 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public Observable<List<ImageItem>> call(List<ImageItem> images)
  {
    return Observable.from(images).flatMap(new PhotoEditFragmentClosure26Closure2Closure1(this)).toList();
  }
}
