/*
 * Marker interface with no members, generic over a value type.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms

interface FormInputSelectableOption<Value>
