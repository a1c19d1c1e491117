/*
 * Connects a ReporterDetailsActivity to its layout's views and later detaches it. The constructor
 * stores eight views in the activity's fields and wires six debounced click listeners to its
 * handler methods. Both number text views are fields and click targets, while the two call icons
 * and the two email views are click targets only. Each clickable view is kept in a field here so
 * unbind can remove its listener; unbind may run only once.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;
import com.talnono.dhakad.customs.CircleImageView;

public class ReporterDetailsActivity_ViewBinding implements Unbinder {
  private ReporterDetailsActivity target;

  private View mobile1View;

  private View mobile2View;

  private View callMobile1View;

  private View callMobile2View;

  private View adEmailView;

  private View emailIconView;

  /**
   * A missing id, or a view of the wrong type, makes the lookup throw, and the error names the
   * field or method from the quoted text.
   */
  public ReporterDetailsActivity_ViewBinding(final ReporterDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_reporter_details, "field 'mToolbar'", Toolbar.class);
    // Found once, then cast and wired, because this view is both the tvMobile1 field and the
    // target of onClickCallReporter1.
    view = Utils.findRequiredView(source, R.id.tv_reporter_mobile1, "field 'tvMobile1' and method 'onClickCallReporter1'");
    target.tvMobile1 = Utils.castView(view, R.id.tv_reporter_mobile1, "field 'tvMobile1'", TextView.class);
    mobile1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCallReporter1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reporter_mobile2, "field 'tvMobile2' and method 'onClickCallReporter2'");
    target.tvMobile2 = Utils.castView(view, R.id.tv_reporter_mobile2, "field 'tvMobile2'", TextView.class);
    mobile2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCallReporter2();
      }
    });
    target.tvReporterName = Utils.findRequiredViewAsType(source, R.id.tv_reporter_name, "field 'tvReporterName'", TextView.class);
    target.tvReporterRole = Utils.findRequiredViewAsType(source, R.id.tv_reporter_role, "field 'tvReporterRole'", TextView.class);
    target.tvReporterVillage = Utils.findRequiredViewAsType(source, R.id.tv_reporter_village, "field 'tvReporterVillage'", TextView.class);
    target.tvReporterCity = Utils.findRequiredViewAsType(source, R.id.tv_reporter_city, "field 'tvReporterCity'", TextView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic_reporter, "field 'ivProfilePic'", CircleImageView.class);
    // The call icon has no activity field; its view is kept only so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_call_mob1, "method 'onClickCall1'");
    callMobile1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCall1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_mob2, "method 'onClickCall2'");
    callMobile2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCall2();
      }
    });
    // The two email views forward to different handlers, and in the activity both of them call
    // sendEmail.
    view = Utils.findRequiredView(source, R.id.tv_ad_email, "method 'onClickEmailText'");
    adEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmailText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "method 'onClickEmail'");
    emailIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmail();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target into a local and then nulling the field makes a second unbind throw.
    ReporterDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvMobile1 = null;
    target.tvMobile2 = null;
    target.tvReporterName = null;
    target.tvReporterRole = null;
    target.tvReporterVillage = null;
    target.tvReporterCity = null;
    target.ivProfilePic = null;

    // Each listener captures target, so it is removed to stop the views from keeping the activity
    // reachable.
    mobile1View.setOnClickListener(null);
    mobile1View = null;
    mobile2View.setOnClickListener(null);
    mobile2View = null;
    callMobile1View.setOnClickListener(null);
    callMobile1View = null;
    callMobile2View.setOnClickListener(null);
    callMobile2View = null;
    adEmailView.setOnClickListener(null);
    adEmailView = null;
    emailIconView.setOnClickListener(null);
    emailIconView = null;
  }
}
