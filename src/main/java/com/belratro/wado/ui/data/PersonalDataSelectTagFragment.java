/*
 * A tag-selection screen. addOverlay reads the comma-separated "tags" argument, keeps at most four
 * entries, shows the count, and has a TagSelectPresenter render them into mTagLayout. The back
 * ripple pops the fragment, and the confirm ripple asks the presenter to load platform state for
 * the current tags and user id. As the presenter's RequestErrorView, showServerError replaces the
 * tags and count, and initOverlayParams saves the tags to the session user and the bean cache,
 * posts a "tags" KeyValueEvent and pops. The tags field is the state shared by rendering, confirm
 * and these callbacks.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.KeyValueEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.presenter.PlatformIconPresenter;
import com.belratro.wado.presenter.TagSelectPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.mvp.view.RequestErrorView;

import retrofit.RetrofitError;

public class PersonalDataSelectTagFragment
  extends BaseFragment
  implements RequestErrorView
{
  private static final String TAG = PersonalDataSelectTagFragment.class.getSimpleName();
  @BindView(R.id.personal_data_select_tag_back_ripple)
  RippleView mBackRipple;
  @BindView(R.id.personal_data_select_tag_confirm_ripple)
  RippleView mConfirmRipple;
  @BindView(R.id.personal_data_select_tag_num)
  TextView mSelectTagNum;
  @BindView(R.id.personal_data_select_tag_snackbar_view)
  CoordinatorLayout mSnackbarView;
  @BindView(R.id.personal_data_select_tag_layout)
  LinearLayout mTagLayout;
  PlatformIconPresenter presenter;
  /**
   * Holds the current selection as a comma-terminated list, for example "a,b,".
   */
  String tags = "";
  
  private void addOverlay()
  {
    int count = 0;
    // The field is typed as PlatformIconPresenter but built as a TagSelectPresenter with this
    // fragment as its view.
    this.presenter = new TagSelectPresenter(this);
    String tagText = "";
    if (getArguments().getString("tags") != null) {
      tagText = getArguments().getString("tags");
    }
    if ((tagText != null) && (!tagText.equals("")))
    {
      // The shown count is capped at 4. Java's split drops trailing empty strings, so "a,b,"
      // counts as 2 and "a,b,c,d,e" shows 4.
      int shown = tagText.split(",").length > 4 ? 4 : tagText.split(",").length;
      this.mSelectTagNum.setText(String.format(getString(R.string.personal_data_tag_num), new Object[] { Integer.valueOf(shown) }));
    }
    else
    {
      tagText = "";
      // A null or empty tags argument shows a count of 0.
      this.mSelectTagNum.setText(String.format(getString(R.string.personal_data_tag_num), new Object[] { Integer.valueOf(0) }));
    }
    // only the first four tags are kept
    String[] tagArray = tagText.split(",");
    // For example, "a,b,c,d,e" becomes "a,b,c,d,", with the terminating comma already added.
    if (tagArray.length > 4)
    {
      StringBuilder builder = new StringBuilder();
      for (String tag : tagArray)
      {
        builder.append(tag).append(",");
        if (++count == 4) {
          break;
        }
      }
      tagText = builder.toString();
    }
    // the tag list is kept comma-terminated
    if (!tagText.endsWith(",")) {
      // An empty selection becomes "," at this step.
      tagText = tagText + ",";
    }
    this.tags = tagText;
    // The presenter renders the normalized string, the same value stored in tags.
    this.presenter.renderPlatformIcon(tagText, getActivity(), this.mTagLayout);
  }
  
  private void removeOverlay()
  {
    // Despite the method's name, this only installs the two ripple listeners.
    this.mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener()
    {
      @Override
      public void onComplete(RippleView view)
      {
        // Rapid repeated taps on the same view id are ignored.
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
          PersonalDataSelectTagFragment.this.getFragmentManager().popBackStack();
        }
      }
    });
    this.mConfirmRipple.setOnRippleCompleteListener(new OnRippleCompleteListener()
    {
      @Override
      public void onComplete(RippleView view)
      {
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
          // Sends the current tags field, which showServerError may have replaced since rendering,
          // together with the session user's id.
          PersonalDataSelectTagFragment.this.presenter.loadPlatformState(PersonalDataSelectTagFragment.this.tags, UserSession.getUserInfo().getUserInfoId());
        }
      }
    });
  }
  
  @Override
  public void clearState() {}
  
  @Override
  public Context getContext()
  {
    return getActivity();
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_personal_data_select_tag;
  }
  
  @Override
  public void hideLoading()
  {
    hideOverlay();
  }
  
  @Override
  protected void initViews()
  {
    // addOverlay creates the presenter and sets tags, both of which the confirm listener reads
    // when it fires.
    addOverlay();
    removeOverlay();
  }
  
  @Override
  public boolean isActive()
  {
    // The view counts as active only while the fragment is attached to an activity and visible.
    return (getActivity() != null) && (isVisible());
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The presenter is null if initViews never ran.
    if (this.presenter != null) {
      this.presenter.detach();
    }
  }
  
  @Override
  public void showError(String message)
  {
    // Errors and toasts both appear as snackbars inside mSnackbarView.
    CustomToast.showSnackbar(this.mSnackbarView, message);
  }
  
  @Override
  public void showLoading()
  {
    showOverlay();
  }
  
  @Override
  public void showRequestError(RetrofitError error)
  {
    // Request failures are only reported to the logger, with the tags sent and an error
    // description. Nothing is shown on screen.
    AppLogger.reportErrorMessage(WadoApplication.getInstance(), " modifyTags Tags=" + this.tags + " err:" + RestServiceFactory.describeError(error));
  }
  
  @Override
  public void showServerError(int count, String selectedTags)
  {
    // Replaces both the stored selection and the displayed count with the values passed in.
    this.tags = selectedTags;
    this.mSelectTagNum.setText(String.format(getString(R.string.personal_data_tag_num), new Object[] { Integer.valueOf(count) }));
  }
  
  @Override
  public void showToast(String message)
  {
    CustomToast.showSnackbar(this.mSnackbarView, message);
  }
  
  @Override
  public void initOverlayParams()
  {
    try
    {
      // Updates the session user first, then caches it, then notifies subscribers, then leaves the
      // screen.
      UserSession.getUserInfo().setTags(this.tags);
      BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
      BusProvider.getMainBus().post(new KeyValueEvent("tags", this.tags));
      getFragmentManager().popBackStack();
    }
    catch (NullPointerException e)
    {
      // A NullPointerException from any step is logged and stops the remaining steps, so the
      // fragment is not popped.
      AppLogger.warn(TAG, "", e);
    }
  }
}
