/*
 * Reads the device contacts, uploads new or changed ones, and builds the phone-book list shown by
 * a PhoneBookView. loadContacts asks ContactsRepo for the contacts, and getContactData then
 * receives each ContactsEvent over the main bus. It chooses which contacts to upload from the
 * cached count and update time, merges joined contacts into contactsUserMap and caches that map.
 * It then requests user details, and when those users arrive it puts them at the top of
 * phoneBookItems and shows the whole list. The fields carry this state from one event to the next.
 */
package com.belratro.wado.presenter.contact;

import android.os.Build;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ContactsEvent;
import com.belratro.wado.common.Bus.data.item.RecommendUserEvent;
import com.belratro.wado.common.Bus.event.ShowEvent;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.ContactsUserBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.JoinedPhoneListBean;
import com.belratro.wado.model.models.PhoneBookListItem;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.contacts.ContactsApi;
import com.belratro.wado.model.contacts.ContactsRepo;
import com.belratro.wado.ui.mvp.view.PhoneBookView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsPresenterImpl implements ContactsPresenter {
    private static final String TAG = ContactsPresenterImpl.class.getSimpleName();
    private PhoneBookView view;
    private ContactsApi model;
    private List<PhoneBookListItem> phoneBookItems;
    /**
     * Contact count cached from an earlier run; 0 means no count was stored, which makes every
     * contact eligible for upload.
     */
    private int lastContactCount;
    /**
     * Cached last-update time, read only on API 18 and above, where each contact's update time is
     * compared with it; otherwise it is 0.
     */
    private long lastUpdateTime;
    /**
     * Contacts queued for upload, keyed by phone number with the contact name as value;
     * buildContactList turns this map into the request body.
     */
    private HashMap<String,String> contactNameByPhone;
    /**
     * Joined users keyed by the string form of their user id, seeded from the cached
     * JoinedPhoneListBean and written back to the cache when joined contacts arrive.
     */
    private HashMap<String,ContactsUserBean> contactsUserMap;
    private boolean isContactsSupported;
    private JoinedPhoneListBean joinedPhoneList;
    public ContactsPresenterImpl(PhoneBookView view) {
        attachView(view);
        model = new ContactsRepo();
        contactNameByPhone = new HashMap();
        contactsUserMap = new HashMap();
        phoneBookItems = new ArrayList();
        // JELLY_BEAN_MR2 is API 18; below it the code compares contact counts instead of
        // per-contact update times.
        isContactsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        String lastCount = BeanCache.getContactLastCount();
        lastContactCount = lastCount != null ? Integer.parseInt(lastCount) : 0;
        joinedPhoneList = BeanCache.getJoinedContacts();
        if(joinedPhoneList != null && joinedPhoneList.getContactsUserMap() != null){
            contactsUserMap.putAll(joinedPhoneList.getContactsUserMap());
        }
        if(isContactsSupported){
            String lastUpdate = BeanCache.getContactLastUpdateTime();
            lastUpdateTime = lastUpdate!= null && !lastUpdate.equals("") ? Long.parseLong(lastUpdate): 0;
        }else{
            lastUpdateTime = 0;
        }
    }

    /**
     * One map per queued phone, so {"123" -> "Ann"} becomes [{contactName=Ann, contactPhone=123}];
     * the order follows HashMap iteration and is not fixed.
     */
    private List<HashMap<String, String>> buildContactList() {
        List<HashMap<String, String>> postData = new ArrayList<>();
        for (String key : contactNameByPhone.keySet()) {
            HashMap<String, String> contactMap = new HashMap<>();
            contactMap.put("contactName", contactNameByPhone.get(key));
            contactMap.put("contactPhone", key);
            postData.add(contactMap);
        }
        return postData;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void showFollowResult(long userId) {
        view.showPhoneBookPosition(userId);
    }

    public void attachView(PhoneBookView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void showError(String error) {
        view.showPhoneBookMessage(error);
    }

    @Override
    public void loadContacts() {
        model.loadContacts(view.getContext(), TAG, isContactsSupported);
    }

    /**
     * Asks the model for the details of users in a comma-separated id list such as "12,34", tagged
     * with TAG.
     */
    public void followUsers(String ids) {
        model.loadUserDetails(ids, TAG);
    }

    /**
     * Only errors reach the view, as a toast; events are ignored once the view is detached or
     * inactive.
     */
    @Subscribe
    public void followResult(RecommendUserEvent event) {
        if(event != null && view != null && view.isActive()){
            if(event.error != null){
                view.showToast(event.error.getMessage());
            }else {
                if(event.keyword != null){
                }
            }
        }
    }

    @Subscribe
    public void getContactData(ContactsEvent event) {
        if(event != null && view != null && view.isActive()){
            if(event.error != null){
                view.showToast(event.error.getMessage());
            }else {
                if(event.contacts != null){
                    // The new count is cached at once, but lastContactCount in this instance keeps
                    // the value read at construction.
                    BeanCache.putContactLastCount(String.valueOf(event.contacts.size()));
                    // With no earlier count, every contact is queued for upload and also listed.
                    if(lastContactCount == 0){
                        for(String phone : event.contacts.keySet()){
                            contactNameByPhone.put(event.contacts.get(phone).phoneNumber,event.contacts.get(phone).contactName);
                            PhoneBookListItem item = new PhoneBookListItem(2,event.contacts.get(phone));
                            phoneBookItems.add(item);
                        }
                    }
                    else{
                        // On API 18 and above only contacts updated after lastUpdateTime are
                        // queued: with lastUpdateTime 1000, a contact stamped 1500 is uploaded and
                        // one stamped 900 is not. All contacts are still listed.
                        if(isContactsSupported){
                            for(String phone : event.contacts.keySet()){
                                if(lastUpdateTime<event.contacts.get(phone).lastUpdateTime){
                                    contactNameByPhone.put(event.contacts.get(phone).phoneNumber,event.contacts.get(phone).contactName);
                                }
                                PhoneBookListItem item = new PhoneBookListItem(2,event.contacts.get(phone));
                                phoneBookItems.add(item);
                            }
                        }else{
                            // Below API 18 only a larger count triggers an upload, and then every
                            // contact is sent; an equal or smaller count uploads nothing.
                            if(lastContactCount<event.contacts.size()){
                                for(String phone : event.contacts.keySet()){
                                    contactNameByPhone.put(event.contacts.get(phone).phoneNumber,event.contacts.get(phone).contactName);
                                    PhoneBookListItem item = new PhoneBookListItem(2,event.contacts.get(phone));
                                    phoneBookItems.add(item);
                                }
                            }else{
                                for(String phone : event.contacts.keySet()){
                                    PhoneBookListItem item = new PhoneBookListItem(2,event.contacts.get(phone));
                                    phoneBookItems.add(item);
                                }
                            }

                        }

                    }
                    // Upload when anything is queued; otherwise, if joined users are already
                    // known, go straight to fetching their details.
                    if(contactNameByPhone != null && contactNameByPhone.size()!=0){
                        model.uploadContacts(UserSession.getUserInfo().getUserInfoId(),buildContactList(),TAG);
                    }else{
                        if(contactsUserMap != null && contactsUserMap.size()!= 0){
                            // Set.toString gives "[12, 34]"; stripping the brackets and spaces
                            // leaves "12,34".
                            String ids = contactsUserMap.keySet().toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                            followUsers(ids);
                        }
                    }
                }
                if(event.joinedLinkMen != null){
                    for(JoinedLinkManBean bean : event.joinedLinkMen){
                        // Only user ids not yet in the map are added, so cached entries keep their
                        // existing bean.
                        if(contactsUserMap != null && !contactsUserMap.containsKey(String.valueOf(bean.getContactUserId()))){
                            contactsUserMap.put(String.valueOf(bean.getContactUserId()),new ContactsUserBean(null,bean));
                        }
                    }
                    String idList = "";
                    if(contactsUserMap != null){
                        idList = contactsUserMap.keySet().toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        if(joinedPhoneList == null){
                            joinedPhoneList = new JoinedPhoneListBean();
                        }
                        // The merged map is stored in the cached JoinedPhoneListBean, and a
                        // ShowEvent is posted on the main bus before details are requested.
                        joinedPhoneList.setContactsUserMap(contactsUserMap);
                        BeanCache.putJoinedContacts(joinedPhoneList);
                        BusProvider.getMainBus().post(new ShowEvent());
                    }
                    // idList is empty only when no joined user is known, and then no detail
                    // request is made.
                    if(!idList.equals("")){
                        followUsers(idList);
                    }
                }
                if(event.users != null){

                    for(UserBean userBean: event.users){
                        if(userBean != null){
                            PhoneBookListItem item = new PhoneBookListItem(1,userBean,contactsUserMap);
                            // Each user is inserted at index 0, so users come before all contacts,
                            // in the reverse of their order in event.users.
                            phoneBookItems.add(0,item);
                        }
                    }
                    view.showPhoneBookCount(event.users.size());
                    view.showPhoneBooks(phoneBookItems);
                }
            }
        }
    }
}
