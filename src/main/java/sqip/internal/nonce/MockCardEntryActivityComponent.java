/*
 * Declares a card entry component variant whose nested module binds the event logger and nonce
 * request handler types to their mock classes.
 */
package sqip.internal.nonce;

import sqip.internal.event.EventLogger;
import sqip.internal.event.MockEventLogger;

/** Card entry activity component that supplies mock dependencies. */
public interface MockCardEntryActivityComponent extends CardEntryActivityComponent {

  interface MockBindsModule {

    EventLogger eventLogger(MockEventLogger eventLogger);

    CreateCardNonceRequestHandler createCardNonceRequestHandler(
        MockCreateCardNonceRequestHandler handler);
  }
}
