/*
 * Runs the zxing-android-embedded barcode capture screen with a custom layout, a blank status line
 * and a black status bar. A back view on that screen closes it.
 */
package com.quick.core.baseapp.component.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import lib.common.core.util.ui.StatusBarUtil;

import quick.com.core.R;

public class ScanCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.frm_scan_activity);
        DecoratedBarcodeView view = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        view.setStatusText("");
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 0 with RESULT_OK is passed on unchanged as this activity's own
        // result, and then the scanner closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.text_black);
        // Looked up after super.onCreate, which installs the layout returned by initializeContent.
        final View v = this.findViewById(R.id.iv_back);
        v.setOnClickListener(new BackClickListener(this));

    }
}
