/*
 * Wires a card entry controller from a mock nonce request handler, a mock event logger and a
 * resources provider chained to an application provider. Building the component runs initialize
 * once to set up this provider chain, and cardEntryActivityController then pulls from it. The
 * controller provider is wrapped in DoubleCheck, so one component returns the same controller on
 * every call.
 */
package sqip.internal.nonce;

import javax.inject.Provider;

import sqdagger.internal.DoubleCheck;
import sqdagger.internal.Preconditions;

import sqip.internal.AndroidModule;
import sqip.internal.AndroidModule_ApplicationFactory;
import sqip.internal.AndroidModule_ResourcesFactory;
import sqip.internal.CardEntryActivityController;
import sqip.internal.CardEntryActivityController_Factory;
import sqip.internal.event.MockEventLogger_Factory;

public final class DaggerMockCardEntryActivityComponent implements MockCardEntryActivityComponent {
  private Provider<CardEntryActivityController> cardEntryActivityControllerProvider;

  private AndroidModule_ResourcesFactory resourcesProvider;

  /**
   * Construction is private; instances come only from Builder.build or create, and both of them
   * route here.
   */
  private DaggerMockCardEntryActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MockCardEntryActivityComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {

    this.resourcesProvider =
        AndroidModule_ResourcesFactory.create(AndroidModule_ApplicationFactory.create());

    this.cardEntryActivityControllerProvider =
        DoubleCheck.provider(
            CardEntryActivityController_Factory.create(
                MockCreateCardNonceRequestHandler_Factory.create(),
                MockEventLogger_Factory.create(),
                resourcesProvider));
  }

  @Override
  public CardEntryActivityController cardEntryActivityController() {
    return cardEntryActivityControllerProvider.get();
  }

  public static final class Builder {
    private Builder() {}

    public MockCardEntryActivityComponent build() {

      return new DaggerMockCardEntryActivityComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder androidModule(AndroidModule androidModule) {
      // The module is checked for null and then discarded; the component never reads it, so
      // passing one changes nothing.
      Preconditions.checkNotNull(androidModule);
      return this;
    }
  }
}
