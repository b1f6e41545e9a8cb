package com.belratro.wado.ui.publish;

import java.util.List;

import rx.d_2;

class PhotoEditFragmentClosure26Closure2
  implements rx.b.f<List<ImageItem>, d_2<List<ImageItem>>>
{
  final PhotoEditFragmentClosure26 parent;
  
  PhotoEditFragmentClosure26Closure2(PhotoEditFragmentClosure26 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public d_2<List<ImageItem>> a(List<ImageItem> images)
  {
    return d_2.a(images).b(new PhotoEditFragmentClosure26Closure2Closure1(this)).e();
  }
}
