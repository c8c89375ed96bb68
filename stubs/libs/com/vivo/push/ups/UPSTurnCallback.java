// Stand-in for the vivo push SDK (UPS): the callback of a turn-on/turn-off call (not served by any registry).
package com.vivo.push.ups;

public interface UPSTurnCallback {
    void onResult(CodeResult result);
}
