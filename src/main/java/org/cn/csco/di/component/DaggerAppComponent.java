/*
 * Wires the app's object graph by hand. The builder demands a base URL and a converter factory,
 * then the constructor runs initialize, which creates providers in dependency order; network
 * pieces are wrapped in DoubleCheck so each is built once per component. Repositories, by
 * contrast, are built fresh per injection from those shared services and handed to screens by the
 * inject overloads. The application receives a DispatchingAndroidInjector whose map sends
 * HomeFragment and MainActivity to subcomponent builders, and FragmentSubcomponentImpl repeats the
 * HomeFragment injection for that route.
 */
package org.cn.csco.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Collections;
import java.util.Map;

import org.cn.csco.CApplication;
import org.cn.csco.CApplicationMembersInjector;
import org.cn.csco.di.module.ApiClientProvider;
import org.cn.csco.di.module.AppModule;
import org.cn.csco.di.module.CallAdapterFactoryProvider;
import org.cn.csco.di.module.ConverterFactoryProvider;
import org.cn.csco.di.module.DataRepositoryProvider;
import org.cn.csco.di.module.HttpClientProvider;
import org.cn.csco.di.module.JsonConverterFactoryProvider;
import org.cn.csco.di.module.MainActivitySubcomponent;
import org.cn.csco.di.module.ModuleActivitySubcomponent;
import org.cn.csco.di.module.RetrofitFallbackProvider;
import org.cn.csco.di.module.RetrofitProvider;
import org.cn.csco.di.module.ServiceModule;
import org.cn.csco.di.module.OrderApiProvider;
import org.cn.csco.di.module.UserApiFallbackProvider;
import org.cn.csco.di.module.UserApiProvider;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.base.WebViewActivityInjector;
import org.cn.csco.module.home.ui.message.MessageFragment;
import org.cn.csco.module.home.ui.message.MessageFragmentInjector;
import org.cn.csco.module.home.ui.message.SystemMessageActivity;
import org.cn.csco.module.home.ui.message.SystemMessageActivityInjector;
import org.cn.csco.module.home.expert.ExpertRepository;
import org.cn.csco.module.home.fragment.HomeFragment;
import org.cn.csco.module.home.fragment.ViewInjector;
import org.cn.csco.module.home.remote.HomeApi;
import org.cn.csco.module.live.repository.LiveRepositoryImpl;
import org.cn.csco.module.meeting.api.MeetingApi;
import org.cn.csco.network.TokenInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hand-kept application component. Services are built from modules and handed to screens inside
 * new repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Mapped to HomeFragment; each get yields a new FragmentSubcomponentBuilderImpl bound to this
   * component.
   */
  private Provider<ModuleActivitySubcomponent.ModuleActivitySubcomponentBuilder>
          activityBuilderProvider;

  private Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder>
          mainActivityBuilderProvider;

  /**
   * Singleton TokenInterceptor that okHttpClientProvider uses together with the logging
   * interceptor.
   */
  private Provider<TokenInterceptor> repositoryProvider;

  /**
   * One client shared by both Retrofit instances.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<HttpLoggingInterceptor> interceptorProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  /**
   * Holds the builder's base URL; both Retrofit providers read it.
   */
  private Provider<String> baseUrlProvider;

  /**
   * Built with converterFactoryProvider; it backs userServiceProvider and messageServiceProvider.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<MeetingApi> userServiceProvider;

  /**
   * Both HomeApi providers differ only in the Retrofit they use: this one uses the second, and
   * messageServiceProvider uses the first.
   */
  private Provider<HomeApi> pageServiceProvider;

  private Provider<Converter.Factory> gsonConverterProvider;

  private Provider<HomeApi> messageServiceProvider;

  /**
   * Same client, call adapter and URL as retrofitProvider, but with gsonConverterProvider's
   * converter.
   */
  private Provider<Retrofit> secondRetrofitProvider;

  /**
   * Returns a new repository on every call, so no two screens share one.
   */
  private LiveRepositoryImpl createLiveRepository() {
    return new LiveRepositoryImpl(userServiceProvider.get());
  }

  /**
   * New on every call; the page service from the second Retrofit comes first, then the message
   * service from the first. Both services are DoubleCheck singletons, so all repositories share
   * them.
   */
  private ExpertRepository createExpertRepository() {
    return new ExpertRepository(pageServiceProvider.get(),messageServiceProvider.get());
  }

  /**
   * Two entries keyed by screen class, each mapped to a provider of a subcomponent builder; the
   * raw MapBuilder is why the unchecked warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapActivityInjectors() {
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
    mapBuilder.put(HomeFragment.class, activityBuilderProvider);
    mapBuilder.put(MainActivity.class, mainActivityBuilderProvider);
    return mapBuilder.build();
  }

  /**
   * Private, so only Builder.build reaches it, after both required values are checked.
   */
  private DaggerAppComponent(AppModule appModuleParam,
                               ServiceModule userModuleParam,String baseUrl,Converter.Factory
                              converterFactory) {

    initialize(appModuleParam, userModuleParam,baseUrl,converterFactory);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }
  /**
   * Builds a new dispatching injector, with an empty string-keyed map, each time it is called.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector(){
    return DispatchingAndroidInjector_Factory.newInstance(mapActivityInjectors(),Collections.emptyMap());
  }

  /**
   * Order matters: each create call receives the fields' current values, so a provider must be
   * assigned before any provider that takes it; e.g. moving okHttpClientProvider above
   * interceptorProvider would pass it null.
   */
  private void initialize(final AppModule appModuleParam,
                          final ServiceModule userModuleParam,
                          final String baseUrl,
                          final Converter.Factory converterFactory) {
     // The builder providers only store this, so they can come before everything else.
     this.activityBuilderProvider =
        new ActivityBuilderProvider(this);
    this.mainActivityBuilderProvider =
            new MainActivityBuilderProvider(this);

    // DoubleCheck defers creation to the first get and then returns that same instance.
    this.interceptorProvider =
            DoubleCheck.provider(HttpClientProvider.create(appModuleParam));
    this.repositoryProvider =
            DoubleCheck.provider(DataRepositoryProvider.create(appModuleParam));

    this.okHttpClientProvider =
        DoubleCheck.provider(
                ApiClientProvider.create(appModuleParam,interceptorProvider,repositoryProvider));

    this.converterFactoryProvider =
            DoubleCheck.provider(ConverterFactoryProvider.create(appModuleParam));
    this.callAdapterFactoryProvider =
            DoubleCheck.provider(CallAdapterFactoryProvider.create(appModuleParam));

    // The builder's checks guarantee a non-null URL here.
    this.baseUrlProvider = InstanceFactory.create(baseUrl);

    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProvider.create(
                appModuleParam,
                okHttpClientProvider,
                converterFactoryProvider,
                callAdapterFactoryProvider,
                baseUrlProvider));

    this.userServiceProvider =
        DoubleCheck.provider(
            OrderApiProvider.create(userModuleParam, retrofitProvider));

    // Feeds only the second Retrofit.
    this.gsonConverterProvider =
                   DoubleCheck.provider(JsonConverterFactoryProvider.create(appModuleParam));
    this.secondRetrofitProvider =
            DoubleCheck.provider(RetrofitFallbackProvider.create(
                    appModuleParam,
                    okHttpClientProvider,
                    gsonConverterProvider,
                    callAdapterFactoryProvider,
                    baseUrlProvider));

    // pageServiceProvider uses the second Retrofit, while messageServiceProvider below uses the
    // first.
    this.pageServiceProvider =
            DoubleCheck.provider(UserApiFallbackProvider.create(userModuleParam, secondRetrofitProvider));

    this.messageServiceProvider =
            DoubleCheck.provider(UserApiProvider.create(userModuleParam, retrofitProvider));


  }

  /**
   * Gives the application a freshly built dispatching injector.
   */
  private CApplication injectApplication(CApplication instance){
    CApplicationMembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
    return instance;
  }

  /**
   * Keep in step with FragmentSubcomponentImpl.injectFragment, which injects the same two
   * repositories.
   */
  private HomeFragment injectFragment(HomeFragment instance) {
    // Each setter gets its own new repository, so re-injecting a fragment replaces both.
    ViewInjector
            .setLiveRepo(instance, createLiveRepository());
    ViewInjector
            .setHomeRepo(instance, createExpertRepository());
    return instance;
  }

  /**
   * MessageFragment, WebViewActivity and SystemMessageActivity each get one new ExpertRepository
   * and no LiveRepositoryImpl.
   */
  private MessageFragment injectMessageFragment(MessageFragment instance) {
    MessageFragmentInjector.injectRepo(instance,createExpertRepository());
    return instance;
  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance){
    WebViewActivityInjector.injectMembers(instance,createExpertRepository());
    return instance;
  }

  private SystemMessageActivity injectSystemMessageActivity(SystemMessageActivity instance){
    SystemMessageActivityInjector.injectHomeRepository(instance,createExpertRepository());
    return instance;
  }

  /**
   * Overloads are picked by the argument's static type; each delegates to its matching helper and
   * drops the returned instance.
   */
  @Override
  public void inject(CApplication application) {
    injectApplication(application);
  }

  @Override
  public void inject(HomeFragment frag) {
    injectFragment(frag);
  }

  @Override
  public void inject(MessageFragment frag) {
    injectMessageFragment(frag);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  @Override
  public void inject(SystemMessageActivity activity) {
    injectSystemMessageActivity(activity);
  }

  /**
   * Both setters must be called before build; each build makes new AppModule and ServiceModule
   * instances, so components never share module objects.
   */
  private static final class Builder implements AppComponent.Builder {
    private String baseUrl;
    private Converter.Factory converterFactory;

    private Builder() {
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException if either value was never set.
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      Preconditions.checkBuilderRequirement(converterFactory, Converter.Factory.class);
      return new DaggerAppComponent(new AppModule(),new ServiceModule(),baseUrl,converterFactory);
    }

    @Override
    public Builder baseUrl(String baseUrl){
      // A null value fails here at once rather than at build, and a second call overwrites the
      // first value.
      Preconditions.checkNotNull(baseUrl);
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    public Builder converterFactory(Converter.Factory converterFactory){
      Preconditions.checkNotNull(converterFactory);
      this.converterFactory = converterFactory;
      return this;
    }

  }

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    @Override
    public void inject(MainActivity activity) {
    }

  }

  /**
   * Rejects a null activity, then makes a new subcomponent per call.
   */
  final class MainActivitySubcomponentBuilderImpl implements MainActivitySubcomponent.MainActivitySubcomponentBuilder {

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Non-static so it can reach the outer createLiveRepository and createExpertRepository.
   */
  private final class FragmentSubcomponentImpl implements
          ModuleActivitySubcomponent {
    /**
     * Must match the outer injectFragment, or HomeFragment gets different repositories depending
     * on the path used.
     */
    private HomeFragment injectFragment(HomeFragment instance) {
      // Calls the outer component's factories, so this path also gets fresh repositories over the
      // shared singleton services.
      ViewInjector
              .setLiveRepo(instance, createLiveRepository());
      ViewInjector
              .setHomeRepo(instance, createExpertRepository());

      return instance;
    }

    private FragmentSubcomponentImpl(HomeFragment fragment) {
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectFragment(fragment);
    }

  }

  /**
   * Non-static for the same reason: the subcomponents it creates use the outer repository
   * factories.
   */
  final class FragmentSubcomponentBuilderImpl implements ModuleActivitySubcomponent.ModuleActivitySubcomponentBuilder {

    /**
     * Rejects a null fragment; otherwise returns a new subcomponent per call.
     */
    @Override
    public ModuleActivitySubcomponent create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FragmentSubcomponentImpl(fragment);
    }
  }

}
