package com.belratro.wado.ui.chat.fragment;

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
    setContentView(2130903205);
    this.messageView = ((TextView)findViewById(2131559367));
    this.confirmButton = ((Button)findViewById(2131559368));
    this.messageView.setText(2131099976);
    String deleteToast = getIntent().getStringExtra("deleteToast");
    if (deleteToast != null) {
      this.messageView.setText(deleteToast);
    }
    this.confirmButton.setText(2131099975);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    finish();
    return true;
  }
}
