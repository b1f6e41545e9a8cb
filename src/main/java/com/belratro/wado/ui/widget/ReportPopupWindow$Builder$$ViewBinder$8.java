/*
 * Passes each touch event on the report_sexy_rumor_politics view to the builder's shared onTouch.
 * That method only recolors the background and returns false, so the item's click handler still
 * runs.
 */
package com.belratro.wado.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class ReportPopupWindow$Builder$$ViewBinder$8
  implements View.OnTouchListener
{
  final ReportPopupWindow$Builder$$ViewBinder binder;
  final ReportPopupWindow$Builder target;

  ReportPopupWindow$Builder$$ViewBinder$8(ReportPopupWindow$Builder$$ViewBinder binder, ReportPopupWindow$Builder target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    return this.target.onTouch(view, motionEvent);
  }
}
