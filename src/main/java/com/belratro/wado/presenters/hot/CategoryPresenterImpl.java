/*
 * Opens a category screen in one shot: it looks up a topic category by title and index through a
 * REST data source, waits for the matching TopicCategory event on the main bus, and replaces the
 * current fragment with a special-event detail screen or a category home screen. The static open
 * method checks the title, builds a presenter that registers itself on the bus in its constructor,
 * and starts the load. Every path out of the event handler hides the fragment's overlay when there
 * is a fragment and then unregisters, so an instance handles a single event, even one it rejects.
 */
package com.belratro.wado.presenters.hot;

import android.support.v4.app.FragmentManager;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.TopicCategory;
import com.belratro.wado.common.view.FragmentUtils;
import com.belratro.wado.model.datasource.hot.TopicCategoryDataSource;
import com.belratro.wado.model.datasource.hot.TopicCategoryDataSourceRestImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.discover.SpecialEventDetailFragment;
import com.belratro.wado.ui.hot.TopicCategoryHomeFragment;
import com.belratro.wado.ui.widget.AppTip;
import com.squareup.otto.Subscribe;

public class CategoryPresenterImpl implements CategoryPresenter {
    private FragmentManager fragmentManager;
    private BaseFragment fragment;
    private TopicCategoryDataSource dataSource;
    private String categoryName;
    private int categoryId;

    /**
     * Quietly does nothing for a null or empty title, or when its first comma-separated part is
     * empty; the full title, not just that first part, is what gets loaded.
     */
    public static void open(FragmentManager fragmentManager, BaseFragment fragment, String title, int index) {
        if (title == null || title.equals("")) {
            return;
        }
        // Java's split drops trailing empty strings, so a title of just "," gives a zero-length
        // array, while ",Food" gives ["", "Food"] and is rejected by the next check.
        String[] titleList = title.split(",");
        if (titleList.length == 0) {
            return;
        }
        String categoryTitle = titleList[0];
        if (categoryTitle == null || categoryTitle.equals("")) {
            return;
        }

        CategoryPresenterImpl presenter = new CategoryPresenterImpl(fragmentManager, fragment);
        presenter.loadCategory(title, index);
    }

    public CategoryPresenterImpl(FragmentManager fragmentManager, BaseFragment fragment) {
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        dataSource = new TopicCategoryDataSourceRestImpl();
        // Registration on the main bus happens here, so the presenter can receive its result
        // before any load is started; the view argument is not used.
        attach(null);
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    /**
     * The view parameter is ignored; each call registers this instance on the main bus and must be
     * balanced by detach.
     */
    public void attach(Object view) {
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadCategory(String title, int index) {
        // The title and index are kept so that onTopicCategoryReceived can reject results meant
        // for a different request.
        this.categoryName = title;
        this.categoryId = index;
        dataSource.loadTopicCategoryByCity(title, index);
    }

    @Subscribe
    public void onTopicCategoryReceived(TopicCategory result) {
        if (result == null) {
            if (fragment != null) {
                fragment.hideOverlay();
            }
            detach();
            return;
        }
        // results for another index or another category are dropped
        if (result.index > 0 && result.index != categoryId) {
            if (fragment != null) {
                fragment.hideOverlay();
            }
            detach();
            return;
        }
        // A null title in the result is accepted, but an empty one, or one that differs even in
        // case from categoryName, is rejected; for example "food" does not match "Food".
        if (result.title != null && (result.title.equals("") || !result.title.equals(categoryName))) {
            if (fragment != null) {
                fragment.hideOverlay();
            }
            detach();
            return;
        }

        // Replacing a fragment needs both the manager and the current fragment, so without either
        // the result is dropped.
        if (fragmentManager == null || fragment == null) {
            if (fragment != null) {
                fragment.hideOverlay();
            }
            detach();
            return;
        }

        if (result.error == null) {
            if (result.category == null) {
                fragment.hideOverlay();
                detach();
                return;
            }
            // Special categories open the special-event detail screen, and all others open the
            // category home screen; in both cases the category title is passed along.
            if (result.category.isSpecial()) {

                FragmentUtils.replaceFragmentDefault(fragmentManager,
                        R.id.layout_top, SpecialEventDetailFragment.newInstance(result.category), fragment, result.category.getTitle(), 0);
            }
            else {
                FragmentUtils.replaceFragmentDefault(fragmentManager,
                        R.id.layout_top, TopicCategoryHomeFragment.newInstance(result.category), fragment,
                        result.category.getTitle(), 0);
            }
        }
        else {
            // When the result is flagged categoryOnly and its error message equals the localized
            // string resource, the category home screen still opens, built from the result title
            // with fixed arguments 3L and "". This comparison calls getMessage() on the error, so
            // that message must not be null.
            if (result.categoryOnly &&
                    result.error.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.forbiddent_to_speak_finish))) {
                FragmentUtils.replaceFragmentDefault(fragmentManager,
                        R.id.layout_top, TopicCategoryHomeFragment.newInstance(result.title,
                                3L, ""), fragment,
                        result.title, 0);
            }
            else {
                // Any other error is shown to the user as a tip carrying the error message.
                AppTip.makeText(WadoApplication.context, result.error.getMessage(), 0).show();
            }
        }

        // The overlay is hidden and the presenter unregisters after both success and error, which
        // ends this instance's work.
        if (fragment != null) {
            fragment.hideOverlay();
        }
        detach();
    }
}
