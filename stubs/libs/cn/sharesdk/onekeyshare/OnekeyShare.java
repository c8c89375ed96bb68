// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, MobTech): the one-tap share sheet
// (not served by any registry). show() opens a dialog with what would be shared; no platform is
// contacted.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String titleUrl;
    private String imageUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text + "\n" + (url != null ? url : titleUrl))
                .setNegativeButton("取消", null)
                .show();
    }
}
