/*
 * Dagger members injector that fills WebViewActivity's repository field: the instance method
 * fetches a value from the provider on each call, and the static overload assigns a given
 * repository directly.
 */
package org.cn.csco.module.base;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.cn.csco.module.home.expert.ExpertRepository;

public final class WebViewActivityInjector implements MembersInjector<WebViewActivity> {
    private final Provider<ExpertRepository> homeRepositoryProvider;

    public WebViewActivityInjector(Provider<ExpertRepository> homeRepositoryProvider) {
        this.homeRepositoryProvider = homeRepositoryProvider;
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        injectMembers(instance, homeRepositoryProvider.get());
    }

    public static void injectMembers(WebViewActivity viewInstance, ExpertRepository homeRepository) {
        viewInstance.mHomeRepository = homeRepository;

    }
}
