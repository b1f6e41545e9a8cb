package com.belratro.wado.ui.filter;

import butterknife.ButterKnife;

import com.belratro.wado.R;

/** Automatically generated file. DO NOT MODIFY */
@SuppressWarnings("ALL")
public class SquareFilterMoreDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.belratro.wado.ui.filter.SquareFilterMoreDataFragment target, Object source) {
    target.mBack = (android.widget.ImageButton) finder.findRequiredView(source, R.id.square_filter_more_data_back, "field 'mBack'");
    target.mKeyWordText = (android.widget.TextView) finder.findRequiredView(source, R.id.square_filter_more_data_key, "field 'mKeyWordText'");
    target.mMoreDataListView = (com.belratro.wado.ui.widget.XListView) finder.findRequiredView(source, R.id.square_filter_more_data_list, "field 'mMoreDataListView'");
  }

  public static void reset(com.belratro.wado.ui.filter.SquareFilterMoreDataFragment target) {
    target.mBack = null;
    target.mKeyWordText = null;
    target.mMoreDataListView = null;
  }
}
