package com.belratro.wado.ui.hot;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.ObservableHeaderListView;

/**
 * An {@link ObservableHeaderListView} whose common header also holds the topics being published and a card of
 * people one may follow; the card shows once a page gives it a title.
 */
public class FixedHeaderListView extends ObservableHeaderListView {

    public FixedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.list_header_square_follow, getHeaderView());
        final View card = getHeaderView().findViewById(R.id.cv_group_header);
        ((TextView) card.findViewById(R.id.from_people_text_id)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                card.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
