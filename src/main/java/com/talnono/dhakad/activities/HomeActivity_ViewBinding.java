/*
 * Fills HomeActivity's toolbar and progress bar fields from a root view and makes the navigation
 * header container call onClickNavHeader when tapped. unbind nulls the fields, removes that click
 * listener and may run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the header container.
   */
  private View viewNavHeader;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_home, "field 'mProgressBar'", ProgressBar.class);
    // Only the view is needed here, not a field, so no type cast is made; the quoted text names
    // the method in the exception raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.nav_header_container, "method 'onClickNavHeader'");
    viewNavHeader = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavHeader();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;

    // Removing the listener drops its reference to the activity held by the header view.
    viewNavHeader.setOnClickListener(null);
    viewNavHeader = null;
  }
}
