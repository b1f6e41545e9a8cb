package com.belratro.wado.ui;

import com.belratro.wado.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.easemob.util.EasyUtils;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.LevelEvent;
import com.belratro.wado.common.Bus.event.NewReplyEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.Bus.event.RefreshListEvent;
import com.belratro.wado.common.Bus.event.ResumeEvent;
import com.belratro.wado.common.Bus.event.RetryEvent;
import com.belratro.wado.common.Bus.event.SearchEvent;
import com.belratro.wado.common.Bus.event.SelectEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.AmapLocationListener;
import com.belratro.wado.common.mapapi.AmapLocator;
import com.belratro.wado.common.push.NotificationHelper;
import com.belratro.wado.common.push.NotificationReceiver;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.cache.BitmapCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.presenter.location.LocationPresenter;
import com.belratro.wado.presenter.location.LocationPresenterImpl;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.chat.ApprovedTopicListFragment;
import com.belratro.wado.ui.chat.NewFansFragment;
import com.belratro.wado.ui.chat.SystemNotifyFragment;
import com.belratro.wado.ui.chat.api.ChatHelper;
import com.belratro.wado.ui.discover.SpecialEventFragment;
import com.belratro.wado.ui.hot.HotCategoryHomeFragment;
import com.belratro.wado.ui.hot.HotPeopleFragment;
import com.belratro.wado.ui.login.FollowMasterFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.event.WebAdvertisementFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.manager.MyIntegralFragment;
import com.belratro.wado.ui.manager.MyReplyTopicFragment;
import com.belratro.wado.ui.square.SquareRecommendUserFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.ThemedDialog;
import com.belratro.wado.listener.refresh.RefreshView;
import com.squareup.otto.Subscribe;

public class BaseActivity$MainActivity extends BaseActivity
    implements RefreshView
{

    public static BaseActivity$MainActivity instance;
    private String chatId;
    private boolean hasNewSystemMessage = false;
    ThemedDialog loadingDialog;
    long lastDialogTime = 0L;
    boolean needPermissionRecheck = false;
    private String pendingPushAction = null;
    private LocationPresenter presenter;

    private void checkFirstLaunchFlow()
    {
        boolean firstRecommendVip = WadoSharePreferencesHelper.getInstance(this).isFirstRecommendVip(UserSession.getUserInfo().getUserInfoId());
        boolean justRegistered = WadoSharePreferencesHelper.getInstance(this).getIsJustRegistered(UserSession.getUserInfo().getUserInfoId());
        String lastAppVersion = WadoSharePreferencesHelper.getInstance(this).getLastAppVersion();
        if (justRegistered)
        {
            stopRefresh();
            return;
        }
        if (firstRecommendVip || lastAppVersion.equals(""))
        {
            uploadUserInfo();
            return;
        } else
        {
            return;
        }
    }

    private void requestStoragePermission()
    {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"))
            {
                (new DialogBuilder(this)).setMessage(R.string.permission_external_storage_activity_request).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int which)
                    {
                        ActivityCompat.requestPermissions(BaseActivity$MainActivity.this, new String[] {
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        }, 15);
                    }
                }).setNegativeButton(R.string.dialog_cancel, null).create().show();
                return;
            } else
            {
                ActivityCompat.requestPermissions(this, new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 15);
                return;
            }
        } else
        {
            return;
        }
    }

    private void requestLocationPermission()
    {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0)
        {
            startLocating();
            return;
        } else
        {
            ActivityCompat.requestPermissions(this, new String[] {
                "android.permission.ACCESS_COARSE_LOCATION"
            }, 3);
            return;
        }
    }

    private void startLocating()
    {
        AmapLocator.requestLocationWithAddressQuery(new AmapLocationListener() {

            public void onError(int errorCode)
            {
                AppLogger.warn("MainActivity", "Location failed with code " + errorCode);
                updateGeoLocation();
            }

            public void onLocation(double latitude, double longitude, String address, String province, String city, String district, String street)
            {
                AppLogger.info("MainActivity", "Location accomplished in " + province + " " + city + ", latitude=" + latitude + ", longitude=" + longitude);
                updateGeoLocation();
                if (HomeFragment.instance != null)
                {
                    HomeFragment.instance.setCity(city);
                    saveUserSetting(city);
                    HomeFragment.instance.setLeftMenuCitySuccess();
                }
            }
        }, true);
    }

    private void showHomeFragment()
    {
        getSupportFragmentManager().beginTransaction().add(R.id.main_home_container, new HomeFragment()).commit();
    }

    private void deleteChatAlias()
    {
        presenter.bindUserTarget(UserSession.getUserInfo().getUserInfoId(), chatId);
    }

    public static BaseActivity$MainActivity getInstance()
    {
        return instance;
    }

    void showConfirmDialog(int titleRes, int messageRes)
    {
        (new DialogBuilder(this)).setTitle(titleRes).setMessage(messageRes).setPositiveButton(R.string.dialog_network_setting_yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int which)
            {
                AppLogger.verbose("MainActivity", "call use location permission prompt");
                needPermissionRecheck = true;
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
        }).setNegativeButton(R.string.dialog_network_setting_no, null).create().show();
    }

    private void showExitHint()
    {
        if (loadingDialog == null)
        {
            loadingDialog = (new DialogBuilder(this)).setIcon(R.drawable.dialog_exit_hint).create();
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
                {
                    if (keyCode == 4)
                    {
                        BitmapCache.flush();
                        BeanCache.clear();
                        finish();
                    }
                    return false;
                }
            });
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
            lastDialogTime = System.currentTimeMillis();
            (new Handler()).postDelayed(new Runnable() {

                public void run()
                {
                    if (System.currentTimeMillis() - lastDialogTime >= 2000L && loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            }, 2000L);
        }
    }

    @Override
    public void clearState()
    {
    }

    final void handleNotifyIntent()
    {
        AppLogger.verbose("MainActivity", "notify extras : " + getIntent().getExtras());
        String notifyType = getIntent().getStringExtra("notifyType");
        long biuId = getIntent().getLongExtra("biuId", -1L);
        String city = getIntent().getStringExtra("city");
        String category = getIntent().getStringExtra("category");
        long categoryType = getIntent().getLongExtra("categoryType", 2L);
        String id = getIntent().getStringExtra("id");
        if (notifyType != null && !notifyType.equals(""))
        {
            if (notifyType.equals("biu"))
            {
                openTopicDetail(notifyType, id != null && !id.equals("") && id.matches("\\d+") ? Long.parseLong(id) : biuId);
            } else
            if (notifyType.equalsIgnoreCase("category"))
            {
                openTopicTagPage(id != null && !id.equals("") ? id : category, city, categoryType);
            } else
            if (notifyType.equalsIgnoreCase("new_reply"))
            {
                openReplyPage();
            } else
            if (notifyType.equals("new_like"))
            {
                openApprovedPage();
            } else
            if (notifyType.equals("new_follower"))
            {
                openNewFansPage();
            } else
            if (notifyType.equals("system_notf"))
            {
                openSystemNotifyPage();
            } else
            // "square_recommend" pushes are not handled here
            if (!notifyType.equals("square_recommend"))
            {
                if (notifyType.equals("square_follow"))
                {
                    handleSquareFollowPush();
                } else
                if (notifyType.equals("recommend_friends"))
                {
                    openRecommendFriends();
                } else
                if (notifyType.equals("discovery"))
                {
                    openDiscoveryFromPush();
                } else
                if (notifyType.equals("hot_users"))
                {
                    openHotUsersFromPush();
                } else
                if (notifyType.equals("event"))
                {
                    openSpecialEvent();
                } else
                if (notifyType.equals("hot_categories"))
                {
                    openHotCategories();
                } else
                if (notifyType.equals("new_categories"))
                {
                    openNewCategories();
                } else
                if (notifyType.equals("user"))
                {
                    openUserProfile(id);
                } else
                if (notifyType.equals("point"))
                {
                    openPointsFromPush();
                } else
                if (notifyType.equals("url"))
                {
                    openWebAdvertisement(id);
                } else
                if (notifyType.equals("unkown"))
                {
                    BusProvider.getMainBus().post(new RefreshListEvent());
                } else
                {
                    BusProvider.getMainBus().post(new RefreshListEvent());
                }
            }
        }
    }

    final void postDiscoveryEvent()
    {
        BusProvider.getMainBus().post(new LevelEvent(1));
    }

    final void postSquareFollowEvent()
    {
        BusProvider.getMainBus().post(new LevelEvent(0));
        BusProvider.getMainBus().post(new SelectEvent(1));
    }

    final void postSquareRecommendEvent()
    {
        BusProvider.getMainBus().post(new LevelEvent(0));
        BusProvider.getMainBus().post(new SelectEvent(0));
    }

    private void runStartupTask()
    {
        (new AsyncTask<Void, Void, Void>() {

            protected Void doInBackground(Void... params)
            {
                BeanCache.registerFilesystemCache(false);
                return null;
            }

            protected void onPostExecute(Void result)
            {
                AppLogger.info("MainActivity", "registerFilesystemCache finish");
            }
        }).execute(new Void[0]);
    }

    public void openSpecialEvent()
    {
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new SpecialEventFragment(), HomeFragment.instance, "", 0);
    }

    public void openHotCategories()
    {
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new HotCategoryHomeFragment(), HomeFragment.instance, "", 0);
    }

    public void openNewCategories()
    {
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, HotCategoryHomeFragment.newInstance(1), HomeFragment.instance, "", 0);
    }

    public void openDiscoveryFromPush()
    {
        EventTracker.track("clickCountFormal", "clickPlace", "推送_发现");
        if (EasyUtils.isAppRunningForeground(this))
        {
            postDiscoveryEvent();
            return;
        } else
        {
            pendingPushAction = "discovery";
            return;
        }
    }

    public void openHotUsersFromPush()
    {
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, HotPeopleFragment.newInstance(null, 2), HomeFragment.instance, "", 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_热门用户");
    }

    public void openPointsFromPush()
    {
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, MyIntegralFragment.newInstance(UserSession.getUserInfo()), HomeFragment.instance, "", 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_积分");
    }

    public void openReplyPage()
    {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0 && getSupportFragmentManager().getBackStackEntryAt(count - 1).getName() != null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            count--;
            // The page is already on top of the back stack: reopen it after a delay
            if (fragmentManager.getBackStackEntryAt(count).getName().equals(MyReplyTopicFragment.class.getName() + "," + MyReplyTopicFragment.class.getSimpleName()))
            {
                AppLogger.info("MainActivity", "current page is replyTopic");
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        getSupportFragmentManager().popBackStack();
                        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new MyReplyTopicFragment(), HomeFragment.instance, MyReplyTopicFragment.class.getSimpleName(), 0);
                    }
                }, 4000L);
                WadoSharePreferencesHelper.getInstance(this).setTopicReplyUnreadNum(UserSession.getUserInfo().getUserInfoId(), 0);
                return;
            }
        }
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new MyReplyTopicFragment(), HomeFragment.instance, MyReplyTopicFragment.class.getSimpleName(), 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_我的评论");
    }

    public void handleNewReply()
    {
        if (MyReplyTopicFragment.visible)
        {
            BusProvider.getMainBus().post(new NewReplyEvent(0L, 0L));
        } else
        {
            long userInfoId = UserSession.getUserInfo().getUserInfoId();
            if (userInfoId > 0L)
            {
                WadoSharePreferencesHelper.getInstance(WadoApplication.appContext).setTopicReplyUnreadNum(userInfoId, WadoSharePreferencesHelper.getInstance(WadoApplication.appContext).getTopicReplyUnreadNum(userInfoId) + 1);
                BusProvider.getMainBus().post(new PauseEvent());
                BusProvider.getMainBus().post(new CountChangedEvent(1));
            }
        }
    }

    public void openApprovedPage()
    {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0 && getSupportFragmentManager().getBackStackEntryAt(count - 1).getName() != null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            count--;
            if (fragmentManager.getBackStackEntryAt(count).getName().equals(ApprovedTopicListFragment.class.getName() + "," + ApprovedTopicListFragment.class.getSimpleName()))
            {
                AppLogger.info("MainActivity", "current page is replyTopic");
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        getSupportFragmentManager().popBackStack();
                        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new ApprovedTopicListFragment(), HomeFragment.instance, ApprovedTopicListFragment.class.getSimpleName(), 0);
                    }
                }, 4000L);
                WadoSharePreferencesHelper.getInstance(this).setNewApprovedUnreadNumber(UserSession.getUserInfo().getUserInfoId(), 0);
                return;
            }
        }
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new ApprovedTopicListFragment(), HomeFragment.instance, ApprovedTopicListFragment.class.getSimpleName(), 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_赞");
    }

    public void openNewFansPage()
    {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0 && getSupportFragmentManager().getBackStackEntryAt(count - 1).getName() != null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            count--;
            if (fragmentManager.getBackStackEntryAt(count).getName().equals(NewFansFragment.class.getName() + "," + NewFansFragment.class.getSimpleName()))
            {
                AppLogger.info("MainActivity", "current page is replyTopic");
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        getSupportFragmentManager().popBackStack();
                        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new NewFansFragment(), HomeFragment.instance, NewFansFragment.class.getSimpleName(), 0);
                    }
                }, 4000L);
                WadoSharePreferencesHelper.getInstance(this).setNewFansUnreadNumber(UserSession.getUserInfo().getUserInfoId(), 0);
                return;
            }
        }
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new NewFansFragment(), HomeFragment.instance, NewFansFragment.class.getSimpleName(), 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_新粉丝");
    }

    public void openSystemNotifyPage()
    {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0 && getSupportFragmentManager().getBackStackEntryAt(count - 1).getName() != null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            count--;
            if (fragmentManager.getBackStackEntryAt(count).getName().equals(SystemNotifyFragment.class.getName() + "," + SystemNotifyFragment.class.getSimpleName()))
            {
                AppLogger.info("MainActivity", "current page is replyTopic");
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        getSupportFragmentManager().popBackStack();
                        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new SystemNotifyFragment(), HomeFragment.instance, SystemNotifyFragment.class.getSimpleName(), 0);
                    }
                }, 4000L);
                WadoSharePreferencesHelper.getInstance(this).setSystemMessageUnreadNumber(UserSession.getUserInfo().getUserInfoId(), 0);
                return;
            }
        }
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new SystemNotifyFragment(), HomeFragment.instance, SystemNotifyFragment.class.getSimpleName(), 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_系统通知");
    }

    public void handleSquareRecommendPush()
    {
        EventTracker.track("clickCountFormal", "clickPlace", "推送_广场推荐");
        if (EasyUtils.isAppRunningForeground(this))
        {
            postSquareRecommendEvent();
            return;
        } else
        {
            pendingPushAction = "square_recommend";
            return;
        }
    }

    public void handleSquareFollowPush()
    {
        EventTracker.track("clickCountFormal", "clickPlace", "推送_广场关注");
        if (EasyUtils.isAppRunningForeground(this))
        {
            postSquareFollowEvent();
            return;
        } else
        {
            pendingPushAction = "square_follow";
            return;
        }
    }

    public void openRecommendFriends()
    {
        FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, new SquareRecommendUserFragment(), HomeFragment.instance, "", 0);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_推荐好友");
    }

    public void openTopicDetail(String notifyType, long topicId)
    {
        if (topicId > 0L)
        {
            TopicDetailFragment.loadTopic(HomeFragment.instance, topicId);
            EventTracker.track("clickCountFormal", "clickPlace", "推送_话题详情");
        }
    }

    public void openTopicTagPage(String tag, String city, long categoryType)
    {
        HomeFragment.instance.showOverlay();
        TopicLoaderImpl.show(getSupportFragmentManager(), HomeFragment.instance, tag, 4);
        EventTracker.track("clickCountFormal", "clickPlace", "推送_话题标签");
    }

    public void openUserProfile(String userId)
    {
        if (userId != null && !userId.equals("") && userId.matches("\\d+"))
        {
            long parsedId;
            try
            {
                parsedId = Long.parseLong(userId);
            }
            catch (Exception exception)
            {
                return;
            }
            PeopleDetailsFragment.loadUser(HomeFragment.instance, parsedId);
            EventTracker.track("clickCountFormal", "clickPlace", "推送_用户详情");
        }
    }

    public void postUnreadCount(int count)
    {
        BusProvider.getMainBus().post(new CountChangedEvent(count));
    }

    public void openWebAdvertisement(String url)
    {
        if (url != null && !url.equals(""))
        {
            AdvertisementBean advertisementBean = new AdvertisementBean();
            advertisementBean.setValue(url);
            FragmentNavigator.jumpToFragmentDefaultAnim(getSupportFragmentManager(), R.id.main_container, WebAdvertisementFragment.newInstance(advertisementBean), HomeFragment.instance, "", 0);
            EventTracker.track("clickCountFormal", "clickPlace", "推送_web广告");
        }
    }

    public void setNewSystemMessage(boolean hasNewSystemMessage)
    {
        AppLogger.info("MainActivity", "onNewSystemMessage");
        this.hasNewSystemMessage = hasNewSystemMessage;
    }

    @Override
    public void showLoading()
    {
        showWaitPopup();
    }

    @Override
    public void hideLoading()
    {
        dismissWaitPopup();
    }

    @Override
    public void stopRefresh()
    {
        if (!isFinishing())
        {
            try
            {
                WadoSharePreferencesHelper.getInstance(this).setLastAppVersion(ConstellationUtils.getVersionName());
                WadoSharePreferencesHelper.getInstance(this).setFirstLaunchTopicFinish(false);
                WadoSharePreferencesHelper.getInstance(this).setPersonalDataModified(false);
                WadoSharePreferencesHelper.getInstance(this).setFirstSelectTopicTagFinish(false);
                WadoSharePreferencesHelper.getInstance(this).setFirstSelectPuzzleFinish(false);
                WadoSharePreferencesHelper.getInstance(this).setFirstSelectShootingTimeFinish(false);
                WadoSharePreferencesHelper.getInstance(this).setFirstSwitchTopicLinesFinish(false);
                WadoSharePreferencesHelper.getInstance(this).setFirstCustomTopicLinesFinish(false);
                getSupportFragmentManager().beginTransaction().add(R.id.main_home_container, new FollowMasterFragment()).addToBackStack((String) null).commitAllowingStateLoss();
            }
            catch (Exception exception)
            {
                AppLogger.warn("MainActivity", "", exception);
            }
        }
    }

    @Override
    public boolean isActive()
    {
        return !isFinishing();
    }

    @Override
    public void showToast(String message)
    {
        CustomToast.makeText(this, message, 0).show();
    }

    @Override
    public void showError(String message)
    {
        CustomToast.makeText(this, message, 0).show();
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    public void refreshUnreadBadge()
    {
        int unreadCount = ChatHelper.getUnreadTotal();
        if (unreadCount > 0)
        {
            AppLogger.info("MainActivity", "thers exist some unread message.");
            HomeFragment.setUnreadBadge(true, unreadCount);
            return;
        } else
        {
            AppLogger.info("MainActivity", "no unread message.");
            HomeFragment.setUnreadBadge(false, 0);
            return;
        }
    }

    public void resetUnreadBadge()
    {
        BusProvider.getMainBus().post(new CountChangedEvent(0));
    }

    public void hideUnreadBadge()
    {
        BusProvider.getMainBus().post(new CountChangedEvent(-1));
    }

    public void updateGeoLocation()
    {
        AppLogger.info("MainActivity", "updateUserGeoLocation");
        presenter.updateUserGeoLocation();
    }

    public void uploadUserInfo()
    {
        presenter.refreshUserInfo(UserSession.getUserInfo().getUserInfoId());
    }

    final void saveUserSetting(String city)
    {
        presenter.changeActiveCity(UserSession.getUserInfo().getUserInfoId(), city);
    }

    @Subscribe
    public void onAvatarUploadJobSuccess(SearchEvent searchEvent)
    {
        if (searchEvent != null && searchEvent.keyword != null && !searchEvent.keyword.equals("") && UserSession.getUserInfo().getUserInfoId() == searchEvent.time)
        {
            AppLogger.info("MainActivity", "avatar url : " + searchEvent.keyword);
            UserSession.getUserInfo().setAvatarUrl(searchEvent.keyword);
            BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
        }
    }

    @Override
    public void onBackPressed()
    {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
        {
            super.onBackPressed();
        } else
        {
            try
            {
                showExitHint();
            }
            catch (Exception exception)
            {
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(null);
        BitmapCache.init(this);
        setContentView(R.layout.activity_main);
        presenter = new LocationPresenterImpl(this);
        AmapLocator.init(getApplicationContext());
        showHomeFragment();
        if (getIntent() != null && getIntent().getStringExtra("chatId") != null)
            chatId = getIntent().getStringExtra("chatId");
        if (getIntent() != null && getIntent().getBooleanExtra("deleteAlias", true))
            deleteChatAlias();
        checkFirstLaunchFlow();
        instance = this;
        ChatHelper.startChatService();
        (new Handler()).postDelayed(new Runnable() {

            public void run()
            {
                if (ActivityCompat.checkSelfPermission(BaseActivity$MainActivity.this, "android.permission.READ_PHONE_STATE") != 0)
                    ActivityCompat.requestPermissions(BaseActivity$MainActivity.this, new String[] {
                        "android.permission.READ_PHONE_STATE"
                    }, 2);
            }
        }, 120000L);
        (new Handler()).postDelayed(new Runnable() {

            public void run()
            {
                handleNotifyIntent();
            }
        }, 500L);
        runStartupTask();
        requestStoragePermission();
        requestLocationPermission();
        WadoSharePreferencesHelper.getInstance(this).setFirstLogin(false);
        getWindow().setSoftInputMode(19);
    }

    @Override
    public void onDestroy()
    {
        ChatHelper.unregisterChatListener();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Volume up / volume down
        if (keyCode == 24 || keyCode == 25)
            BusProvider.getMainBus().post(new RetryEvent());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause()
    {
        if (loadingDialog != null)
            loadingDialog.cancel();
        BitmapCache.flush();
        BeanCache.clear();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AppLogger.warn("MainActivity", "onResume");
        refreshUnreadBadge();
        (new Handler()).postDelayed(new Runnable() {

            public void run()
            {
                resetUnreadBadge();
            }
        }, 200L);
        NotificationHelper.getInstance(WadoApplication.getInstance()).cancelAllNotifications();
        NotificationReceiver.clearLocalNotification(this);
        if (hasNewSystemMessage)
        {
            (new Handler()).postDelayed(new Runnable() {

                public void run()
                {
                    openSystemNotifyPage();
                }
            }, 200L);
            hasNewSystemMessage = false;
        }
        // Push actions received while the app was in the background
        if (pendingPushAction != null && !pendingPushAction.equals(""))
        {
            if (pendingPushAction.equals("square_follow"))
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        postSquareFollowEvent();
                    }
                }, 200L);
            else
            if (pendingPushAction.equals("discovery"))
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        postDiscoveryEvent();
                    }
                }, 200L);
            else
            if (pendingPushAction.equals("square_recommend"))
                (new Handler()).postDelayed(new Runnable() {

                    public void run()
                    {
                        postSquareRecommendEvent();
                    }
                }, 200L);
            pendingPushAction = null;
        }
        if (needPermissionRecheck)
        {
            requestLocationPermission();
            needPermissionRecheck = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // Instance state is deliberately not saved
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (level >= 20)
            (new AsyncTask<Void, Void, Void>() {

                protected Void doInBackground(Void... params)
                {
                    BitmapCache.flush();
                    BeanCache.clear();
                    return null;
                }
            }).execute(new Void[0]);
    }

    @Subscribe
    public void onUpdateUnreadLabel(PauseEvent event)
    {
        refreshUnreadBadge();
    }

    @Subscribe
    public void updateUserSettings(ResumeEvent event)
    {
        presenter.updateUserCity(UserSession.getUserInfo().getUserInfoId(), String.valueOf(ConstellationUtils.parseVersionCode(ConstellationUtils.getVersionName())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 15)
        {
            if (grantResults.length != 1 || grantResults[0] != 0)
                CustomToast.makeText(WadoApplication.appContext, R.string.permission_external_storage_activity, 0).show();
        } else
        if (requestCode == 3)
        {
            if (grantResults.length == 1 && grantResults[0] == 0)
            {
                startLocating();
            } else
            {
                ConstellationUtils.reportUserActivity(UserSession.city, "没有定位权限", "", UserSession.longitude, UserSession.latitude);
                CustomToast.makeText(WadoApplication.appContext, R.string.topic_can_not_location_address, 0).show();
            }
        }
    }
}
