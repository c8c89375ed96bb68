package lib.common.core.util.result;

import android.app.Activity;
import android.content.Intent;

public class ResultUtil {

    /**
     * Sets RESULT_OK with the picked path in the extra "path".
     */
    public static void sendPath(Activity activity, String path) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
    }
}
