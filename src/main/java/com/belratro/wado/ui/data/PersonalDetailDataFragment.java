/*
 * Shows the signed-in user's profile and lets each row be edited. initViews takes the session
 * user, bindUser fills the views and removeOverlay wires the ripple rows and the back button.
 * onComplete routes each tap to the image picker, a text edit screen, the tag screen or a
 * three-column birthday popup. Edits arrive as KeyValueEvent posts or popup confirmations; each
 * sets the row's text, marks the field changed and calls initOverlayParams, which copies only
 * changed fields into userBean and sends them through the presenter. The popup's static listener
 * classes share yearNames, dayNames and datePopupBuilder with the fragment, so showDatePicker
 * fills all three before the popup is created.
 */
package com.belratro.wado.ui.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ActionEvent;
import com.belratro.wado.common.Bus.event.HideEvent;
import com.belratro.wado.common.Bus.event.KeyValueEvent;
import com.belratro.wado.common.Bus.event.LogoutEvent;
import com.belratro.wado.common.Bus.event.SearchEvent;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.image.ImagePickerBuilder;
import com.belratro.wado.common.image.PickCallback;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.TagStyle2;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.view.OssUploadView;
import com.belratro.wado.presenter.PersonalDetailsContract;
import com.belratro.wado.presenter.PersonalDetailsPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.photo.PhotoShowFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.NumberPicker;
import com.belratro.wado.ui.widget.OnPickerValueChangeListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.PickerDialogBuilder;
import com.belratro.wado.ui.widget.PickerPopupWindow;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view through OssUploadView, and as the single tap handler for every
 * ripple row through onComplete.
 */
public class PersonalDetailDataFragment extends BaseFragment implements OssUploadView, OnRippleCompleteListener 
{

	/**
	 * These fields are assigned directly by PersonalDetailDataFragment$$ViewBinder, so they must
	 * stay non-private.
	 */
	@BindView(R.id.detail_info_topbar)
	TopBar mDetailInfoTopbar;
	@BindView(R.id.specialty_layout)
	LinearLayout mSpecialtyLayout;
	@BindView(R.id.avatar_imageView)
	SimpleDraweeView mAvatarImageView;
	@BindView(R.id.nick_name_text_view)
	TextView mNickNameTextView;
	@BindView(R.id.profession)
	TextView mProfession;
	@BindView(R.id.phone_num)
	TextView mPhoneNum;
	@BindView(R.id.phone_num_line)
	ImageView mPhoneNumLine;
	@BindView(R.id.avatar_ripple)
	RippleView mAvatarRipple;
	@BindView(R.id.nick_name_ripple)
	RippleView mNickNameRipple;
	@BindView(R.id.profession_ripple)
	RippleView mProfessionRipple;
	@BindView(R.id.birthday_ripple)
	RippleView mBirthdayRipple;
	@BindView(R.id.city_ripple)
	RippleView mCityRipple;
	@BindView(R.id.tag_ripple)
	RippleView mTagRipple;
	@BindView(R.id.signature_ripple)
	RippleView mSignatureRipple;
	@BindView(R.id.birthday_text)
	TextView mBirthdayTextView;
	@BindView(R.id.constellation_text)
	TextView mConstellationTextView;
	@BindView(R.id.city_text)
	TextView mCityTextView;
	@BindView(R.id.signature_text)
	TextView mSignatureTextView;
	@BindView(R.id.data_tags_title)
	TextView mTagTitle;

	/**
	 * Built in initViews and released and set to null in onDestroyView.
	 */
	private ImagePicker imagePicker;

	private static final String logTag = PersonalDataFragment.class
			.getSimpleName();
	/**
	 * Per-field change flags, set only when an edit differs from userBean and read by
	 * initOverlayParams. No code in this class clears them, so once set a field is sent with every
	 * later submission.
	 */
	private boolean nickNameChanged = false;
	private boolean jobChanged = false;
	boolean birthdayChanged = false;
	private boolean cityChanged = false;
	private boolean signatureChanged = false;

	/**
	 * Created only in bindUser, so it stays null if bindUser returned early.
	 */
	PersonalDetailsContract presenter;
	/**
	 * The session user taken in initViews; initOverlayParams copies edits into it, and addOverlay
	 * stores it back into the session.
	 */
	UserBean userBean;

	/**
	 * Sixty labels ending in 年, rewritten by fillYearNames each time the date popup opens.
	 */
	String[] yearNames = new String[60];
	/**
	 * Index i holds month i+1, so a month picker value is a zero-based month.
	 */
	private String[] monthNames = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
	/**
	 * Labels from 1日 to the month's last day, replaced whenever buildDayNames runs.
	 */
	String[] dayNames;
	PickerPopupWindow datePopup;
	/**
	 * Kept as a field because the year, month and confirm listeners read firstPicker, secondPicker
	 * and thirdPicker from it.
	 */
	PickerDialogBuilder datePopupBuilder;

	/**
	 * Takes a one-based month. Setting day 1 and rolling the day back by one wraps within the same
	 * month to its last day, so February of a leap year gives 29 and April gives 30.
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int maxDate = calendar.get(Calendar.DATE);
		return maxDate;

	}

	// Lets the picker listeners refresh the day column.
	static void access$4800(PersonalDetailDataFragment fragment, NumberPicker yearPicker, NumberPicker monthPicker,
			NumberPicker dayPicker) {
		fragment.refreshDayPicker(yearPicker, monthPicker, dayPicker);
	}

	/**
	 * Rebuilds the day column for the year and month now shown, so the day list always matches the
	 * chosen month.
	 */
	private void refreshDayPicker(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker)
	{
		// Pads the month label to two digits, for example 3月 becomes 03, so that buildDayNames
		// finds the month at positions 5 to 7 of yyyy-MM.
		String month = monthNames[monthPicker.getValue()].split("月")[0].length() == 1 ? "0"+monthNames[monthPicker.getValue()].split("月")[0]: monthNames[monthPicker.getValue()].split("月")[0];
		buildDayNames(yearNames[yearPicker.getValue()].split("年")[0] + "-" + month);
		ViewGroup.LayoutParams lp = dayPicker.getLayoutParams();
		// Fixes the column at its current width so the new labels do not resize it.
		lp.width = dayPicker.getWidth();
		dayPicker.setLayoutParams(lp);
		dayPicker.setMinValue(0);
		// The order depends on direction. When the list grows, the labels are set before the
		// larger maximum; when it shrinks, the smaller maximum is set before the labels. Either
		// way the label array has at least as many entries as the value range at each step.
		if (dayPicker.getMaxValue() < dayNames.length)
		{
			dayPicker.setDisplayedValues(dayNames);
			dayPicker.setMaxValue(dayNames.length - 1);
			dayPicker.setWrapSelectorWheel(false);
		}
		else
		{
			dayPicker.setMaxValue(dayNames.length - 1);
			dayPicker.setWrapSelectorWheel(false);
			dayPicker.setDisplayedValues(dayNames);
		}
	}

	/**
	 * Opens the text edit screen in R.id.content, passing the shown text and the stored value. The
	 * type strings match the keys that onModifyPersonalDataEvent handles.
	 */
	private void showModifyDialog(String type, String content, String hint) {
		Bundle fragmentArgs = new Bundle();
		fragmentArgs.putString("modifyType",
				type);
		fragmentArgs.putString("lastText",
				content);
		fragmentArgs.putString("initText",
				hint);
		PersonalDataModifyFragment personalDataModifyFragment = new PersonalDataModifyFragment();
		personalDataModifyFragment.setArguments(fragmentArgs);
		FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
				R.id.content, personalDataModifyFragment, this, "", 0);
	}

	/**
	 * Gives the nested BirthdayConfirmListener the isBlank rule.
	 */
	static boolean access$5600(PersonalDetailDataFragment fragment, String s) {
		return fragment.isBlank(s);
	}

	/**
	 * Does nothing unless the fragment is attached and the user is non-null. In that case the
	 * presenter is not created either.
	 */
	private void bindUser(UserBean user) {
		if (!isAdded() || user == null) {
			return;
		}

		presenter = new PersonalDetailsPresenter(this);
		ThumbnailLoader.create(mAvatarImageView, user.getAvatarUrl())
				.setRequestSize(DensityUtils.dpToPx(77), DensityUtils.dpToPx(77))
				.start();
		mNickNameTextView.setText(user.getUserName());
		mProfession.setText(user.getJob());
		// A missing phone number hides both the number and its divider line instead of showing
		// empty text.
		if(user.getPhoneNum() == null ||user.getPhoneNum().equals("") || user.getPhoneNum().equals("null")){
			mPhoneNumLine.setVisibility(View.GONE);
			mPhoneNum.setVisibility(View.GONE);
		}else {
			mPhoneNum.setText(user.getPhoneNum());
		}
		if(user.getCity() != null)
			mCityTextView.setText(user.getCity());
		if(user.getSignature() != null)
			mSignatureTextView.setText(user.getSignature());
		// Expects the stored birthday to begin with yyyy-MM-dd, which needs at least ten
		// characters. 1970-01-01 counts as unset and leaves both birthday views untouched;
		// otherwise yyyy-MM-dd 00:00:00.0 is shown as yyyy.MM.dd with its constellation.
		if(!isBlank(user.getBirthday()) && user.getBirthday()!= null)
			if(!user.getBirthday().substring(0,10).equals("1970-01-01")){
				mBirthdayTextView.setText(user.getBirthday().substring(0, 10).replace("-","."));
				mConstellationTextView.setVisibility(View.VISIBLE);
				mConstellationTextView.setText(ConstellationUtils.constellationNames[ConstellationUtils.getConstellationIndex(user.getBirthday().substring(0, 10))]);
			}
		// layoutTags reads the tags from the userBean field, not from the user argument.
		layoutTags();
	}

	/**
	 * Treats the four-letter text null the same as null or empty.
	 */
	private boolean isBlank(String s)
	{
		return (s == null || s.equals("") || s.equals("null"));
	}

	/**
	 * Reads only positions 0 to 4 and 5 to 7, so either yyyy.MM.dd or yyyy-MM works as input. A
	 * blank value falls back to the default date, giving a 30-day June list.
	 */
	private void buildDayNames(String selectedDate) {
		if (isBlank(selectedDate)) {
			selectedDate = "1990.06.06";
		}
		int yearIndex = Integer.parseInt(selectedDate.substring(0, 4));
		int monthIndex = Integer.parseInt(selectedDate.substring(5, 7));
		int maxDate = getDaysInMonth(yearIndex, monthIndex);
		dayNames = new String[maxDate];
		for (int i = 0; i < maxDate; i++) {
			dayNames[i] = String.valueOf(i + 1) + "日";
		}
	}

	/**
	 * Despite its name, this method attaches this fragment as the tap listener for all seven
	 * ripple rows and installs the back handler on the top bar.
	 */
	private void removeOverlay() {
		if (!isAdded())
			return;

		mAvatarRipple.setOnRippleCompleteListener(this);
		mNickNameRipple.setOnRippleCompleteListener(this);
		mProfessionRipple.setOnRippleCompleteListener(this);
		mBirthdayRipple.setOnRippleCompleteListener(this);
		mCityRipple.setOnRippleCompleteListener(this);
		mTagRipple.setOnRippleCompleteListener(this);
		mSignatureRipple.setOnRippleCompleteListener(this);

		mDetailInfoTopbar.setTopBarClickListener(new TopBarBackListener(this));
	}

	/**
	 * Tags are laid out only after mTagTitle's next global layout, because the fill width depends
	 * on the title's measured width.
	 */
	private void layoutTags() {
		if (!isBlank(userBean.getTags())) {
			mTagTitle.getViewTreeObserver().addOnGlobalLayoutListener(
					new TagLayoutListener(this));
		}
	}

	/**
	 * Set when the fragment is constructed, so it is already non-null when initViews passes it to
	 * the image picker builder.
	 */
	PickCallback pickListener = new AvatarPickCallback(this);

	/**
	 * Opens the birthday popup preset to the shown birthday, or to the default date when none is
	 * shown.
	 */
	private void showDatePicker() {
		String date;
		if (isBlank(mBirthdayTextView.getText().toString()))
		{
			date = "1990.06.06";
		}
		else
		{
			date = mBirthdayTextView.getText().toString();
		}
		// Both label arrays must be rebuilt before the builder reads them.
		fillYearNames();
		buildDayNames(date);
		datePopupBuilder = new PickerDialogBuilder(getActivity());
		int selectedYear = Integer.parseInt(date
				.substring(0, 4));
		int currentYear = Integer
				.parseInt(new SimpleDateFormat("yyyy").format(new Date(System.
						currentTimeMillis())));
		// yearNames[0] is six years before the current year C minus 59, so year Y sits at index
		// 65-(C-Y), which equals maxYearValue+6. For a year thirty back, maxYearValue is
		// 60-30-1=29, and 29+6=35 holds C-30.
		int maxYearValue = yearNames.length - (currentYear - selectedYear) - 1;
		// Zero-based positions of the shown month and day in monthNames and dayNames, for example
		// .03.07 gives 2 and 6.
		int selectMonth = Integer.parseInt(date.substring(5, 7).replace(".", "-")) - 1;
		int selectDate = Integer.parseInt(date.substring(8, 10).replace(".", "-")) - 1;
		datePopup = datePopupBuilder
				.setTitle(R.string.dialog_title_birthday)
				.setFirstPicker((yearNames.length - 1), 0, maxYearValue + 6, yearNames, false).setSecondPicker((monthNames.length - 1), 0, selectMonth, monthNames)
				.setThirdPicker((dayNames.length - 1), 0, selectDate, dayNames)
				.setCancelListener(new DatePopupCancelListener(this))
				.setRippleListener(new BirthdayConfirmListener(this))
				.setFirstChangeListener(new YearChangeListener(this))
				.setSecondChangeListener(new MonthChangeListener(this)).create();
		// The popup is centred over the page's personal_detail_layout.
		datePopup.showAtLocation((View) rootView.findViewById(R.id.personal_detail_layout), Gravity
				.CENTER, 0, 0);
	}

	/**
	 * The calendar starts five years back, and each pass steps one more year back before writing,
	 * from index 59 down to 0. The labels therefore run from C-65 up to C-6, oldest first.
	 */
	private void fillYearNames() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -5);
		for (int i = 59; i > -1; i--) {
			cal.add(Calendar.YEAR, -1);
			yearNames[i] = (new SimpleDateFormat("yyyy").format(new Date(cal.
					getTimeInMillis()))) + "年";
		}
	}

	@Override
	public void showLoading() {
		showOverlay();
	}

	@Override
	public void hideLoading() {
		hideOverlay();
	}

	/**
	 * Active only while attached to an activity and visible.
	 */
	@Override
	public boolean isActive() {
		return getActivity() != null && this.isVisible();
	}

	@Override
	public void clearState() {

	}

	/**
	 * Copies each changed field from its view into userBean, and sends only those fields to
	 * submitTags under the user's id. Nothing happens until some flag is set.
	 */
	public void initOverlayParams() {
		if(nickNameChanged || birthdayChanged || jobChanged || cityChanged || signatureChanged){
			HashMap<String, String> params =  new HashMap<String, String>();
			if(nickNameChanged){
				params.put("userName", mNickNameTextView.getText().toString());
				userBean.setUserName(mNickNameTextView.getText().toString());
			}
			if(jobChanged){
				params.put("job", mProfession.getText().toString());
				userBean.setJob(mProfession.getText().toString());
			}
			if(birthdayChanged) {
				// Shown yyyy.MM.dd becomes yyyy-MM-dd 00:00:00.0, the same form that
				// BirthdayConfirmListener compares against.
				params.put("birthday", mBirthdayTextView.getText().toString().replace(".", "-")+" 00:00:00.0");
				userBean.setBirthday(mBirthdayTextView.getText().toString().replace(".", "-")+" 00:00:00.0");
			}
			if(cityChanged){
				params.put("city", mCityTextView.getText().toString());
				userBean.setCity(mCityTextView.getText().toString());
			}
			if(signatureChanged){
				params.put("signature", mSignatureTextView.getText().toString());
				userBean.setSignature(mSignatureTextView.getText().toString());
			}
			presenter.submitTags(params, userBean.getUserInfoId());
		}
	}

	@Override
	public void showUploadError(ClientException e) {
		AppLogger.warn(logTag, "上传图片失败:", e);

		CustomToast.makeText(this.getActivity(), R.string.oss_upload_failed,
				0).show();
	}

	@Override
	public void showUploadedUser(UserBean user) {
		AppLogger.info(logTag, "get user's thirdPartyState["
				+ user.getThirdPartyState() + "] success.");

		UserSession.getUserInfo().setThirdPartyState(user.getThirdPartyState());

		BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
	}

	@Override
	public void showUploadedUrl(String url) {

		if (mAvatarImageView != null && !isBlank(url))
			ThumbnailLoader.create(mAvatarImageView, url)
					.setRequestSize(DensityUtils.dpToPx(77), DensityUtils.dpToPx(77))
					.start();
		UserSession.getUserInfo().setAvatarUrl(url);
		BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
		// The null key makes this fragment's onModifyPersonalDataEvent ignore the event.
		BusProvider.getMainBus().post(new KeyValueEvent(null, null));
	}

	@Override
	public void addOverlay() {
		UserSession.setUserInfo(userBean);
		BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
		BusProvider.getMainBus().post(new KeyValueEvent(null, null));
		BusProvider.getMainBus().post(new HideEvent());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal_detail_data;
	}

	@Override
	public void showToast(String errorMsg) {
		CustomToast.makeText(getActivity(), errorMsg, 0)
				.show();
	}

	@Override
	protected void initViews() {
		userBean = UserSession.getUserInfo();
		imagePicker = new ImagePickerBuilder(this, rootView.findViewById(R.id.personal_detail_layout), R.id.content).setCropEnabled(true)
				.setMultiSelect(false).setShowClearOption(true).setNoCropFromAlbum(false).setKeepAlbumOpen(true)
				.setCallback(pickListener).build();
		bindUser(userBean);
		removeOverlay();
	}

	@Override
	public void showError(String errorMsg) {
		CustomToast.makeText(getActivity(), errorMsg, 0).show();
	}

	@Override
	public Context getContext() {
		return getActivity();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		imagePicker.handleActivityResult(requestCode, resultCode, data);
	}

	@Subscribe
	public void onAvatarUploadJobSuccess(SearchEvent event) {
		if (event != null && event.keyword != null && !event.keyword.equals("")) {
			if(UserSession.getUserInfo().getUserInfoId() == event.time) {
				AppLogger.info(logTag, "avatar url : "
						+ event.keyword);
				ThumbnailLoader.create(mAvatarImageView, event.keyword)
						.setRequestSize(DensityUtils.dpToPx(77), DensityUtils.dpToPx(77))
						.start();
			}
		}
	}

	@Override
	public void onComplete(RippleView rv) {
		// Repeated taps on the same row that ConstellationUtils flags as too quick are dropped
		// before dispatch.
		if(ConstellationUtils.isRapidDuplicateTap(rv.getId())) return;
		switch (rv.getId()) {
			case R.id.avatar_ripple:
				// 修改头像
				imagePicker.show2();
				break;
			case R.id.nick_name_ripple:
				showModifyDialog("userName", mNickNameTextView.getText()
						.toString(), userBean.getUserName());
				break;
			case R.id.profession_ripple:
				showModifyDialog("job", mProfession.getText().toString(), userBean.getJob());
				break;
			case R.id.birthday_ripple:
				showDatePicker();
				break;
			case R.id.city_ripple:
				showModifyDialog("city", mCityTextView.getText()
						.toString(), userBean.getCity());
				break;
			case R.id.tag_ripple:
				PersonalDataSelectTagFragment personalDataSelectTagFragment = new PersonalDataSelectTagFragment();
				Bundle fragmentArgs = new Bundle();
				fragmentArgs.putString("tags", userBean.getTags());
				personalDataSelectTagFragment.setArguments(fragmentArgs);
				FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
						R.id.content, personalDataSelectTagFragment, this, "", 0);
				break;
			case R.id.signature_ripple:
				showModifyDialog("signature", mSignatureTextView.getText()
						.toString(), userBean.getSignature());
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (imagePicker != null) {
			this.imagePicker.release();
			this.imagePicker = null;
		}
		if (presenter != null) {
			presenter.detach();
		}
	}

	@Subscribe
	public void onModifyPersonalDataEvent(KeyValueEvent event) {
		// Any NullPointerException inside, such as from a null value, ends handling silently,
		// possibly after some steps have already run.
		try {

			if(event.key != null)
				switch (event.key){
					case "userName":
						// A field counts as changed when it was null and the new value is
						// non-empty, or when it was set and the new value differs. For example,
						// job Teacher edited to Teacher sets no flag, though the text is still
						// reset and initOverlayParams still runs.
						if (userBean.getUserName() == null && !event.value.equals("") || (userBean.getUserName() != null && !event.value.equals(userBean.getUserName())))
							nickNameChanged = true;
						mNickNameTextView.setText(event.value);
						initOverlayParams();
						break;
					case "job":
						if (userBean.getJob() == null && !event.value.equals("") || (userBean.getJob() != null && !event.value.equals(userBean.getJob())))
							jobChanged = true;
						mProfession.setText(event.value);
						initOverlayParams();
						break;
					case "city":
						if (userBean.getCity() == null && !event.value.equals("") || (userBean.getCity() != null && !event.value.equals(userBean.getCity())))
							cityChanged = true;
						mCityTextView.setText(event.value);
						initOverlayParams();
						break;
					// Re-lays the tags from userBean.getTags(), so the event's value is not used
					// for this key.
					case "tags":
						layoutTags();
						break;
					case "signature":
						if (userBean.getSignature() == null && !event.value.equals("") || (userBean.getSignature() != null &&!userBean.getSignature().equals(event.value)))
							signatureChanged = true;
						mSignatureTextView.setText(event.value);
						initOverlayParams();
						break;
					default:break;
				}
		}catch (NullPointerException np){

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(imagePicker != null)
			imagePicker.handlePermissionResult(requestCode, permissions, grantResults);
	}

	@Subscribe
	public void onThirdPartyAuthticationRefreshEvent(LogoutEvent event) {
		AppLogger.info(logTag, "Refresh thirdParty authentication state!");
	}

	@Subscribe
	public void showAvatar(ActionEvent event) {
		ArrayList<String> datas = new ArrayList<>();
		datas.add(userBean.getAvatarUrl());
		FragmentNavigator.jumpToFragment(this.getFragmentManager(), R.id.content,
				PhotoShowFragment.newInstance(datas, 0, true), this,
				R.anim.zoom_enter, R.anim.push_down_out, R.anim.zoom_enter,
				R.anim.push_down_out, "", 0);
	}

	/**
	 * Only the left button acts: it pops the back stack. The right and title taps do nothing.
	 */
	static class TopBarBackListener implements TopBarClickListener {
		final PersonalDetailDataFragment fragment;

		TopBarBackListener(PersonalDetailDataFragment host) {
			super();
			fragment = host;
		}

		@Override
		public void onLeftClick() {
			fragment.getFragmentManager().popBackStack();
		}

		@Override
		public void onRightClick() {
		}

		@Override
		public void onTitleClick() {
		}
	}

	/**
	 * Fills the specialty layout with tag views once the title has been measured.
	 */
	static class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		final PersonalDetailDataFragment fragment;
		TagLayoutListener(PersonalDetailDataFragment host) {
			super();
			fragment = host;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onGlobalLayout() {
			// Unregisters itself first, so each registration fills the tags at most once.
			fragment.mTagTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			TagStyle2 style2 = new TagStyle2();
			style2.textSize = 14.6f;
			style2.borderWidth = 1f;
			style2.horizontalPadding = DensityUtils.dpToPx(5f);
			style2.horizontalSpacing = DensityUtils.dpToPx(5f);
			style2.verticalSpacing = DensityUtils.dpToPx(2f);
			style2.tagHeight = 22;
			style2.textColor = fragment.getResources().getColor(R.color.white);
			// The available width passed in is the title's measured width plus 53dp.
			ViewHelper.fillTags(fragment.mSpecialtyLayout, fragment.userBean.getTags(), style2, fragment.mTagTitle.getWidth() + DensityUtils.dpToPx(53));
		}
	}

	/**
	 * Any month change rebuilds the day column for the new month.
	 */
	static class MonthChangeListener implements OnPickerValueChangeListener {
		final PersonalDetailDataFragment fragment;

		MonthChangeListener(PersonalDetailDataFragment host) {
			super();
			fragment = host;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			PersonalDetailDataFragment.access$4800(fragment, fragment.datePopupBuilder.firstPicker, fragment.datePopupBuilder.secondPicker, fragment.datePopupBuilder.thirdPicker);
		}

	}

	/**
	 * A year change also rebuilds the day column, which matters for February in leap years.
	 */
	static class YearChangeListener implements OnPickerValueChangeListener {
		final PersonalDetailDataFragment fragment;
		YearChangeListener(PersonalDetailDataFragment host) {
			super();
			fragment = host;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			PersonalDetailDataFragment.access$4800(fragment, fragment.datePopupBuilder.firstPicker, fragment.datePopupBuilder.secondPicker, fragment.datePopupBuilder.thirdPicker);
		}
	}

	/**
	 * Reads the three picker values and turns them into a birthday. It shows that birthday with
	 * its constellation, marks the field changed when it differs from userBean, and then submits.
	 */
	static class BirthdayConfirmListener
		implements View.OnClickListener
	{
		final PersonalDetailDataFragment fragment;

		BirthdayConfirmListener(PersonalDetailDataFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view)
		{
			// Year label Y年, month value 2 and day label 7日 give Y-03-07, which is shown as
			// Y.03.07.
			this.fragment.datePopup.dismiss();
			// Builds "yyyy-MM-dd" from the selected year, month and day entries
			String birthday = this.fragment.yearNames[this.fragment.datePopupBuilder.firstPicker.getValue()].split("年")[0] + "-"
					+ (this.fragment.datePopupBuilder.secondPicker.getValue() + 1 < 10
							? "0" + (this.fragment.datePopupBuilder.secondPicker.getValue() + 1)
							: String.valueOf(this.fragment.datePopupBuilder.secondPicker.getValue() + 1))
					+ "-"
					+ (Integer.parseInt(this.fragment.dayNames[this.fragment.datePopupBuilder.thirdPicker.getValue()].split("日")[0]) < 10
							? "0" + this.fragment.dayNames[this.fragment.datePopupBuilder.thirdPicker.getValue()].split("日")[0]
							: this.fragment.dayNames[this.fragment.datePopupBuilder.thirdPicker.getValue()].split("日")[0]);
			this.fragment.mBirthdayTextView.setText(birthday.replace("-", "."));
			int index = ConstellationUtils.getConstellationIndex(birthday);
			this.fragment.mConstellationTextView.setText(ConstellationUtils.constellationNames[index]);
			// The field counts as changed when the saved birthday is blank and the text is
			// non-empty, or when the saved birthday differs from the picked date in yyyy-MM-dd
			// 00:00:00.0 form.
			if ((PersonalDetailDataFragment.access$5600(this.fragment, this.fragment.userBean.getBirthday())) && (!this.fragment.mBirthdayTextView.getText().toString().equals(""))
					|| (!PersonalDetailDataFragment.access$5600(this.fragment, this.fragment.userBean.getBirthday())) && (!this.fragment.userBean.getBirthday().equals(this.fragment.mBirthdayTextView.getText().toString().replace(".", "-") + " 00:00:00.0"))) {
				this.fragment.birthdayChanged = true;
			}
			// Runs even without a change; in that case it only submits fields flagged earlier.
			this.fragment.initOverlayParams();
		}
	}

	/**
	 * Closes the popup without touching the birthday views or the flags.
	 */
	static class DatePopupCancelListener
		implements View.OnClickListener
	{
		final PersonalDetailDataFragment fragment;

		DatePopupCancelListener(PersonalDetailDataFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view)
		{
			this.fragment.datePopup.dismiss();
		}
	}

	/**
	 * Routes the picker's result either to an upload or to an error toast.
	 */
	static class AvatarPickCallback
		implements PickCallback
	{
		final PersonalDetailDataFragment fragment;

		AvatarPickCallback(PersonalDetailDataFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onError(String message)
		{
			this.fragment.showUploadError(new ClientException(message));
		}

		@Override
		public void onImagesPicked(List<String> paths)
		{
			// Only the first picked path is uploaded; the picker is set to single select.
			if ((paths != null) && (paths.size() != 0))
			{
				this.fragment.presenter.submitTag(paths.get(0));
			}
			else
			{
				// An empty or null result clears the loading overlay and shows the failure toast.
				this.fragment.hideOverlay();
				CustomToast.makeText(this.fragment.getActivity(), R.string.upload_fail, 0).show();
			}
		}
	}
}
