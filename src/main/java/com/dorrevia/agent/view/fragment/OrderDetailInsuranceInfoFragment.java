/*
 * Shows an order's policy numbers and the photos of its two policies, and opens either photo in a
 * dialog when it is tapped. The host supplies the policy with setPolicy. onCreateView restores the
 * policy after recreation, binds the widgets and calls bindPolicy to fill them, and
 * onSaveInstanceState writes the policy under "policy".
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.senab.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.widget.PhotoDialog;

/**
 * 保单信息
 */

public class OrderDetailInsuranceInfoFragment extends BaseFragment {
    @BindView(R.id.img_order_detail_insurance_info_force_insurance_photo)
    ImageView imageForceInsurancePhoto;
    @BindView(R.id.img_order_detail_insurance_info_business_insurance_photo)
    ImageView imageBusinessInsurancePhoto;
    @BindView(R.id.img_order_detail_insurance_info_photo)
    PhotoView imgPhoto;
    @BindView(R.id.tv_order_detail_insurance_info_force_insurance_number)
    TextView tvForceInsuranceNumber;
    @BindView(R.id.tv_order_detail_insurance_info_business_insurance_number)
    TextView tvBusinessInsuranceNumber;

    /**
     * Set by setPolicy or restored from the saved state. When it is null, the widgets keep what
     * the layout gives them and taps on the photos open nothing.
     */
    private OrderDetailTo.Policy policy;

    private void showPhotoDialog(String imageUrl) {
        // Each tap builds a new dialog for the given link.
        PhotoDialog photoDialog = new PhotoDialog(getContext(), R.style.MaterialScaleInOutDialogSheet);
        photoDialog.setImageUrl(imageUrl);
        photoDialog.show();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound text and image views.
     */
    private void bindPolicy() {
        if  (policy != null) {
            tvForceInsuranceNumber.setText(policy.getForce_no());
            tvBusinessInsuranceNumber.setText(policy.getBiz_no());
            Logger.debug("forceImage:"+policy.getForce_img_link());
            Logger.debug("businessImage:"+policy.getBiz_img_link());
            // ImageLoader loads each image from its link in the background and puts it into the
            // given view.
            ImageLoader.getInstance().displayImage(policy.getForce_img_link(),imageForceInsurancePhoto);
            ImageLoader.getInstance().displayImage(policy.getBiz_img_link(),imageBusinessInsurancePhoto);
        }
    }


    public void setPolicy(OrderDetailTo.Policy policy) {
        this.policy = policy;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("policy", policy);
    }

    @Override
    public String getSubtitle() {
        return ((TitleProvider)getActivity()).getFragmentTitle(this);
    }


    @OnClick(R.id.img_order_detail_insurance_info_photo)
    public void hidePhoto(View v) {
        // Taps on the photo view hide it; nothing in this class makes it visible again.
        imgPhoto.setVisibility(View.GONE);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_insurance_info, container, false);
        // A fragment that the system recreates gets no setPolicy call.
        if (savedInstanceState != null) {
            policy = (OrderDetailTo.Policy) savedInstanceState.getSerializable("policy");
        }
        ButterKnife.bind(this, view);
        // Runs on every view creation, so a policy that was set earlier or restored fills the new
        // widgets.
        bindPolicy();
        return view;
    }

    @OnClick(R.id.img_order_detail_insurance_info_business_insurance_photo)
    public void showBusinessInsuranceFullScreenPhoto(View view) {
        // A null policy or an empty link opens no dialog.
        if  (null != policy && !TextUtils.isEmpty(policy.getBiz_img_link()))
          this.showPhotoDialog(policy.getBiz_img_link());
    }

    @OnClick(R.id.img_order_detail_insurance_info_force_insurance_photo)
    public void showForceInsuranceFullScreenPhoto(View view) {
        if  (null != policy && !TextUtils.isEmpty(policy.getForce_img_link()))
            this.showPhotoDialog(policy.getForce_img_link());
    }




}
