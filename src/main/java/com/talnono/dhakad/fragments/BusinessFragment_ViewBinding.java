package com.talnono.dhakad.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.talnono.dhakad.R;

/**
 * Binding happens in the constructor: the target's four view fields are assigned, then the fab's
 * click is routed. Each R.id must exist in the fragment's layout with the type given.
 */
public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  private View fabView;

  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = b_2.a(source, R.id.recycler_view_business, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoRecords = b_2.a(source, R.id.no_records_business, "field 'tvNoRecords'", TextView.class);
    target.mProgressBar = b_2.a(source, R.id.progressbar_business, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = b_2.a(source, R.id.swipe_refresh_layout_business, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The fab is not stored on the target, only in this binding. Its click goes to onClickFab.
    view = b_2.a(source, R.id.fab_business_category, "method 'onClickFab'");
    fabView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickFab();
      }
    });
  }
}
