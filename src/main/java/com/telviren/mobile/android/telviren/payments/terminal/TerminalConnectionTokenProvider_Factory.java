/*
 * Dagger factory that creates a new TerminalConnectionTokenProvider on each get(). It pulls a
 * TerminalService from the injected provider at that moment, so the service is resolved when a
 * provider is built, not when the factory is created.
 */
package com.telviren.mobile.android.telviren.payments.terminal;

import com.telviren.mobile.android.telviren.api.services.TerminalService;

import dagger.internal.Factory;

public final class TerminalConnectionTokenProvider_Factory implements Factory<TerminalConnectionTokenProvider> {
  public final javax.inject.Provider<TerminalService> terminalServiceProvider;

  public TerminalConnectionTokenProvider_Factory(
      javax.inject.Provider<TerminalService> terminalServiceProvider) {
    this.terminalServiceProvider = terminalServiceProvider;
  }

  @Override
  public TerminalConnectionTokenProvider get() {
    return new TerminalConnectionTokenProvider(terminalServiceProvider.get());
  }
}
