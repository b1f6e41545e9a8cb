/*
 * Declares the presenter for a tag-picking screen: save a comma-separated tag string for a
 * subscribeId, and render a tag list from JSON into a given LinearLayout.
 */
package com.belratro.wado.presenters.data;

import android.content.Context;
import android.widget.LinearLayout;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.PersonalDataSelectTagView;

public interface PersonalDataSelectTagPresenter extends Presenter<PersonalDataSelectTagView> {
    public void saveSelectedTags(String tags, long subscribeId);

    public void renderTagList(String json, Context context, LinearLayout viewGroup);
}
