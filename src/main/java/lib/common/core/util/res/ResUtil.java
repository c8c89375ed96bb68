package lib.common.core.util.res;

import quick.com.core.R;

public class ResUtil {

    /**
     * The id resource called name (R.id.name), or 0 when there is none.
     */
    public static int getId(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
