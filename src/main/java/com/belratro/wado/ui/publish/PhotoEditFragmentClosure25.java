package com.belratro.wado.ui.publish;

class PhotoEditFragmentClosure25
  implements rx.b.f<Integer, String>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure25(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public String a(Integer index)
  {
    return (String)this.fragment.selectedPaths.get(index);
  }
}
