/*
 * Connects LifeStyleFragment to its inflated layout. It looks up the three spinners and the save
 * button by id, stores them in the fragment's fields and sends save-button clicks to saveClick.
 * unbind undoes all of this so the fragment no longer holds the views.
 */
package com.talnono.dhakad.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class LifeStyleFragment_ViewBinding implements Unbinder {
  private LifeStyleFragment target;

  private View viewBtnSave;

  public LifeStyleFragment_ViewBinding(final LifeStyleFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerOwnCar = Utils.findRequiredViewAsType(source, R.id.spinner_own_a_car, "field 'spinnerOwnCar'", AppCompatSpinner.class);
    target.spinnerOwnHouse = Utils.findRequiredViewAsType(source, R.id.spinner_own_a_house, "field 'spinnerOwnHouse'", AppCompatSpinner.class);
    target.spinnerInterestedInSports = Utils.findRequiredViewAsType(source, R.id.spinner_interested_in_sports, "field 'spinnerInterestedInSports'", AppCompatSpinner.class);
    // The description string names both the field and the click method. ButterKnife uses it in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_save_life_style, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_life_style, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    LifeStyleFragment target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerOwnCar = null;
    target.spinnerOwnHouse = null;
    target.spinnerInterestedInSports = null;
    target.btnSave = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
