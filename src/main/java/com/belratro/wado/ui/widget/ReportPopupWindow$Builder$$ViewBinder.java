/*
 * Wires a ReportPopupWindow$Builder to its inflated layout. bind casts the target and calls
 * bindViews, which finds each required view in source and stores reportLayout on the target. It
 * also attaches click and touch listener objects that call back into the builder. Each bound item
 * view is also recorded on the ReportPopupWindowBinder that is returned as the Unbinder.
 */
package com.belratro.wado.ui.widget;

import com.belratro.wado.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReportPopupWindow$Builder$$ViewBinder<T extends ReportPopupWindow$Builder>
  implements ViewBinder
{
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The holder is created first so each view can be stored on it as binding goes on. Subclasses
    // can override createViewHolder to supply a different holder.
    ReportPopupWindowBinder binder = createViewHolder(target);
    // findRequiredView needs the id to be present in source, and the quoted description names the
    // member that needed it. The cast then requires the view to be a LinearLayout.
    target.reportLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.report_layout, "field 'reportLayout'"), R.id.report_layout, "field 'reportLayout'"));
    // Each of the four report items gets a click listener tied to its own report method and a
    // touch listener tied to the one shared onTouch.
    View view = (View)finder.findRequiredView(source, R.id.report_msg_harass, "method 'reportMsgHarass' and method 'onTouch'");
    binder.firstButton = view;
    view.setOnClickListener(new ReportPopupWindow$Builder$$ViewBinder$1(this, target));
    view.setOnTouchListener(new ReportPopupWindow$Builder$$ViewBinder$2(this, target));
    view = (View)finder.findRequiredView(source, R.id.report_spite_comment, "method 'reportSpiteComment' and method 'onTouch'");
    binder.secondButton = view;
    view.setOnClickListener(new ReportPopupWindow$Builder$$ViewBinder$3(this, target));
    view.setOnTouchListener(new ReportPopupWindow$Builder$$ViewBinder$4(this, target));
    view = (View)finder.findRequiredView(source, R.id.report_marketing, "method 'reportMarketing' and method 'onTouch'");
    binder.thirdButton = view;
    view.setOnClickListener(new ReportPopupWindow$Builder$$ViewBinder$5(this, target));
    view.setOnTouchListener(new ReportPopupWindow$Builder$$ViewBinder$6(this, target));
    view = (View)finder.findRequiredView(source, R.id.report_sexy_rumor_politics, "method 'reportSexyRumorPolitics' and method 'onTouch'");
    binder.fourthButton = view;
    view.setOnClickListener(new ReportPopupWindow$Builder$$ViewBinder$7(this, target));
    view.setOnTouchListener(new ReportPopupWindow$Builder$$ViewBinder$8(this, target));
    // The dismiss view gets only a click listener, so it shows no pressed color.
    view = (View)finder.findRequiredView(source, R.id.report_dismiss_popup, "method 'dismissPopup'");
    binder.fifthButton = view;
    view.setOnClickListener(new ReportPopupWindow$Builder$$ViewBinder$9(this, target));
    return binder;
  }

  protected ReportPopupWindowBinder<T> createViewHolder(T target)
  {
    return new ReportPopupWindowBinder(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // T erases to ReportPopupWindow$Builder, so a target of any other type fails this cast with a
    // ClassCastException.
    return bindViews(finder, (T) target, source);
  }
}
