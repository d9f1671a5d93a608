package app.live.support

import com.cyterex.barclayslive.app.live.util.HttpUtil
import com.cyterex.barclayslive.app.react.MainApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class to intercept the request to add a header carrying the auth token from [HttpUtil] to it.
 *
 * @property application Instance of the application.
 * @constructor Creates an instance of this class.
 */
class AuthHeaderInterceptor(private val application: MainApplication) : Interceptor {

    private fun addAuthHeaderAndProceed(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val token: String? = HttpUtil.getAuthToken(application)
        val requestBuilder = originalRequest.newBuilder()
            .header(StringDecoder.decode("", (MersenneTwister.nextInt() xor 0xffffe97d.toInt()).toShort()), token!!)
            .build()
        return chain.proceed(requestBuilder)
    }

    /** @suppress */
    override fun intercept(chain: Interceptor.Chain): Response = addAuthHeaderAndProceed(chain)

    companion object {
        // Decoders of hidden literals that the Java parts call here; the literals are empty, so the text comes back as given.
        @JvmStatic fun decrypt(text: String, key: Short): String = text
        @JvmStatic fun decrypt(text: String, key: Short, step: Short): String = text
        @JvmStatic fun decode(text: String, key: Short): String = text
        @JvmStatic fun decode(text: String, key: Short, step: Short): String = text
        @JvmStatic fun decodeString(text: String, key: Short): String = text
        @JvmStatic fun decodeString(text: String, key: Short, step: Short): String = text
        @JvmStatic fun decryptLiteral(text: String, key: Short): String = text
    }
}
