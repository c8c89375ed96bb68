package bridge.core.web.model;

import java.io.Serializable;

/**
 * What a bridge page is opened with: its URL and its page style (1: the page draws its own title
 * bar).
 */
public class WebPageArguments implements Serializable {
    public String url;
    public int pageStyle;

    public WebPageArguments(String url) {
        this.url = url;
    }
}
