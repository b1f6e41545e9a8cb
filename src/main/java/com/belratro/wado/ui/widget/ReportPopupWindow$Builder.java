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

/**
 * @describe:举报弹窗
 */
public class ReportPopupWindow$Builder {
    Context context;
    ReportPopupWindow popupWindow;
    @BindView(R.id.report_layout)LinearLayout reportLayout;
    private String targetId;
    private int reportType;

    public ReportPopupWindow$Builder(Context context, String targetId, int reportType) {
        this.context = context;
        this.targetId = targetId;
        this.reportType = reportType;
    }

    public ReportPopupWindow build() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View layout = layoutInflater.inflate(2130903229, null);
        ButterKnife.bind(this, layout);
        popupWindow = new ReportPopupWindow(layout, -1, -1, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(2131296599);
        Animation animation = AnimationUtils.loadAnimation(context,2130968601);
        reportLayout.setAnimation(animation);
        return popupWindow;
    }

    @OnClick({2131559674})
    public void dismissPopup() {
        popupWindow.dismiss();
    }

    // Highlights a report item while it is pressed
    @OnTouch({2131559676,2131559677,2131559678,2131559679})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN :
                view.setBackgroundColor(context.getResources().getColor(2131427617));
                break;
            case MotionEvent.ACTION_UP :
                view.setBackgroundColor(context.getResources().getColor(2131427709));
                break;
        }
        return false;
    }

    @OnClick({2131559678})
    public void reportMarketing() {
        submitReport(4);
    }

    @OnClick({2131559676})
    public void reportMsgHarass() {
        submitReport(32);
    }

    @OnClick({2131559679})
    public void reportSexyRumorPolitics() {
        submitReport(16);
    }

    @OnClick({2131559677})
    public void reportSpiteComment() {
        submitReport(64);
    }

    private void submitReport(int reportReason){
        BaseActivity$MainActivity.getInstance().showLoading();
        ReportBean reportBean = new ReportBean();
        reportBean.setType(String.valueOf(reportType));
        reportBean.setTargetId(targetId);
        reportBean.setReason(String.valueOf(reportReason));
        RestServiceFactory.createService(ReportService.class).report(reportBean, new ReportPopupWindow$Builder$1(this));
    }
}
