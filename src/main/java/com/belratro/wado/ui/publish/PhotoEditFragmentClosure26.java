package com.belratro.wado.ui.publish;

import rx.d_2;

class PhotoEditFragmentClosure26
  implements rx.b.f<Integer, d_2<Object>>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure26(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public d_2<Object> a(Integer position)
  {
    return d_2.a(position).c(new PhotoEditFragmentClosure26Closure3(this)).b(new PhotoEditFragmentClosure26Closure2(this)).c(new PhotoEditFragmentClosure26Closure1(this, position));
  }
}
