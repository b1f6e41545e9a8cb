/*
 * Handles saving and rendering of profession tags. saveSelectedTags checks the tag string and
 * sends it through the data source. PersonalDataSelectTag events on the main bus then give the
 * view the save status and the checked tags. Bus registration happens in the constructor and lasts
 * until detach.
 */
package com.belratro.wado.presenters.data;

import android.content.Context;
import android.widget.LinearLayout;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.PersonalDataSelectTag;
import com.belratro.wado.model.datasource.data.PersonalDataSelectTagDataSource;
import com.belratro.wado.model.datasource.data.PersonalDataSelectTagDataSourceImpl;
import com.belratro.wado.model.models.ProfessionTagBean;
import com.belratro.wado.views.data.PersonalDataSelectTagView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class PersonalDataSelectTagPresenterImpl implements PersonalDataSelectTagPresenter {
    private PersonalDataSelectTagView view;
    private PersonalDataSelectTagDataSource dataSource;

    public PersonalDataSelectTagPresenterImpl(PersonalDataSelectTagView view) {
        attachView(view);
        dataSource = new PersonalDataSelectTagDataSourceImpl();
    }

    private HashMap<String, String> buildTagParams(String tags) {
        HashMap<String, String> data = new HashMap<String, String>();
        // Strips one leading comma and keeps a trailing one, e.g. ",a,b," becomes "a,b,".
        data.put("tags", tags.startsWith(",") ? tags.substring(1, tags.length()) : tags);
        return data;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(PersonalDataSelectTagView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void saveSelectedTags(String tags, long subscribeId) {
        // Rejects only an empty string or a lone comma; an input such as ",," still goes through.
        if (tags.length() == 0 || tags.equals(",")) {
            view.showError(view.getContext().getString(R.string.tag_error));
        } else {
            // The loading state shown here is hidden by the next event handled while the view is
            // active.
            view.showLoading();
            dataSource.updateSelectedTags(subscribeId, buildTagParams(tags));
        }
    }

    @Override
    public void renderTagList(String json, Context context, LinearLayout viewGroup) {
        dataSource.renderTagLayout(json, context, viewGroup);
    }

    @Subscribe
    public void getPersonalDataSelectTag(PersonalDataSelectTag personalDataSelectTag) {
        if (view == null || !view.isActive()) return;
        // hideLoading runs for every accepted event, whether or not it carries an error.
        view.hideLoading();
        if (personalDataSelectTag.error != null) {
            view.showError(personalDataSelectTag.error.getMessage());
            view.showTagError(personalDataSelectTag.error);
        } else {
            if (personalDataSelectTag.selected) {
                view.showTagSaved();
            }

            if (personalDataSelectTag.selectedTags != null) {
                StringBuilder selectedTags = new StringBuilder();
                int selectedTagCounts = 0;
                for (ProfessionTagBean tag : personalDataSelectTag.selectedTags) {
                    if (tag.isCheck()) {
                        selectedTagCounts++;
                        // Commas and spaces are removed from each tag before joining, e.g. checked
                        // tags "a b" and "c" give a count of 2 and "ab,c,".
                        selectedTags.append(tag.getTag().replace(",", "").replace(" ","")).append(",");
                    }
                }
                view.showTagSelected(selectedTagCounts, selectedTags.toString());
            }

        }

    }
}
