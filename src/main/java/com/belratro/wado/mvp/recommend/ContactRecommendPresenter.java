/*
 * Drives a list of recommended users drawn from the phone's contacts, and offers a share popup for
 * inviting others. Data arrives over the main Otto bus. attachView registers the presenter,
 * refresh and fetchUsers ask ContactsRepo for data, and the answers come back as ContactsEvent to
 * getContactData. RecommendUserEvent results go to getFollowRecommendUser. Contacts that changed
 * since the cached count or update time are uploaded. Joined contacts are merged into
 * contactUsers, cached per user in BeanCache, and their user details are fetched for display.
 * postReply builds the popup, and its click listeners call back into share and shareDialog.
 */
package com.belratro.wado.mvp.recommend;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ContactsEvent;
import com.belratro.wado.common.Bus.data.item.RecommendUserEvent;
import com.belratro.wado.common.Bus.event.ShowEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.biu.SquareRecommendView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.ContactsUserBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.JoinedPhoneListBean;
import com.belratro.wado.model.models.SquareRecommendUserListItem;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.contacts.ContactsApi;
import com.belratro.wado.model.contacts.ContactsRepo;
import com.belratro.wado.model.recommend.ShareApi;
import com.belratro.wado.model.recommend.ShareApiImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.MenuPopupBuilder;
import com.belratro.wado.ui.widget.MenuPopupWindow;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContactRecommendPresenter implements ReplyPresenter {
    private final static String TAG = ContactRecommendPresenter.class.getSimpleName();

    /**
     * Package-private so ShareResultListener can report a completed share; it also runs the
     * interest user search in loadReplies.
     */
    ShareApi requestModel;
    private ContactsApi cacheModel;

    /**
     * True on API 18 (JELLY_BEAN_MR2) and above; it chooses between filtering contacts by update
     * time or by count, and it is passed to loadContacts.
     */
    private boolean supportsCompat;

    /**
     * Contact count stored by the previous load; zero means there is no baseline, so every contact
     * is queued for upload.
     */
    private int contactCount;
    /**
     * Cached last contact update time, compared with each contact's lastUpdateTime; it is 0 below
     * API 18 or when nothing usable is cached.
     */
    private long lastUpdateTime;

    /**
     * Joined contacts keyed by user id as a string; the key set becomes the comma-separated id
     * list sent to loadUserDetails.
     */
    private HashMap<String, ContactsUserBean> contactUsers;
    /**
     * Phone number to contact name for the contacts to upload; keying by number keeps only the
     * last name seen for a repeated number.
     */
    private HashMap<String, String> contactNameMap;
    /**
     * Cache wrapper around contactUsers, written back to BeanCache whenever joined contacts
     * arrive.
     */
    private JoinedPhoneListBean phoneListBean;

    private BaseFragment fragment;
    SquareRecommendView view;
    /**
     * Search request id, renewed only when page 0 is requested so that later pages share it.
     */
    private String requestId;

    /**
     * Popup built by postReply; package-private so the click listeners can dismiss it.
     */
    MenuPopupWindow shareDialog;

    /**
     * Registers on the bus, then restores cached state. A cached count is kept only if the
     * joined-contact cache exists with a map; otherwise contactCount drops to 0 so the next load
     * uploads every contact. A non-numeric cached count or time throws NumberFormatException, and
     * UserSession.getUserInfo() must be non-null.
     */
    public ContactRecommendPresenter(SquareRecommendView view, BaseFragment fragment) {
        this.attachView(view);
        this.requestModel = new ShareApiImpl();
        this.cacheModel = new ContactsRepo();
        this.contactUsers = new HashMap<>();
        this.contactNameMap = new HashMap<>();
        this.fragment = fragment;

        this.supportsCompat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

        String contactStore = BeanCache.getContactLastCount();
        this.contactCount = contactStore == null ? 0 : Integer.parseInt(contactStore);

        this.phoneListBean = BeanCache.getJoinedContacts(UserSession.getUserInfo().getUserInfoId());
        if (this.phoneListBean != null && this.phoneListBean.getContactsUserMap() != null) {
            this.contactUsers.putAll(this.phoneListBean.getContactsUserMap());
        } else {
            this.contactCount = 0;
        }
        // The contact update time is only used on API 18 and above
        if (this.supportsCompat) {
            String updateCache = BeanCache.getContactLastUpdateTime();
            this.lastUpdateTime = (updateCache == null || updateCache.equals("")) ? 0 : Long.parseLong(updateCache);
        } else {
            this.lastUpdateTime = 0;
        }
    }

    /**
     * Turns contactNameMap into one map per contact with the keys contactName and contactPhone,
     * the shape passed to uploadContacts; for example {"555":"Ann"} yields [{contactName=Ann,
     * contactPhone=555}]. The order follows HashMap iteration and is unspecified.
     */
    private List<HashMap<String, String>> buildContactList() {
        List<HashMap<String, String>> result = new ArrayList<>();
        Set<String> set = this.contactNameMap.keySet();
        Iterator<String> ite = set.iterator();
        while (ite.hasNext()) {
            HashMap<String, String> item = new HashMap<>();
            String key = ite.next();
            item.put("contactName", this.contactNameMap.get(key));
            item.put("contactPhone", key);
            result.add(item);
        }
        return result;
    }

    /**
     * Shows loading, then lets ShareDialog fetch the share info for the target;
     * ShareResultListener hides the loading on every outcome. It must not run after detach, which
     * nulls fragment.
     */
    final void share(String shareFrom) {
        this.view.showLoading();
        ShareCallback listener = new ShareResultListener(this);
        ShareDialog shareDialog = new ShareDialog(this.fragment.getActivity(), true, listener);
        shareDialog.fetchShareInfo(shareFrom);
    }

    /**
     * Otto throws when unregistering an object that is not registered; the exception is ignored so
     * detach can run more than once.
     */
    @Override
    public void detach() {
        try {
            this.fragment = null;
            BusProvider.getMainBus().unregister(this);
        } catch (Exception ignored) {
        }
    }
    /**
     * Expects page 0 first, because only that page creates requestId; until then the field is
     * null.
     */
    @Override
    public void loadReplies(int pageIndex, int pageSize) {
        if (pageIndex == 0) {
            requestId = TimeUtils.generateRequestId();
        }
        this.requestModel.searchInterestUsers(pageIndex, pageSize, requestId);
    }

    @Override
    public void deleteReply(long userId) {
        this.view.setRecommendPosition(userId);
    }

    public void attachView(SquareRecommendView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * "qq" gives Qzone and QQ buttons with the targets "qzone" and "qq"; any other value gives
     * timeline and app buttons with "timeline" and "wechat". The fragment's activity must contain
     * R.id.main, where the popup is centred.
     */
    @Override
    public void postReply(String shareFrom) {
        int timelineText = shareFrom.equals("qq") ? R.string.share_qzone : R.string.share_timeline;
        int appText = shareFrom.equals("qq") ? R.string.share_qq : R.string.share_app;
        String timelineFrom = shareFrom.equals("qq") ? "qzone" : "timeline";
        String appFrom = shareFrom.equals("qq") ? "qq" : "wechat";
        MenuPopupBuilder builder = new MenuPopupBuilder(this.fragment.getActivity());
        this.shareDialog = builder
                .setFirstButton(timelineText, new ShareTimelineClickListener(this, timelineFrom))
                .setSecondButton(appText, new ShareAppClickListener(this, appFrom))
                .setFifthButton(new DismissClickListener(this))
                .setSixthButton(new CancelClickListener(this))
                .create();
        this.shareDialog.showAtLocation((View) fragment.getActivity().findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Starts loading contacts tagged with TAG; the result comes back as a ContactsEvent.
     */
    @Override
    public void refresh() {
        this.cacheModel.loadContacts(this.view.getContext(), TAG, this.supportsCompat);
    }

    /**
     * keyword is the comma-separated user id list built from the contactUsers keys.
     */
    public void fetchUsers(String keyword) {
        this.cacheModel.loadUserDetails(keyword, TAG);
    }

    /**
     * One event may carry contacts, joined contacts and users together; they are handled in that
     * order. The event is dropped while the view is missing or inactive.
     */
    @Subscribe
    public void getContactData(ContactsEvent event) {
        if (event == null || this.view == null || !this.view.isActive()) {
            return;
        }
        if (event.error != null) {
            this.view.hideLoading();
            this.view.showToast(event.error.getMessage());
        } else {
            if (event.contacts != null) {
                // An empty contact book ends with an empty list appended, so the view stops
                // waiting.
                if (event.contacts.size() == 0) {
                    List<SquareRecommendUserListItem> adUsers = new ArrayList<>();
                    this.view.appendRecommendUsers(adUsers);
                } else {
                    // Stores the new count before filtering, so the next load compares against
                    // this one.
                    BeanCache.putContactLastCount(String.valueOf(event.contacts.size()));
                    // No baseline: every contact is queued.
                    if (this.contactCount == 0) {
                        Set<String> set = event.contacts.keySet();
                        Iterator<String> ite = set.iterator();
                        while (ite.hasNext()) {
                            String key = ite.next();
                            this.contactNameMap.put(event.contacts.get(key).phoneNumber, event.contacts.get(key).contactName);
                        }
                    } else if (this.supportsCompat) {
                        // API 18 and above: only contacts edited after the cached update time are
                        // queued.
                        Set<String> set = event.contacts.keySet();
                        Iterator<String> ite = set.iterator();
                        while (ite.hasNext()) {
                            String key = ite.next();
                            if (this.lastUpdateTime < event.contacts.get(key).lastUpdateTime) {
                                this.contactNameMap.put(event.contacts.get(key).phoneNumber, event.contacts.get(key).contactName);
                            }
                        }
                    } else {
                        // Without timestamps, every contact is queued again only if the count
                        // grew, e.g. 120 cached against 125 now; an equal or smaller count queues
                        // nothing.
                        if (this.contactCount < event.contacts.size()) {
                            Set<String> set = event.contacts.keySet();
                            Iterator<String> ite = set.iterator();
                            while (ite.hasNext()) {
                                String key = ite.next();
                                this.contactNameMap.put(event.contacts.get(key).phoneNumber, event.contacts.get(key).contactName);
                            }
                        }
                    }
                    // With nothing to upload, the cached joined contacts are shown directly, or
                    // null is appended when none are known.
                    if (this.contactNameMap == null || this.contactNameMap.size() == 0) {
                        if (this.contactUsers == null || this.contactUsers.size() == 0) {
                            this.view.appendRecommendUsers(null);
                        } else {
                            // Turns the key set's "[12, 34]" form into "12,34".
                            String userIds = this.contactUsers.keySet().toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                            this.fetchUsers(userIds);
                        }
                    } else {
                        this.cacheModel.uploadContacts(UserSession.getUserInfo().getUserInfoId(), buildContactList(), TAG);
                    }
                }
            }
            if (event.joinedLinkMen != null) {
                // Adds only contact user ids not yet known; existing entries keep their data.
                for (JoinedLinkManBean link : event.joinedLinkMen) {
                    if (this.contactUsers != null && !this.contactUsers.containsKey(String.valueOf(link.getContactUserId()))) {
                        this.contactUsers.put(String.valueOf(link.getContactUserId()), new ContactsUserBean(null, link));
                    }
                }
                String userIds = "";
                if (this.contactUsers != null) {
                    userIds = this.contactUsers.keySet().toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                    if(this.phoneListBean == null) {
                        this.phoneListBean = new JoinedPhoneListBean();
                    }
                    // Persists the merged map for the current user, then posts a ShowEvent on the
                    // main bus.
                    this.phoneListBean.setContactsUserMap(this.contactUsers);
                    BeanCache.putJoinedContacts(this.phoneListBean, UserSession.getUserInfo().getUserInfoId());
                    BusProvider.getMainBus().post(new ShowEvent());
                }
                // An empty id list means there are no joined contacts, so loading just ends.
                if (!userIds.equals("")) {
                    this.fetchUsers(userIds);
                } else {
                    this.view.hideLoading();
                }
            }
            if (event.users != null) {
                List<SquareRecommendUserListItem> adUsers = new ArrayList<>();
                // Each non-null user becomes a type-1 row that also receives contactUsers.
                for (UserBean user : event.users) {
                    if (user != null) {
                        adUsers.add(new SquareRecommendUserListItem(1, user, this.contactUsers));
                    }
                }
                this.view.appendRecommendUsers(adUsers);
            }
        }
    }

    /**
     * Without an active view, only the overlay is removed. Only users with at least three bius
     * become type-2 rows; for example, a user with two is skipped. Refresh events also clear the
     * view state.
     */
    @Subscribe
    public void getFollowRecommendUser(RecommendUserEvent event) {
        if (event == null || this.view == null || !this.view.isActive()) {
            if (this.view != null) {
                this.view.removeOverlay();
            }
            return;
        }
        if (event.error != null) {
            this.view.hideLoading();
            this.view.showToast(event.error.getMessage());
        } else {
            if (event.users != null) {
                List<SquareRecommendUserListItem> adUsers = new ArrayList<>();
                for (UserBean user : event.users) {
                    if (user != null && user.getBius() != null && user.getBius().size() >= 3) {
                        adUsers.add(new SquareRecommendUserListItem(2, user));
                    }
                }
                this.view.showRecommendUsers(adUsers);
            }
            if (event.refresh) {
                this.view.clearState();
            }
        }
    }
}
