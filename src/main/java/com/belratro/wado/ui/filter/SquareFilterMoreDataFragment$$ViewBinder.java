package com.belratro.wado.ui.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;

/** Automatically generated file. DO NOT MODIFY */
@SuppressWarnings("ALL")
public class SquareFilterMoreDataFragment$$ViewBinder<T extends com.belratro.wado.ui.filter.SquareFilterMoreDataFragment> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    target.mBack = (android.widget.ImageButton) finder.findRequiredView(source, R.id.square_filter_more_data_back, "field 'mBack'");
    target.mKeyWordText = (android.widget.TextView) finder.findRequiredView(source, R.id.square_filter_more_data_key, "field 'mKeyWordText'");
    target.mMoreDataListView = (com.belratro.wado.ui.widget.XListView) finder.findRequiredView(source, R.id.square_filter_more_data_list, "field 'mMoreDataListView'");
    return Unbinder.EMPTY;
  }

  public static void reset(com.belratro.wado.ui.filter.SquareFilterMoreDataFragment target) {
    target.mBack = null;
    target.mKeyWordText = null;
    target.mMoreDataListView = null;
  }
}
