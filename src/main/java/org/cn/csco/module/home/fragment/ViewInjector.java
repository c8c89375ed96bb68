/*
 * Hand-written dagger MembersInjector that fills HomeFragment's two repository fields.
 * injectMembers calls each Provider once per injection and assigns the results through the static
 * setters, live repository first and then the ExpertRepository.
 */
package org.cn.csco.module.home.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.cn.csco.module.home.expert.ExpertRepository;
import org.cn.csco.module.live.repository.LiveRepositoryImpl;

public final class ViewInjector implements MembersInjector<HomeFragment> {

    private final Provider<LiveRepositoryImpl> liveRepoProvider;
    private final Provider<ExpertRepository> homeRepoProvider;

    public ViewInjector(Provider<LiveRepositoryImpl> liveRepoProvider, Provider<ExpertRepository> homeRepoProvider) {
        this.liveRepoProvider = liveRepoProvider;
        this.homeRepoProvider = homeRepoProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        setLiveRepo(instance, liveRepoProvider.get());
        setHomeRepo(instance, homeRepoProvider.get());
    }

    /**
     * Writes the field directly, so it needs mLiveRepo to be visible from this package.
     */
    public static void setLiveRepo(HomeFragment instance, LiveRepositoryImpl value) {
        instance.mLiveRepo = value;
    }

    public static void setHomeRepo(HomeFragment instance, ExpertRepository value) {
        instance.mHomeRepo = value;
    }
}
