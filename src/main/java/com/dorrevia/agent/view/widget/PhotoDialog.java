/*
 * An AlertDialog that shows one image full-size in a zoomable PhotoView, loaded asynchronously by
 * URL through the shared Universal Image Loader instance. A tap on the image closes the dialog.
 */
package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.senab.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;

public class PhotoDialog extends AlertDialog {

    private String imageUrl;

    @BindView(R.id.img_photo)
    PhotoView imgPhoto;

    public PhotoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * imageUrl is read only in onCreate, which runs at first show, so set it before then. A null
     * URL leaves the view empty.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @OnClick(R.id.img_photo)
    public void hide(View parentV) {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo);
        // Must follow setContentView so that img_photo exists to be bound and its click wired to
        // hide.
        ButterKnife.bind(this);
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, imgPhoto);
        }
    }
}
