/*
 * Wires a BbposBluetoothAdapter from 21 dependencies. These include API and update clients, both
 * token managers, an RxJava Scheduler and a coroutine dispatcher, five reactive hardware
 * listeners, and several repositories and managers. Each dependency is held as a Provider and
 * resolved only inside get(), which forwards the values to newInstance and from there to the
 * adapter's constructor. One parameter order runs through the fields, the constructor, create(),
 * get() and newInstance, so changing a dependency means editing all five consistently.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionManager;
import com.stripe.readerconnection.ConnectionManager;
import com.stripe.readerupdate.UpdateClient;
import com.stripe.readerupdate.UpdateInstaller;
import com.stripe.readerupdate.UpdateManager;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager;
import com.stripe.stripeterminal.ConnectionTokenManager;
import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.transaction.TransactionStateMachine;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposBluetoothAdapter_Factory implements Factory<BbposBluetoothAdapter> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UpdateClient> updateClientProvider;

  /**
   * The same ConnectionTokenManager and SessionTokenManager types that TerminalSession receives.
   * Whether both consumers get one shared instance is decided by how these providers are bound,
   * not here.
   */
  private final Provider<ConnectionTokenManager> connectionTokenManagerProvider;

  private final Provider<SessionTokenManager> sessionTokenManagerProvider;

  /**
   * Scheduler is RxJava's abstraction for where work runs. It reaches the adapter as an object, so
   * the threading choice belongs to whoever binds this provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * A Kotlin coroutine dispatcher passed alongside the Scheduler, so the adapter receives both a
   * reactive and a coroutine execution context from outside.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  /**
   * Five reactive listener providers start here: configuration, EMV transaction, magstripe
   * transaction, reader status and reader update. They reach the constructor in exactly this
   * order.
   */
  private final Provider<ReactiveConfigurationListener> configListenerProvider;

  private final Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider;

  private final Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

  /**
   * The update installer and the update controller (the last field) are separate dependencies from
   * UpdateClient and UpdateManager. The factory only passes all four through.
   */
  private final Provider<UpdateInstaller> updateInstallerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<TransactionStateMachine> transactionStateMachineProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Holds the type that BluetoothBondStateReceiverManager_Factory builds from a Context. If this
   * provider is bound to that factory, the context is resolved when this provider's get() is
   * called.
   */
  private final Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * The last of the 21 providers, so get() resolves it after every other dependency has been
   * created or fetched.
   */
  private final Provider<BbposReaderUpdateController> readerUpdateControllerProvider;

  /**
   * Only stores the 21 providers; nothing is resolved or checked yet. Building this factory
   * therefore never fails because a dependency is unavailable, and a null provider shows up later
   * as a NullPointerException in get().
   */
  public BbposBluetoothAdapter_Factory(Provider<ApiClient> apiClientProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<ConnectionTokenManager> connectionTokenManagerProvider,
      Provider<SessionTokenManager> sessionTokenManagerProvider,
      Provider<Scheduler> schedulerProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<UpdateInstaller> updateInstallerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionStateMachine> transactionStateMachineProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BbposReaderUpdateController> readerUpdateControllerProvider) {
    // The assignments mirror the parameter list one to one. A missed line would leave a final
    // field unassigned, which Java rejects at compile time.
    this.apiClientProvider = apiClientProvider;
    this.updateClientProvider = updateClientProvider;
    this.connectionTokenManagerProvider = connectionTokenManagerProvider;
    this.sessionTokenManagerProvider = sessionTokenManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.configListenerProvider = configListenerProvider;
    this.emvTransactionListenerProvider = emvTransactionListenerProvider;
    this.magstripeTransactionListenerProvider = magstripeTransactionListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.updateListenerProvider = updateListenerProvider;
    this.updateInstallerProvider = updateInstallerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.transactionStateMachineProvider = transactionStateMachineProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.bluetoothBondStateReceiverProvider = bluetoothBondStateReceiverProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.readerUpdateControllerProvider = readerUpdateControllerProvider;
  }

  @Override
  public BbposBluetoothAdapter get() {
    // Each get() resolves all 21 providers left to right in declaration order and builds a new
    // adapter. A throwing provider stops the chain before the adapter exists, though providers
    // already called have done their work by then.
    return newInstance(apiClientProvider.get(), updateClientProvider.get(), connectionTokenManagerProvider.get(), sessionTokenManagerProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), connectionManagerProvider.get(), transactionManagerProvider.get(), updateManagerProvider.get(), configListenerProvider.get(), emvTransactionListenerProvider.get(), magstripeTransactionListenerProvider.get(), readerStatusListenerProvider.get(), updateListenerProvider.get(), updateInstallerProvider.get(), statusManagerProvider.get(), transactionStateMachineProvider.get(), settingsRepositoryProvider.get(), bluetoothBondStateReceiverProvider.get(), featureFlagsRepositoryProvider.get(), readerUpdateControllerProvider.get());
  }

  /**
   * Static wrapper around the constructor, taking the same 21 providers in the same order and
   * adding no caching or checks.
   */
  public static BbposBluetoothAdapter_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<ConnectionTokenManager> connectionTokenManagerProvider,
      Provider<SessionTokenManager> sessionTokenManagerProvider,
      Provider<Scheduler> schedulerProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<UpdateInstaller> updateInstallerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionStateMachine> transactionStateMachineProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BbposReaderUpdateController> readerUpdateControllerProvider) {
    return new BbposBluetoothAdapter_Factory(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, schedulerProvider, dispatcherProvider, connectionManagerProvider, transactionManagerProvider, updateManagerProvider, configListenerProvider, emvTransactionListenerProvider, magstripeTransactionListenerProvider, readerStatusListenerProvider, updateListenerProvider, updateInstallerProvider, statusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, bluetoothBondStateReceiverProvider, featureFlagsRepositoryProvider, readerUpdateControllerProvider);
  }

  /**
   * The parameters carry Provider-style names but hold resolved instances. Because all 21 types
   * are distinct, an argument in the wrong slot fails to compile unless one type is assignable to
   * another.
   */
  public static BbposBluetoothAdapter newInstance(ApiClient apiClientProvider,
      UpdateClient updateClientProvider,
      ConnectionTokenManager connectionTokenManagerProvider,
      SessionTokenManager sessionTokenManagerProvider, Scheduler schedulerProvider,
      CoroutineDispatcher dispatcherProvider, ConnectionManager connectionManagerProvider,
      TransactionManager transactionManagerProvider, UpdateManager updateManagerProvider,
      ReactiveConfigurationListener configListenerProvider,
      ReactiveEmvTransactionListener emvTransactionListenerProvider,
      ReactiveMagstripeTransactionListener magstripeTransactionListenerProvider,
      ReactiveReaderStatusListener readerStatusListenerProvider,
      ReactiveReaderUpdateListener updateListenerProvider,
      UpdateInstaller updateInstallerProvider, TerminalStatusManager statusManagerProvider,
      TransactionStateMachine transactionStateMachineProvider,
      SettingsRepository settingsRepositoryProvider,
      BluetoothBondStateReceiverManager bluetoothBondStateReceiverProvider,
      FeatureFlagsRepository featureFlagsRepositoryProvider,
      BbposReaderUpdateController readerUpdateControllerProvider) {
    // The argument order here must match the BbposBluetoothAdapter constructor exactly. A
    // dependency added to the adapter has to be inserted at the same position in this call and in
    // every list above.
    return new BbposBluetoothAdapter(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, schedulerProvider, dispatcherProvider, connectionManagerProvider, transactionManagerProvider, updateManagerProvider, configListenerProvider, emvTransactionListenerProvider, magstripeTransactionListenerProvider, readerStatusListenerProvider, updateListenerProvider, updateInstallerProvider, statusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, bluetoothBondStateReceiverProvider, featureFlagsRepositoryProvider, readerUpdateControllerProvider);
  }
}
