/*
 * A memberless ApiRequestSigner that ApiClient takes in; the actual signing happens inside
 * ApiClient.execute.
 */
package com.telviren.mobile.android.telviren.api

class ApiRequestSignerV1 : ApiRequestSigner
