/*
 * Builds the report popup and sends the report the user picks. The constructor keeps the context,
 * target id and report type. build inflates the layout, binds the fields and listeners through
 * ButterKnife, and creates a full-size popup. Each report item click calls submitReport with its
 * own reason code. submitReport shows the main activity's loading indicator and posts a
 * ReportBean, and ReportCallback then hides the indicator, shows a toast and dismisses the popup.
 * build must run before any click or callback, since they use the views and popupWindow it sets.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.belratro.wado.R;
import com.belratro.wado.model.models.ReportBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ReportService;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @describe:举报弹窗
 */
public class ReportPopupWindow$Builder {
    Context context;
    /**
     * Null until build assigns it, and both dismissPopup and ReportCallback dereference it.
     */
    ReportPopupWindow popupWindow;
    @BindView(R.id.report_layout)LinearLayout reportLayout;
    /**
     * Copied into every ReportBean that this builder sends, along with reportType.
     */
    private String targetId;
    private int reportType;

    public ReportPopupWindow$Builder(Context context, String targetId, int reportType) {
        this.context = context;
        this.targetId = targetId;
        this.reportType = reportType;
    }

    public ReportPopupWindow build() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View layout = layoutInflater.inflate(R.layout.report_popup_window, null);
        // Binding has to come after inflation and before reportLayout is used below, because it is
        // what assigns reportLayout and attaches every item listener.
        ButterKnife.bind(this, layout);
        // -1 is MATCH_PARENT, so the popup fills its parent in both directions, and true makes it
        // focusable.
        popupWindow = new ReportPopupWindow(layout, -1, -1, true);

        // A ColorDrawable of color 0 is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.ReportPopupAnimation);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_bottom_enter);
        // This slide-in animation runs on the inner report layout, separately from the window
        // animation style set above.
        reportLayout.setAnimation(animation);
        return popupWindow;
    }

    @OnClick({R.id.report_dismiss_popup})
    public void dismissPopup() {
        popupWindow.dismiss();
    }

    // Highlights a report item while it is pressed
    @OnTouch({R.id.report_msg_harass,R.id.report_spite_comment,R.id.report_marketing,R.id.report_sexy_rumor_politics})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN and ACTION_UP change the color, and every other action leaves the
        // current color in place.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN :
                view.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                break;
            case MotionEvent.ACTION_UP :
                view.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // and the report is submitted.
        return false;
    }

    @OnClick({R.id.report_marketing})
    public void reportMarketing() {
        // The reason codes are fixed per item: 4 here, 32 for report_msg_harass, 16 for
        // report_sexy_rumor_politics and 64 for report_spite_comment.
        submitReport(4);
    }

    @OnClick({R.id.report_msg_harass})
    public void reportMsgHarass() {
        submitReport(32);
    }

    @OnClick({R.id.report_sexy_rumor_politics})
    public void reportSexyRumorPolitics() {
        submitReport(16);
    }

    @OnClick({R.id.report_spite_comment})
    public void reportSpiteComment() {
        submitReport(64);
    }

    /**
     * Example: reportMsgHarass with reportType 2 and targetId "abc" sends a bean with type "2",
     * targetId "abc" and reason "32".
     */
    private void submitReport(int reportReason){
        // getInstance must return a live activity here. The indicator stays up until one of the
        // ReportCallback branches hides it.
        BaseActivity$MainActivity.getInstance().showLoading();
        ReportBean reportBean = new ReportBean();
        reportBean.setType(String.valueOf(reportType));
        reportBean.setTargetId(targetId);
        reportBean.setReason(String.valueOf(reportReason));
        // The callback form of this Retrofit call is asynchronous, so the popup stays open until
        // ReportCallback runs.
        RestServiceFactory.createService(ReportService.class).report(reportBean, new ReportCallback(this));
    }

    /**
     * The success and failure branches end the same way, hiding the loading indicator and
     * dismissing the popup. They differ only in the toast text.
     */
    static class ReportCallback
      implements Callback<Object>
    {
      final ReportPopupWindow$Builder builder;

      ReportCallback(ReportPopupWindow$Builder builder)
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
}
