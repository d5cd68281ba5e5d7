/*
 * Binds the credential-editing screen's views to its activity and routes clicks to it. The
 * constructor looks up each required view by id in the source hierarchy and stores it in the
 * target's fields: four uploading layouts, four UploadingProgress bars, four pick buttons and four
 * preview images. It then attaches debouncing click listeners to five more views (four capture
 * layouts and the save control), each forwarding to one target method. It keeps those five views
 * so unbind can detach their listeners; construct it once after the layout is inflated and unbind
 * it once.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.UploadingProgress;

public class CredentialsInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can release it. The click listeners capture the constructor's final
   * parameter, not this field, so nulling it does not stop them; detaching the listeners does.
   */
  private CredentialsInfoEditActivity target;

  /**
   * This and the next four fields hold the views that carry click listeners, kept only for unbind.
   */
  private View viewCaptureLicenseMain;

  private View viewCaptureLicenseSecondary;

  private View viewCaptureIdCardFront;

  private View viewCaptureIdCardBack;

  private View viewSave;

  public CredentialsInfoEditActivity_ViewBinding(final CredentialsInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent,
    // so a layout missing any of these views fails at bind time rather than later with a null
    // field.
    target.layoutLicenseOriginalUploading = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_license_original_uploading, "field 'layoutLicenseOriginalUploading'");
    target.layoutLicenseCopyUploading = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_license_copy_uploading, "field 'layoutLicenseCopyUploading'");
    target.layoutIdCardFrontUploading = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_id_card_front_uploading, "field 'layoutIdCardFrontUploading'");
    target.layoutIdCardBackUploading = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_id_card_back_uploading, "field 'layoutIdCardBackUploading'");
    // findRequiredViewAsType also checks the type and throws IllegalStateException if the view at
    // that id is not an UploadingProgress.
    target.progressLicenseOriginal = Utils.findRequiredViewAsType(source, R.id.progress_credentials_info_edit_license_original, "field 'progressLicenseOriginal'", UploadingProgress.class);
    target.progressLicenseCopy = Utils.findRequiredViewAsType(source, R.id.progress_credentials_info_edit_license_copy, "field 'progressLicenseCopy'", UploadingProgress.class);
    target.progressIdCardFront = Utils.findRequiredViewAsType(source, R.id.progress_credentials_info_edit_id_card_front, "field 'progressIdCardFront'", UploadingProgress.class);
    target.progressIdCardBack = Utils.findRequiredViewAsType(source, R.id.progress_credentials_info_edit_id_card_back, "field 'progressIdCardBack'", UploadingProgress.class);
    // The pick buttons are bound only as fields; clicks arrive through the separate capture
    // layouts bound below.
    target.btnPickLicenseOriginal = Utils.findRequiredView(source, R.id.btn_credentials_info_edit_capture_driving_license_main, "field 'btnPickLicenseOriginal'");
    target.btnPickLicenseCopy = Utils.findRequiredView(source, R.id.btn_credentials_info_edit_capture_driving_license_secondary, "field 'btnPickLicenseCopy'");
    target.btnPickIdCardFront = Utils.findRequiredView(source, R.id.btn_credentials_info_edit_capture_id_card_front, "field 'btnPickIdCardFront'");
    target.btnPickIdCardBack = Utils.findRequiredView(source, R.id.btn_credentials_info_edit_capture_id_card_back, "field 'btnPickIdCardBack'");
    target.imgLicenseOriginal = Utils.findRequiredViewAsType(source, R.id.img_credentials_info_edit_license_original, "field 'imgLicenseOriginal'", ImageView.class);
    target.imgLicenseCopy = Utils.findRequiredViewAsType(source, R.id.img_credentials_info_edit_license_copy, "field 'imgLicenseCopy'", ImageView.class);
    target.imgIdCardFront = Utils.findRequiredViewAsType(source, R.id.img_credentials_info_edit_id_card_front, "field 'imgIdCardFront'", ImageView.class);
    target.imgIdCardBack = Utils.findRequiredViewAsType(source, R.id.img_credentials_info_edit_id_card_back, "field 'imgIdCardBack'", ImageView.class);
    // The description names a method because this view is looked up only as a click target and is
    // not stored in the activity.
    view = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_capture_driving_license_main, "method 'editDrivingLicenseMain'");
    viewCaptureLicenseMain = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread after the first, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editDrivingLicenseMain(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_capture_driving_license_secondary, "method 'editDrivingLicenseSecondary'");
    viewCaptureLicenseSecondary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editDrivingLicenseSecondary(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_capture_id_card_front, "method 'editIdCardFront'");
    viewCaptureIdCardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editIdCardFront(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credentials_info_edit_capture_id_card_back, "method 'editIdCardBack'");
    viewCaptureIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editIdCardBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credentials_info_edit_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
  }

  /**
   * Clears the target reference and detaches each listener set in the constructor; the activity's
   * view fields are left as they are. A second call would throw NullPointerException because the
   * click-view fields are already null.
   */
  @Override
  public void unbind() {
    target = null;
    viewCaptureLicenseMain.setOnClickListener(null);
    viewCaptureLicenseMain = null;
    viewCaptureLicenseSecondary.setOnClickListener(null);
    viewCaptureLicenseSecondary = null;
    viewCaptureIdCardFront.setOnClickListener(null);
    viewCaptureIdCardFront = null;
    viewCaptureIdCardBack.setOnClickListener(null);
    viewCaptureIdCardBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }

}
