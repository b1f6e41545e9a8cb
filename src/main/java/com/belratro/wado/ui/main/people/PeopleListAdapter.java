/*
 * Adapts a list of users to list rows built from the item_people layout. getView inflates a row
 * only when no recycled view is offered, and keeps its ViewHolder in the view tag. On every call
 * it passes the row to bindViewHolder, which writes each widget from the UserBean at that
 * position. The adapter reads the list it was given directly, so getCount and getUser always see
 * that list's current contents.
 */
package com.belratro.wado.ui.main.people;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/*****************************************************
 *附近的人的适配器
 ****************************************************/
public class PeopleListAdapter extends BaseAdapter {
    private static final String TAG = PeopleListAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    /**
     * The constructor stores this reference as given, without copying it; the same list is what
     * the adapter counts and indexes.
     */
    private List<UserBean> users;

    public PeopleListAdapter(Context context, List<UserBean> users) {
        this.users = users;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return users.size();
    }

    public UserBean getUser(int i) {
        return users.get(i);
    }


    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    @Override
    public long getItemId(int i) {
        // Each id is just the position, so a given user's id shifts whenever the list order
        // changes.
        return i;
    }

    static class ViewHolder {
        @BindView(R.id.item_people_name) TextView name;
        @BindView(R.id.item_people_gender_icon) ImageView gender;
        @BindView(R.id.item_people_avatar) SimpleDraweeView avatar;
        @BindView(R.id.item_people_distance) TextView distance;
        @BindView(R.id.item_people_last_login_time) TextView lastLoginTime;
        @BindView(R.id.item_people_age) TextView age;
        @BindView(R.id.item_people_fans_num) TextView fansNum;
        @BindView(R.id.item_people_signature) TextView signature;
        @BindView(R.id.item_alias) TextView alias;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Reuse depends on every row built here carrying a ViewHolder tag; a recycled view from
        // any other source would fail the cast below.
        if (convertView == null) {
            // Passing the parent with false takes layout parameters from it without attaching the
            // row, since the list attaches rows itself.
            convertView = inflater.inflate(R.layout.item_people, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so every widget must be written on each
        // call or a recycled row keeps the previous user's values.
        bindViewHolder(convertView.getContext(), holder, i);
        return convertView;
    }

    private void bindViewHolder(Context context,ViewHolder holder, int i) {
        boolean isMale = true;
        UserBean bean = getUser(i);
        // Only gender 1 counts as male; 0, 2 or any other value shows the non-male icon.
        if(bean.getGender()==1){
            isMale = true;
        }else{
            isMale =false;
        }

        // A missing or empty remark clears the alias so no stale text remains; otherwise it is
        // wrapped, so "Tom" becomes "(Tom)".
        if(getUser(i).getRemarks()==null || getUser(i).getRemarks().equals("")){
            holder.alias.setText("");
        }else{
            holder.alias.setText("(" + getUser(i).getRemarks()+")");
        }

        holder.name.setText(getUser(i).getUserName());
        ViewHelper.setGenderIcon(holder.gender, isMale);


        // Without a birthday the age view is hidden and also emptied; with one it is made visible
        // again, since a recycled row may have hidden it.
        if(getUser(i).getBirthday()==null || getUser(i).getBirthday().equals("")){
            holder.age.setVisibility(View.GONE);
            holder.age.setText("");
        }else{
            holder.age.setVisibility(View.VISIBLE);
            ViewHelper.setAge(holder.age,getUser(i).getBirthday());
        }

        // The follower count is joined with a fixed suffix, so 12 shows as "12人关注".
        holder.fansNum.setText(getUser(i).getFollowersCount() + "人关注");

        if(getUser(i).getSignature()==null || getUser(i).getSignature().equals("")) {
            // An empty or null signature falls back to a fixed placeholder text rather than a
            // blank line.
            holder.signature.setText("暂无个性签名");
        }else{
            holder.signature.setText(getUser(i).getSignature());
        }

        // The avatar is requested at 60 dp square, converted to pixels for the current screen
        // density.
        ViewHelper.loadAvatar(holder.avatar,bean.getAvatarUrl(), DensityUtil.dpToPx(60.0f), DensityUtil.dpToPx(60.0f),false);

        ViewHelper.setDistance(holder.distance, bean.getDistance());
        // active time is in milliseconds, shown from seconds
        ViewHelper.setLastLoginTime(holder.lastLoginTime, bean.getActive()/1000L);

    }


}
