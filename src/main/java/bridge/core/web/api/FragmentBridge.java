package bridge.core.web.api;

import com.quick.jsbridge.view.QuickFragment;

/**
 * The bridge of a QuickFragment under the name the pages' callers use.
 */
public class FragmentBridge extends bridge.core.base.page.FragmentBridge {
    public FragmentBridge(QuickFragment fragment) {
        super(fragment);
    }
}
