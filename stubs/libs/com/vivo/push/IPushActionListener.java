// Stand-in for the vivo push SDK: the listener told the result of turning push on or off (not served by any registry).
package com.vivo.push;

public interface IPushActionListener {
    /**
     * 0 on success, otherwise the error code.
     */
    void onStateChanged(int state);
}
