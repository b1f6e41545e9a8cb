/*
 * Builds a full-screen MenuPopupWindow from R.layout.holder_popup_menu, whose six rows are shown,
 * hidden and wired from the values the set…Button methods store. create() inflates the layout,
 * gives the item container a slide-up animation, applies each row's text and visibility, then
 * attaches to each row a click handler that, when that row's listener is set, dismisses the popup
 * first and then calls the listener. A row whose listener is null ignores clicks. Texts are copied
 * once in create(), so setters must run before it, while listeners are read at click time.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtils;

public class MenuPopupBuilder {
    View.OnClickListener firstListener;
    View.OnClickListener secondListener;
    View.OnClickListener fourthListener;
    View.OnClickListener thirdListener;
    View.OnClickListener fifthListener;
    View.OnClickListener sixthListener;
    private Context context;
    private String title;
    private String message;
    private String thirdText;
    /**
     * Controls the fourth row and its divider; it stays false, hiding them, unless setFourthButton
     * passes true.
     */
    private boolean bottomDividerVisible = false;
    private boolean topDividerVisible;
    /**
     * Any non-zero value restyles the fifth row in create(), which then also needs
     * highlightColorRes to name a valid color resource.
     */
    private int highlightStyle;
    private int highlightColorRes;

    public MenuPopupBuilder(Context context) {
        this.context = context;
    }

    public MenuPopupWindow create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.holder_popup_menu, null);
        final MenuPopupWindow popup = new MenuPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The fully transparent background leaves only the inflated layout visible.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.Animator_Fade_Menu);
        LinearLayout container = (LinearLayout) layout.findViewById(R.id.container);
        RelativeLayout itemExit = (RelativeLayout) layout.findViewById(R.id.item_exit);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_up);
        // setAnimation attaches the slide-up animation to the container, so it plays when the
        // container is drawn after the popup is shown.
        container.setAnimation(animation);

        LinearLayout holderTopDivider = (LinearLayout) layout.findViewById(R.id.holder_top_divider);
        LinearLayout holder1 = (LinearLayout) layout.findViewById(R.id.holder_1);
        LinearLayout holder2 = (LinearLayout) layout.findViewById(R.id.holder_2);
        LinearLayout holder4 = (LinearLayout) layout.findViewById(R.id.holder_4);
        final LinearLayout holder3 = (LinearLayout) layout.findViewById(R.id.holder_3);
        final LinearLayout holderDelete = (LinearLayout) layout.findViewById(R.id.holder_delete);

        View dividerTop = layout.findViewById(R.id.divider_top);
        View divider4 = layout.findViewById(R.id.divider_4);
        View divider1 = layout.findViewById(R.id.divider_1);
        View divider3 = layout.findViewById(R.id.divider_3);

        TextView m1 = (TextView) layout.findViewById(R.id.text_1);
        TextView m2 = (TextView) layout.findViewById(R.id.text_2);
        TextView m3 = (TextView) layout.findViewById(R.id.text_3);
        final TextView mDelete = (TextView) layout.findViewById(R.id.text_delete);

        // delete
        if (highlightStyle != 0) {
            // The new params replace the row's own ones entirely: full width, a 1 px top margin
            // and a height of 53 dp converted to pixels.
            mDelete.setTextColor(context.getResources().getColor(highlightColorRes));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = 1;
            params.height = DensityUtils.dpToPx(context, 53f);
            holderDelete.setLayoutParams(params);
        }
        // The fifth row is the only one hidden because its listener is missing; the other rows
        // depend on their text or a flag.
        if (fifthListener == null) {
            holderDelete.setVisibility(View.GONE);
        }

        // top dividers
        if (holderTopDivider != null) {
            holderTopDivider.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
            dividerTop.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
        }

        // items
        if (title != null) {
            m1.setText(title);
        } else {
            holder1.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }
        // The fourth row follows the visible flag alone, even when its listener is null.
        holder4.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
        divider4.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
        if (m2 != null) {
            // The second row is never hidden; without setSecondButton its text is set to null and
            // shows empty.
            m2.setText(message);
        }
        // A null third text hides the third row and its divider, the same rule as the first row.
        if (thirdText != null) {
            m3.setText(thirdText);
        } else {
            holder3.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }

        // listeners
        holder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstListener != null) {
                    popup.dismiss();
                    firstListener.onClick(v);
                }
            }
        });
        holder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondListener != null) {
                    popup.dismiss();
                    secondListener.onClick(v);
                }
            }
        });
        holder4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fourthListener != null) {
                    popup.dismiss();
                    fourthListener.onClick(v);
                }
            }
        });
        holder3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thirdListener != null) {
                    popup.dismiss();
                    thirdListener.onClick(v);
                }
            }
        });
        holderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fifthListener != null) {
                    popup.dismiss();
                    fifthListener.onClick(v);
                }
            }
        });
        // The exit item is wired to the sixth listener and, like the others, dismisses only when
        // that listener is set.
        itemExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sixthListener != null) {
                    popup.dismiss();
                    sixthListener.onClick(v);
                }
            }
        });

        return popup;
    }

    public MenuPopupBuilder setFirstButton(int textId, View.OnClickListener l) {
        // A textId of 0 stores a null title, which makes create() hide the first row.
        this.title = textId == 0 ? null : (String) context.getText(textId);
        this.firstListener = l;
        return this;
    }

    public MenuPopupBuilder setFifthButton(View.OnClickListener listener) {
        this.fifthListener = listener;
        return this;
    }

    public MenuPopupBuilder setTopDividerVisible(boolean visible) {
        this.topDividerVisible = visible;
        return this;
    }

    /**
     * The visible flag is stored as bottomDividerVisible and controls both the fourth row and its
     * divider.
     */
    public MenuPopupBuilder setFourthButton(boolean visible, View.OnClickListener fourthListener) {
        this.bottomDividerVisible = visible;
        this.fourthListener = fourthListener;
        return this;
    }

    public MenuPopupBuilder setSecondButton(int textId, View.OnClickListener l) {
        // Unlike the first and third rows, 0 is not treated as absent here; textId must name an
        // existing string resource.
        this.message = (String) context.getText(textId);
        this.secondListener = l;
        return this;
    }

    public MenuPopupBuilder setSixthButton(View.OnClickListener sixthListener) {
        this.sixthListener = sixthListener;
        return this;
    }

    public MenuPopupBuilder setThirdButton(int textId, View.OnClickListener l) {
        // A textId of 0 stores a null text and hides the third row in create().
        this.thirdText = textId == 0 ? null : (String) context.getText(textId);
        this.thirdListener = l;
        return this;
    }

}
