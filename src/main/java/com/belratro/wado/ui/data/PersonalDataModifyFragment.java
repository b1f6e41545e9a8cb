/*
 * A single-field edit screen for one profile value. The "modifyType" argument picks the title, the
 * input-limit watcher and the limit text shown, and "lastText" prefills the field. initViews runs
 * initOverlayParams, which configures the views and routes both ripple buttons into onClick.
 * onClick drops rapid repeated taps and validates the text. It then posts either an
 * IndexedTextEvent (alias, carrying position) or a KeyValueEvent keyed by modifyType on the main
 * bus, and pops the fragment. onDestroyView detaches both ripple listeners.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.IndexedTextEvent;
import com.belratro.wado.common.Bus.event.KeyValueEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.InputLimitWatcher;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

public class PersonalDataModifyFragment
  extends BaseFragment
  implements View.OnClickListener
{
  private static final String TAG = PersonalDataModifyFragment.class.getSimpleName();
  @BindView(R.id.personal_data_modify_edit_data)
  EditText mEditData;
  @BindView(R.id.personal_data_modify_limited_text)
  TextView mLimitedText;
  @BindView(R.id.personal_data_modify_cancel_ripple)
  RippleView mCancelRipple;
  @BindView(R.id.personal_data_modify_submit_ripple)
  RippleView mSubmitRipple;
  @BindView(R.id.personal_data_modify_title)
  TextView mTitle;
  private String modifyType;
  private int position;
  
  private void initOverlayParams()
  {
    // Focuses the field and toggles the soft keyboard with no show flags and the HIDE_NOT_ALWAYS
    // hide flag (2), so the user can type at once.
    this.mEditData.requestFocus();
    ((InputMethodManager)getActivity().getSystemService("input_method")).toggleSoftInput(0, 2);
    // The default limit text shows 6. Only userName, city and signature overwrite it, so job and
    // alias keep it. In every branch the number given to InputLimitWatcher is twice the number
    // shown, for example 20 against 10.
    this.mLimitedText.setText(String.format(getActivity().getResources().getString(R.string.personal_data_modify_limit), new Object[] { Integer.valueOf(6) }));
    // Defaults to -1 when absent. The value is only sent in the alias event.
    this.position = getArguments().getInt("position", -1);
    // An empty default matches no branch, so the title stays as laid out and no limit watcher is
    // attached.
    this.modifyType = getArguments().getString("modifyType", "");
    if (this.modifyType.equals("userName"))
    {
      this.mTitle.setText(getResources().getString(R.string.personal_data_modify_nickname_title));
      this.mEditData.addTextChangedListener(new InputLimitWatcher(20, false, false));
      this.mLimitedText.setText(String.format(getActivity().getResources().getString(R.string.personal_data_modify_limit), new Object[] { Integer.valueOf(10) }));
    }
    else if (this.modifyType.equals("job"))
    {
      this.mTitle.setText(getResources().getString(R.string.personal_data_modify_profession_title));
      this.mEditData.addTextChangedListener(new InputLimitWatcher(12, false, false));
    }
    else if (this.modifyType.equals("city"))
    {
      this.mTitle.setText(getResources().getString(R.string.personal_data_modify_city_title));
      this.mEditData.addTextChangedListener(new InputLimitWatcher(20, false, false));
      this.mLimitedText.setText(String.format(getActivity().getResources().getString(R.string.personal_data_modify_limit), new Object[] { Integer.valueOf(10) }));
    }
    else if (this.modifyType.equals("signature"))
    {
      this.mTitle.setText(getResources().getString(R.string.personal_data_modify_signature_title));
      this.mEditData.addTextChangedListener(new InputLimitWatcher(100, false, false));
      this.mLimitedText.setText(String.format(getActivity().getResources().getString(R.string.personal_data_modify_limit), new Object[] { Integer.valueOf(50) }));
      // Signature text gets a taller field: match_parent width (-1) and a 110dp height converted
      // to pixels for this screen.
      this.mEditData.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(getActivity(), 110.0F)));
    }
    else if (this.modifyType.equals("alias"))
    {
      this.mTitle.setText(R.string.popup_set_alias);
      this.mEditData.addTextChangedListener(new InputLimitWatcher(12, false, false));
    }
    // Prefills the field only when a lastText argument exists.
    if ((getArguments() != null) && (getArguments().getString("lastText") != null))
    {
      String str = getArguments().getString("lastText", "");
      this.mEditData.setText(str);
      try
      {
        // Puts the cursor after the prefilled text. Any exception here is swallowed, so the
        // prefill still shows with the cursor wherever setText left it.
        this.mEditData.setSelection(str.length());
      }
      catch (Exception ignored) {}
    }
    // Both ripples call onClick when they report completion, so ripple taps share its
    // duplicate-tap filter and its id switch.
    this.mCancelRipple.setOnRippleCompleteListener(new OnRippleCompleteListener()
    {
      @Override
      public void onComplete(RippleView view)
      {
        PersonalDataModifyFragment.this.onClick(PersonalDataModifyFragment.this.mCancelRipple);
      }
    });
    this.mSubmitRipple.setOnRippleCompleteListener(new OnRippleCompleteListener()
    {
      @Override
      public void onComplete(RippleView view)
      {
        PersonalDataModifyFragment.this.onClick(PersonalDataModifyFragment.this.mSubmitRipple);
      }
    });
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_personal_data_modify;
  }
  
  @Override
  protected void initViews()
  {
    initOverlayParams();
  }
  
  @Override
  public void onClick(View view)
  {
    // A repeated tap on the same id, as judged by isRapidDuplicateTap, is ignored entirely.
    if (ConstellationUtils.isRapidDuplicateTap(view.getId())) {
      return;
    }
    switch (view.getId())
    {
    case R.id.personal_data_modify_cancel_ripple:
      // Cancel leaves without posting any event.
      getFragmentManager().popBackStack();
      break;
    case R.id.personal_data_modify_submit_ripple:
      // The userName length check runs before the empty check. A short name therefore gets the
      // too-short toast, and the screen stays open.
      if (this.mEditData != null) {
        try
        {
          // a user name has to measure at least 4 by StringUtils' count
          if ((this.modifyType.equals("userName")) && (StringUtils.getDisplayWidth(this.mEditData.getText().toString()) < 4))
          {
            CustomToast.makeText(getActivity(), getString(R.string.input_name_too_short), 0).show();
            break;
          }
          // Text made only of whitespace, such as "   ", counts as empty and leads to the
          // input_none toast below. The posted text itself is not trimmed.
          if ((this.mEditData.getText() != null) && (!this.mEditData.getText().toString().trim().equals("")))
          {
            // Alias edits post the list position with the text. Every other type posts modifyType
            // as the key, so subscribers can tell fields apart by key.
            if (this.modifyType.equals("alias")) {
              BusProvider.getMainBus().post(new IndexedTextEvent(this.position, this.mEditData.getText().toString()));
            } else {
              BusProvider.getMainBus().post(new KeyValueEvent(this.modifyType, this.mEditData.getText().toString()));
            }
            // The fragment is popped only after the event has been posted.
            getFragmentManager().popBackStack();
            break;
          }
          CustomToast.makeText(getActivity(), getString(R.string.input_none), 0).show();
        }
        catch (Exception ignored) {}
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onDestroyView()
  {
    // The anonymous listeners hold a reference to this fragment. They are cleared before the view
    // is torn down.
    this.mCancelRipple.setOnRippleCompleteListener(null);
    this.mSubmitRipple.setOnRippleCompleteListener(null);
    super.onDestroyView();
  }
}
