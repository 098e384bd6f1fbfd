/*
 * Produces the Terminal object from a listener, a TerminalSession and a ConnectionTokenManager.
 * Whatever the session provider does to yield its TerminalSession runs inside this factory's
 * get(), before the Terminal constructor is reached.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Terminal_Factory implements Factory<Terminal> {
  private final Provider<ProxyTerminalListener> terminalListenerProvider;

  private final Provider<TerminalSession> terminalSessionProvider;

  private final Provider<ConnectionTokenManager> tokenManagerProvider;

  public Terminal_Factory(Provider<ProxyTerminalListener> terminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider) {
    this.terminalListenerProvider = terminalListenerProvider;
    this.terminalSessionProvider = terminalSessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Terminal get() {
    // The listener is resolved first, then the session, then the token manager. A failure in any
    // of them leaves no Terminal built.
    return newInstance(terminalListenerProvider.get(), terminalSessionProvider.get(), tokenManagerProvider.get());
  }

  public static Terminal_Factory create(Provider<ProxyTerminalListener> terminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider) {
    return new Terminal_Factory(terminalListenerProvider, terminalSessionProvider, tokenManagerProvider);
  }

  /**
   * Takes resolved objects despite the Provider-style names, and returns a new Terminal on every
   * call.
   */
  public static Terminal newInstance(ProxyTerminalListener terminalListenerProvider,
      TerminalSession terminalSessionProvider, ConnectionTokenManager tokenManagerProvider) {
    return new Terminal(terminalListenerProvider, terminalSessionProvider, tokenManagerProvider);
  }
}
