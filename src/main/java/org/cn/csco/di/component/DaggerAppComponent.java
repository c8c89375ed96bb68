package org.cn.csco.di.component;

import c.a.b_2;
import c.a.d_2;
import c.a.e_2;
import c.a.f_2;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import e.a.a_2;

import f.F;

import java.util.Collections;
import java.util.Map;

import org.cn.csco.CApplication;
import org.cn.csco.CApplicationMembersInjector;
import org.cn.csco.data.DataRepositoryImpl;
import org.cn.csco.di.module.ApiClientProvider;
import org.cn.csco.di.module.AppModule;
import org.cn.csco.di.module.CallAdapterFactoryProvider;
import org.cn.csco.di.module.ConverterFactoryProvider;
import org.cn.csco.di.module.DataRepositoryProvider;
import org.cn.csco.di.module.HomeServiceFallbackProvider;
import org.cn.csco.di.module.HomeServiceProvider;
import org.cn.csco.di.module.HttpClientProvider;
import org.cn.csco.di.module.JsonConverterFactoryProvider;
import org.cn.csco.di.module.MainActivitySubcomponent;
import org.cn.csco.di.module.ModuleActivitySubcomponent;
import org.cn.csco.di.module.RetrofitFallbackProvider;
import org.cn.csco.di.module.RetrofitProvider;
import org.cn.csco.di.module.ServiceModule;
import org.cn.csco.di.module.UserServiceProvider;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.base.WebViewActivityInjector;
import org.cn.csco.module.home.ui.message.MessageFragment;
import org.cn.csco.module.home.ui.message.MessageFragmentInjector;
import org.cn.csco.module.home.ui.message.SystemMessageActivity;
import org.cn.csco.module.home.ui.message.SystemMessageActivityInjector;
import org.cn.csco.module.homepage.presenter.HomePresenter;
import org.cn.csco.module.homepage.service.HomeServiceImpl;
import org.cn.csco.module.homepage.ui.fragment.HomePageFragment;
import org.cn.csco.module.homepage.ui.fragment.HomePageFragmentInjector;
import org.cn.csco.module.user.presenter.UserPresenter;
import org.cn.csco.module.user.service.UserServiceImpl;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hand-kept application component. Services are built from modules and handed to screens inside
 * new presenters.
 */
public final class DaggerAppComponent implements AppComponent {
  private a_2<ModuleActivitySubcomponent.ModuleActivitySubcomponentBuilder>
          activityBuilderProvider;

  private a_2<MainActivitySubcomponent.MainActivitySubcomponentBuilder>
          mainActivityBuilderProvider;

  private a_2<DataRepositoryImpl> repositoryProvider;

  private a_2<F> okHttpClientProvider;

  private a_2<f.b.a_2> interceptorProvider;

  private a_2<Converter.Factory> converterFactoryProvider;

  private a_2<CallAdapter.Factory> callAdapterFactoryProvider;

  private a_2<String> baseUrlProvider;

  private a_2<Retrofit> retrofitProvider;

  private a_2<UserServiceImpl> userServiceProvider;

  private a_2<HomeServiceImpl> pageServiceProvider;

  private a_2<Converter.Factory> gsonConverterProvider;

  private a_2<HomeServiceImpl> messageServiceProvider;

  private a_2<Retrofit> secondRetrofitProvider;

  /**
   * Returns a new presenter on every call, so no two screens share one.
   */
  private UserPresenter createUserPresenter() {
    return new UserPresenter(userServiceProvider.get());
  }

  /**
   * The argument order matters. The page service is built on the second Retrofit, and the message
   * service on the first.
   */
  private HomePresenter createPagePresenter() {
    return new HomePresenter(pageServiceProvider.get(),messageServiceProvider.get());
  }

  @SuppressWarnings("unchecked")
  private Map<Class<?>, a_2<AndroidInjector.Factory<?>>> mapActivityInjectors() {
    e_2 mapBuilder = e_2.a(2);
    mapBuilder.a(HomePageFragment.class, activityBuilderProvider);
    mapBuilder.a(MainActivity.class, mainActivityBuilderProvider);
    return mapBuilder.a();
  }

  /**
   * The converterFactory is passed on but not used in initialize.
   */
  private DaggerAppComponent(AppModule appModuleParam,
                               ServiceModule userModuleParam,String baseUrl,Converter.Factory
                              converterFactory) {

    initialize(appModuleParam, userModuleParam,baseUrl,converterFactory);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector(){
    // Builds a fresh map each time it is called. The second map passed in is empty.
    return DispatchingAndroidInjector_Factory.a(mapActivityInjectors(),Collections.emptyMap());
  }

  /**
   * Order is required. Each provider is built from fields assigned above it, and moving a line up
   * would pass a null field.
   */
  private void initialize(final AppModule appModuleParam,
                          final ServiceModule userModuleParam,
                          final String baseUrl,
                          final Converter.Factory converterFactory) {
     this.activityBuilderProvider =
        new ActivityBuilderProvider(this);
    this.mainActivityBuilderProvider =
            new MainActivityBuilderProvider(this);

    this.interceptorProvider =
            b_2.a(HttpClientProvider.create(appModuleParam));
    this.repositoryProvider =
            b_2.a(DataRepositoryProvider.create(appModuleParam));

    // Both Retrofit instances share this client, the call adapter and the base URL.
    this.okHttpClientProvider =
        b_2.a(
                ApiClientProvider.create(appModuleParam,interceptorProvider,repositoryProvider));

    this.converterFactoryProvider =
            b_2.a(ConverterFactoryProvider.create(appModuleParam));
    this.callAdapterFactoryProvider =
            b_2.a(CallAdapterFactoryProvider.create(appModuleParam));

    this.baseUrlProvider = d_2.a(baseUrl);

    this.retrofitProvider =
        b_2.a(
            RetrofitProvider.create(
                appModuleParam,
                okHttpClientProvider,
                converterFactoryProvider,
                callAdapterFactoryProvider,
                baseUrlProvider));

    this.userServiceProvider =
        b_2.a(
            UserServiceProvider.create(userModuleParam, retrofitProvider));

    // This converter is separate from converterFactoryProvider. The two Retrofit instances differ
    // only in their converter.
    this.gsonConverterProvider =
                   b_2.a(JsonConverterFactoryProvider.create(appModuleParam));
    this.secondRetrofitProvider =
            b_2.a(RetrofitFallbackProvider.create(
                    appModuleParam,
                    okHttpClientProvider,
                    gsonConverterProvider,
                    callAdapterFactoryProvider,
                    baseUrlProvider));

    this.pageServiceProvider =
            b_2.a(HomeServiceFallbackProvider.create(userModuleParam, secondRetrofitProvider));

    this.messageServiceProvider =
            b_2.a(HomeServiceProvider.create(userModuleParam, retrofitProvider));


  }

  /**
   * The application gets a new dispatching injector built from the current map.
   */
  private CApplication injectApplication(CApplication instance){
    CApplicationMembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
    return instance;
  }

  /**
   * Keep in step with FragmentSubcomponentImpl.injectFragment, which injects the same two
   * presenters.
   */
  private HomePageFragment injectFragment(HomePageFragment instance) {
    HomePageFragmentInjector
            .injectUserPresenter(instance, createUserPresenter());
    HomePageFragmentInjector
            .injectHomePresenter(instance, createPagePresenter());
    return instance;
  }

  private MessageFragment injectUserInfoFragment(MessageFragment instance) {
    MessageFragmentInjector.injectHomePresenter(instance,createPagePresenter());
    return instance;
  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance){
    WebViewActivityInjector.injectHomePresenter(instance,createPagePresenter());
    return instance;
  }

  private SystemMessageActivity injectSystemMessageActivity(SystemMessageActivity instance){
    SystemMessageActivityInjector.injectHomePresenter(instance,createPagePresenter());
    return instance;
  }

  @Override
  public void inject(CApplication application) {
    injectApplication(application);
  }

  @Override
  public void inject(HomePageFragment frag) {
    injectFragment(frag);
  }

  @Override
  public void inject(MessageFragment frag) {
    injectUserInfoFragment(frag);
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
   * Holds the two values the component needs from the caller.
   */
  private static final class Builder implements AppComponent.Builder {
    private String baseUrl;
    private Converter.Factory converterFactory;

    private Builder() {
    }

    @Override
    public AppComponent build() {
      // Both values must be set with the builder methods before build.
      f_2.a(baseUrl, String.class);
      f_2.a(converterFactory, Converter.Factory.class);
      // New module instances are made for every component.
      return new DaggerAppComponent(new AppModule(),new ServiceModule(),baseUrl,converterFactory);
    }

    @Override
    public Builder baseUrl(String baseUrl){
      f_2.a(baseUrl);
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    public Builder converterFactory(Converter.Factory converterFactory){
      f_2.a(converterFactory);
      this.converterFactory = converterFactory;
      return this;
    }

  }

  /**
   * MainActivity needs nothing injected at present, so inject does nothing.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    @Override
    public void inject(MainActivity activity) {
    }

  }

  /**
   * Non-static, so created subcomponents belong to this component.
   */
  final class MainActivitySubcomponentBuilderImpl implements MainActivitySubcomponent.MainActivitySubcomponentBuilder {

    @Override
    public MainActivitySubcomponent withActivity(MainActivity activity) {
      f_2.a(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Non-static so it can reach the outer createUserPresenter and createPagePresenter.
   */
  private final class FragmentSubcomponentImpl implements
          ModuleActivitySubcomponent {
    /**
     * Must match the outer injectFragment, or HomePageFragment gets different presenters depending
     * on the path used.
     */
    private HomePageFragment injectFragment(HomePageFragment instance) {
      HomePageFragmentInjector
              .injectUserPresenter(instance, createUserPresenter());
      HomePageFragmentInjector
              .injectHomePresenter(instance, createPagePresenter());

      return instance;
    }

    private FragmentSubcomponentImpl(HomePageFragment fragment) {
    }

    @Override
    public void inject(HomePageFragment fragment) {
      injectFragment(fragment);
    }

  }

  /**
   * Non-static for the same reason: the subcomponents it creates use the outer presenter
   * factories.
   */
  final class FragmentSubcomponentBuilderImpl implements ModuleActivitySubcomponent.ModuleActivitySubcomponentBuilder {

    @Override
    public ModuleActivitySubcomponent withFragment(HomePageFragment fragment) {
      f_2.a(fragment);
      return new FragmentSubcomponentImpl(fragment);
    }
  }

}
