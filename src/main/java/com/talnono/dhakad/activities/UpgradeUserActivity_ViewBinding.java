/*
 * Connects UpgradeUserActivity's bound fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and assigns it to the activity's fields. It routes
 * clicks on the upgrade button to onClickBtnUpgrade and clicks on the upload icon to
 * onClickUploadImage through debouncing listeners. It keeps those two views so that unbind can
 * detach their listeners and clear every field.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;
import com.talnono.dhakad.customs.CircleImageView;

public class UpgradeUserActivity_ViewBinding implements Unbinder {
    private UpgradeUserActivity target;
    /**
     * Both views are held only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View viewUploadImage;
    private View viewBtnUpgrade;

    public UpgradeUserActivity_ViewBinding(final UpgradeUserActivity upgradeUserActivity, View view) {
        this.target = upgradeUserActivity;
        upgradeUserActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_upgrade, "field 'mToolbar'", Toolbar.class);
        upgradeUserActivity.casteSpinner = Utils.findRequiredViewAsType(view, R.id.spinner_caste_upgrade, "field 'casteSpinner'", AppCompatSpinner.class);
        upgradeUserActivity.maritalSpinner = Utils.findRequiredViewAsType(view, R.id.spinner_marital_status_upgrade, "field 'maritalSpinner'", AppCompatSpinner.class);
        upgradeUserActivity.cbTermsConditions = Utils.findRequiredViewAsType(view, R.id.cb_terms_conditions_upgrade, "field 'cbTermsConditions'", CheckBox.class);
        // The button is both a bound field and a click target, so it is looked up once and then
        // cast. The description names both uses for the error raised when the id is missing.
        View upgradeButton = Utils.findRequiredView(view, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onClickBtnUpgrade'");
        upgradeUserActivity.btnUpgrade = Utils.castView(upgradeButton, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
        viewBtnUpgrade = upgradeButton;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not call onClickBtnUpgrade twice.
        upgradeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                upgradeUserActivity.onClickBtnUpgrade();
            }
        });
        upgradeUserActivity.edtParentsContactNo = Utils.findRequiredViewAsType(view, R.id.edt_father_contact_upgrade, "field 'edtParentsContactNo'", EditText.class);
        upgradeUserActivity.imgProfilePic = Utils.findRequiredViewAsType(view, R.id.iv_profile_pic_upgrade, "field 'imgProfilePic'", CircleImageView.class);
        upgradeUserActivity.tvTermsConditions = Utils.findRequiredViewAsType(view, R.id.tv_terms_conditions, "field 'tvTermsConditions'", TextView.class);
        View uploadIcon = Utils.findRequiredView(view, R.id.iv_upload_file_upgrade, "method 'onClickUploadImage'");
        viewUploadImage = uploadIcon;
        uploadIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                upgradeUserActivity.onClickUploadImage();
            }
        });
    }

    /**
     * Clearing target first makes a second call do nothing. After unbinding, the activity holds no
     * views and the two views carry no listeners.
     */
    @Override
    public void unbind() {
        UpgradeUserActivity upgradeUserActivity = this.target;
        if (upgradeUserActivity != null) {
            this.target = null;
            upgradeUserActivity.mToolbar = null;
            upgradeUserActivity.casteSpinner = null;
            upgradeUserActivity.maritalSpinner = null;
            upgradeUserActivity.cbTermsConditions = null;
            upgradeUserActivity.btnUpgrade = null;
            upgradeUserActivity.edtParentsContactNo = null;
            upgradeUserActivity.imgProfilePic = null;
            upgradeUserActivity.tvTermsConditions = null;
            this.viewBtnUpgrade.setOnClickListener(null);
            this.viewBtnUpgrade = null;
            this.viewUploadImage.setOnClickListener(null);
            this.viewUploadImage = null;
        }
    }
}
