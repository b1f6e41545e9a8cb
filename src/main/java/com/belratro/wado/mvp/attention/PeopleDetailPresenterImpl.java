/*
 * Connects a FollowView to a PeopleRepository for one user id. Requests go to the repository, and
 * results come back later as PeopleDetail events on the main Otto bus, where onDataReceive sends
 * them to the view by request type. attachView registers on the bus; detach unregisters and clears
 * the view, so later events are dropped. Topic pages load one at a time: pageIndex holds the page
 * in flight and goes back to -1 once that page is shown, found empty, failed or abandoned. A page
 * whose topics have images is shown only after onSizesLoaded has emptied pendingImageIds.
 */
package com.belratro.wado.mvp.attention;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleDetail;
import com.belratro.wado.common.Bus.data.people.PeopleDetail.REQUEST_TYPE;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.listener.fragment.FollowView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.people.PeopleDataSource;
import com.belratro.wado.model.people.PeopleRepository;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.ui.publish.PhotoEditBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleDetailPresenterImpl implements PeopleDetailPresenter, TopicImageSizeCallback {
    private FollowView view;

    /**
     * Topics of the current page whose topic is non-null; rebuilt on each topic list result.
     */
    private List<BiuBean> topics;
    /**
     * Image sizes keyed by biu id, filled by onSizesLoaded and passed to showFollowBius with the
     * topics.
     */
    private Map<Long, TopicImageSizeBean> topicImageSizes;
    /**
     * Biu ids whose image size is still awaited; the page is shown when this list becomes empty.
     */
    private List<Long> pendingImageIds;

    /**
     * Page currently loading, or -1 when no load is in flight.
     */
    private int pageIndex = -1;
    private PeopleDataSource topicModel;
    private long peopleId;

    /**
     * Registers on the bus through attachView, so this instance receives events until detach is
     * called.
     */
    public PeopleDetailPresenterImpl(FollowView view, long peopleId) {
        this.topicModel = new PeopleRepository(peopleId);

        this.topics = new ArrayList<>();
        this.topicImageSizes = new HashMap<>();
        this.pendingImageIds = new ArrayList<>();

        this.peopleId = peopleId;

        attachView(view);
    }

    @Override
    public void detach() {
        this.view = null;
        try {
            BusProvider.getMainBus().unregister(this);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void loadTopicPage(int pageIndex) {
        // Overlapping loads are dropped: loadTopicPage(2) while pageIndex is 1 does nothing.
        if (this.pageIndex < 0) {
            this.pageIndex = pageIndex;
            this.topicModel.loadTopics(pageIndex);
        }
    }

    @Override
    public void setFollowState(long userInfoId, int biuId, boolean state) {
        if (view != null) {
            view.setFollowed2(userInfoId, state);
        }
    }

    public void attachView(FollowView view){
        this.view = view;
        try {
            BusProvider.getMainBus().register(this);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void openCategory(BiuBean biuBean) {
        // Only the first comma-separated category reaches the view. For example, "art,music"
        // passes "art", while ",music" gives an empty first element and shows nothing. "," splits
        // to an empty array, which the length check handles.
        if (biuBean.getCategories() == null || biuBean.getCategories().equals("")) {
            return;
        } else {
            String[] categories = biuBean.getCategories().split(",");
            if (categories.length == 0) {
                return;
            } else {
                String category = categories[0];
                if (category != null && !category.equals("")) {
                    view.showFollowError(category);
                }
            }
        }
    }

    @Override
    public void showPublishDialog(BaseFragment fragment, BiuBean badge, int[] targetBounds) {
        // Passes the badge and its on-screen bounds, the animation start, to PhotoEditBuilder; the
        // presenter keeps no state for the dialog.
        new PhotoEditBuilder(fragment)
                .setBiuBean(badge)
                .setAnimStartLocation(targetBounds)
                .start();
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> data, boolean fromCache) {
        // With the view gone the page is abandoned, and resetting pageIndex lets a later
        // loadTopicPage start again.
        if(view == null) {
            pageIndex = -1;
        } else {
            topicImageSizes.putAll(data);
            // Only the map's first key is removed, and it is passed as a Long, so removal is by
            // value, not by index. data must not be empty, since iterator().next() throws on an
            // empty map.
            pendingImageIds.remove(data.keySet().iterator().next());

            if(pendingImageIds.size() == 0) {
                view.showFollowBius(pageIndex, topics, topicImageSizes);
                view.removeOverlay();
                pageIndex = -1;
            }
        }
    }

    @Override
    public void reload() {
        // Loading is hidden again by onDataReceive when any PeopleDetail event reaches an attached
        // view.
        view.showLoading();
        topicModel.loadUserDetail();
    }

    @Override
    public void loadChatId() {
        // A locally encoded chat id is shown at once. An empty one falls back to a repository
        // request, whose REQUEST_CHAT_ID event opens the chat or shows a network error. Exceptions
        // are swallowed.
        try {
            String chatId = ChatApi.encodeUserInfoId(WadoApplication.context, peopleId);
            if (chatId.equals("")) {
                view.showLoading();
                topicModel.loadChatId();
            } else {
                view.showFollowMessage(chatId);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onDataReceive(PeopleDetail event){
        if(event == null || view == null) {
            return;
        }

        // Loading is hidden before the user id check, so an event for another person also clears
        // the spinner.
        view.hideLoading();

        // The bus is shared, so events for other user ids are ignored.
        if (event.getUserId() != peopleId) {
            return;
        }

        // A detail request that returns no user shows its message and detaches, so every later
        // event is ignored.
        if (event.getRequestType() == REQUEST_TYPE.REQUEST_PEOPLE_DETAIL && event.getUser() == null) {
            if (event.message != null) {
                view.showToast(event.message);
            }
            detach();
            return;
        }

        // While the view is inactive, only detail results go further. A topic list result just
        // hides the empty state and frees pageIndex so the page can be asked for again.
        if (!view.isActive() && event.getRequestType() != REQUEST_TYPE.REQUEST_PEOPLE_DETAIL) {
            switch (event.getRequestType()) {
                case REQUEST_TOPIC_LIST:
                    view.hideFollowEmpty();
                    pageIndex = -1;
                    break;
                default:
                    break;
            }
            return;
        }

        // A non-null message marks a failure. For a topic list it also resets the loading UI and
        // frees pageIndex.
        if(event.message != null) {
            if (event.getRequestType() == REQUEST_TYPE.REQUEST_TOPIC_LIST) {
                view.setFollowLoading(true);
                view.removeOverlay();
                pageIndex = -1;
            }

            view.showToast(event.message);
        } else {
            switch (event.getRequestType()) {
                case REQUEST_PEOPLE_DETAIL:
                    if (event.getUser() != null) {
                        view.showFollowUser(event.getUser());
                    }
                    break;

                case REQUEST_CHAT_ID:
                    // An empty chat id from the repository is shown as a network error.
                    if (event.getChatId().equals("")) {
                        view.showError(view.getContext().getString(R.string.network_error));
                    } else {
                        view.showFollowMessage(event.getChatId());
                    }
                    break;

                case REQUEST_TOPIC_LIST:
                    List<BiuBean> result = event.getTopics();

                    // A null or empty page clears the view state without touching the topics kept
                    // from the previous page.
                    if(result == null || result.size() == 0) {
                        view.clearState();
                        view.removeOverlay();
                        pageIndex = -1;
                    } else {
                        // Lists are rebuilt per page, so the view receives only this page's
                        // topics. Badges with no topic are skipped; for example, 5 results with
                        // one null topic give 4 topics.
                        topics.clear();
                        topicImageSizes.clear();
                        pendingImageIds.clear();

                        for(BiuBean badge : result) {
                            if(badge != null && badge.getTopic() != null) {
                                topics.add(badge);
                                if(badge.getTopic().getImageUrl() != null)
                                    pendingImageIds.add(badge.getBiuId());
                            }
                        }

                        // With no images to measure, the page is shown at once.
                        if(pendingImageIds.size() == 0) {
                            view.showFollowBius(pageIndex, topics, topicImageSizes);
                            view.removeOverlay();
                            pageIndex = -1;
                        }

                        // Size requests start only after pendingImageIds is fully built, so even
                        // callbacks that arrive at once cannot empty it before every id is in it.
                        for(BiuBean badge : topics) {
                            if(badge.getTopic().getImageUrl() != null)
                                ConstellationUtils.loadImageSize(badge, false, this);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void setApproveState(TimeRangeEvent mEvent) {
        // Passes the TimeRangeEvent's id, playing and end flags to the view only while it is
        // active.
        if (view.isActive()) {
            view.setFollowState(mEvent.id, mEvent.playing, mEvent.end);
        }
    }

    @Subscribe
    public void setReplyState(ProgressEvent mEvent) {
        // Passes the ProgressEvent's position and duration to the view as follow counts while it
        // is active.
        if (view.isActive()) {
            view.setFollowCounts(mEvent.position, mEvent.duration);
        }
    }
}
