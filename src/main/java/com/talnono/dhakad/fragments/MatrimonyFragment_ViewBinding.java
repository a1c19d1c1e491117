/*
 * Connects MatrimonyFragment to its inflated layout. The constructor looks up the two buttons, the
 * list, the message text, the progress bar and the refresh layout by id, and stores them in the
 * fragment's fields. It also sends the buttons' clicks to btnViewAllProfiles and btnClickLogin.
 * unbind clears those fields and both click listeners, so the fragment and the views stop
 * referring to each other.
 */
package com.talnono.dhakad.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class MatrimonyFragment_ViewBinding implements Unbinder {
  private MatrimonyFragment target;

  private View viewBtnViewAllProfile;

  private View viewBtnLogin;

  public MatrimonyFragment_ViewBinding(final MatrimonyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. If an id is missing from the layout, ButterKnife raises an error
    // that names the field and method in this description.
    view = Utils.findRequiredView(source, R.id.btn_view_all_profile, "field 'btnViewAllProfile' and method 'btnViewAllProfiles'");
    target.btnViewAllProfile = Utils.castView(view, R.id.btn_view_all_profile, "field 'btnViewAllProfile'", Button.class);
    viewBtnViewAllProfile = view;
    // Rapid repeat taps are dropped, so a double tap does not open MatrimonyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnViewAllProfiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_matrimonial, "field 'btnLogin' and method 'btnClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_matrimonial, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickLogin();
      }
    });
    // These four views have no click handler, so they are only looked up, cast and stored.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_matrimony, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_matrimony, "field 'tvNoRecords'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_matrimony, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_matrimony, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatrimonyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnViewAllProfile = null;
    target.btnLogin = null;
    target.mRecyclerView = null;
    target.tvNoRecords = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;

    // The button views are kept in fields only so their click listeners can be removed here.
    viewBtnViewAllProfile.setOnClickListener(null);
    viewBtnViewAllProfile = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
