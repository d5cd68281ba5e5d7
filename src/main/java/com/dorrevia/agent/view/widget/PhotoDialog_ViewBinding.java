/*
 * Connects a PhotoDialog to its layout. It finds img_photo in the source view, stores it in the
 * dialog's imgPhoto field and installs a click listener that calls the dialog's hide. unbind
 * reverses all of this and can succeed only once.
 */
package com.dorrevia.agent.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.senab.photoview.PhotoView;
import com.dorrevia.agent.R;

public class PhotoDialog_ViewBinding implements Unbinder {
    private PhotoDialog target;

    /**
     * Kept so that unbind can remove the click listener after the dialog's own field has been
     * cleared.
     */
    private View imgPhotoView;

    public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'hide'");
        target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", PhotoView.class);
        imgPhotoView = view;
        // The debouncing listener drops a second tap that arrives before the first one is handled,
        // so hide is not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.hide(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets a repeated unbind hit the IllegalStateException check above.
        this.target = null;

        target.imgPhoto = null;

        imgPhotoView.setOnClickListener(null);
        imgPhotoView = null;
    }
}
