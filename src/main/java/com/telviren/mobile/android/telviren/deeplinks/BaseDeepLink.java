/*
 * Package-private abstract base for deep links; each concrete subclass supplies handle().
 */
package com.telviren.mobile.android.telviren.deeplinks;

import org.json.JSONObject;

abstract class BaseDeepLink {
  BaseDeepLink(JSONObject params) {}

  abstract void handle();
}
