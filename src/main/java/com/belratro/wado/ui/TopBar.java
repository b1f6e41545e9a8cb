/*
 * A custom title bar built entirely in code from styled attributes. It holds a left and a right
 * image button, each wrapped in a rectangular RippleView, a centred single-line title and a thin
 * bottom divider. Taps go to one TopBarClickListener. The left button fires after its ripple
 * completes, while the right button and the title fire on a plain click. A bar with no listener
 * set ignores taps.
 */
package com.belratro.wado.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

@SuppressWarnings("SpellCheckingInspection")
public class TopBar extends RelativeLayout {
    private ImageButton leftButton;
    public ImageButton rightButton;
    private RippleView rightRipple,leftRipple;
    private TextView titleView;
    private View divider;
    private Drawable topDrawable, bottomDrawable, leftIcon, rightIcon;
    private float textSize;
    private int textColor;
    private int layoutSizeHeight;
    private int layoutSizeWidth;
    private String text;
    /**
     * Null until setTopBarClickListener is called. Each callback checks it before use.
     */
    TopBarClickListener listener;

    public TopBar(Context context, AttributeSet atts) {
        super(context, atts);
        // Defaults when an attribute is absent: text size 16.3 raw pixels, because getDimension
        // defaults are in px, and white text. Width and height default to WRAP_CONTENT (-2) and
        // MATCH_PARENT (-1), which survive the int cast unchanged and so act as layout constants.
        TypedArray ta = context.obtainStyledAttributes(atts, R.styleable.TopBar);
        leftIcon = ta.getDrawable(R.styleable.TopBar_bar_leftButtonDrawable);
        rightIcon = ta.getDrawable(R.styleable.TopBar_bar_rightButtonDrawable);
        topDrawable = ta.getDrawable(R.styleable.TopBar_bar_topDrawable);
        bottomDrawable = ta.getDrawable(R.styleable.TopBar_bar_bottomDrawable);
        text = ta.getString(R.styleable.TopBar_bar_text);
        textSize = ta.getDimension(R.styleable.TopBar_bar_textSize, 16.3f);
        textColor = ta.getColor(R.styleable.TopBar_bar_textColor, Color.WHITE);
        layoutSizeWidth = (int) ta.getDimension(R.styleable.TopBar_bar_layoutSizeWidth, LayoutParams.WRAP_CONTENT);
        layoutSizeHeight = (int) ta.getDimension(R.styleable.TopBar_bar_layoutSizeHeight, LayoutParams.MATCH_PARENT);

        // Every attribute is read before recycling, because the TypedArray must not be used
        // afterwards.
        ta.recycle();
        leftButton = new ImageButton(context);
        leftButton.setImageDrawable(leftIcon);
        leftButton.setBackgroundColor(Color.TRANSPARENT);

        // Both button containers share the same configured width and height.
        LayoutParams lparams = new LayoutParams(layoutSizeWidth, layoutSizeHeight);
        lparams.addRule(ALIGN_PARENT_LEFT, TRUE);
        lparams.addRule(CENTER_VERTICAL, TRUE);
        lparams.leftMargin = 0;

        // left button wrapped in a ripple
        leftRipple = new RippleView(context);
        leftRipple.addView( leftButton );
        leftRipple.setRippleColor( R.color.ripple_default_color );
        leftRipple.setRippleType(RippleView.RippleType.RECTANGLE);

        addView(leftRipple, lparams);

        rightButton = new ImageButton(context);
        rightButton.setImageDrawable(rightIcon);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        rightButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(layoutSizeWidth, layoutSizeHeight);
        rparams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        rparams.addRule(CENTER_VERTICAL, TRUE);
        // 15 here is raw pixels, not dp, so the gap varies with screen density.
        rparams.rightMargin = 15;

        // right button wrapped in a ripple
        rightRipple = new RippleView(context);
        rightRipple.addView( rightButton );
        rightRipple.setRippleColor( R.color.ripple_default_color );
        rightRipple.setRippleType(RippleView.RippleType.RECTANGLE);

        addView(rightRipple, rparams);

        RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tparams.addRule(CENTER_IN_PARENT, TRUE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTypeface(Typeface.SANS_SERIF);
        // The title starts at 5sp. It is only replaced by the configured pixel size when there is
        // no top drawable.
        titleView.setTextSize(5.0f);

        // With a top drawable the title shows that image instead, and bar_text is not applied.
        if(topDrawable==null){
            titleView.setText(text);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        else{
            // setCompoundDrawables draws nothing for a drawable without bounds, so both drawables
            // get their intrinsic size first.
            topDrawable.setBounds(0,0,topDrawable.getIntrinsicWidth(),topDrawable.getIntrinsicHeight());
        }

        if(bottomDrawable!=null){
            bottomDrawable.setBounds(0, 0,bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());
        }

        titleView.setCompoundDrawables(null,topDrawable,null,bottomDrawable);
        titleView.setTextColor(textColor);

        addView(titleView, tparams);

        // The divider height is 0.3dp converted to pixels, and it is pinned to the bottom edge.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,DensityUtils.dpToPx(WadoApplication.getInstance(), 0.3f));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.ripple_default_color));
        addView(divider, lineParams);

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(listener!=null)
                    listener.onTitleClick();
            }
        });

        // left click fires once the ripple has completed
        leftRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(listener!=null)
                    listener.onLeftClick();
            }
        });

        // The right listener sits on the button itself rather than its ripple, so it fires on the
        // click without waiting for the ripple.
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(listener!=null)
                    listener.onRightClick();
            }
        });
    }

    public void setLeftBackgroundResource(int resId){
        leftButton.setBackgroundResource(resId);
    }

    /**
     * Replaces the right icon image, whereas the left setter changes the button's background.
     */
    public void setRightBackgroundResource(int resId){
        rightButton.setImageResource(resId);
    }

    /**
     * A disabled right button dispatches no clicks, so onRightClick stops firing.
     */
    public void setRightEnable( boolean bFlag ){
        rightButton.setEnabled( bFlag );
    }

    public void setTitleText( String sTitle )
    {
        titleView.setText( sTitle );
    }

    /**
     * Replaces any earlier listener. Passing null silences all three callbacks.
     */
    public void setTopBarClickListener(TopBarClickListener topBarListener){
        listener = topBarListener;
    }
}
