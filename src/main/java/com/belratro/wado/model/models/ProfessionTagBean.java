package com.belratro.wado.model.models;

import android.widget.TextView;

public class ProfessionTagBean {

    private String tag;
    private boolean check;
    private int tagTextColor;
    private TextView tagTextView;

    public String getTag() {
        return tag;
    }

    public TextView getTagTextView() {
        return tagTextView;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTagTextView(TextView tagTextView) {
        this.tagTextView = tagTextView;
    }
}
