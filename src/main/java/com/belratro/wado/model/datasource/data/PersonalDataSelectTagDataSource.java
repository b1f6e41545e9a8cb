/*
 * Declares saving a user's selected tags as a key-to-value map, and rendering the tags for a given
 * key into a supplied LinearLayout.
 */
package com.belratro.wado.model.datasource.data;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashMap;

public interface PersonalDataSelectTagDataSource {
    public void updateSelectedTags(long userId, HashMap<String, String> selectedTags);

    public void renderTagLayout(String key, Context context, LinearLayout linearLayout);
}
