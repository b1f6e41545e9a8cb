/*
 * Parses a deadline in local time into whole seconds from now, and renders a seconds count as a
 * Chinese countdown string. Holds no state: the view hooks are empty and nothing registers on a
 * bus.
 */
package com.belratro.wado.presenter.category;

import com.belratro.wado.listener.search.CategorySearchListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountdownPresenterImpl implements CountdownPresenter {

    public CountdownPresenterImpl(CategorySearchListener searchListener) {
        attachView(searchListener);
    }

    @Override
    public void detach() {

    }

    public void attachView(CategorySearchListener view) {

    }

    @Override
    public long parseDeadline(String deadline) {

        // Built on each call in the default time zone; SimpleDateFormat instances are not
        // thread-safe, so each call gets its own.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Returned unchanged when parsing fails, so -1 means unparseable; deadlines already past
        // also give negative values.
        long timeRemaining = -1;
        try {
            Date deadlineDate = sdf.parse(deadline);
            Date now = new Date();
            // The millisecond difference divided by 1000 truncates toward zero, e.g. 90500 ms left
            // gives 90.
            timeRemaining = (deadlineDate.getTime() - now.getTime()) / 1000;
        } catch (ParseException e) {
        }

        return timeRemaining;
    }

    @Override
    public String formatRemaining(long timeRemaining) {
        String text = "";

        // Zero or negative input, including the -1 parse result, gets the fixed text instead of a
        // countdown.
        if (timeRemaining <= 0) {
            text = "还要好久";
        } else if (timeRemaining < 60) {
            text = "剩余" + timeRemaining + "秒";
        } else if (timeRemaining < 3600) {
            text = "剩余" + timeRemaining / 60 + "分" + timeRemaining % 60 + "秒";
        } else if (timeRemaining < 86400) {
            // Example: 3725 seconds gives 3725/3600 = 1 hour and 3725%3600/60 = 2 minutes. Seconds
            // are dropped in this range, as minutes are in the day range.
            text = "剩余" + timeRemaining / 3600 + "小时" + timeRemaining % 3600 / 60 + "分";
        } else {
            text = "剩余" + timeRemaining / 86400 + "天" + timeRemaining % 86400 / 3600 + "小时";
        }

        return text;
    }
}
