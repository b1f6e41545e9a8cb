/*
 * Validates and submits a user's selected profession tags, and turns a tag-list result into a
 * count and a joined string for a RequestErrorView. loadPlatformState sends the tags through a
 * UserProfileEditSource, and renderPlatformIcon passes keyword lookups straight to that source.
 * Results return as ProfessionTagEvent on the main bus, which the presenter joins in attachView
 * and leaves in detach. The shared view field is null after detach.
 */
package com.belratro.wado.presenter;

import android.content.Context;
import android.widget.LinearLayout;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.ProfessionTagEvent;
import com.belratro.wado.model.models.ProfessionTagBean;
import com.belratro.wado.model.repository.user.UserProfileEditRepository;
import com.belratro.wado.model.repository.user.UserProfileEditSource;
import com.belratro.wado.mvp.view.RequestErrorView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Iterator;

public class TagSelectPresenter implements PlatformIconPresenter {

    private RequestErrorView view;

    private UserProfileEditSource model;

    public TagSelectPresenter(RequestErrorView view) {
        attachView(view);
        model = new UserProfileEditRepository();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(RequestErrorView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadPlatformState(String tag, long userId) {
        // tag must not be null. An empty string or a lone comma counts as no selection, so only a
        // toast is shown and no request is sent.
        if (tag.length() == 0 || tag.equals(",")) {
            view.showToast(view.getContext().getString(R.string
                    .toast_tip_at_least_one_tag_select));
        } else {
            view.showLoading();
            model.modifyUserInfo(userId, buildTagMap(tag));
        }
    }

    @Override
    public void renderPlatformIcon(String keyword, Context context, LinearLayout linearLayout) {
        model.loadProfessionTags(keyword, context, linearLayout);
    }

    private HashMap<String, String> buildTagMap(String tag) {
        HashMap<String, String> tagMap = new HashMap<>();
        // Drops one leading comma only: ",a,b," becomes "a,b,", and the trailing comma is kept.
        tagMap.put("tags", tag.startsWith(",") ? tag.substring(1, tag.length()) : tag);
        return tagMap;
    }

    @Subscribe
    public void getPersonalDataSelectTag(ProfessionTagEvent professionTagEvent) {
        // Loading is hidden for every event that reaches an active view, before any field is
        // inspected.
        if (view != null && view.isActive()) {
            view.hideLoading();
            if (professionTagEvent.error != null) {
                view.showToast(professionTagEvent.error.getMessage());
                view.showRequestError(professionTagEvent.error);
            } else {
                // Without an error, keyword, selected and tags are each handled on their own, so
                // one event can cause several view calls.
                if (professionTagEvent.keyword != null) {
                    view.showError(professionTagEvent.keyword);
                }
                if (professionTagEvent.selected) {
                    view.initOverlayParams();
                }

                if (professionTagEvent.tags != null) {
                    Iterator iterator = professionTagEvent.tags.iterator();
                    StringBuilder selectTranTag = new StringBuilder();
                    int selectTagNumInt = 0;
                    while (iterator.hasNext()) {
                        ProfessionTagBean professionTagBean = (ProfessionTagBean) iterator.next();
                        // Only checked tags are counted. Commas and spaces are stripped from each
                        // tag so the comma stays a clean separator. Example: checked "Web, Dev"
                        // and "UI" give a count of 2 and "WebDev,UI,". With nothing checked the
                        // result is 0 and an empty string, which loadPlatformState would reject.
                        if (professionTagBean.isCheck()) {
                            selectTagNumInt++;
                            String newTag = professionTagBean.getTag()
                                    .replace(",", "").replace(" ", "") + ",";
                            selectTranTag.append(newTag);
                        }
                    }
                    view.showServerError(selectTagNumInt, selectTranTag.toString());
                }
            }
        }
    }
}
