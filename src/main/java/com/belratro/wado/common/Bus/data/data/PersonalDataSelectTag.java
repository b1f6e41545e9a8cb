/*
 * Event payload for a tag selection, built with chained setters that return this: the chosen tags,
 * a selected flag and the inherited RetrofitError.
 */
package com.belratro.wado.common.Bus.data.data;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ProfessionTagBean;

import java.util.List;

import retrofit.RetrofitError;

public class PersonalDataSelectTag extends BaseData{
    public List<ProfessionTagBean> selectedTags;
    public boolean selected;


    public PersonalDataSelectTag setSelectedTags(List<ProfessionTagBean> newSelectedTags){
        this.selectedTags = newSelectedTags;
        return this;
    }

    public PersonalDataSelectTag setError(RetrofitError error){
        this.error = error;
        return this;
    }

    public PersonalDataSelectTag setSelected(boolean selected){
        this.selected = selected;
        return this;
    }


}
