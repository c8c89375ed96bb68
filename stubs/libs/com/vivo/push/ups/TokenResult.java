// Stand-in for the vivo push SDK (UPS): the result of a token registration (not served by any registry).
package com.vivo.push.ups;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
