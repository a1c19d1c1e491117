/*
 * Binds the blood donor screen's six views into the fragment's fields, and routes clicks on the
 * login button and the filter button to btnClickLogin and onClickFabFilter. Both listeners are
 * debounced, so a quick repeat tap calls the handler only once. unbind reverses the work: it
 * clears those fields and detaches both listeners.
 */
package com.talnono.dhakad.fragments;

import android.support.design.widget.FloatingActionButton;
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

public class BloodDonorsFragment_ViewBinding implements Unbinder {
  private BloodDonorsFragment target;

  /**
   * Held so unbind can remove the login button's click listener.
   */
  private View viewLogin;

  private View viewFilter;

  /**
   * Each view is required: a missing id or a wrong type makes ButterKnife throw, naming the field
   * from the quoted text.
   */
  public BloodDonorsFragment_ViewBinding(final BloodDonorsFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_blood_donor, "field 'tvNoRecords'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_blood_donor, "field 'mProgressBar'", ProgressBar.class);
    // Found as a plain View because it is both stored in btnLogin and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login_blood_donor, "field 'btnLogin' and method 'btnClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_blood_donor, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickLogin();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_blood_donor, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_blood_donor, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fabFilter' and method 'onClickFabFilter'");
    target.fabFilter = Utils.castView(view, R.id.fab_filter, "field 'fabFilter'", FloatingActionButton.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFabFilter();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call returns here; the fragment's view fields are cleared, then the listeners are
    // removed and the views released.
    BloodDonorsFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.tvNoRecords = null;
    target.mProgressBar = null;
    target.btnLogin = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fabFilter = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
