package org.cn.csco.custom.support;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import org.cn.csco.CApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import top.zibin.luban.Luban;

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
     * The picture behind uri compressed (Luban) into a new file; a file the camera hasn't written
     * yet has nothing to compress and comes back as it is.
     */
    public static Uri compressImage(Uri uri) throws IOException {
        Context context = CApplication.getContext();
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (fd == null || fd.getStatSize() <= 0) {
                return uri;
            }
        }
        File copy = createImageFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return getUriForFile(Luban.with(context).load(copy).get().get(0));
    }
}
