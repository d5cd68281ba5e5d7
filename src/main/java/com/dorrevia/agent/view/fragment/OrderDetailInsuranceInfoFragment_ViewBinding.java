/*
 * Connects an OrderDetailInsuranceInfoFragment to its layout's widgets and taps. The constructor
 * fills the two number labels first. Then, for each of the two policy images and the full-size
 * photo, it finds the view, casts it into the fragment field, keeps it in a private field and
 * attaches a debouncing listener that calls the matching fragment method. unbind clears the
 * fragment's fields, removes the three listeners and throws if called twice.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.senab.photoview.PhotoView;
import com.dorrevia.agent.R;

public class OrderDetailInsuranceInfoFragment_ViewBinding implements Unbinder {
  private OrderDetailInsuranceInfoFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are cleared.
   */
  private View forceInsurancePhotoView;

  private View businessInsurancePhotoView;

  private View photoView;

  public OrderDetailInsuranceInfoFragment_ViewBinding(final OrderDetailInsuranceInfoFragment target,
                                                      View source) {
    this.target = target;

    View view;
    target.tvForceInsuranceNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_insurance_info_force_insurance_number, "field 'tvForceInsuranceNumber'", TextView.class);
    target.tvBusinessInsuranceNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_insurance_info_business_insurance_number, "field 'tvBusinessInsuranceNumber'", TextView.class);
    // The view is looked up once as a plain View for the listener, then castView checks that it is
    // an ImageView for the field. A missing id or a wrong type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.img_order_detail_insurance_info_force_insurance_photo, "field 'imageForceInsurancePhoto' and method 'showForceInsuranceFullScreenPhoto'");
    target.imageForceInsurancePhoto = Utils.castView(view, R.id.img_order_detail_insurance_info_force_insurance_photo, "field 'imageForceInsurancePhoto'", ImageView.class);
    forceInsurancePhotoView = view;
    // The debouncing listener ignores further clicks until its reset has run, so a fast double tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showForceInsuranceFullScreenPhoto(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order_detail_insurance_info_business_insurance_photo, "field 'imageBusinessInsurancePhoto' and method 'showBusinessInsuranceFullScreenPhoto'");
    target.imageBusinessInsurancePhoto = Utils.castView(view, R.id.img_order_detail_insurance_info_business_insurance_photo, "field 'imageBusinessInsurancePhoto'", ImageView.class);
    businessInsurancePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showBusinessInsuranceFullScreenPhoto(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order_detail_insurance_info_photo, "field 'imgPhoto' and method 'hidePhoto'");
    // This view must be a PhotoView in the layout, and hidePhoto is its tap handler.
    target.imgPhoto = Utils.castView(view, R.id.img_order_detail_insurance_info_photo, "field 'imgPhoto'", PhotoView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hidePhoto(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailInsuranceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null above and throws.
    this.target = null;

    target.tvForceInsuranceNumber = null;
    target.tvBusinessInsuranceNumber = null;
    target.imageForceInsurancePhoto = null;
    target.imageBusinessInsurancePhoto = null;
    target.imgPhoto = null;

    // Removing the listeners drops the references they hold to the fragment.
    forceInsurancePhotoView.setOnClickListener(null);
    forceInsurancePhotoView = null;
    businessInsurancePhotoView.setOnClickListener(null);
    businessInsurancePhotoView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
