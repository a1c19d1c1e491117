/*
 * Connects PhotoFragment to its layout. The profile ImageView is stored into imgProfilePic and
 * also gets a click handler that calls onClickImage, and the upload button calls
 * onClickAttachImage; both use debouncing listeners. unbind clears the field and the listeners and
 * may run only once, since a second call throws IllegalStateException.
 */
package com.talnono.dhakad.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View viewProfilePicEdit;

  private View viewUploadPhoto;

  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_profile_pic_edit, "field 'imgProfilePic' and method 'onClickImage'");
    target.imgProfilePic = Utils.castView(view, R.id.iv_profile_pic_edit, "field 'imgProfilePic'", ImageView.class);
    viewProfilePicEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_photo, "method 'onClickAttachImage'");
    viewUploadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAttachImage();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfilePic = null;

    viewProfilePicEdit.setOnClickListener(null);
    viewProfilePicEdit = null;
    viewUploadPhoto.setOnClickListener(null);
    viewUploadPhoto = null;
  }
}
