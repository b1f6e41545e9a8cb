package com.belratro.wado.ui.widget;

import com.belratro.wado.ui.BaseActivity$MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ReportPopupWindow$Builder$1
  implements Callback<Object>
{
  final ReportPopupWindow$Builder builder;

  ReportPopupWindow$Builder$1(ReportPopupWindow$Builder builder)
  {
    this.builder = builder;
  }

  @Override
  public void failure(RetrofitError error)
  {
    BaseActivity$MainActivity.getInstance().hideLoading();
    CustomToast.makeText(this.builder.context, "举报失败", 0).show();
    this.builder.popupWindow.dismiss();
  }

  @Override
  public void success(Object object, Response response)
  {
    BaseActivity$MainActivity.getInstance().hideLoading();
    CustomToast.makeText(this.builder.context, "举报成功", 0).show();
    this.builder.popupWindow.dismiss();
  }
}
