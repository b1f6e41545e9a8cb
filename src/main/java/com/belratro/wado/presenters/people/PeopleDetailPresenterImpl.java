/*
 * Drives a person's detail screen by sending profile, topic, collect and chat-id requests through
 * a data source bound to one user id, and handling the answers as PeopleDetail events on the main
 * bus. Topic pages go through a small state machine: loadTopics sends a request only while
 * requestPage is negative. The page number stays set until the list reaches the view, either at
 * once when no topic has an image or after every image-size callback has come back. The topics,
 * topicImageSizes and pendingImageIds fields hold the page being assembled, and each new topic
 * response clears them.
 */
package com.belratro.wado.presenters.people;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleDetail;
import com.belratro.wado.common.Bus.event.MyCollectTopicNumberRefreshEvent;
import com.belratro.wado.common.Bus.event.MyRepiedTopicNumberRefreshEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.datasource.people.PeopleDetailDataSource;
import com.belratro.wado.model.datasource.people.PeopleDetailDataSourceImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.views.people.PeopleDetailView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleDetailPresenterImpl implements PeopleDetailPresenter, TopicImageSizeCallback {
    private PeopleDetailView view;
    private PeopleDetailDataSource dataSource;
    private List<BiuBean> topics;
    private Map<Long, TopicImageSizeBean> topicImageSizes;
    /**
     * Ids of topics whose image size has not come back yet; the list goes to the view once this is
     * empty.
     */
    private List<Long> pendingImageIds;
    private long peopleId;
    /**
     * -1 means no topic request is in flight; otherwise it holds the requested page, which is
     * passed to showBiuList and reset after an error, an empty page, a stale result or a shown
     * list.
     */
    private int requestPage = -1;

    /**
     * Registers on the main bus through attachView, so the instance gets bus events from
     * construction until detach.
     */
    public PeopleDetailPresenterImpl(PeopleDetailView view, long peopleId) {
        dataSource = new PeopleDetailDataSourceImpl(peopleId);
        topics = new ArrayList<>();
        topicImageSizes = new HashMap<>();
        pendingImageIds = new ArrayList<>();
        this.peopleId = peopleId;
        attachView(view);
    }

    /**
     * The view is cleared first, so handlers that check for a null view stop at once; any
     * exception from unregistering, for example when not registered, is swallowed.
     */
    @Override
    public void detach() {
        view = null;
        try {
            BusProvider.getMainBus().unregister(this);
        }catch (Exception e){

        }
    }

    public void attachView(PeopleDetailView view) {
        this.view = view;
        try {
            BusProvider.getMainBus().register(this);
        }catch (Exception e){

        }
    }

    @Override
    public void loadTopics(int page) {
        // only one topic request at a time; reset once all image sizes arrive
        if(requestPage < 0) {
            requestPage = page;
            dataSource.loadUserTopics(page);
        }
    }

    @Subscribe
    public void onDataReceive(PeopleDetail event) {

        if(event == null)
            return;

        if(view == null)
            return ;

        view.hideLoading();

        // hideLoading has already run, so an event for another user still hides the loading
        // indicator but changes nothing else.
        if(event.getUserId() != peopleId)
            return;

        // A failed profile load ends the screen's updates: the message is shown if present, and
        // detach stops further events from reaching this presenter.
        if(event.getRequestType() == PeopleDetail.REQUEST_TYPE.REQUEST_PEOPLE_DETAIL && event.getUser() == null) {
            if(event.message != null)
                view.showError(event.message);
            detach();
            return;
        }

        // Profile results are handled even while the view is inactive; an inactive view's
        // topic-list results take the else branch, and other request types are dropped.
        if(view.isActive() || event.getRequestType() == PeopleDetail.REQUEST_TYPE.REQUEST_PEOPLE_DETAIL) {
            if (event.message != null) {
                // A failed topic request frees the request slot so that loadTopics can send again.
                if(event.getRequestType() == PeopleDetail.REQUEST_TYPE.REQUEST_TOPIC_LIST) {
                    view.setBlockState(true);
                    view.stopRefreshing();
                    requestPage = -1;
                }
                view.showError(event.message);
                return;
            }

            switch (event.getRequestType()) {
                case REQUEST_PEOPLE_DETAIL:
                    if(event.getUser() != null)
                        view.showUserInfo(event.getUser());
                    break;
                case REQUEST_CHAT_ID:
                    // An empty chat id means the lookup failed, so a message is shown instead of
                    // the chat.
                    if(event.getChatId().equals("")){
                        view.showMessage(view.getContext().getString(R.string.failed_chat_user));
                    }else{
                        view.showUserDescription(event.getChatId());
                    }
                    break;
                case REQUEST_TOPIC_LIST:
                    List<BiuBean> endTopics = event.getTopics();
                    // A null or empty page ends paging and frees the slot without touching the
                    // topics already shown.
                    if (endTopics == null || endTopics.size() == 0) {
                        view.showNoMoreTopics();
                        view.stopRefreshing();
                        requestPage = -1;
                        return ;
                    }

                    // Each response replaces the earlier state, so the view gets only this page's
                    // topics, tagged with requestPage.
                    topics.clear();
                    topicImageSizes.clear();
                    pendingImageIds.clear();
                    for (BiuBean biuBean : endTopics) {
                        // Null entries and entries without a topic are skipped, and only topics
                        // with an image URL wait for a size.
                        if (biuBean != null && biuBean.getTopic() != null) {
                            topics.add(biuBean);
                            if (biuBean.getTopic().getImageUrl() != null) {
                                pendingImageIds.add(biuBean.getBiuId());
                            }
                        }
                    }

                    // With no images to measure, the list is shown now; otherwise onSizesLoaded
                    // shows it when pendingImageIds drains.
                    if (pendingImageIds.size() == 0) {
                        view.showBiuList(requestPage, topics, topicImageSizes);
                        view.stopRefreshing();
                        requestPage = -1;
                    }

                    // Size lookups start only after pendingImageIds is complete, so even a
                    // callback that runs immediately cannot empty the list before every id is
                    // added.
                    for (BiuBean biuBean : topics) {
                        if (biuBean.getTopic().getImageUrl() != null) {
                            ConstellationUtils.loadImageSize(biuBean, false, this);
                        }
                    }
                    break;
                case REQUEST_APPROVE_TOPIC:
                    view.showBiuCount(event.getApproveResult());
                    break;
                case REQUEST_CANCEL_APPROVE_TOPIC:
                    view.showFansCount(event.getCancelApproveResult());
                    break;
            }
        } else if(event.getRequestType() == PeopleDetail.REQUEST_TYPE.REQUEST_TOPIC_LIST) {
            // The page is not shown to an inactive view; the view is marked stale and the slot is
            // freed.
            view.markTopicListStale();
            requestPage = -1;
        }
    }

    @Override
    public void updateReplyState(long biuId, int count, boolean isReplied) {
        if(view == null)
            return;

        view.setFollowState(biuId, isReplied);
    }

    /**
     * Merges the returned sizes and treats the map's first key as the finished topic, so with
     * three image topics the list is shown when the third callback empties pendingImageIds.
     */
    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> topicImageSizes, boolean success) {
        if(view == null)
            return;

        this.topicImageSizes.putAll(topicImageSizes);
        // The key is a boxed Long, so List.remove(Object) runs and removes the id by value, not by
        // index.
        pendingImageIds.remove(topicImageSizes.keySet().iterator().next());

        if(pendingImageIds.size() == 0){
            view.showBiuList(requestPage, topics, this.topicImageSizes);
            view.stopRefreshing();
            requestPage = -1;
        }
    }

    /**
     * true sends a collect request and false cancels it; the outcome arrives later on the bus.
     */
    @Override
    public void approveTopic(long biu_id, boolean isApproved) {
        if(isApproved){
            dataSource.collectBiu(biu_id);
        }else{
            dataSource.cancelCollectBiu(biu_id);
        }
    }

    @Subscribe
    public void setApproveState(MyCollectTopicNumberRefreshEvent event) {
        if(view.isActive()){
            view.setFollowStateWithCount(event.userId, event.forced, event.count);
        }
    }

    @Subscribe
    public void setReplyState(MyRepiedTopicNumberRefreshEvent event) {
        if(view.isActive()){
            view.updateFollowCount(event.userId, event.count);
        }
    }

    /**
     * Shows the first comma-separated category: "a,b" shows "a", ",b" yields an empty first entry
     * and shows nothing, and "," splits to an empty array and is also skipped.
     */
    @Override
    public void showCategory(BiuBean biuBean) {

        if(biuBean.getCategories() == null || biuBean.getCategories().equals(""))
            return;

        String[] categories = biuBean.getCategories().split(",");
        if(categories.length == 0)
            return;

        String firstCategory = categories[0];
        if(firstCategory == null || firstCategory.equals(""))
            return;

        view.showTopicTitle(firstCategory);
    }

    @Override
    public void refresh() {
        view.showLoading();
        dataSource.loadUserDetails();
    }

    @Override
    public void openChat() {
        // A non-empty locally encoded id opens the chat at once; otherwise the chat id is fetched
        // and the REQUEST_CHAT_ID branch of onDataReceive opens it.
        String chatUserInfoId = ChatApi.encodeUserInfoId(view.getContext(), peopleId);
        if(!chatUserInfoId.equals("")){
            view.showUserDescription(chatUserInfoId);
        }else{
            view.showLoading();
            dataSource.loadChatId();
        }
    }
}
