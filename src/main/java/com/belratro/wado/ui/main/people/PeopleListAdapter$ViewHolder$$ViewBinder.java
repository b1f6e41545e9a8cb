/*
 * Fills a row holder's view fields from a row view, and clears them again. bind looks up each
 * required id in source and casts it to the field's widget type. The text passed with each id
 * names the field in the error raised when that view is absent. reset sets the same nine fields
 * back to null.
 */
package com.belratro.wado.ui.main.people;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

public class PeopleListAdapter$ViewHolder$$ViewBinder<T extends com.belratro.wado.ui.main.people.PeopleListAdapter.ViewHolder> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.item_people_name, "field 'name'");
    target.gender = (ImageView) finder.findRequiredView(source, R.id.item_people_gender_icon, "field 'gender'");
    target.avatar = (SimpleDraweeView) finder.findRequiredView(source, R.id.item_people_avatar, "field 'avatar'");
    target.distance = (TextView) finder.findRequiredView(source, R.id.item_people_distance, "field 'distance'");
    target.lastLoginTime = (TextView) finder.findRequiredView(source, R.id.item_people_last_login_time, "field 'lastLoginTime'");
    target.age = (TextView) finder.findRequiredView(source, R.id.item_people_age, "field 'age'");
    target.fansNum = (TextView) finder.findRequiredView(source, R.id.item_people_fans_num, "field 'fansNum'");
    target.signature = (TextView) finder.findRequiredView(source, R.id.item_people_signature, "field 'signature'");
    target.alias = (TextView) finder.findRequiredView(source, R.id.item_alias, "field 'alias'");
    // Unbinder.EMPTY is returned because bind registers no listeners or other state that would
    // need undoing later.
    return Unbinder.EMPTY;
  }

  /**
   * The nulls drop the holder's references to the views, but the holder object itself stays usable
   * for a fresh bind.
   */
  public static void reset(com.belratro.wado.ui.main.people.PeopleListAdapter.ViewHolder target) {
    target.name = null;
    target.gender = null;
    target.avatar = null;
    target.distance = null;
    target.lastLoginTime = null;
    target.age = null;
    target.fansNum = null;
    target.signature = null;
    target.alias = null;
  }
}
