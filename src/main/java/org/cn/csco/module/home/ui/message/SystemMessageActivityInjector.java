/*
 * Sets SystemMessageActivity's homeRepository field directly to the given repository, and the
 * field stays unset until this runs.
 */
package org.cn.csco.module.home.ui.message;

import org.cn.csco.module.home.expert.ExpertRepository;

public final class SystemMessageActivityInjector {

    public static void injectHomeRepository(SystemMessageActivity instance, ExpertRepository homeRepository) {
        instance.homeRepository = homeRepository;
    }
}
