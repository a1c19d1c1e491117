/*
 * Connects CreateNewsActivity to its layout. It looks up eight views into the activity's fields
 * and routes clicks on the attach-image view and the send button to onClickAttachImage and
 * sendNews. Both clicks go through Butter Knife's DebouncingOnClickListener. unbind nulls the
 * fields and removes both listeners.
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

public class CreateNewsActivity_ViewBinding implements Unbinder {
  private CreateNewsActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View attachImageView;
  private View sendNewsButton;

  public CreateNewsActivity_ViewBinding(final CreateNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_create_news, "field 'mToolbar'", Toolbar.class);
    target.layoutAddImages = Utils.findRequiredViewAsType(source, R.id.layout_medical_history, "field 'layoutAddImages'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category_send_news, "field 'spinnerCategory'", AppCompatSpinner.class);
    target.edtNewsTitle = Utils.findRequiredViewAsType(source, R.id.edt_news_heading, "field 'edtNewsTitle'", EditText.class);
    target.edtNewsDescription = Utils.findRequiredViewAsType(source, R.id.edt_news_details, "field 'edtNewsDescription'", EditText.class);
    // One lookup serves both the imgAttachFile field and its click binding; castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_attach_image, "field 'imgAttachFile' and method 'onClickAttachImage'");
    target.imgAttachFile = Utils.castView(view, R.id.iv_attach_image, "field 'imgAttachFile'", ImageView.class);
    attachImageView = view;
    attachImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAttachImage();
      }
    });
    target.edtNewsCity = Utils.findRequiredViewAsType(source, R.id.edt_news_city, "field 'edtNewsCity'", EditText.class);
    // The send button has no field; only its click is bound, to sendNews.
    view = Utils.findRequiredView(source, R.id.btn_send_news, "method 'sendNews'");
    sendNewsButton = view;
    sendNewsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendNews();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewsActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.layoutAddImages = null;
    target.horizontalScrollView = null;
    target.spinnerCategory = null;
    target.edtNewsTitle = null;
    target.edtNewsDescription = null;
    target.imgAttachFile = null;
    target.edtNewsCity = null;

    // Removing the listeners means the views no longer call back into the released activity.
    attachImageView.setOnClickListener(null);
    attachImageView = null;
    sendNewsButton.setOnClickListener(null);
    sendNewsButton = null;
  }
}
