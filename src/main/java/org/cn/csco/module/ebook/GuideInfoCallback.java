/*
 * Handles the guide request's string response for the reader activity by branching on the JSON
 * err_code. Code 10016 shows the notice dialog with the server message, code 20002 replaces the
 * reader with a web page, and code 0 hands the body to handleGuideResponse. Errors reach the
 * activity's handleError after the base class has seen them.
 */
package org.cn.csco.module.ebook;

import android.os.Bundle;

import com.fenvidor.core.file.Logger;

import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.base.BaseSubscriber;
import org.json.JSONException;
import org.json.JSONObject;

class GuideInfoCallback extends BaseSubscriber<String> {
    private final TextGuideInfoActivity activity;
    private final String guide_id;
    private final Bundle savedInstanceState;

    GuideInfoCallback(TextGuideInfoActivity activity, String guide_id, Bundle savedInstanceState) {
        this.activity = activity;
        this.guide_id = guide_id;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.handleError(e);
    }

    @Override
    public void onSuccess(String response) {
        Logger.logText("ebook", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt and getString throw when err_code or err_msg is missing, so such bodies land
            // in the catch and nothing is shown. Codes other than the three above are ignored.
            int errCode = jsonObject.getInt("err_code");
            String errMsg = jsonObject.getString("err_msg");
            if (errCode == 10016) {
                activity.showVipDialog(errMsg);
            } else if (errCode == 20002) {
                JSONObject data = jsonObject.getJSONObject("data");
                String redirect_url = data.getString("local_files");
                activity.startActivity(WebViewActivity.Companion.createIntent(activity, "", redirect_url, ""));
                activity.finish();
            } else if (errCode == 0) {
                activity.handleGuideResponse(guide_id, response, savedInstanceState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
