/*
 * Dialog-style activity asking the user to confirm. Confirming sets result -1 (RESULT_OK) before
 * closing, while cancelling or a touch that reaches the activity closes it without setting a
 * result.
 */
package com.belratro.wado.ui.chat.fragment;

import com.belratro.wado.R;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belratro.wado.ui.BaseActivity;

public class ExitGroupDialog
  extends BaseActivity
{
  private Button confirmButton;
  private TextView messageView;
  
  public void cancel(View view)
  {
    finish();
  }
  
  public void logout(View view)
  {
    setResult(-1);
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exit_group_dialog);
    // The message defaults to a string resource, and a non-null "deleteToast" intent extra
    // replaces it.
    this.messageView = ((TextView)findViewById(R.id.launch_topic_jobs_progress_bar));
    this.confirmButton = ((Button)findViewById(R.id.exit_group_confirm));
    this.messageView.setText(R.string.forbiddent_to_speak_tip2);
    String deleteToast = getIntent().getStringExtra("deleteToast");
    if (deleteToast != null) {
      this.messageView.setText(deleteToast);
    }
    this.confirmButton.setText(R.string.forbiddent_to_speak_tip1);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    finish();
    // Returning true consumes the touch, so any touch that no child view handles closes the
    // dialog.
    return true;
  }
}
