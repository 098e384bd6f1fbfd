/*
 * Read-only snapshot of connection, transaction and update progress plus card status, handed to
 * state handlers as new and old values.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.transaction.Summary
import com.stripe.readerconnection.ConnectionSummary
import com.stripe.readerupdate.UpdateSummary

data class ApplicationData(
  val connectionSummary: ConnectionSummary? = null,
  val summary: Summary? = null,
  val updateSummary: UpdateSummary? = null,
  val cardStatus: CardStatus = CardStatus.NO_CARD
)
