package com.belratro.wado.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment>
    implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    HomeFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mHomeContainer = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mHomeContainer'"), R.id.main_layout, "field 'mHomeContainer'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.home_view_pager, "field 'mViewPager'"), R.id.home_view_pager, "field 'mViewPager'");
    target.mSearchEventAndPeopleImg = finder.castView((View) finder.findRequiredView(source, R.id.home_discover_img, "field 'mSearchEventAndPeopleImg'"), R.id.home_discover_img, "field 'mSearchEventAndPeopleImg'");
    target.mMeetListImg = finder.castView((View) finder.findRequiredView(source, R.id.home_square_img, "field 'mMeetListImg'"), R.id.home_square_img, "field 'mMeetListImg'");
    target.mMessageCenterImg = finder.castView((View) finder.findRequiredView(source, R.id.home_message_img, "field 'mMessageCenterImg'"), R.id.home_message_img, "field 'mMessageCenterImg'");
    target.mPersonDataImg = finder.castView((View) finder.findRequiredView(source, R.id.home_person_img, "field 'mPersonDataImg'"), R.id.home_person_img, "field 'mPersonDataImg'");
    target.mSquateText = finder.castView((View) finder.findRequiredView(source, R.id.home_square_text, "field 'mSquateText'"), R.id.home_square_text, "field 'mSquateText'");
    target.mSearchEventAndPeopleTv = finder.castView((View) finder.findRequiredView(source, R.id.home_discover_text, "field 'mSearchEventAndPeopleTv'"), R.id.home_discover_text, "field 'mSearchEventAndPeopleTv'");
    target.mMessageCenterTv = finder.castView((View) finder.findRequiredView(source, R.id.home_message_text, "field 'mMessageCenterTv'"), R.id.home_message_text, "field 'mMessageCenterTv'");
    target.mPersonDataTv = finder.castView((View) finder.findRequiredView(source, R.id.home_person_text, "field 'mPersonDataTv'"), R.id.home_person_text, "field 'mPersonDataTv'");
    target.mLaunchEvent = finder.castView((View) finder.findRequiredView(source, R.id.home_launch, "field 'mLaunchEvent'"), R.id.home_launch, "field 'mLaunchEvent'");
    target.mLaunchLy = finder.castView((View) finder.findRequiredView(source, R.id.home_launch_ly, "field 'mLaunchLy'"), R.id.home_launch_ly, "field 'mLaunchLy'");
    target.mSearchEventAndPeople = finder.castView((View) finder.findRequiredView(source, R.id.home_discover, "field 'mSearchEventAndPeople'"), R.id.home_discover, "field 'mSearchEventAndPeople'");
    target.mMeetList = finder.castView((View) finder.findRequiredView(source, R.id.home_square, "field 'mMeetList'"), R.id.home_square, "field 'mMeetList'");
    target.mMessageCenter = finder.castView((View) finder.findRequiredView(source, R.id.home_message, "field 'mMessageCenter'"), R.id.home_message, "field 'mMessageCenter'");
    target.mPersonData = finder.castView((View) finder.findRequiredView(source, R.id.home_person, "field 'mPersonData'"), R.id.home_person, "field 'mPersonData'");
    target.mUnreadMsgNum = finder.castView((View) finder.findRequiredView(source, R.id.home_unread_num, "field 'mUnreadMsgNum'"), R.id.home_unread_num, "field 'mUnreadMsgNum'");
    target.mBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.home_bottom_layout, "field 'mBottomLayout'"), R.id.home_bottom_layout, "field 'mBottomLayout'");
    target.mBottomMenu = finder.castView((View) finder.findRequiredView(source, R.id.home_bottom_menu, "field 'mBottomMenu'"), R.id.home_bottom_menu, "field 'mBottomMenu'");
    target.mChooseAllRipple = finder.castView((View) finder.findRequiredView(source, R.id.home_square_ripple, "field 'mChooseAllRipple'"), R.id.home_square_ripple, "field 'mChooseAllRipple'");
    target.mBottomLine = finder.castView((View) finder.findRequiredView(source, R.id.home_bottom_line, "field 'mBottomLine'"), R.id.home_bottom_line, "field 'mBottomLine'");
    return unbinder;
  }

  protected HomeFragmentUnbinder<T> createUnbinder(T target) {
    return new HomeFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) (HomeFragment) target, source);
  }
}
