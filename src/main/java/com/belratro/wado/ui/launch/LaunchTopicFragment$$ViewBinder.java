/*
 * Butter Knife binder for LaunchTopicFragment: bind looks up twelve views in the source by id and
 * stores them in the fragment's fields, and reset sets the same twelve fields to null. bind
 * returns Unbinder.EMPTY, so unbinding through the returned object clears nothing, and only reset
 * drops the references.
 */
package com.belratro.wado.ui.launch;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

public class LaunchTopicFragment$$ViewBinder<T extends LaunchTopicFragment> implements butterknife.internal.ViewBinder<T>
{
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // findRequiredView throws for a missing id and puts the quoted field description in its
    // message, so a layout that lacks any one of these ids stops binding.
    target.mCancelLaunch = ((ImageButton)finder.findRequiredView(source, R.id.bt_cancel, "field 'mCancelLaunch'"));

    target.mLaunchAddress = ((TextView)finder.findRequiredView(source, R.id.launch_address, "field 'mLaunchAddress'"));
    target.mAddressIcon = ((ImageView)finder.findRequiredView(source, R.id.address_icon, "field 'mAddressIcon'"));
    target.mTopicImageLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.image_layout, "field 'mTopicImageLayout'"));

    target.mContentEdit = ((EditText)finder.findRequiredView(source, R.id.content, "field 'mContentEdit'"));
    target.mContentTips = ((TextView)finder.findRequiredView(source, R.id.tips, "field 'mContentTips'"));

    target.mCategoryText = ((TextView)finder.findRequiredView(source, R.id.category, "field 'mCategoryText'"));

    target.mTopicImage = ((SimpleDraweeView)finder.findRequiredView(source, R.id.topic_image, "field 'mTopicImage'"));
    // mLaunchTopic and mDeleteDivider are kept as plain View without a cast, so a widget of any
    // type under these ids binds.
    target.mLaunchTopic = finder.findRequiredView(source, R.id.bt_launch, "field 'mLaunchTopic'");
    target.mAddLayout = ((LinearLayout)finder.findRequiredView(source, R.id.add_address_layout, "field 'mAddLayout'"));
    target.mDeleteAddress = ((ImageView)finder.findRequiredView(source, R.id.delete_address, "field 'mDeleteAddress'"));
    target.mDeleteDivider = finder.findRequiredView(source, R.id.delete_divider, "field 'mDeleteDivider'");
    return Unbinder.EMPTY;
  }

  /**
   * Static, so it is called with the fragment directly rather than through the Unbinder that bind
   * returns.
   */
  public static void reset(LaunchTopicFragment target)
  {
    target.mCancelLaunch = null;
    target.mLaunchAddress = null;
    target.mAddressIcon = null;
    target.mTopicImageLayout = null;
    target.mContentEdit = null;
    target.mContentTips = null;
    target.mCategoryText = null;
    target.mTopicImage = null;
    target.mLaunchTopic = null;
    target.mAddLayout = null;
    target.mDeleteAddress = null;
    target.mDeleteDivider = null;
  }
}
