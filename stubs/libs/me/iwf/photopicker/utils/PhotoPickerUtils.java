// Stand-in for PhotoPicker (me.iwf.photopicker): path checks (not served by any registry).
package me.iwf.photopicker.utils;

import android.text.TextUtils;

import java.io.File;

public class PhotoPickerUtils {

  /** A path is valid when it names an existing file. */
  public static boolean isValidPath(String path) {
    return !TextUtils.isEmpty(path) && new File(path).isFile();
  }
}
