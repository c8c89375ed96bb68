package org.cn.csco.module.base;

import org.cn.csco.module.home.expert.ExpertRepository;

public final class WebViewActivityInjector implements c.b_2<WebViewActivity> {

    /**
     * Writes the field directly, so homeRepository must stay visible to this package.
     */
    public static void injectMembers(WebViewActivity viewInstance, ExpertRepository homeRepository) {
        viewInstance.homeRepository = homeRepository;

    }
}
