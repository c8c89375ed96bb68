/*
 * Sets MessageFragment's repo field directly, and the field stays unset until injectRepo runs.
 */
package org.cn.csco.module.home.ui.message;

import org.cn.csco.module.home.expert.ExpertRepository;

public final class MessageFragmentInjector {

    public static void injectRepo(MessageFragment instance, ExpertRepository repo) {
        instance.repo = repo;
    }
}
