/*
 * Binds an AddBusinessActivity to its inflated layout: the constructor finds nineteen views by id,
 * casts each one and writes it into the activity's fields. It also attaches debounced click
 * listeners that call uploadImage and submitBusiness. unbind reverses this by nulling the fields
 * and detaching both listeners. The binding must be built once, after the layout exists, and
 * unbound at most once.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class AddBusinessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private AddBusinessActivity target;

    /**
     * The two button views are kept only so unbind can remove their listeners, because the
     * activity has no fields for them.
     */
    private View uploadImageView;
    private View submitBusinessView;

    /**
     * source is the root searched for each id. Any lookup that finds no view, or a view of another
     * type, throws IllegalStateException naming the quoted field, so a layout change shows up at
     * bind time rather than later.
     */
    public AddBusinessActivity_ViewBinding(final AddBusinessActivity target, View source) {
        this.target = target;

        // Holds each clickable view in turn while its listener is attached.
        View view;
        // findRequiredViewAsType combines the lookup and the type check, giving each field its
        // declared type with no cast at the call site.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_create_business, "field 'mToolbar'", Toolbar.class);
        target.edtBusinessTitle = Utils.findRequiredViewAsType(source, R.id.edt_business_heading, "field 'edtBusinessTitle'", EditText.class);
        target.edtBusinessDescription = Utils.findRequiredViewAsType(source, R.id.edt_business_details, "field 'edtBusinessDescription'", EditText.class);
        target.imgAttachFile = Utils.findRequiredViewAsType(source, R.id.iv_attach_image, "field 'imgAttachFile'", ImageView.class);
        target.edtBusinessCity = Utils.findRequiredViewAsType(source, R.id.edt_business_city, "field 'edtBusinessCity'", EditText.class);
        target.edtBusinessAddress = Utils.findRequiredViewAsType(source, R.id.edt_business_address, "field 'edtBusinessAddress'", EditText.class);
        target.edtBusinessContactPerson = Utils.findRequiredViewAsType(source, R.id.edt_contact_person, "field 'edtBusinessContactPerson'", EditText.class);
        target.edtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.edt_email_business, "field 'edtBusinessEmail'", EditText.class);
        target.edtBusinessMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile_business, "field 'edtBusinessMobile'", EditText.class);
        target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edt_website, "field 'edtWebsite'", EditText.class);
        target.edtYoutube = Utils.findRequiredViewAsType(source, R.id.edt_youtube, "field 'edtYoutube'", EditText.class);
        target.edtTwitter = Utils.findRequiredViewAsType(source, R.id.edt_twitter, "field 'edtTwitter'", EditText.class);
        target.edtInsta = Utils.findRequiredViewAsType(source, R.id.edt_instagram, "field 'edtInsta'", EditText.class);
        target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", EditText.class);
        target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", AppCompatSpinner.class);
        target.spinnerStates = Utils.findRequiredViewAsType(source, R.id.spinner_states, "field 'spinnerStates'", AppCompatSpinner.class);
        target.edtBusinessAlternate = Utils.findRequiredViewAsType(source, R.id.edt_mobile_business_alternate, "field 'edtBusinessAlternate'", EditText.class);
        target.layoutAddImages = Utils.findRequiredViewAsType(source, R.id.layout_add_business, "field 'layoutAddImages'", LinearLayout.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
        // The view is looked up without a cast because only a listener is attached; the
        // description names the method, so a missing id is reported against uploadImage.
        view = Utils.findRequiredView(source, R.id.btn_upload_image, "method 'uploadImage'");
        uploadImageView = view;
        // After one debounced click, any further debounced click, on this or another view, is
        // dropped until the main thread runs the re-enable it posted. A quick double tap therefore
        // calls uploadImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadImage();
            }
        });
        // The id name is used exactly as it stands in R.
        view = Utils.findRequiredView(source, R.id.btn_sumbit_business, "method 'submitBusiness'");
        submitBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitBusiness();
            }
        });
    }

    @Override
    public void unbind() {
        AddBusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the activity that reaches these fields gets null, so it must not
        // touch them once unbound.
        target.mToolbar = null;
        target.edtBusinessTitle = null;
        target.edtBusinessDescription = null;
        target.imgAttachFile = null;
        target.edtBusinessCity = null;
        target.edtBusinessAddress = null;
        target.edtBusinessContactPerson = null;
        target.edtBusinessEmail = null;
        target.edtBusinessMobile = null;
        target.edtWebsite = null;
        target.edtYoutube = null;
        target.edtTwitter = null;
        target.edtInsta = null;
        target.edtLink = null;
        target.spinnerCategory = null;
        target.spinnerStates = null;
        target.edtBusinessAlternate = null;
        target.layoutAddImages = null;
        target.horizontalScrollView = null;

        // Removing the listener drops the anonymous class, which holds the activity through its
        // captured target.
        uploadImageView.setOnClickListener(null);
        uploadImageView = null;
        submitBusinessView.setOnClickListener(null);
        submitBusinessView = null;
    }
}
