package com.quick.jsbridge.view.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers an alert dialog's button click by confirming the stored JsResult, which lets the page's
 * blocked alert() call return.
 */
class JsAlertClickListener implements DialogInterface.OnClickListener {
	final BridgeChromeClient client;

	final JsResult result;

	JsAlertClickListener(BridgeChromeClient client, JsResult jsresult) {
		super();
		this.client = client;
		result = jsresult;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		result.confirm();
	}
}
