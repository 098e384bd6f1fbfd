/*
 * Builds and holds the object graph behind TerminalComponent: a Builder collects module instances,
 * the constructor turns them into Dagger providers, and the public getters hand out objects from
 * that graph. Providers are wired in two passes, initialize and then initialize1, and each line
 * reads providers stored by earlier lines; no object is constructed until a getter, or a provider
 * it reaches, calls get(). Most providers are wrapped in DoubleCheck, so each yields one instance
 * per component. The OkHttpClient, Clock, TerminalStatusManager and reactive listeners are shared
 * this way across the REST, CrpcClient, reader and update paths. A reference cycle between the
 * BBPOS reader controller, the combined kernel interface and the transaction listener is closed
 * through two DelegateFactory placeholders.
 */
package com.stripe.stripeterminal.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.hardware.usb.UsbManager;

import com.scottyab.rootbeer.RootBeer;
import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposDeviceController;
import com.stripe.core.bbpos.BbposDeviceOtaController;
import com.stripe.core.bbpos.BbposDeviceOtaController_Factory;
import com.stripe.core.bbpos.BbposOtaListener;
import com.stripe.core.bbpos.BbposOtaListener_Factory;
import com.stripe.core.bbpos.BbposProxyDiscoveryController;
import com.stripe.core.bbpos.BbposProxyDiscoveryController_Factory;
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController;
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController_Factory;
import com.stripe.core.bbpos.BbposReaderConnectionController;
import com.stripe.core.bbpos.BbposReaderConnectionController_Factory;
import com.stripe.core.bbpos.BbposReaderController;
import com.stripe.core.bbpos.BbposReaderController_Factory;
import com.stripe.core.bbpos.BbposReaderInfoController;
import com.stripe.core.bbpos.BbposReaderInfoController_Factory;
import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.bbpos.BbposReaderUpdateController_Factory;
import com.stripe.core.bbpos.BbposTransactionListener;
import com.stripe.core.bbpos.BbposTransactionListener_Factory;
import com.stripe.core.bbpos.dagger.BbposModule;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBBDeviceControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBBDeviceOTAControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBbposDeviceControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBluetoothAdapterFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBluetoothLeScannerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideConfigurationUpdateControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideDiscoveryControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideKernelControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideReaderControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideUpdateControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideUsbManagerFactory;
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController_Factory;
import com.stripe.core.bbpos.discovery.BbposBluetoothScanner;
import com.stripe.core.bbpos.discovery.BbposBluetoothScanner_Factory;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController_Factory;
import com.stripe.core.bbpos.emv.KernelController;
import com.stripe.core.bbpos.emv.KernelController_Factory;
import com.stripe.core.client.dagger.GatorModule;
import com.stripe.core.client.dagger.GatorModule_ProvideCrpcClientFactory;
import com.stripe.core.client.dagger.GatorModule_ProvideGatorApiFactory;
import com.stripe.core.client.dagger.GatorModule_ProvideServiceUrlProviderFactory;
import com.stripe.core.client.rest.MainlandIdempotencyGenerator;
import com.stripe.core.client.rest.MainlandIdempotencyGenerator_Factory;
import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CrpcServiceResolver;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;
import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.device.PlatformDeviceInfo;
import com.stripe.core.device.dagger.DeviceInfoModule;
import com.stripe.core.device.dagger.DeviceInfoModule_ProvideDeviceInfoRepositoryFactory;
import com.stripe.core.encoder.EncoderModule;
import com.stripe.core.environment.EnvironmentProvider;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.featureflag.FeatureFlagsRepository_Factory;
import com.stripe.core.hardware.DiscoveryController;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.ReaderController;
import com.stripe.core.hardware.ReaderInfoController;
import com.stripe.core.hardware.dagger.ReaderControllerModule;
import com.stripe.core.hardware.dagger.ReaderControllerModule_ProvideReaderConnectionInterfaceFactory;
import com.stripe.core.hardware.dagger.ReaderControllerModule_ProvideReaderInfoInterfaceFactory;
import com.stripe.core.hardware.emv.CanceledKernelInterface;
import com.stripe.core.hardware.emv.CanceledKernelInterface_Factory;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.CombinedKernelInterface_Factory;
import com.stripe.core.hardware.emv.QuickKernelAutomator;
import com.stripe.core.hardware.emv.QuickKernelAutomator_Factory;
import com.stripe.core.hardware.emv.TraditionalKernelAutomator;
import com.stripe.core.hardware.emv.TraditionalKernelAutomator_Factory;
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule;
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule_ProvideReaderUpdateListenerFactory;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler_Factory;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener_Factory;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener_Factory;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener_Factory;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener_Factory;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener_Factory;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateListener;
import com.stripe.core.random.dagger.RandomModule;
import com.stripe.core.random.dagger.RandomModule_ProvideRandomFactory;
import com.stripe.core.restclient.CustomRestInterceptor;
import com.stripe.core.restclient.RestClient;
import com.stripe.core.scheduling.dagger.SchedulingModule;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoDispatcherFactory;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoSchedulerFactory;
import com.stripe.core.storage.SharedPrefs;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader_Factory;
import com.stripe.core.stripeterminal.log.EventFactory;
import com.stripe.core.stripeterminal.log.EventFactory_Factory;
import com.stripe.core.stripeterminal.log.LogFlusher;
import com.stripe.core.stripeterminal.log.LogUploader;
import com.stripe.core.stripeterminal.log.TraceFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideLogFlusherFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideLogWriterFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideTraceFactoryFactory;
import com.stripe.core.stripeterminal.log.writer.LogWriter;
import com.stripe.core.time.Clock;
import com.stripe.core.time.dagger.TimeModule;
import com.stripe.core.time.dagger.TimeModule_ProvideClockFactory;
import com.stripe.core.transaction.AuthenticatedRestClient;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.SettingsRepository_Factory;
import com.stripe.core.transaction.TransactionManager;
import com.stripe.core.transaction.TransactionRepository;
import com.stripe.core.transaction.TransactionRepository_Factory;
import com.stripe.core.transaction.dagger.CoreTransactionModule;
import com.stripe.core.transaction.dagger.CoreTransactionModule_ProvideAuthenticatedRestClientFactory;
import com.stripe.core.transaction.dagger.CoreTransactionModule_ProvideTransactionManagerFactory;
import com.stripe.proto.api.armada.ArmadaApi;
import com.stripe.proto.api.gator.GatorApi;
import com.stripe.proto.api.sdk.JackRabbitApi;
import com.stripe.proto.model.rest.UserAgent;
import com.stripe.readerconnection.ConnectionManager;
import com.stripe.readerconnection.ConnectionManager_Factory;
import com.stripe.readerupdate.ArmadaIngester;
import com.stripe.readerupdate.ArmadaIngester_Factory;
import com.stripe.readerupdate.BbposApplicator;
import com.stripe.readerupdate.BbposApplicator_Factory;
import com.stripe.readerupdate.UpdateClient;
import com.stripe.readerupdate.UpdateClient_Factory;
import com.stripe.readerupdate.UpdateInstaller;
import com.stripe.readerupdate.UpdateInstaller_Factory;
import com.stripe.readerupdate.UpdateManager;
import com.stripe.readerupdate.UpdateManager_Factory;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager_Factory;
import com.stripe.stripeterminal.ConnectionTokenManager;
import com.stripe.stripeterminal.ConnectionTokenManager_Factory;
import com.stripe.stripeterminal.HttpModule;
import com.stripe.stripeterminal.HttpModule_ProvideOkHttpClientFactory;
import com.stripe.stripeterminal.ReaderPlatformDeviceInfo;
import com.stripe.stripeterminal.ReaderPlatformDeviceInfo_Factory;
import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.SessionTokenManager_Factory;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.TerminalSession;
import com.stripe.stripeterminal.TerminalSession_Factory;
import com.stripe.stripeterminal.Terminal_Factory;
import com.stripe.stripeterminal.UsbPermissionReceiverManager;
import com.stripe.stripeterminal.UsbPermissionReceiverManager_Factory;
import com.stripe.stripeterminal.adapter.BbposBluetoothAdapter;
import com.stripe.stripeterminal.adapter.BbposBluetoothAdapter_Factory;
import com.stripe.stripeterminal.adapter.BbposUsbAdapter;
import com.stripe.stripeterminal.adapter.BbposUsbAdapter_Factory;
import com.stripe.stripeterminal.adapter.CotsProxyAdapter;
import com.stripe.stripeterminal.adapter.RemoteReaderAdapter;
import com.stripe.stripeterminal.adapter.SimulatedBluetoothAdapter;
import com.stripe.stripeterminal.adapter.SimulatedBluetoothAdapter_Factory;
import com.stripe.stripeterminal.adapter.SimulatedIpAdapter;
import com.stripe.stripeterminal.adapter.SimulatedIpAdapter_Factory;
import com.stripe.stripeterminal.adapter.SimulatedUsbAdapter;
import com.stripe.stripeterminal.adapter.SimulatedUsbAdapter_Factory;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.api.ApiClient_Factory;
import com.stripe.stripeterminal.api.ApiLogPointInterceptor;
import com.stripe.stripeterminal.api.ApiLogPointInterceptor_Factory;
import com.stripe.stripeterminal.crpc.CrpcLogPointInterceptor;
import com.stripe.stripeterminal.crpc.CrpcLogPointInterceptor_Factory;
import com.stripe.stripeterminal.crpc.PlymouthRequestContextProvider;
import com.stripe.stripeterminal.crpc.PlymouthRequestContextProvider_Factory;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager_Factory;
import com.stripe.stripeterminal.internal.common.CurrentActivityTracker;
import com.stripe.stripeterminal.internal.common.LocationHandler;
import com.stripe.stripeterminal.internal.common.LocationHandler_Factory;
import com.stripe.stripeterminal.internal.common.RemoteReaderController;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager_Factory;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider_Factory;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;
import com.stripe.stripeterminal.introspection.ApiLevelValidator;
import com.stripe.stripeterminal.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.introspection.RootAccessDetector;
import com.stripe.stripeterminal.remotereadercontrollers.IpReaderController;
import com.stripe.stripeterminal.remotereadercontrollers.ProxyRemoteReaderController;
import com.stripe.stripeterminal.resourcerepository.DirectResourceRepository;
import com.stripe.stripeterminal.resourcerepository.DirectResourceRepository_Factory;
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.resourcerepository.RemoteReaderResourceRepository;
import com.stripe.stripeterminal.resourcerepository.RemoteReaderResourceRepository_Factory;
import com.stripe.stripeterminal.storage.SdkSharedPrefs;
import com.stripe.stripeterminal.storage.SdkSharedPrefs_Factory;
import com.stripe.stripeterminal.transaction.AccountSelectionHandler;
import com.stripe.stripeterminal.transaction.AccountSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.ApplicationSelectionHandler;
import com.stripe.stripeterminal.transaction.ApplicationSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.CancelledHandler;
import com.stripe.stripeterminal.transaction.CancelledHandler_Factory;
import com.stripe.stripeterminal.transaction.ChargeAttemptSummaryHandler;
import com.stripe.stripeterminal.transaction.ChargeAttemptSummaryHandler_Factory;
import com.stripe.stripeterminal.transaction.CheckForUpdateHandler;
import com.stripe.stripeterminal.transaction.CheckForUpdateHandler_Factory;
import com.stripe.stripeterminal.transaction.CollectHandler;
import com.stripe.stripeterminal.transaction.CollectHandler_Factory;
import com.stripe.stripeterminal.transaction.CollectPaymentPresentHandler;
import com.stripe.stripeterminal.transaction.CollectPaymentPresentHandler_Factory;
import com.stripe.stripeterminal.transaction.ConnectHandler;
import com.stripe.stripeterminal.transaction.ConnectHandler_Factory;
import com.stripe.stripeterminal.transaction.DisconnectHandler;
import com.stripe.stripeterminal.transaction.DisconnectHandler_Factory;
import com.stripe.stripeterminal.transaction.DiscoveryHandler;
import com.stripe.stripeterminal.transaction.DiscoveryHandler_Factory;
import com.stripe.stripeterminal.transaction.EmptyHandler;
import com.stripe.stripeterminal.transaction.EmptyHandler_Factory;
import com.stripe.stripeterminal.transaction.InstallUpdatesHandler;
import com.stripe.stripeterminal.transaction.InstallUpdatesHandler_Factory;
import com.stripe.stripeterminal.transaction.LanguageSelectionHandler;
import com.stripe.stripeterminal.transaction.LanguageSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.PaymentCompleteHandler;
import com.stripe.stripeterminal.transaction.PaymentCompleteHandler_Factory;
import com.stripe.stripeterminal.transaction.PaymentProcessingHandler;
import com.stripe.stripeterminal.transaction.PaymentProcessingHandler_Factory;
import com.stripe.stripeterminal.transaction.ReaderInfoHandler;
import com.stripe.stripeterminal.transaction.ReaderInfoHandler_Factory;
import com.stripe.stripeterminal.transaction.RemoveHandler;
import com.stripe.stripeterminal.transaction.RemoveHandler_Factory;
import com.stripe.stripeterminal.transaction.SessionHandler;
import com.stripe.stripeterminal.transaction.SessionHandler_Factory;
import com.stripe.stripeterminal.transaction.TransactionStateMachine;
import com.stripe.stripeterminal.transaction.TransactionStateMachine_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

/**
 * Implements TerminalComponent by returning objects from its providers. One instance of this class
 * is one scope: two built components never share their cached objects, even when they were built
 * from the same module instances.
 */
public final class DaggerTerminalComponent implements TerminalComponent {

  /**
   * Each field holds the provider for one binding. Fields filled with DoubleCheck.provider hand
   * out a single instance per component. The rest run their factory again on every get().
   */
  private Provider<AccountSelectionHandler> accountSelectionHandlerProvider;
  private Provider<ApiClient> apiClientProvider;
  private Provider<ApiLogPointInterceptor> apiLogPointInterceptorProvider;
  private Provider<ApiRequestFactory> apiRequestFactoryProvider;
  private Provider<ApplicationSelectionHandler> applicationSelectionHandlerProvider;
  private Provider<ArmadaIngester> armadaIngesterProvider;
  private Provider<BbposApplicator> bbposApplicatorProvider;
  private Provider<BbposBluetoothAdapter> bbposBluetoothAdapterProvider;
  private Provider<BbposBluetoothDiscoveryController> bbposBluetoothDiscoveryControllerProvider;
  private Provider<BbposBluetoothScanner> bbposBluetoothScannerProvider;
  private Provider<BbposDeviceOtaController> bbposDeviceOtaControllerProvider;
  private Provider<BbposOtaListener> bbposOtaListenerProvider;
  private Provider<BbposProxyDiscoveryController> bbposProxyDiscoveryControllerProvider;
  private Provider<BbposReaderConfigurationUpdateController>
      bbposReaderConfigurationUpdateControllerProvider;
  private Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;
  private Provider<BbposReaderController> bbposReaderControllerProvider;
  private Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;
  private Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider;
  private Provider<BbposTransactionListener> bbposTransactionListenerProvider;
  private Provider<BbposUsbAdapter> bbposUsbAdapterProvider;
  private Provider<BbposUsbDiscoveryController> bbposUsbDiscoveryControllerProvider;
  private Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverManagerProvider;
  private Provider<CanceledKernelInterface> canceledKernelInterfaceProvider;
  private Provider<CancelledHandler> cancelledHandlerProvider;
  private Provider<ChargeAttemptManager> chargeAttemptManagerProvider;
  private Provider<ChargeAttemptSummaryHandler> chargeAttemptSummaryHandlerProvider;
  private Provider<CheckForUpdateHandler> checkForUpdateHandlerProvider;
  private Provider<CollectHandler> collectHandlerProvider;
  private Provider<CollectPaymentPresentHandler> collectPaymentPresentHandlerProvider;
  private Provider<CombinedKernelInterface> combinedKernelInterfaceProvider;
  private Provider<ConfigurationHandler> configurationHandlerProvider;
  private Provider<ConnectHandler> connectHandlerProvider;
  private Provider<ConnectionManager> connectionManagerProvider;
  private Provider<ConnectionTokenManager> connectionTokenManagerProvider;
  private Provider<CrpcLogPointInterceptor> crpcLogPointInterceptorProvider;
  private Provider<DeviceRoleLogUploader> deviceRoleLogUploaderProvider;
  private Provider<DirectResourceRepository> directResourceRepositoryProvider;
  private Provider<DisconnectHandler> disconnectHandlerProvider;
  private Provider<DiscoveryHandler> discoveryHandlerProvider;
  private Provider<EmptyHandler> emptyHandlerProvider;
  private Provider<EventFactory> eventFactoryProvider;
  private Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;
  private Provider<InstallUpdatesHandler> installUpdatesHandlerProvider;
  private Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider;
  private Provider<KernelController> kernelControllerProvider;
  private Provider<LanguageSelectionHandler> languageSelectionHandlerProvider;
  private Provider<LocationHandler> locationHandlerProvider;
  private Provider<MainlandIdempotencyGenerator> mainlandIdempotencyGeneratorProvider;
  private Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider;
  private Provider<PaymentProcessingHandler> paymentProcessingHandlerProvider;
  private Provider<PlymouthRequestContextProvider> plymouthRequestContextProvider;
  private Provider<ApiLevelValidator> provideApiLevelValidatorProvider;
  private Provider<CustomRestInterceptor> provideApiLogPointInterceptorProvider;
  private Provider<ApplicationInformation> provideApplicationInformationProvider;
  private Provider<ArmadaApi> provideArmadaApi$core_publishProvider;
  private Provider<AuthenticatedRestClient> provideAuthenticatedRestClientProvider;
  private Provider<BBDeviceController> provideBBDeviceControllerProvider;
  private Provider<BBDeviceOTAController> provideBBDeviceOTAControllerProvider;
  private Provider<BbposDeviceController> provideBbposDeviceControllerProvider;
  private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;
  private Provider<BluetoothLeScanner> provideBluetoothLeScannerProvider;
  private Provider<Clock> provideClockProvider;
  private Provider<ReaderConfigurationUpdateController> provideConfigurationUpdateControllerProvider;
  private Provider<ConnectionTokenProvider> provideConnectionTokenProvider;
  private Provider<Context> provideContextProvider;
  private Provider<Object> provideCotsAdapterProvider;
  private Provider<CotsProxyAdapter> provideCotsProxyAdapterProvider;
  /**
   * Three CrpcClient paths coexist. This field feeds ArmadaApi, provideCrpcClientProvider feeds
   * GatorApi, and the JackRabbit path resolves its API through provideCrpcClientBuilderProvider
   * instead of a ready client.
   */
  private Provider<CrpcClient> provideCrpcClient$core_publishProvider;
  private Provider<CrpcClient.Builder> provideCrpcClientBuilderProvider;
  private Provider<CrpcClient> provideCrpcClientProvider;
  private Provider<CustomCrpcInterceptor> provideCrpcLogPointInterceptorProvider;
  /**
   * Two providers share this type. This one wraps RemoteReaderRequestContextProvider for the
   * JackRabbit client builder; the second wraps PlymouthRequestContextProvider for the GatorApi
   * client. Swapping them would attach the other path's request context.
   */
  private Provider<CrpcClient.CrpcRequestContextProvider>
      provideCrpcRequestContextProvider$core_publishProvider;
  private Provider<CrpcClient.CrpcRequestContextProvider>
      provideCrpcRequestContextProvider$core_publishProvider2;
  private Provider<CurrentActivityTracker> provideCurrentActivityTrackerProvider;
  private Provider<DeviceInfoRepository> provideDeviceInfoRepositoryProvider;
  /**
   * Unscoped: each get() asks LogModule for the UUID again from the cached ApplicationInformation.
   */
  private Provider<String> provideDeviceUuidProvider;
  private Provider<DiscoveryController> provideDiscoveryControllerProvider;
  private Provider<Adapter> provideEmbeddedAdapterProvider;
  private Provider<EnvironmentProvider> provideEnvironmentProvider$core_publishProvider;
  /**
   * Epoch source that TerminalModule supplies as a Kotlin Function0; it is consumed only by
   * ConnectionTokenManager.
   */
  private Provider<Function0<Long>> provideEpochProvider;
  /**
   * Unscoped Long from TerminalModule, read only by the LogFlusher provider.
   */
  private Provider<Long> provideFlushDelayProvider;
  private Provider<GatorApi> provideGatorApiProvider;
  private Provider<RemoteReaderController> provideHandoffReaderControllerProvider;
  private Provider<IpReaderController> provideIpReaderControllerProvider;
  private Provider<CrpcServiceResolver<JackRabbitApi>> provideJackrabbitApiResolverProvider;
  /**
   * Written fully qualified because com.stripe.core.bbpos.emv.KernelController is imported under
   * the same simple name. BbposModule builds this hardware-side type from
   * kernelControllerProvider.
   */
  private Provider<com.stripe.core.hardware.emv.KernelController> provideKernelControllerProvider;
  private Provider<LocationServicesValidator> provideLocationServicesValidatorProvider;
  private Provider<LogFlusher> provideLogFlusherProvider;
  private Provider<LogUploader> provideLogUploaderProvider;
  private Provider<LogWriter> provideLogWriterProvider;
  private Provider<String> provideMainlandUrlProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<PlatformDeviceInfo> providePlatformDeviceInfoProvider;
  /**
   * The Adapter that TerminalSession works through. The embedded adapter above is only one of the
   * eight inputs TerminalModule combines into this one.
   */
  private Provider<Adapter> provideProxyAdapterProvider;
  private Provider<ProxyRemoteReaderController> provideProxyRemoteReaderControllerProvider;
  private Provider<ProxyResourceRepository> provideProxyResourceRepositoryProvider;
  private Provider<ProxyTerminalListener> provideProxyTerminalListenerProxyProvider;
  private Provider<Random> provideRandomProvider;
  private Provider<ReaderConnectionController> provideReaderConnectionInterfaceProvider;
  private Provider<ReaderController> provideReaderControllerProvider;
  private Provider<ReaderInfoController> provideReaderInfoInterfaceProvider;
  /**
   * Unscoped, so every get() re-runs TerminalModule's reader provision with the shared
   * TerminalStatusManager instead of caching the first Reader.
   */
  private Provider<Reader> provideReaderProvider;
  private Provider<ReaderUpdateListener> provideReaderUpdateListenerProvider;
  private Provider<RemoteReaderAdapter> provideRemoteReaderAdapterProvider;
  private Provider<RestClient> provideRestClientProvider;
  private Provider<RootAccessDetector> provideRootAccessDetectorProvider;
  private Provider<RootBeer> provideRootBeerProvider;
  private Provider<CrpcClient.BaseUrlProvider> provideServiceUrlProvider;
  private Provider<SharedPrefs> provideSharedPrefsProvider;
  private Provider<ExecutorService> provideSingleThreadExecutorServiceProvider;
  private Provider<TerminalListener> provideTerminalListenerProvider;
  private Provider<TraceFactory> provideTraceFactoryProvider;
  /**
   * Transaction and update work each get an Rx Scheduler and a coroutine dispatcher. In initialize
   * all four are derived from the single transaction executor.
   */
  private Provider<CoroutineDispatcher> provideTransactionDispatcherProvider;
  private Provider<ExecutorService> provideTransactionExecutorProvider;
  private Provider<TransactionManager> provideTransactionManagerProvider;
  private Provider<Scheduler> provideTransactionSchedulerProvider;
  private Provider<ReaderUpdateController> provideUpdateControllerProvider;
  private Provider<CoroutineDispatcher> provideUpdateDispatcherProvider;
  private Provider<Scheduler> provideUpdateSchedulerProvider;
  private Provider<UsbManager> provideUsbManagerProvider;
  private Provider<UserAgent> provideUserAgentProvider;
  private Provider<QuickKernelAutomator> quickKernelAutomatorProvider;
  private Provider<ReactiveConfigurationListener> reactiveConfigurationListenerProvider;
  private Provider<ReactiveEmvTransactionListener> reactiveEmvTransactionListenerProvider;
  private Provider<ReactiveMagstripeTransactionListener> reactiveMagstripeTransactionListenerProvider;
  private Provider<ReactiveReaderStatusListener> reactiveReaderStatusListenerProvider;
  private Provider<ReactiveReaderUpdateListener> reactiveReaderUpdateListenerProvider;
  private Provider<ReaderInfoHandler> readerInfoHandlerProvider;
  private Provider<ReaderPlatformDeviceInfo> readerPlatformDeviceInfoProvider;
  private Provider<RemoteReaderRequestContextProvider> remoteReaderRequestContextProvider;
  private Provider<RemoteReaderResourceRepository> remoteReaderResourceRepositoryProvider;
  private Provider<RemoveHandler> removeHandlerProvider;
  private Provider<SdkSharedPrefs> sdkSharedPrefsProvider;
  private Provider<SessionHandler> sessionHandlerProvider;
  private Provider<SessionTokenManager> sessionTokenManagerProvider;
  private Provider<SettingsRepository> settingsRepositoryProvider;
  private Provider<SimulatedBluetoothAdapter> simulatedBluetoothAdapterProvider;
  private Provider<SimulatedIpAdapter> simulatedIpAdapterProvider;
  private Provider<SimulatedUsbAdapter> simulatedUsbAdapterProvider;
  private Provider<Terminal> terminalProvider;
  private Provider<TerminalSession> terminalSessionProvider;
  private Provider<TerminalStatusManager> terminalStatusManagerProvider;
  private Provider<TraditionalKernelAutomator> traditionalKernelAutomatorProvider;
  private Provider<TransactionRepository> transactionRepositoryProvider;
  private Provider<TransactionStateMachine> transactionStateMachineProvider;
  private Provider<UpdateClient> updateClientProvider;
  private Provider<UpdateInstaller> updateInstallerProvider;
  private Provider<UpdateManager> updateManagerProvider;
  private Provider<UsbPermissionReceiverManager> usbPermissionReceiverManagerProvider;
  private final DaggerTerminalComponent terminalComponent = this;

  /**
   * Private so that components come only from Builder.build(), after it has filled in default
   * modules and rejected a missing ContextModule or TerminalModule.
   */
  private DaggerTerminalComponent(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam,
      final BbposModule bbposModuleParam, final ContextModule contextModuleParam,
      final CotsModule cotsModuleParam, final EmbeddedModule embeddedModuleParam,
      final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam,
      final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam,
      final RootAccessModule rootAccessModuleParam, final StorageModule storageModuleParam,
      final TerminalModule terminalModuleParam, final HttpModule httpModuleParam) {
    // initialize stores providers that initialize1 reads, such as apiClientProvider,
    // updateInstallerProvider and the reactive listeners, so it must run first. Reversing the two
    // calls would hand null providers to factories in initialize1.
    initialize(apiLevelModuleParam, applicationInfoModuleParam, bbposModuleParam, contextModuleParam,
        cotsModuleParam, embeddedModuleParam, handoffClientModuleParam, ipReaderModuleParam,
        locationServicesModuleParam, mainlandModuleParam, rootAccessModuleParam, storageModuleParam,
        terminalModuleParam, httpModuleParam);
    // After both passes every provider field is set, but nothing has called get(). Constructing
    // the component therefore creates none of the bound objects; they appear lazily on first
    // request.
    initialize1(apiLevelModuleParam, applicationInfoModuleParam, bbposModuleParam, contextModuleParam,
        cotsModuleParam, embeddedModuleParam, handoffClientModuleParam, ipReaderModuleParam,
        locationServicesModuleParam, mainlandModuleParam, rootAccessModuleParam, storageModuleParam,
        terminalModuleParam, httpModuleParam);
  }

  /**
   * Callers must set at least contextModule and terminalModule on the returned Builder before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass: context and validators, REST and Armada clients, storage, token and
   * executor bindings, the BBPOS reader controller graph, the update installer and discovery. Each
   * factory receives only providers stored above it. The unchecked warning comes from the raw
   * (Provider) casts, which pass a provider whose static type differs from the factory's declared
   * parameter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam,
      final BbposModule bbposModuleParam, final ContextModule contextModuleParam,
      final CotsModule cotsModuleParam, final EmbeddedModule embeddedModuleParam,
      final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam,
      final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam,
      final RootAccessModule rootAccessModuleParam, final StorageModule storageModuleParam,
      final TerminalModule terminalModuleParam, final HttpModule httpModuleParam) {
    // Cached once and read by most Android-facing bindings below: the validators, location,
    // storage, Bluetooth bond and USB managers, and the COTS, embedded and handoff adapters.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
    this.provideApiLevelValidatorProvider = DoubleCheck.provider(ApiLevelModule_ProvideApiLevelValidatorFactory.create(apiLevelModuleParam, provideContextProvider));
    this.provideClockProvider = DoubleCheck.provider(TimeModule_ProvideClockFactory.create());
    this.eventFactoryProvider = DoubleCheck.provider(EventFactory_Factory.create(provideClockProvider));
    this.provideLocationServicesValidatorProvider = DoubleCheck.provider(LocationServicesModule_ProvideLocationServicesValidatorFactory.create(locationServicesModuleParam, provideContextProvider));
    // The root check is layered: RootBeer is built from the Context, and RootAccessDetector wraps
    // that cached RootBeer.
    this.provideRootBeerProvider = DoubleCheck.provider(RootAccessModule_ProvideRootBeerFactory.create(rootAccessModuleParam, provideContextProvider));
    this.provideRootAccessDetectorProvider = DoubleCheck.provider(RootAccessModule_ProvideRootAccessDetectorFactory.create(rootAccessModuleParam, provideRootBeerProvider));
    // TerminalModule supplies two listener bindings. The proxy terminal listener goes only to
    // Terminal; the plain TerminalListener below goes only to TerminalStatusManager.
    this.provideProxyTerminalListenerProxyProvider = DoubleCheck.provider(TerminalModule_ProvideProxyTerminalListenerProxyFactory.create(terminalModuleParam));
    this.provideApplicationInformationProvider = DoubleCheck.provider(ApplicationInfoModule_ProvideApplicationInformationFactory.create(applicationInfoModuleParam, provideContextProvider));
    this.locationHandlerProvider = DoubleCheck.provider(LocationHandler_Factory.create(provideContextProvider));
    this.provideTerminalListenerProvider = DoubleCheck.provider(TerminalModule_ProvideTerminalListenerFactory.create(terminalModuleParam));
    // TerminalStatusManager is the most widely shared binding. Request factories, device info, the
    // Reader lookup, every adapter, both resource repositories and TerminalSession all read this
    // one instance.
    this.terminalStatusManagerProvider = DoubleCheck.provider(TerminalStatusManager_Factory.create(provideTerminalListenerProvider));
    // ApiRequestFactory combines Context, application info, location and terminal status.
    // ApiClient pairs it with the authenticated REST client a few lines down.
    this.apiRequestFactoryProvider = DoubleCheck.provider(ApiRequestFactory_Factory.create(provideContextProvider, provideApplicationInformationProvider, locationHandlerProvider, (Provider) terminalStatusManagerProvider));
    // One OkHttpClient serves the Mainland REST client, the Armada and Gator CrpcClients, the
    // JackRabbit client builder and UpdateClient, so they share its connection pool and
    // configuration.
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam));
    // Unscoped: MainlandModule is asked for the URL each time the unscoped RestClient provider
    // runs.
    this.provideMainlandUrlProvider = MainlandModule_ProvideMainlandUrlFactory.create(mainlandModuleParam);
    // Device info flows TerminalStatusManager, ReaderPlatformDeviceInfo, PlatformDeviceInfo,
    // DeviceInfoRepository. The repository is shared by the idempotency generator, UpdateClient,
    // ConfigurationHandler and BbposApplicator.
    this.readerPlatformDeviceInfoProvider = DoubleCheck.provider(ReaderPlatformDeviceInfo_Factory.create(terminalStatusManagerProvider));
    this.providePlatformDeviceInfoProvider = DoubleCheck.provider(ApplicationInfoModule_ProvidePlatformDeviceInfoFactory.create(applicationInfoModuleParam, readerPlatformDeviceInfoProvider));
    this.provideDeviceInfoRepositoryProvider = DoubleCheck.provider(DeviceInfoModule_ProvideDeviceInfoRepositoryFactory.create(providePlatformDeviceInfoProvider));
    this.provideRandomProvider = DoubleCheck.provider(RandomModule_ProvideRandomFactory.create());
    // Not cached: each RestClient built below gets its own idempotency generator. Every generator
    // draws on the same cached Clock, DeviceInfoRepository and Random.
    this.mainlandIdempotencyGeneratorProvider = MainlandIdempotencyGenerator_Factory.create(provideClockProvider, provideDeviceInfoRepositoryProvider, (Provider) provideRandomProvider);
    this.apiLogPointInterceptorProvider = DoubleCheck.provider(ApiLogPointInterceptor_Factory.create());
    this.provideApiLogPointInterceptorProvider = DoubleCheck.provider(LogModule_ProvideApiLogPointInterceptorFactory.create(apiLogPointInterceptorProvider));
    // Unscoped RestClient combining OkHttpClient, the Mainland URL, an idempotency generator and
    // the API log-point interceptor. Its only consumer in this component is the cached
    // AuthenticatedRestClient.
    this.provideRestClientProvider = MainlandModule_ProvideRestClientFactory.create(mainlandModuleParam, provideOkHttpClientProvider, provideMainlandUrlProvider, mainlandIdempotencyGeneratorProvider, (Provider) provideApiLogPointInterceptorProvider);
    this.provideUserAgentProvider = ApplicationInfoModule_ProvideUserAgentFactory.create(applicationInfoModuleParam, provideApplicationInformationProvider);
    // The IO scheduler comes straight from SchedulingModule's static factory with no field holding
    // it. ConfigurationHandler gets its own factory from the same call.
    this.sdkSharedPrefsProvider = DoubleCheck.provider(SdkSharedPrefs_Factory.create(provideContextProvider, SchedulingModule_ProvideIoSchedulerFactory.create()));
    // Storage chain: SdkSharedPrefs is exposed as SharedPrefs, which backs SettingsRepository and
    // FeatureFlagsRepository. TransactionRepository sits on SettingsRepository.
    this.provideSharedPrefsProvider = DoubleCheck.provider(StorageModule_ProvideSharedPrefsFactory.create(storageModuleParam, sdkSharedPrefsProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(provideSharedPrefsProvider));
    this.transactionRepositoryProvider = DoubleCheck.provider(TransactionRepository_Factory.create(settingsRepositoryProvider));
    // Wraps RestClient with the UserAgent and TransactionRepository. The same cached instance
    // feeds ApiClient and TransactionManager.
    this.provideAuthenticatedRestClientProvider = DoubleCheck.provider(CoreTransactionModule_ProvideAuthenticatedRestClientFactory.create(provideRestClientProvider, provideUserAgentProvider, (Provider) transactionRepositoryProvider));
    this.apiClientProvider = DoubleCheck.provider(ApiClient_Factory.create(apiRequestFactoryProvider, (Provider) provideAuthenticatedRestClientProvider));
    // Takes no inputs. One instance is shared by the Plymouth request context, both BBPOS
    // adapters, the COTS proxy adapter and TerminalSession.
    this.sessionTokenManagerProvider = DoubleCheck.provider(SessionTokenManager_Factory.create());
    // Used twice: directly by the Armada CrpcClient, and through LogModule's wrapper by the Gator
    // client built in initialize1.
    this.plymouthRequestContextProvider = DoubleCheck.provider(PlymouthRequestContextProvider_Factory.create(sessionTokenManagerProvider, provideApplicationInformationProvider, terminalStatusManagerProvider));
    this.crpcLogPointInterceptorProvider = DoubleCheck.provider(CrpcLogPointInterceptor_Factory.create());
    this.provideCrpcLogPointInterceptorProvider = DoubleCheck.provider(LogModule_ProvideCrpcLogPointInterceptorFactory.create(crpcLogPointInterceptorProvider));
    // Armada client: the shared OkHttpClient, an unscoped service URL from ArmadaModule's static
    // factory, the Plymouth request context and the CrpcClient log-point interceptor.
    this.provideCrpcClient$core_publishProvider = DoubleCheck.provider(ArmadaModule_ProvideCrpcClient$core_publishFactory.create(provideOkHttpClientProvider, ArmadaModule_ProvideServiceUrl$core_publishFactory.create(), plymouthRequestContextProvider, provideCrpcLogPointInterceptorProvider));
    this.provideArmadaApi$core_publishProvider = DoubleCheck.provider(ArmadaModule_ProvideArmadaApi$core_publishFactory.create(provideCrpcClient$core_publishProvider));
    this.featureFlagsRepositoryProvider = DoubleCheck.provider(FeatureFlagsRepository_Factory.create(provideSharedPrefsProvider));
    // UpdateClient queries ArmadaApi and also receives OkHttpClient, device info and feature
    // flags. It is shared by ArmadaIngester and both BBPOS adapters.
    this.updateClientProvider = DoubleCheck.provider(UpdateClient_Factory.create(provideArmadaApi$core_publishProvider, provideOkHttpClientProvider, provideDeviceInfoRepositoryProvider, (Provider) featureFlagsRepositoryProvider));
    this.provideConnectionTokenProvider = DoubleCheck.provider(TerminalModule_ProvideConnectionTokenProviderFactory.create(terminalModuleParam));
    this.provideEpochProvider = DoubleCheck.provider(TerminalModule_ProvideEpochProviderFactory.create(terminalModuleParam));
    this.provideSingleThreadExecutorServiceProvider = DoubleCheck.provider(TerminalModule_ProvideSingleThreadExecutorServiceFactory.create(terminalModuleParam));
    // Combines the app's ConnectionTokenProvider, the epoch function and a single-thread executor,
    // all cached from TerminalModule. The manager is shared by Terminal, TerminalSession, the
    // remote reader adapter and both BBPOS adapters.
    this.connectionTokenManagerProvider = DoubleCheck.provider(ConnectionTokenManager_Factory.create(provideConnectionTokenProvider, provideEpochProvider, (Provider) provideSingleThreadExecutorServiceProvider));
    // TerminalModule derives the transaction Scheduler and dispatcher from this one executor. An
    // Rx task posted on the scheduler and a coroutine started on the dispatcher therefore both run
    // on the same ExecutorService.
    this.provideTransactionExecutorProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionExecutorFactory.create(terminalModuleParam));
    this.provideTransactionSchedulerProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionSchedulerFactory.create(terminalModuleParam, provideTransactionExecutorProvider));
    this.provideTransactionDispatcherProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionDispatcherFactory.create(terminalModuleParam, provideTransactionExecutorProvider));
    // ConnectionManager, TransactionManager and UpdateManager are single instances, each handed to
    // both BBPOS adapters.
    this.connectionManagerProvider = DoubleCheck.provider(ConnectionManager_Factory.create());
    this.provideTransactionManagerProvider = DoubleCheck.provider(CoreTransactionModule_ProvideTransactionManagerFactory.create(provideAuthenticatedRestClientProvider));
    this.updateManagerProvider = DoubleCheck.provider(UpdateManager_Factory.create());
    // The five reactive listeners take no inputs and are cached. The reader controller graph, the
    // update path, the handlers and both BBPOS adapters all hold the same object of each listener
    // type.
    this.reactiveConfigurationListenerProvider = DoubleCheck.provider(ReactiveConfigurationListener_Factory.create());
    this.reactiveEmvTransactionListenerProvider = DoubleCheck.provider(ReactiveEmvTransactionListener_Factory.create());
    this.reactiveMagstripeTransactionListenerProvider = DoubleCheck.provider(ReactiveMagstripeTransactionListener_Factory.create());
    this.reactiveReaderStatusListenerProvider = DoubleCheck.provider(ReactiveReaderStatusListener_Factory.create());
    this.reactiveReaderUpdateListenerProvider = DoubleCheck.provider(ReactiveReaderUpdateListener_Factory.create());
    // The update dispatcher also reuses the transaction executor. The update scheduler is built
    // from the transaction scheduler rather than from the executor directly.
    this.provideUpdateDispatcherProvider = DoubleCheck.provider(TerminalModule_ProvideUpdateDispatcherFactory.create(terminalModuleParam, provideTransactionExecutorProvider));
    this.provideUpdateSchedulerProvider = DoubleCheck.provider(TerminalModule_ProvideUpdateSchedulerFactory.create(terminalModuleParam, provideTransactionSchedulerProvider));
    // Passed as a provider to the transaction listener, the three kernel automators,
    // BbposApplicator and ArmadaIngester, so each of them receives the unscoped Reader binding.
    this.provideReaderProvider = TerminalModule_ProvideReaderFactory.create(terminalModuleParam, terminalStatusManagerProvider);
    // The reader controller and kernel interface depend on each other; their delegates are set below.
    this.bbposReaderControllerProvider = new DelegateFactory<>();
    this.combinedKernelInterfaceProvider = new DelegateFactory<>();
    // Both placeholders are handed over before they have delegates. This works because wiring
    // never calls get(); any get() on either placeholder before its setDelegate call throws
    // IllegalStateException.
    this.bbposTransactionListenerProvider = DoubleCheck.provider(BbposTransactionListener_Factory.create((Provider) bbposReaderControllerProvider, (Provider) reactiveMagstripeTransactionListenerProvider, (Provider) combinedKernelInterfaceProvider, (Provider) reactiveConfigurationListenerProvider, (Provider) reactiveReaderStatusListenerProvider, (Provider) provideReaderProvider));
    // The device controller is created with the transaction listener, closing the loop: listener,
    // BBDeviceController, BbposDeviceController, KernelController, automators,
    // CombinedKernelInterface, BbposReaderController, back to the listener.
    this.provideBBDeviceControllerProvider = DoubleCheck.provider(BbposModule_ProvideBBDeviceControllerFactory.create(bbposModuleParam, provideContextProvider, (Provider) bbposTransactionListenerProvider));
    // Wraps the single BBDeviceController. It is read by the kernel, connection, info and
    // configuration-update controllers, by BbposReaderController and by the USB adapter.
    this.provideBbposDeviceControllerProvider = DoubleCheck.provider(BbposModule_ProvideBbposDeviceControllerFactory.create(bbposModuleParam, provideBBDeviceControllerProvider));
    this.kernelControllerProvider = DoubleCheck.provider(KernelController_Factory.create(provideBbposDeviceControllerProvider));
    this.provideKernelControllerProvider = DoubleCheck.provider(BbposModule_ProvideKernelControllerFactory.create(bbposModuleParam, kernelControllerProvider));
    // The three kernel implementations are unscoped, so each get() builds a new one. Their only
    // consumer here is the cached CombinedKernelInterface.
    this.quickKernelAutomatorProvider = QuickKernelAutomator_Factory.create(provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider);
    this.traditionalKernelAutomatorProvider = TraditionalKernelAutomator_Factory.create(provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider);
    this.canceledKernelInterfaceProvider = CanceledKernelInterface_Factory.create(provideKernelControllerProvider, (Provider) reactiveEmvTransactionListenerProvider, provideReaderProvider);
    // Fills the kernel-interface placeholder. DelegateFactory.setDelegate throws if a delegate is
    // already set, so each placeholder may be filled exactly once.
    DelegateFactory.setDelegate(combinedKernelInterfaceProvider, DoubleCheck.provider(CombinedKernelInterface_Factory.create((Provider) quickKernelAutomatorProvider, (Provider) traditionalKernelAutomatorProvider, (Provider) canceledKernelInterfaceProvider)));
    // ReaderUpdateListener is the cached ReactiveReaderUpdateListener as exposed by
    // ReaderUpdateModule. It feeds both the OTA listener and BbposReaderUpdateController.
    this.provideReaderUpdateListenerProvider = DoubleCheck.provider(ReaderUpdateModule_ProvideReaderUpdateListenerFactory.create(reactiveReaderUpdateListenerProvider));
    this.bbposOtaListenerProvider = DoubleCheck.provider(BbposOtaListener_Factory.create(provideReaderUpdateListenerProvider));
    // The OTA controller is built on the same BBDeviceController used for transactions, so OTA and
    // transaction traffic share one device controller instance.
    this.provideBBDeviceOTAControllerProvider = DoubleCheck.provider(BbposModule_ProvideBBDeviceOTAControllerFactory.create(bbposModuleParam, provideContextProvider, (Provider) bbposOtaListenerProvider, provideBBDeviceControllerProvider));
    this.bbposDeviceOtaControllerProvider = DoubleCheck.provider(BbposDeviceOtaController_Factory.create(provideBBDeviceOTAControllerProvider));
    // Connection control needs the OTA controller as well as the device controller.
    // BbposReaderController reads this connection controller.
    this.bbposReaderConnectionControllerProvider = DoubleCheck.provider(BbposReaderConnectionController_Factory.create(provideBbposDeviceControllerProvider, (Provider) bbposDeviceOtaControllerProvider));
    this.bbposReaderInfoControllerProvider = DoubleCheck.provider(BbposReaderInfoController_Factory.create(provideBbposDeviceControllerProvider));
    // Fills the reader-controller placeholder. After this line both placeholders have cached
    // delegates, and the cycle is complete.
    DelegateFactory.setDelegate(bbposReaderControllerProvider, DoubleCheck.provider(BbposReaderController_Factory.create(combinedKernelInterfaceProvider, provideClockProvider, provideBbposDeviceControllerProvider, bbposReaderConnectionControllerProvider, (Provider) bbposReaderInfoControllerProvider)));
    // ReaderController is the BBPOS reader controller as exposed by BbposModule. Most transaction
    // handlers read it, as do the reader info and connection interfaces.
    this.provideReaderControllerProvider = DoubleCheck.provider(BbposModule_ProvideReaderControllerFactory.create(bbposModuleParam, bbposReaderControllerProvider));
    this.provideReaderInfoInterfaceProvider = DoubleCheck.provider(ReaderControllerModule_ProvideReaderInfoInterfaceFactory.create(provideReaderControllerProvider));
    this.bbposReaderConfigurationUpdateControllerProvider = DoubleCheck.provider(BbposReaderConfigurationUpdateController_Factory.create(provideBbposDeviceControllerProvider));
    this.provideConfigurationUpdateControllerProvider = DoubleCheck.provider(BbposModule_ProvideConfigurationUpdateControllerFactory.create(bbposModuleParam, bbposReaderConfigurationUpdateControllerProvider));
    // ConfigurationHandler joins the reader info interface, the configuration-update controller,
    // device info and two reactive listeners on the IO scheduler. BbposApplicator receives it for
    // update work.
    this.configurationHandlerProvider = DoubleCheck.provider(ConfigurationHandler_Factory.create(SchedulingModule_ProvideIoSchedulerFactory.create(), provideReaderInfoInterfaceProvider, provideConfigurationUpdateControllerProvider, provideDeviceInfoRepositoryProvider, reactiveConfigurationListenerProvider, reactiveReaderStatusListenerProvider));
    // Takes the OTA controller and both update listeners. It is also passed directly to the two
    // BBPOS adapters, beside its ReaderUpdateController binding.
    this.bbposReaderUpdateControllerProvider = DoubleCheck.provider(BbposReaderUpdateController_Factory.create(bbposDeviceOtaControllerProvider, provideReaderUpdateListenerProvider, bbposOtaListenerProvider));
    this.provideUpdateControllerProvider = DoubleCheck.provider(BbposModule_ProvideUpdateControllerFactory.create(bbposModuleParam, bbposReaderUpdateControllerProvider));
    this.provideReaderConnectionInterfaceProvider = DoubleCheck.provider(ReaderControllerModule_ProvideReaderConnectionInterfaceFactory.create(provideReaderControllerProvider));
    // Unscoped: each get() builds a new BbposApplicator. Its consumer here is the cached
    // UpdateInstaller. It receives the IO dispatcher and the update scheduler plus the reader,
    // listener, configuration, update and connection bindings.
    this.bbposApplicatorProvider = BbposApplicator_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), provideUpdateSchedulerProvider, provideReaderProvider, reactiveReaderUpdateListenerProvider, reactiveReaderStatusListenerProvider, configurationHandlerProvider, provideUpdateControllerProvider, provideReaderConnectionInterfaceProvider, provideDeviceInfoRepositoryProvider);
    this.armadaIngesterProvider = DoubleCheck.provider(ArmadaIngester_Factory.create(updateClientProvider, provideReaderProvider, featureFlagsRepositoryProvider));
    // UpdateInstaller joins the update dispatcher, the applicator and ArmadaIngester, which is
    // built from UpdateClient, the Reader and FeatureFlagsRepository.
    this.updateInstallerProvider = DoubleCheck.provider(UpdateInstaller_Factory.create(provideUpdateDispatcherProvider, bbposApplicatorProvider, (Provider) armadaIngesterProvider));
    // Start of the transaction handlers. Each is cached and later collected by
    // TransactionStateMachine in initialize1; most of those that need the reader wrap
    // ReaderController.
    this.emptyHandlerProvider = DoubleCheck.provider(EmptyHandler_Factory.create());
    this.checkForUpdateHandlerProvider = DoubleCheck.provider(CheckForUpdateHandler_Factory.create(provideConfigurationUpdateControllerProvider));
    this.collectHandlerProvider = DoubleCheck.provider(CollectHandler_Factory.create(provideReaderControllerProvider));
    this.collectPaymentPresentHandlerProvider = DoubleCheck.provider(CollectPaymentPresentHandler_Factory.create(provideReaderControllerProvider));
    this.connectHandlerProvider = DoubleCheck.provider(ConnectHandler_Factory.create(provideReaderControllerProvider));
    this.disconnectHandlerProvider = DoubleCheck.provider(DisconnectHandler_Factory.create(provideReaderControllerProvider));
    // BluetoothAdapter is cached but the LE scanner is not, so each get() on the scanner provider
    // asks BbposModule again, using the same cached adapter.
    this.provideBluetoothAdapterProvider = DoubleCheck.provider(BbposModule_ProvideBluetoothAdapterFactory.create(bbposModuleParam));
    this.provideBluetoothLeScannerProvider = BbposModule_ProvideBluetoothLeScannerFactory.create(bbposModuleParam, provideBluetoothAdapterProvider);
    this.bbposBluetoothScannerProvider = DoubleCheck.provider(BbposBluetoothScanner_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) reactiveReaderStatusListenerProvider, provideBluetoothLeScannerProvider));
    this.bbposBluetoothDiscoveryControllerProvider = DoubleCheck.provider(BbposBluetoothDiscoveryController_Factory.create(bbposBluetoothScannerProvider, (Provider) reactiveReaderStatusListenerProvider, provideClockProvider));
    // Cached UsbManager, shared by USB discovery and UsbPermissionReceiverManager.
    this.provideUsbManagerProvider = DoubleCheck.provider(BbposModule_ProvideUsbManagerFactory.create(bbposModuleParam, provideContextProvider));
    this.bbposUsbDiscoveryControllerProvider = DoubleCheck.provider(BbposUsbDiscoveryController_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) reactiveReaderStatusListenerProvider, provideUsbManagerProvider));
    // Puts the Bluetooth and USB discovery controllers behind one proxy controller. BbposModule
    // exposes it as DiscoveryController to DiscoveryHandler and CancelledHandler.
    this.bbposProxyDiscoveryControllerProvider = DoubleCheck.provider(BbposProxyDiscoveryController_Factory.create(bbposBluetoothDiscoveryControllerProvider, (Provider) bbposUsbDiscoveryControllerProvider));
    this.provideDiscoveryControllerProvider = DoubleCheck.provider(BbposModule_ProvideDiscoveryControllerFactory.create(bbposModuleParam, bbposProxyDiscoveryControllerProvider));
    this.discoveryHandlerProvider = DoubleCheck.provider(DiscoveryHandler_Factory.create(provideDiscoveryControllerProvider));
  }

  /**
   * Second wiring pass: the remaining handlers and the state machine, all reader adapters and
   * their proxy, resource repositories, TerminalSession and Terminal, then the logging chain.
   * Every provider it reads from initialize is already set when the constructor calls it.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam,
      final BbposModule bbposModuleParam, final ContextModule contextModuleParam,
      final CotsModule cotsModuleParam, final EmbeddedModule embeddedModuleParam,
      final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam,
      final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam,
      final RootAccessModule rootAccessModuleParam, final StorageModule storageModuleParam,
      final TerminalModule terminalModuleParam, final HttpModule httpModuleParam) {
    // Wraps the UpdateInstaller built in initialize, the same instance that CancelledHandler and
    // both BBPOS adapters receive.
    this.installUpdatesHandlerProvider = DoubleCheck.provider(InstallUpdatesHandler_Factory.create(updateInstallerProvider));
    this.paymentProcessingHandlerProvider = DoubleCheck.provider(PaymentProcessingHandler_Factory.create());
    this.paymentCompleteHandlerProvider = DoubleCheck.provider(PaymentCompleteHandler_Factory.create((Provider) reactiveReaderStatusListenerProvider));
    this.sessionHandlerProvider = DoubleCheck.provider(SessionHandler_Factory.create(provideReaderControllerProvider));
    this.applicationSelectionHandlerProvider = DoubleCheck.provider(ApplicationSelectionHandler_Factory.create());
    this.accountSelectionHandlerProvider = DoubleCheck.provider(AccountSelectionHandler_Factory.create());
    this.languageSelectionHandlerProvider = DoubleCheck.provider(LanguageSelectionHandler_Factory.create());
    this.readerInfoHandlerProvider = DoubleCheck.provider(ReaderInfoHandler_Factory.create(provideReaderControllerProvider));
    this.removeHandlerProvider = DoubleCheck.provider(RemoveHandler_Factory.create(provideReaderControllerProvider));
    this.chargeAttemptSummaryHandlerProvider = DoubleCheck.provider(ChargeAttemptSummaryHandler_Factory.create());
    // The only handler wired to three controllers: discovery, reader and update installer.
    this.cancelledHandlerProvider = DoubleCheck.provider(CancelledHandler_Factory.create(provideDiscoveryControllerProvider, provideReaderControllerProvider, updateInstallerProvider));
    // All eighteen handlers are passed by position and must keep the factory's parameter order.
    // Since each is cached, the state machine and any other holder of a handler, such as a direct
    // consumer of updateInstallerProvider, share the same objects.
    this.transactionStateMachineProvider = DoubleCheck.provider(TransactionStateMachine_Factory.create(emptyHandlerProvider, checkForUpdateHandlerProvider, collectHandlerProvider, collectPaymentPresentHandlerProvider, connectHandlerProvider, disconnectHandlerProvider, discoveryHandlerProvider, installUpdatesHandlerProvider, paymentProcessingHandlerProvider, paymentCompleteHandlerProvider, sessionHandlerProvider, applicationSelectionHandlerProvider, accountSelectionHandlerProvider, languageSelectionHandlerProvider, readerInfoHandlerProvider, removeHandlerProvider, chargeAttemptSummaryHandlerProvider, (Provider) cancelledHandlerProvider));
    // Bond-state receiver for the Bluetooth adapter only; the USB adapter gets
    // UsbPermissionReceiverManager in this slot instead.
    this.bluetoothBondStateReceiverManagerProvider = DoubleCheck.provider(BluetoothBondStateReceiverManager_Factory.create(provideContextProvider));
    // BbposBluetoothAdapter and BbposUsbAdapter receive the same eighteen leading singletons:
    // clients, token managers, transaction scheduler and dispatcher, managers, listeners,
    // installer, status, state machine and settings. Both adapters therefore share one state
    // machine, one set of reactive listeners and one UpdateInstaller.
    this.bbposBluetoothAdapterProvider = DoubleCheck.provider(BbposBluetoothAdapter_Factory.create(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, provideTransactionSchedulerProvider, provideTransactionDispatcherProvider, connectionManagerProvider, provideTransactionManagerProvider, updateManagerProvider, reactiveConfigurationListenerProvider, reactiveEmvTransactionListenerProvider, reactiveMagstripeTransactionListenerProvider, reactiveReaderStatusListenerProvider, reactiveReaderUpdateListenerProvider, updateInstallerProvider, terminalStatusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, (Provider) bluetoothBondStateReceiverManagerProvider, featureFlagsRepositoryProvider, bbposReaderUpdateControllerProvider));
    // CotsModule builds an adapter object from the Context, then a proxy adapter around it with
    // status, session token, application info and ApiClient.
    this.provideCotsAdapterProvider = DoubleCheck.provider(CotsModule_ProvideCotsAdapterFactory.create(cotsModuleParam, provideContextProvider));
    this.provideCotsProxyAdapterProvider = DoubleCheck.provider(CotsModule_ProvideCotsProxyAdapterFactory.create(cotsModuleParam, terminalStatusManagerProvider, sessionTokenManagerProvider, (Provider) provideCotsAdapterProvider, provideApplicationInformationProvider, apiClientProvider));
    this.remoteReaderRequestContextProvider = DoubleCheck.provider(RemoteReaderRequestContextProvider_Factory.create(provideApplicationInformationProvider, terminalStatusManagerProvider));
    // The remote-reader request context is wrapped by JackrabbitModule and fed, with the shared
    // OkHttpClient, into a cached CrpcClient.Builder. The JackRabbit API resolver is built from
    // that Builder.
    this.provideCrpcRequestContextProvider$core_publishProvider = DoubleCheck.provider(JackrabbitModule_ProvideCrpcRequestContextProvider$core_publishFactory.create(remoteReaderRequestContextProvider));
    this.provideCrpcClientBuilderProvider = DoubleCheck.provider(JackrabbitModule_ProvideCrpcClientBuilderFactory.create(provideOkHttpClientProvider, (Provider) provideCrpcRequestContextProvider$core_publishProvider));
    this.provideJackrabbitApiResolverProvider = DoubleCheck.provider(JackrabbitModule_ProvideJackrabbitApiResolverFactory.create(provideCrpcClientBuilderProvider));
    this.jackRabbitApiRequestFactoryProvider = DoubleCheck.provider(JackRabbitApiRequestFactory_Factory.create(provideApplicationInformationProvider));
    // IP reader controller: ApiClient, the JackRabbit resolver, the remote-reader request context,
    // the JackRabbit request factory and the IO dispatcher.
    this.provideIpReaderControllerProvider = DoubleCheck.provider(IpReaderModule_ProvideIpReaderControllerFactory.create(ipReaderModuleParam, apiClientProvider, provideJackrabbitApiResolverProvider, remoteReaderRequestContextProvider, (Provider) jackRabbitApiRequestFactoryProvider, SchedulingModule_ProvideIoDispatcherFactory.create()));
    this.provideCurrentActivityTrackerProvider = DoubleCheck.provider(HandoffClientModule_ProvideCurrentActivityTrackerFactory.create(handoffClientModuleParam));
    // Handoff reader controller from HandoffClientModule. It uses the Context, the tracked current
    // activity, both request factories, the remote-reader request context and terminal status.
    this.provideHandoffReaderControllerProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffReaderControllerFactory.create(handoffClientModuleParam, provideContextProvider, apiRequestFactoryProvider, remoteReaderRequestContextProvider, (Provider) provideCurrentActivityTrackerProvider, terminalStatusManagerProvider, jackRabbitApiRequestFactoryProvider));
    // TerminalModule puts the IP and handoff controllers behind one ProxyRemoteReaderController,
    // shared by the remote reader adapter and RemoteReaderResourceRepository.
    this.provideProxyRemoteReaderControllerProvider = DoubleCheck.provider(TerminalModule_ProvideProxyRemoteReaderControllerFactory.create(terminalModuleParam, provideIpReaderControllerProvider, (Provider) provideHandoffReaderControllerProvider));
    this.provideRemoteReaderAdapterProvider = DoubleCheck.provider(TerminalModule_ProvideRemoteReaderAdapterFactory.create(terminalModuleParam, terminalStatusManagerProvider, (Provider) provideProxyRemoteReaderControllerProvider, connectionTokenManagerProvider));
    // The three simulated adapters share the Clock, status manager and ApiClient; the Bluetooth
    // and USB variants also get ApplicationInformation.
    this.simulatedBluetoothAdapterProvider = DoubleCheck.provider(SimulatedBluetoothAdapter_Factory.create(provideClockProvider, terminalStatusManagerProvider, apiClientProvider, provideApplicationInformationProvider));
    this.simulatedIpAdapterProvider = DoubleCheck.provider(SimulatedIpAdapter_Factory.create(provideClockProvider, terminalStatusManagerProvider, apiClientProvider));
    this.simulatedUsbAdapterProvider = DoubleCheck.provider(SimulatedUsbAdapter_Factory.create(provideClockProvider, terminalStatusManagerProvider, apiClientProvider, provideApplicationInformationProvider));
    this.provideEmbeddedAdapterProvider = DoubleCheck.provider(EmbeddedModule_ProvideEmbeddedAdapterFactory.create(embeddedModuleParam, provideContextProvider));
    // Shares the cached UsbManager with USB discovery. Only the USB adapter receives this manager.
    this.usbPermissionReceiverManagerProvider = DoubleCheck.provider(UsbPermissionReceiverManager_Factory.create(provideContextProvider, provideUsbManagerProvider));
    this.bbposUsbAdapterProvider = DoubleCheck.provider(BbposUsbAdapter_Factory.create(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, provideTransactionSchedulerProvider, provideTransactionDispatcherProvider, connectionManagerProvider, provideTransactionManagerProvider, updateManagerProvider, reactiveConfigurationListenerProvider, reactiveEmvTransactionListenerProvider, reactiveMagstripeTransactionListenerProvider, reactiveReaderStatusListenerProvider, reactiveReaderUpdateListenerProvider, updateInstallerProvider, terminalStatusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, provideBbposDeviceControllerProvider, (Provider) usbPermissionReceiverManagerProvider, featureFlagsRepositoryProvider, bbposReaderUpdateControllerProvider));
    // TerminalModule receives all eight adapter providers, not instances. Each is cached, so an
    // adapter is built the first time something calls get() on its provider, not while the proxy
    // adapter is wired.
    this.provideProxyAdapterProvider = DoubleCheck.provider(TerminalModule_ProvideProxyAdapterFactory.create(terminalModuleParam, bbposBluetoothAdapterProvider, provideCotsProxyAdapterProvider, provideRemoteReaderAdapterProvider, simulatedBluetoothAdapterProvider, simulatedIpAdapterProvider, simulatedUsbAdapterProvider, provideEmbeddedAdapterProvider, (Provider) bbposUsbAdapterProvider));
    this.chargeAttemptManagerProvider = DoubleCheck.provider(ChargeAttemptManager_Factory.create());
    // The direct repository is built on ApiClient, ChargeAttemptManager, status and
    // TransactionRepository. The remote one is built on ProxyRemoteReaderController;
    // TerminalModule combines the two.
    this.directResourceRepositoryProvider = DoubleCheck.provider(DirectResourceRepository_Factory.create(apiClientProvider, (Provider) chargeAttemptManagerProvider, terminalStatusManagerProvider, transactionRepositoryProvider));
    this.remoteReaderResourceRepositoryProvider = DoubleCheck.provider(RemoteReaderResourceRepository_Factory.create(provideProxyRemoteReaderControllerProvider, terminalStatusManagerProvider));
    this.provideProxyResourceRepositoryProvider = DoubleCheck.provider(TerminalModule_ProvideProxyResourceRepositoryFactory.create(terminalModuleParam, directResourceRepositoryProvider, (Provider) remoteReaderResourceRepositoryProvider));
    // Collects the proxy adapter, ApiClient, location validator, status, both token managers, the
    // proxy resource repository, ChargeAttemptManager and TransactionRepository.
    // ChargeAttemptManager is the same instance the direct repository holds.
    this.terminalSessionProvider = DoubleCheck.provider(TerminalSession_Factory.create(provideProxyAdapterProvider, apiClientProvider, provideLocationServicesValidatorProvider, terminalStatusManagerProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, (Provider) provideProxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider));
    // Root object returned by getTerminal. Its first get() builds TerminalSession and whatever
    // part of the graph their constructors request.
    this.terminalProvider = DoubleCheck.provider(Terminal_Factory.create(provideProxyTerminalListenerProxyProvider, (Provider) terminalSessionProvider, connectionTokenManagerProvider));
    // Logging chain: TraceFactory uses the Clock. The flusher uses the unscoped flush delay and an
    // uploader that sends through GatorApi.
    this.provideTraceFactoryProvider = DoubleCheck.provider(CoreLogModule_ProvideTraceFactoryFactory.create(provideClockProvider));
    this.provideFlushDelayProvider = TerminalModule_ProvideFlushDelayFactory.create(terminalModuleParam);
    this.provideDeviceUuidProvider = LogModule_ProvideDeviceUuidFactory.create(provideApplicationInformationProvider);
    this.provideEnvironmentProvider$core_publishProvider = DoubleCheck.provider(TerminalModule_ProvideEnvironmentProvider$core_publishFactory.create(terminalModuleParam));
    // Unscoped: the Gator service URL provider is rebuilt from the cached EnvironmentProvider on
    // each get().
    this.provideServiceUrlProvider = GatorModule_ProvideServiceUrlProviderFactory.create(provideEnvironmentProvider$core_publishProvider);
    this.provideCrpcRequestContextProvider$core_publishProvider2 = DoubleCheck.provider(LogModule_ProvideCrpcRequestContextProvider$core_publishFactory.create(plymouthRequestContextProvider));
    // Gator client: the same OkHttpClient and log-point interceptor as the Armada client. Its URL
    // comes from the environment, and its request context comes from LogModule's wrapper around
    // PlymouthRequestContextProvider.
    this.provideCrpcClientProvider = DoubleCheck.provider(GatorModule_ProvideCrpcClientFactory.create(provideOkHttpClientProvider, provideServiceUrlProvider, (Provider) provideCrpcRequestContextProvider$core_publishProvider2, provideCrpcLogPointInterceptorProvider));
    this.provideGatorApiProvider = DoubleCheck.provider(GatorModule_ProvideGatorApiFactory.create(provideCrpcClientProvider));
    // Built from the unscoped device UUID, a log role from LogModule's static factory, and
    // GatorApi.
    this.deviceRoleLogUploaderProvider = DoubleCheck.provider(DeviceRoleLogUploader_Factory.create(provideDeviceUuidProvider, LogModule_ProvideLogRoleFactory.create(), provideGatorApiProvider));
    this.provideLogUploaderProvider = DoubleCheck.provider(LogModule_ProvideLogUploaderFactory.create(deviceRoleLogUploaderProvider));
    this.provideLogFlusherProvider = DoubleCheck.provider(CoreLogModule_ProvideLogFlusherFactory.create(provideFlushDelayProvider, (Provider) provideLogUploaderProvider));
    // Takes no inputs; cached like the other logging bindings.
    this.provideLogWriterProvider = DoubleCheck.provider(CoreLogModule_ProvideLogWriterFactory.create());
  }

  /**
   * Each getter returns its provider's get(). All ten providers behind these getters are
   * DoubleCheck-wrapped, so repeated calls on one component return the same object and only the
   * first call constructs it.
   */
  @Override
  public ApiLevelValidator getApiLevelValidator() {
    return provideApiLevelValidatorProvider.get();
  }

  @Override
  public Clock getClock() {
    return provideClockProvider.get();
  }

  @Override
  public EventFactory getEventFactory() {
    return eventFactoryProvider.get();
  }

  @Override
  public LocationHandler getLocationHandler() {
    return locationHandlerProvider.get();
  }

  @Override
  public LocationServicesValidator getLocationValidator() {
    return provideLocationServicesValidatorProvider.get();
  }

  @Override
  public LogWriter getLogWriter() {
    return provideLogWriterProvider.get();
  }

  @Override
  public RootAccessDetector getRootAccessDetector() {
    return provideRootAccessDetectorProvider.get();
  }

  /**
   * The first call builds Terminal and the graph beneath it, including adapters only as they are
   * requested. Later calls return that instance.
   */
  @Override
  public Terminal getTerminal() {
    return terminalProvider.get();
  }

  @Override
  public TraceFactory getTraceFactory() {
    return provideTraceFactoryProvider.get();
  }

  /**
   * Returns the LogFlusher. Its first creation also builds the log uploader, GatorApi and the
   * Gator CrpcClient.
   */
  @Override
  public LogFlusher getTraceFlusher() {
    return provideLogFlusherProvider.get();
  }

  /**
   * Collects module instances before construction. Fields stay null until a setter runs, and
   * build() fills most of them with defaults.
   */
  public static final class Builder {
    private ApiLevelModule apiLevelModule;

    private ApplicationInfoModule applicationInfoModule;

    private BbposModule bbposModule;

    private ContextModule contextModule;

    private StorageModule storageModule;

    private CotsModule cotsModule;

    private EmbeddedModule embeddedModule;

    private HandoffClientModule handoffClientModule;

    private IpReaderModule ipReaderModule;

    private LocationServicesModule locationServicesModule;

    private MainlandModule mainlandModule;

    private RootAccessModule rootAccessModule;

    private TerminalModule terminalModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * Every storing setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException. Calling a setter twice keeps the last module.
     */
    public Builder apiLevelModule(ApiLevelModule apiLevelModule) {
      this.apiLevelModule = Preconditions.checkNotNull(apiLevelModule);
      return this;
    }

    public Builder applicationInfoModule(ApplicationInfoModule applicationInfoModule) {
      this.applicationInfoModule = Preconditions.checkNotNull(applicationInfoModule);
      return this;
    }

    /**
     * Checks for null and returns without storing, so an ArmadaModule given here never reaches
     * build(). The other deprecated setters below behave the same way for their modules.
     */
    @Deprecated
    public Builder armadaModule(ArmadaModule armadaModule) {
      Preconditions.checkNotNull(armadaModule);
      return this;
    }

    public Builder bbposModule(BbposModule bbposModule) {
      this.bbposModule = Preconditions.checkNotNull(bbposModule);
      return this;
    }

    /**
     * For each unset optional module, creates a default and stores it in the builder. For example,
     * builder().contextModule(c).terminalModule(t).build() creates the twelve other modules. A
     * second build() reuses those same module objects but yields a new component with its own
     * cached instances.
     */
    public TerminalComponent build() {
      if (apiLevelModule == null) {
        this.apiLevelModule = new ApiLevelModule();
      }
      if (applicationInfoModule == null) {
        this.applicationInfoModule = new ApplicationInfoModule();
      }
      if (bbposModule == null) {
        this.bbposModule = new BbposModule();
      }
      // ContextModule has no default. If contextModule() was never called, build() throws
      // IllegalStateException naming the module's canonical class name, before any default module
      // is created for the fields after it.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (cotsModule == null) {
        this.cotsModule = new CotsModule();
      }
      if (embeddedModule == null) {
        this.embeddedModule = new EmbeddedModule();
      }
      if (handoffClientModule == null) {
        this.handoffClientModule = new HandoffClientModule();
      }
      if (ipReaderModule == null) {
        this.ipReaderModule = new IpReaderModule();
      }
      if (locationServicesModule == null) {
        this.locationServicesModule = new LocationServicesModule();
      }
      if (mainlandModule == null) {
        this.mainlandModule = new MainlandModule();
      }
      if (rootAccessModule == null) {
        this.rootAccessModule = new RootAccessModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // TerminalModule is the other required module: it supplies the listeners, connection token
      // provider, executors and most combining bindings, so it also throws rather than defaulting.
      if (terminalModule == null) {
        throw new IllegalStateException(TerminalModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // The constructor runs both wiring passes with these modules; the returned component has not
      // yet created any bound object.
      return new DaggerTerminalComponent(apiLevelModule, applicationInfoModule, bbposModule, contextModule, cotsModule, embeddedModule, handoffClientModule, ipReaderModule, locationServicesModule, mainlandModule, rootAccessModule, storageModule, terminalModule, httpModule);
    }

    /**
     * Required by build(); passing null throws NullPointerException here rather than the
     * IllegalStateException build() raises when it is never set.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Deprecated
    public Builder coreLogModule(CoreLogModule coreLogModule) {
      Preconditions.checkNotNull(coreLogModule);
      return this;
    }

    @Deprecated
    public Builder coreTransactionModule(CoreTransactionModule coreTransactionModule) {
      Preconditions.checkNotNull(coreTransactionModule);
      return this;
    }

    public Builder cotsModule(CotsModule cotsModule) {
      this.cotsModule = Preconditions.checkNotNull(cotsModule);
      return this;
    }

    @Deprecated
    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    public Builder embeddedModule(EmbeddedModule embeddedModule) {
      this.embeddedModule = Preconditions.checkNotNull(embeddedModule);
      return this;
    }

    @Deprecated
    public Builder encoderModule(EncoderModule encoderModule) {
      Preconditions.checkNotNull(encoderModule);
      return this;
    }

    @Deprecated
    public Builder gatorModule(GatorModule gatorModule) {
      Preconditions.checkNotNull(gatorModule);
      return this;
    }

    public Builder handoffClientModule(HandoffClientModule handoffClientModule) {
      this.handoffClientModule = Preconditions.checkNotNull(handoffClientModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder ipReaderModule(IpReaderModule ipReaderModule) {
      this.ipReaderModule = Preconditions.checkNotNull(ipReaderModule);
      return this;
    }

    @Deprecated
    public Builder jackrabbitModule(JackrabbitModule jackrabbitModule) {
      Preconditions.checkNotNull(jackrabbitModule);
      return this;
    }

    public Builder locationServicesModule(LocationServicesModule locationServicesModule) {
      this.locationServicesModule = Preconditions.checkNotNull(locationServicesModule);
      return this;
    }

    @Deprecated
    public Builder logModule(LogModule logModule) {
      Preconditions.checkNotNull(logModule);
      return this;
    }

    public Builder mainlandModule(MainlandModule mainlandModule) {
      this.mainlandModule = Preconditions.checkNotNull(mainlandModule);
      return this;
    }

    @Deprecated
    public Builder randomModule(RandomModule randomModule) {
      Preconditions.checkNotNull(randomModule);
      return this;
    }

    @Deprecated
    public Builder readerControllerModule(ReaderControllerModule readerControllerModule) {
      Preconditions.checkNotNull(readerControllerModule);
      return this;
    }

    @Deprecated
    public Builder readerUpdateModule(ReaderUpdateModule readerUpdateModule) {
      Preconditions.checkNotNull(readerUpdateModule);
      return this;
    }

    public Builder rootAccessModule(RootAccessModule rootAccessModule) {
      this.rootAccessModule = Preconditions.checkNotNull(rootAccessModule);
      return this;
    }

    @Deprecated
    public Builder schedulingModule(SchedulingModule schedulingModule) {
      Preconditions.checkNotNull(schedulingModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Required by build(), like contextModule; the module instance is kept and passed unchanged to
     * the component.
     */
    public Builder terminalModule(TerminalModule terminalModule) {
      this.terminalModule = Preconditions.checkNotNull(terminalModule);
      return this;
    }

    @Deprecated
    public Builder timeModule(TimeModule timeModule) {
      Preconditions.checkNotNull(timeModule);
      return this;
    }
  }
}
