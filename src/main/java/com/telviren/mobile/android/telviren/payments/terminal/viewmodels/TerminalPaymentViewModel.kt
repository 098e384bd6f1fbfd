package com.telviren.mobile.android.telviren.payments.terminal.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Abstract base; subclasses get the ViewModel lifecycle and onCleared.
 */
abstract class TerminalPaymentViewModel : ViewModel()
