// Stand-in for the vivo push SDK (UPS): the callback of a token registration (not served by any registry).
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult result);
}
