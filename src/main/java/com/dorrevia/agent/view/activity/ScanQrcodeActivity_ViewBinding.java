/*
 * Binds the ZBarView scanner field of ScanQrcodeActivity by id, failing if the view is missing or
 * of another type; unbind only drops the activity reference and throws if called twice.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dorrevia.agent.R;

public class ScanQrcodeActivity_ViewBinding implements Unbinder {
    private ScanQrcodeActivity target;

    public ScanQrcodeActivity_ViewBinding(ScanQrcodeActivity target, View source) {
        this.target = target;

        target.scannerView = Utils.findRequiredViewAsType(source, R.id.v_scan_qrcode, "field 'scannerView'", ZBarView.class);

    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

    }
}
