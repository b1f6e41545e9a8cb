/*
 * A ButterKnife DebouncingOnClickListener that passes each accepted click to clickBeautyTag, which
 * shows the beauty panel and highlights the beauty tab of the target dialog.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterChoiceDialogViewBinderClosure2
  extends DebouncingOnClickListener
{
  final FilterChoiceDialog$$ViewBinder binder;
  final FilterChoiceDialog target;

  FilterChoiceDialogViewBinderClosure2(FilterChoiceDialog$$ViewBinder binder, FilterChoiceDialog target)
  {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    this.target.clickBeautyTag();
  }
}
