/*
 * Base activity that hides the soft keyboard when a touch-down lands outside the focused EditText,
 * feeds every touch to a back-swipe gesture detector, and offers a shared wait popup. onCreate
 * must run first: it builds the input manager, popup and detector that the touch and popup methods
 * use. Resume and pause keep the event-bus registration, analytics and push sessions, and the
 * current-activity reference in step with the foreground activity.
 */
package com.belratro.wado.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.chat.ChatFragment;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
	private static final String logTag = BaseActivity.class.getSimpleName();

	private InputMethodManager inputMethodManager;
	private GestureDetector gestureDetector;
	/* popupWindow */
	private View popupView;
	PopupWindow waitPopup;
	

	/**
	 * Zero means the cached bounds below must be remeasured; they are reused until a different
	 * EditText gains focus.
	 */
	private int focusSampleCount = 0;
	private View focusedEditText;
	private int editRight, editLeft, editTop, editBottom;

	/**
	 * 判断是否点击在EditText之外
	 */
	private boolean isTouchOutsideEditText(View mView, MotionEvent event) {
		boolean result = false;
		if ((mView != null) && (mView instanceof EditText)) {
			// Focus moved to another EditText, so its bounds are measured again.
			if (focusedEditText != mView)
				focusSampleCount = 0;

			if (focusSampleCount == 0) {
				focusedEditText = mView;
				final int[] coords = { 0, 0 };
				mView.getLocationInWindow(coords);
				editLeft = coords[0];
				editTop = coords[1];
				editBottom = editTop + mView.getHeight();
				editRight = editLeft + mView.getWidth();
				focusSampleCount++;
			}

			// Edges count as outside because the comparisons are strict: with editLeft 10 and
			// width 100, editRight is 110, so an x of exactly 110 hides the keyboard.
			if (!((event.getX() > editLeft) && (event.getX() < editRight)
					&& (event.getY() > editTop) && (event.getY() < editBottom)))
				result = true;
		}
		return result;
	}

	/**
	 * 隐藏输入法
	 */
	private void hideSoftInput() {
		// The whole softInputMode value is compared, so hiding is skipped only when it exactly
		// equals SOFT_INPUT_STATE_HIDDEN.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * A positive value makes dispatchTouchEvent consume every event without passing it to the
	 * views.
	 */
	float touchOverride = -1;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Skipped while ChatFragment.resumed is set. mView is non-null here because
		// isTouchOutsideEditText returns true only for an EditText.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && (!ChatFragment.resumed)) {// 判断是否点在EditText外，是则隐藏输入法
			View mView = getCurrentFocus();
			if (isTouchOutsideEditText(mView, ev)) {
				hideSoftInput();
				mView.clearFocus();
				AppLogger
						.verbose(getClass().getSimpleName(), "hideSoftInput");
			}
		}
		// The detector sees every event, including those consumed by touchOverride.
		gestureDetector.onTouchEvent(ev);

		boolean result = false;
		if (touchOverride > 0)
			result = true;
		else
			try {
				// An IllegalArgumentException from the view tree is dropped, and the event is
				// reported as not handled.
				result = super.dispatchTouchEvent(ev);
			} catch (IllegalArgumentException e) {
			}
		return result;
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		try {
			// Every call replaces the device configuration with default values.
			Configuration config = new Configuration();
			config.setToDefaults();
			res.updateConfiguration(config, res.getDisplayMetrics());
		} catch (Exception e) {
			AppLogger
					.verbose(logTag, "change resource config fail.", e);
		}
		return res;
	}

	/**
	 * 弹出等待框
	 */
	public void showWaitPopup() {
		if (waitPopup != null) {
			try {
				waitPopup.showAtLocation(popupView.getRootView(),
						Gravity.CENTER, 0, 0);
				// The Handler is bound to the calling thread's looper, so this should be called
				// from a thread that has one, normally the UI thread.
				new Handler().postDelayed(new Runnable() {// 10秒后自动关闭
							public void run() {
								try {
									waitPopup.dismiss();
								} catch (Exception e) {// 异常也无所谓
								}
							}
						}, 10000);
			} catch (Exception e) {
				AppLogger.warn(logTag, "弹出等待框失败", e);
			}
		}
	}

	/**
	 * 关闭等待框
	 */
	public void dismissWaitPopup() {
		if (waitPopup != null) {
			try {
				// The 10-second dismiss from showWaitPopup stays queued and may later dismiss an
				// already closed popup, which the catch tolerates.
				new Handler().postDelayed(new Runnable() {// 500毫秒后关闭
							public void run() {
								try {
									waitPopup.dismiss();
								} catch (Exception e) {// 异常也无所谓
								}
							}
						}, 500);
			} catch (Exception e) {
				AppLogger.warn(logTag, "关闭等待框失败", e);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化输入框控制器
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 初始化popup
		popupView = getLayoutInflater().inflate(R.layout.wado_wait_pop, (ViewGroup) this.findViewById(android.R.id.content), false);
		waitPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);

		// Registered here and removed in onDestroy.
		WadoApplication.addActivity(this);

		gestureDetector = new GestureDetector(this, new BackSwipeListener(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		WadoApplication.removeActivity(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back first pops one fragment back-stack entry, and only closes the activity when the
		// stack is empty.
		if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() != 0) {
			getSupportFragmentManager().popBackStack();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	protected void onPause() {
		// Unregistering in onPause, matching registration in onResume, means bus events reach this
		// activity only while it is in the foreground.
		BusProvider.getMainBus().unregister(this);
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		// Points the session at whichever activity resumed most recently.
		UserSession.currentActivity = this;
		MobclickAgent.onResume(this);
		BusProvider.getMainBus().register(this);
	}
}
