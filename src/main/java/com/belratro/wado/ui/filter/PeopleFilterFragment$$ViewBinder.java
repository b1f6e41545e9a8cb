package com.belratro.wado.ui.filter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;

public class PeopleFilterFragment$$ViewBinder<T extends PeopleFilterFragment> implements butterknife.internal.ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        target.mFinishButton = (Button) finder.findRequiredView(source, R.id.filter_people_finish, "field 'mFinishButton'");
        target.mCancelButton = (Button) finder.findRequiredView(source, R.id.filter_people_cancel, "field 'mCancelButton'");
        target.mSelectGender = (RadioGroup) finder.findRequiredView(source, R.id.filter_gender, "field 'mSelectGender'");
        target.mVideoYes = (LinearLayout) finder.findRequiredView(source, R.id.authentication_video_yes, "field 'mVideoYes'");
        target.mVideoNo = (LinearLayout) finder.findRequiredView(source, R.id.authentication_video_no, "field 'mVideoNo'");
        target.mInputTagMask = (RelativeLayout) finder.findRequiredView(source, R.id.filter_people_mask, "field 'mInputTagMask'");
        target.mMainLayout = (RelativeLayout) finder.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
        target.mTopLayout = (RelativeLayout) finder.findRequiredView(source, R.id.filter_people_top, "field 'mTopLayout'");
        target.mInputLayout = (RelativeLayout) finder.findRequiredView(source, R.id.filter_people_input_tag_layout, "field 'mInputLayout'");
        target.mVideoNoIcon = (ImageView) finder.findRequiredView(source, R.id.authentication_video_no_icon, "field 'mVideoNoIcon'");
        target.mVideoYesIcon = (ImageView) finder.findRequiredView(source, R.id.authentication_video_yes_icon, "field 'mVideoYesIcon'");
        return Unbinder.EMPTY;
    }

    public static void reset(PeopleFilterFragment target) {
        target.mFinishButton = null;
        target.mCancelButton = null;
        target.mSelectGender = null;
        target.mVideoYes = null;
        target.mVideoNo = null;
        target.mInputTagMask = null;
        target.mMainLayout = null;
        target.mTopLayout = null;
        target.mInputLayout = null;
        target.mVideoNoIcon = null;
        target.mVideoYesIcon = null;
    }
}
