/*
 * Opens a topic's screen in one shot. It asks BiuFeedLoader for the topic by name and id, waits
 * for the matching BiuCategoryEvent on the main bus, then navigates to a special-event or topic
 * home fragment inside R.id.frame_layout. Each instance registers on the bus when built. It
 * unregisters after handling a null event or one that passes its position and title checks. Errors
 * are shown as toasts.
 */
package com.belratro.wado.dialog;

import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.BiuCategoryEvent;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.category.BiuFeedLoader;
import com.belratro.wado.model.category.WorkListSource;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.discover.SpecialEventDetailFragment;
import com.belratro.wado.ui.hot.TopicCategoryHomeFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.squareup.otto.Subscribe;

public class TopicLoaderImpl implements TopicLoader {
    private WorkListSource topicModel;

    /**
     * Holds the FragmentManager used for navigation.
     */
    private FragmentManager activity;
    private BaseFragment fragment;
    private String topicName;
    private int topicId;

    public TopicLoaderImpl(FragmentManager activity,
                           BaseFragment fragment){
        this.activity = activity;
        this.fragment = fragment;

        topicModel = new BiuFeedLoader();
        // Registration happens here, before openTopic starts the load, so the reply has a
        // subscriber.
        attach(null);
    }

    /**
     * Opens a topic only when the name is non-empty and its first comma-separated part is
     * non-empty. For example, "," splits to an empty array and does nothing, while "a,b" passes
     * and the whole string "a,b" is sent.
     */
    public static void show(FragmentManager activity,
                            BaseFragment fragment,
                            String topicName,
                            int topicId) {
        if (topicName != null && !topicName.equals("")) {
            String[] topicList = topicName.split(",");
            if (topicList.length != 0) {
                String t = topicList[0];
                if (t != null && !t.equals("")) {
                    new TopicLoaderImpl(activity, fragment).openTopic(topicName, topicId);
                }
            }
        }
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    public void attach(Object view) {
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void openTopic(String topicName, int topicId) {
        // Kept so the reply can be matched by position and title.
        this.topicName = topicName;
        this.topicId = topicId;
        topicModel.loadWorksByCity(topicName, topicId);
    }

    @Subscribe
    public void onTopicCategoryReceived(final BiuCategoryEvent event) {
        if (event != null &&
                (event.position <= 0 || event.position == topicId) &&
                (event.title == null || (!event.title.equals("") && event.title.equals(topicName)))) {
            // Navigation and toasts need both the manager and the fragment; without them the event
            // only hides the overlay and detaches.
            if (activity != null && fragment != null) {
                if (event.error == null) {
                    // A successful event without a category returns here, before the overlay is
                    // hidden and before detach, so the instance stays registered.
                    if (event.category == null) {
                        return;
                    }

                    if (event.category.isSpecial()) {
                        FragmentNavigator.jumpToFragmentDefaultAnim(activity,
                                R.id.frame_layout,
                                SpecialEventDetailFragment.newInstance(event.category),
                                fragment,
                                event.category.getTitle(),
                                0);
                    } else {
                        FragmentNavigator.jumpToFragmentDefaultAnim(activity,
                                R.id.frame_layout,
                                TopicCategoryHomeFragment.newInstance(event.category),
                                fragment,
                                event.category.getTitle(),
                                0);
                    }
                } else if (event.fromCategory && event.error.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.message_api_4312))) {
                    CustomToast.makeText(WadoApplication.appContext, R.string.tips_no_content, Toast.LENGTH_SHORT).show();
                } else {
                    CustomToast.makeText(WadoApplication.appContext, event.error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            if (fragment != null) {
                fragment.hideOverlay();
            }

            detach();
        } else if (event == null) {
            if (fragment != null) {
                fragment.hideOverlay();
            }

            detach();
        }
    }
}
