/*
 * Pairs a CheckBox view with an int job value and a checked flag. isChecked is its own field and
 * does not follow the CheckBox state unless setChecked is called.
 */
package com.belratro.wado.model.models;

import android.widget.CheckBox;

public class ProfessionJobBean {

    private CheckBox checkBox;
    private int jobValue;
    private boolean isChecked;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public int getJobValue() {
        return jobValue;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setJobValue(int jobValue) {
        this.jobValue = jobValue;
    }
}
