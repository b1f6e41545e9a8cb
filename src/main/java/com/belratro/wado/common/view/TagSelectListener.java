/*
 * Callbacks from TagSelector: status messages as text, and changed tag bean lists.
 */
package com.belratro.wado.common.view;

import com.belratro.wado.model.models.ProfessionTagBean;

import java.util.List;

public interface TagSelectListener {
    void onTagTextChanged(String text);
    void onTagBeansChanged(List<ProfessionTagBean> tagBeans);
}
