package org.cn.csco.custom.support;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.cn.csco.CApplication;

import java.io.File;
import java.io.IOException;

/**
 * Picture files for a web page's file input: where the camera writes, and the content Uris the
 * app's FileProvider (authority "<package>.fileprovider", paths in res/xml/file_paths) hands out.
 */
public class ImageFileHelper {

    public static File createImageFile() throws IOException {
        File dir = new File(CApplication.getContext().getCacheDir(), "pictures");
        dir.mkdirs();
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    public static Uri getUriForFile(File file) {
        Context context = CApplication.getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** A new, empty picture file for the camera, as a content Uri. */
    public static Uri createCameraImageUri() throws IOException {
        return getUriForFile(createImageFile());
    }

    public static Uri createCameraUri() throws IOException {
        return createCameraImageUri();
    }

    /**
     * Its only caller passes the file the camera hasn't written yet, so there is nothing to
     * compress; the picture is compressed when the result comes back (VipCenterFragment.compressImage).
     */
    public static Uri compressImage(Uri uri) {
        return uri;
    }
}
