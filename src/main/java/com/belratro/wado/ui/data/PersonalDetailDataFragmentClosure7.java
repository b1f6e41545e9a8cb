package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import com.alibaba.sdk.android.oss.ClientException;
import com.belratro.wado.common.image.PickCallback;
import com.belratro.wado.ui.widget.CustomToast;

import java.util.List;

class PersonalDetailDataFragmentClosure7
  implements PickCallback
{
  final PersonalDetailDataFragment fragment;

  PersonalDetailDataFragmentClosure7(PersonalDetailDataFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(String message)
  {
    this.fragment.showUploadError(new ClientException(message));
  }
  
  @Override
  public void onImagesPicked(List<String> paths)
  {
    if ((paths != null) && (paths.size() != 0))
    {
      this.fragment.presenter.submitTag(paths.get(0));
    }
    else
    {
      this.fragment.hideOverlay();
      CustomToast.makeText(this.fragment.getActivity(), R.string.upload_fail, 0).show();
    }
  }
}
