/*
 * Connects SettingsFragment to its layout. The three password fields and the upgrade button are
 * looked up and cast into the fragment's fields, and the upgrade and change-password buttons get
 * debouncing click listeners that call onClickUpgrade and btnChangePassword. A missing or mistyped
 * view makes the lookup or cast fail at bind time. unbind nulls the four fields, removes both
 * listeners, and throws if called a second time.
 */
package com.talnono.dhakad.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Held so that unbind can detach the listener; the btnUpgrade field refers to the same view.
   */
  private View viewUpgradeUser;

  private View viewChangePassword;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password_settings, "field 'edtOldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password_settings, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password_settings, "field 'edtConfirmPassword'", EditText.class);
    // One view is both the btnUpgrade field and the onClickUpgrade target.
    view = Utils.findRequiredView(source, R.id.btn_upgrade_user, "field 'btnUpgrade' and method 'onClickUpgrade'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade_user, "field 'btnUpgrade'", Button.class);
    viewUpgradeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpgrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'btnChangePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChangePassword();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A null target means this unbinder has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmPassword = null;
    target.btnUpgrade = null;

    viewUpgradeUser.setOnClickListener(null);
    viewUpgradeUser = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
