/*
 * Builds, signs and sends HTTP calls to the backend API over OkHttp. The request helpers fill in
 * an ApiRequest, and execute turns it into a URL with a version segment and a path, adds device,
 * session and Authorization headers, attaches an HMAC Signature header, and enqueues the call.
 * Network failures become an ApiError for the callback. Every response goes first to the retrier
 * along with an ApiClientRetryCallback. The field-injected authentication provider must be in
 * place before execute runs, and the init block provides it.
 */
package com.telviren.mobile.android.telviren.api

import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiAuthenticationType.BASIC
import com.telviren.mobile.android.telviren.api.ApiAuthenticationType.BEARER
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.configurations.ApiConfiguration
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.fraud.DeviceManager
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import dagger.Lazy
import java.io.IOException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.time.Instant
import java.util.HashMap
import java.util.Locale
import java.util.Random
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Most collaborators come in through the constructor. Only the authentication provider is
 * field-injected, and because it is a Dagger Lazy it is not created until execute first calls
 * get().
 */
open class ApiClient(
    val configuration: ApiConfiguration,
    val httpClient: OkHttpClient,
    val requestAdapter: ApiRequestAdapter,
    requestSigner: ApiRequestSignerV1,
    val requestRetrier: ApiRequestRetrier,
    val responseHandler: ApiResponseHandler,
    val deviceManager: DeviceManager
) {
    val requestSigner: ApiRequestSigner = requestSigner

    /**
     * This is lateinit, so reading it before the init block's injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authenticationProvider: Lazy<ApiAuthenticationProvider>

    init {
        // Injects authenticationProvider through the app-wide component, so App.appComponent must
        // already exist when an ApiClient is constructed.
        App.appComponent.inject(this)
    }

    fun requestV1(
        method: ApiMethod,
        path: String,
        parameters: JsonObject?,
        body: JsonObject?,
        callback: ApiCallback<ApiResponse>
    ) {
        send(BEARER, method, path, ApiVersion.V1, parameters, body, callback)
    }

    fun requestV2(
        method: ApiMethod,
        path: String,
        parameters: JsonObject?,
        body: JsonObject?,
        callback: ApiCallback<ApiResponse>
    ) {
        send(BEARER, method, path, ApiVersion.V2, parameters, body, callback)
    }

    /**
     * For paths built outside the services: the "…/me/…" resources live in version 2 of the API,
     * the others in version 1, as in the services.
     */
    fun request(
        method: ApiMethod,
        path: String,
        parameters: JsonObject?,
        body: JsonObject?,
        callback: ApiCallback<ApiResponse>
    ) {
        // Checks only the second segment after leading slashes are stripped. For example,
        // "/users/me/profile" splits into [users, me, profile] and goes to V2. "me/profile" has
        // "profile" second and goes to V1, as does a one-segment path, where getOrNull returns
        // null.
        val version = if (path.trimStart('/').split('/').getOrNull(1) == "me") ApiVersion.V2 else ApiVersion.V1
        send(BEARER, method, path, version, parameters, body, callback)
    }

    /**
     * Packs the arguments into a fresh ApiRequest and executes it. The headers map starts empty
     * and execute fills it in place.
     */
    fun send(
        authenticationType: ApiAuthenticationType,
        method: ApiMethod,
        path: String,
        version: ApiVersion,
        parameters: JsonObject?,
        body: JsonObject?,
        callback: ApiCallback<ApiResponse>
    ) {
        val headers = HashMap<String, String>()
        // A missing body becomes an empty JSON object, so non-GET methods send "{}" rather than no
        // body.
        val requestBody = body ?: JsonObject()
        val apiRequest = ApiRequest().apply {
            this.authenticationType = authenticationType
            this.method = method
            // Only one leading slash is removed, because the path is later appended after the
            // version segment. For example, "/a/b" becomes "a/b".
            this.path = if (path.startsWith("/")) {
                path.substring(1)
            } else {
                path
            }
            this.version = version
            this.headers = headers
            this.parameters = parameters
            this.body = requestBody
            shouldRetry = true
        }
        execute(apiRequest, callback)
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun execute(request: ApiRequest, callback: ApiCallback<ApiResponse>) {
        val authenticationProvider = authenticationProvider.get()

        // Headers
        val headers = request.headers

        // Generic Content-Type
        headers["Content-Type"] = "application/x-www-form-urlencoded"

        // Auth Client Identification Headers
        headers["Auth-Client-Name"] = "android-app"
        headers["Auth-Client-Version"] = "1.33.0"

        // Device Headers & Installation ID
        val installationId = deviceManager.getInstallationId()
        // The installation ID and fingerprint headers are left out entirely when DeviceManager
        // returns null.
        if (installationId != null) {
            headers["Installation-Id"] = installationId
        }

        val deviceFingerprint = deviceManager.getDeviceFingerprint()
        if (deviceFingerprint != null) {
            headers["Device-Fingerprint"] = deviceFingerprint
        }

        val deviceModel: String = "${Build.BRAND} ${Build.MODEL}"
        headers["Device-Model"] = deviceModel

        // Device Name (each lookup may throw, so each one is wrapped in a try/catch block)
        val deviceName: String? = run {
            // The name is chosen in this order: the global device_name setting, then the secure
            // bluetooth_name (read only when targetSdkVersion is 31 or lower), then the system
            // bluetooth_name. Empty strings count as missing, and when all three are missing the
            // header is skipped.
            val context = deviceManager.context
            val deviceNameResult: String? = try {
                Settings.Global.getString(context.contentResolver, "device_name")
            } catch (e: Exception) {
                null
            }

            val secureBluetoothName: String? = try {
                if (context.applicationInfo.targetSdkVersion <= 31) {
                    Settings.Secure.getString(context.contentResolver, "bluetooth_name")
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            val systemBluetoothName: String? = try {
                Settings.System.getString(context.contentResolver, "bluetooth_name")
            } catch (e: Exception) {
                null
            }

            if (deviceNameResult.isNullOrEmpty()) {
                when {
                    !secureBluetoothName.isNullOrEmpty() -> secureBluetoothName
                    !systemBluetoothName.isNullOrEmpty() -> systemBluetoothName
                    else -> null
                }
            } else {
                deviceNameResult
            }
        }

        if (deviceName != null) {
            val utf8 = Charset.forName("UTF-8")
            val nameBytes = deviceName.toByteArray(utf8)
            // Base64 with NO_WRAP keeps the value on one line and lets non-ASCII names through,
            // which OkHttp would reject in a raw header value.
            headers["Device-Name"] = Base64.encodeToString(nameBytes, Base64.NO_WRAP)
        }

        // Device Operating System & Platform
        val intFields = Build.VERSION_CODES::class.java.fields.filter { it.type == Int::class.javaPrimitiveType }
        val deviceOSName = intFields.find {
            it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT
        }?.name ?: "UNKNOWN"
        val deviceOSVersion: String = "$deviceOSName (${Build.VERSION.SDK_INT})"
        headers["Device-Operating-System"] = deviceOSVersion
        headers["Device-Platform"] = "android"

        // Session & User
        val authenticationManager = authenticationProvider as AuthenticationManager
        val sessionId = authenticationManager.authenticationPreferences
            .getValue(AuthenticationPreferences.Key.SESSION_ID)
        if (sessionId != null) {
            headers["Session-Id"] = sessionId
        }

        val authenticatedUserId = authenticationManager.authenticationPreferences
            .getValue(AuthenticationPreferences.Key.AUTHENTICATED_USER_ID)
        if (authenticatedUserId != null) {
            headers["User-Id"] = authenticatedUserId
        }

        // Authentication (depending on the authentication type)
        val authHeaderValue: String? = when (request.authenticationType) {
            // Basic auth encodes "clientId:clientSecret" from the configuration, and bearer auth
            // uses the stored access token. Any other type leaves the Authorization header unset.
            BASIC -> {
                val username = configuration.clientId
                val password = configuration.clientSecret
                val encodedCredentials = Base64.encodeToString("$username:$password".toByteArray(), Base64.NO_WRAP)
                "Basic $encodedCredentials"
            }
            BEARER -> {
                val accessToken = authenticationManager.authenticationPreferences
                    .getValue(AuthenticationPreferences.Key.ACCESS_TOKEN)
                "Bearer $accessToken"
            }
            else -> null
        }
        if (authHeaderValue != null) {
            headers["Authorization"] = authHeaderValue
        }

        // Sequentially add the scheme, host and port to the URL Builder, then the version and the path.
        val urlBuilder = HttpUrl.Builder().apply {
            scheme(configuration.scheme)
            host(configuration.host)

            val port = configuration.port
            if (port != null) {
                port(port)
            }

            val versionPath = request.version.value
            // The version value is added as a single segment, whereas addPathSegments splits the
            // request path on '/'. So "users/me" becomes two more segments after the version.
            addPathSegment(versionPath)

            val path = request.path
            addPathSegments(path)
        }

        // All of the parameters are added to the URL.  However, if they are an array, we must add them
        // individually followed by an array indicator ("[]").
        val parameters = request.parameters
        if (parameters != null) {
            // Array values repeat the key with "[]": {"ids":["1","2"]} yields ids[]=1&ids[]=2.
            // Values are escaped with Uri.encode and added as already encoded, so OkHttp does not
            // escape them a second time. Keys are added exactly as given.
            for ((parameterKey, parameterValue) in parameters.entrySet()) {
                if (parameterValue is JsonArray) {
                    parameterValue.asJsonArray.forEach {
                        urlBuilder.addEncodedQueryParameter(
                            parameterKey + "[]",
                            Uri.encode(it.asString)
                        )
                    }
                } else {
                    val value = parameterValue.asString
                    if (value != null) {
                        urlBuilder.addEncodedQueryParameter(parameterKey, Uri.encode(value))
                    }
                }
            }
        }

        // Now that we have constructed the full URL, add it to the final request builder.
        val requestBuilder: Request.Builder = Request.Builder().apply {
            url(urlBuilder.build())

            // JSON body; a GET request is sent without a body.
            val mediaType = "application/json; charset=utf-8".toMediaType()
            // The body is always serialized, but for GET the method call receives null, so no body
            // is sent and the signature below hashes an empty string.
            val body = request.body.toString()
            val requestBody = RequestBody.create(mediaType, body)
            method(
                request.method.value,
                if (request.method == ApiMethod.GET) null else requestBody
            )

            // Add the headers we started building earlier
            this.headers(headers.toHeaders())
        }

        // Sign the request: HMAC-SHA256 (keyed with the signing secret and a nonce) over the timestamp,
        // nonce, method, path, query and the MD5 of the body.
        val unsignedRequest = requestBuilder.build()
        // The timestamp is in whole seconds since the epoch. The nonce is 32 characters, each
        // drawn from the 62 letters and digits. Both go into the signed string and into the
        // header.
        val timestamp = Instant.now().epochSecond.toString()
        val random = Random()
        val nonceBuilder = StringBuilder(32)
        for (i in 0 until 32) {
            nonceBuilder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[random.nextInt(62)])
        }
        val nonce = nonceBuilder.toString()
        val upperCaseMethod = unsignedRequest.method.uppercase(Locale.ROOT)
        val url = unsignedRequest.url
        val encodedPath = url.encodedPath
        val query = url.encodedQuery
        val queryString = if (query != null) "?$query" else ""
        var bodyString = ""
        // The body is read back from the built request, so the hash covers exactly the text OkHttp
        // will send.
        val unsignedBody = unsignedRequest.body
        if (unsignedBody != null) {
            val buffer = Buffer()
            unsignedBody.writeTo(buffer)
            bodyString = buffer.readUtf8()
        }
        val bodyHash = kotlin.io.encoding.Base64.Default.encode(
            MessageDigest.getInstance("MD5").digest(bodyString.toByteArray(Charsets.UTF_8))
        )
        // The signed string follows the pattern timestamp:nonce:METHOD:encodedPath?query:bodyHash,
        // and the "?query" part is empty when there is no query. The key is the configured secret
        // with the nonce appended, so the key changes with every request.
        val stringToSign = "$timestamp:$nonce:$upperCaseMethod:$encodedPath$queryString:$bodyHash"
        val signingKey = configuration.signingSecret + nonce
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(signingKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val hmacResult = mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8))
        // The header value becomes "v1 " followed by Base64 of "timestamp:nonce:Base64(hmac)".
        val signature = kotlin.io.encoding.Base64.Default.encode(
            "$timestamp:$nonce:${kotlin.io.encoding.Base64.Default.encode(hmacResult)}".toByteArray(Charsets.UTF_8)
        )
        val signedRequest = unsignedRequest.newBuilder()
            .header("Signature", "v1 $signature")
            .build()

        // FirebasePerfOkHttpClient.enqueue wraps the call for Firebase Performance monitoring.
        // Both callbacks run on OkHttp's dispatcher thread, not on the main thread.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(signedRequest), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Only UnknownHostException is treated as no network, and it gets the localized
                // app message. Any other IOException, such as a timeout, keeps its own message.
                val error: ApiError = if (e is UnknownHostException) {
                    ApiError(
                        ApiError.Type.NETWORK_UNAVAILABLE,
                        App.getAppContext()!!.getString(R.string.api_error_network_error),
                        null
                    )
                } else {
                    ApiError(
                        ApiError.Type.WITH_EXCEPTION,
                        e.localizedMessage,
                        null
                    )
                }

                // The network event is posted before the callback is told, so bus listeners learn
                // of the outage whatever the caller does with the error.
                if (error.type == ApiError.Type.NETWORK_UNAVAILABLE) {
                    responseHandler.eventBus.post(Event.NetworkErrorEvent())
                }
                callback.onError(error)
            }

            override fun onResponse(call: Call, response: Response) {
                // Every HTTP response, error status codes included, goes to the retrier together
                // with a callback holding this client, the request, the caller's callback and the
                // response. Nothing else handles the response here.
                requestRetrier.retryIfNeeded(
                    request,
                    authenticationProvider,
                    ApiClientRetryCallback(
                        this@ApiClient,
                        request,
                        callback,
                        response
                    )
                )
            }
        })
    }
}
