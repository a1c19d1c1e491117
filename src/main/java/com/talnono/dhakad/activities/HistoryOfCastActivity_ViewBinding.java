/*
 * Fills HistoryOfCastActivity's toolbar and banner ad fields from a root view, and nulls them
 * again on unbind, which may run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class HistoryOfCastActivity_ViewBinding implements Unbinder {
  private HistoryOfCastActivity target;

  public HistoryOfCastActivity_ViewBinding(HistoryOfCastActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_history, "field 'mToolbar'", Toolbar.class);
    // The ad view is looked up by the google_ad id and must be an AdView.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.google_ad, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    HistoryOfCastActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
  }
}
