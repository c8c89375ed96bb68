package org.cn.csco.module.home.fragment;

import org.cn.csco.module.home.expert.ExpertRepository;
import org.cn.csco.module.live.repository.LiveRepositoryImpl;

/**
 * Assigns fields directly, so liveRepo and homeRepo in HomeFragment must not be private.
 */
public final class ViewInjector implements c.b_2<HomeFragment> {

    public static void setLiveRepo(HomeFragment instance, LiveRepositoryImpl value) {
        instance.liveRepo = value;
    }

    public static void setHomeRepo(HomeFragment instance, ExpertRepository value) {
        instance.homeRepo = value;
    }
}
