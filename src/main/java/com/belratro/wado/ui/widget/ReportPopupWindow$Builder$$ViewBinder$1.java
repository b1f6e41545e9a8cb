/*
 * Routes a debounced click on the report_msg_harass view to the builder's reportMsgHarass, which
 * submits a report with reason code 32. The base class calls doClick.
 */
package com.belratro.wado.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportPopupWindow$Builder$$ViewBinder$1 extends DebouncingOnClickListener {
  final ReportPopupWindow$Builder$$ViewBinder binder;
  final ReportPopupWindow$Builder target;

  ReportPopupWindow$Builder$$ViewBinder$1(ReportPopupWindow$Builder$$ViewBinder binder, ReportPopupWindow$Builder target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.reportMsgHarass();
  }
}
