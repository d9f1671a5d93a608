/*
 * Receives login lifecycle events from a LoginService and settles a React Native Promise from
 * them. Each override forwards its arguments to one dispatcher, which picks a case from the
 * remainder of the id against a runtime divisor. Depending on the case, it rejects the promise
 * with a code and message it builds at runtime, does nothing, or launches an AuthResultCoroutine
 * on a background dispatcher. The companion exposes the handler's two fields by id and maps
 * publication kinds to PublicationType.
 */
package app.live.support

import com.cyterex.barclayslive.app.LoginService
import com.cyterex.barclayslive.app.live.manager.AuthManager
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData
import com.cyterex.barclayslive.sdk.watch.PublicationType
import com.facebook.react.bridge.Promise
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.live.support.DateFormatTable as PublicationKinds
import support.MaskKey
import support.OffsetKey

/**
 * initStep is the suspend step run after authentication. It is read back through the companion's
 * accessor case, so the two fields here are the state that the dispatch cases and the coroutine
 * share.
 */
class LoginPromiseHandler(
    val promise: Promise,
    val initStep: suspend (AuthManager.AuthOutcome) -> String,
) : LoginService.LoginResultHandler {

    override fun onLoginSuccess(outcome: AuthManager.AuthOutcome, config: JSONObject) {
        dispatch(102686, outcome, config)
    }

    override fun onLoginError(
        errorType: LoginService.ErrorType,
        message: String?
    ) {
        dispatch(168781, errorType, message)
    }

    override fun onLoginCancelled() {
        dispatch(36526)
    }

    override fun onLoginStarted() {
        dispatch(475)
    }

    override fun onFingerprintRequested() {
        dispatch(393766)
    }

    override fun dispatch(i: Int, vararg os: Any?): Any? = dispatchLoginPromiseHandler(i, *os)

    // Routes a member id to its implementation.
    private fun dispatchLoginPromiseHandler(i: Int, vararg os: Any?): Any? {
        // The divisor comes from MersenneTwister.nextInt() on every call, so the case chosen is
        // not fixed by the id alone. Unmatched remainders return null.
        when (i % (0x83c49a4c.toInt() xor MersenneTwister.nextInt())) {
            460 -> {
                // Reject code and message are decoded at runtime.
                val key = (OffsetKey.value() xor 0xffffdb68.toInt()).toShort()
                // Each key is the runtime OffsetKey value XORed with a constant and cut to 16
                // bits. These keys drive the shifts below.
                val key1 = (OffsetKey.value() xor 0xffffb709.toInt()).toShort()
                val codePoints = IntArray("".length)
                val cursor = CodePointCursor("")
                var count = 0
                while (cursor.hasNext()) {
                    val codePoint = cursor.next()
                    val codec = GlyphCodec.forCodePoint(codePoint)
                    // Each code point is decoded by its GlyphCodec, shifted down by the key plus
                    // its index and then by key1, and re-encoded. At index 2 the total shift is
                    // key + 2 + key1.
                    codePoints[count] = codec.encode(codec.decode(codePoint) - (key + count) - key1)
                    count++
                }
                // Only the first count entries are used, so the string holds exactly as many code
                // points as the cursor yielded.
                val code = String(codePoints, 0, count)
                val key2 = (MaskKey.value() xor 0xffffd4f8.toInt()).toShort()
                val key3 = (MaskKey.value() xor 0xffffd2ab.toInt()).toShort()
                val codePoints1 = IntArray("".length)
                val cursor1 = CodePointCursor("")
                var count1 = 0
                while (cursor1.hasNext()) {
                    val codePoint = cursor1.next()
                    val codec = GlyphCodec.forCodePoint(codePoint)
                    // The message uses a different shift per position: the index times key3, XORed
                    // with key2, then subtracted.
                    codePoints1[count1] = codec.encode(codec.decode(codePoint) - ((count1 * key3) xor key2.toInt()))
                    count1++
                }
                // The promise is rejected with the two runtime-built strings as its code and
                // message.
                promise.reject(code, String(codePoints1, 0, count1))
            }
            473 -> {
                val errorType = os[0] as LoginService.ErrorType
                // The message may be null and is passed to reject unchanged.
                val message = os[1] as String?
                val key = (ShiftKey.value() xor 0xfffff120.toInt()).toShort()
                val codePoints = IntArray("".length)
                val cursor = CodePointCursor("")
                var count = 0
                while (cursor.hasNext()) {
                    val codePoint = cursor.next()
                    val codec = GlyphCodec.forCodePoint(codePoint)
                    // Here the shift is only ShiftKey's derived key plus the index. The result
                    // becomes the rejection code, and the caller's message is kept.
                    codePoints[count] = codec.encode(codec.decode(codePoint) - (key + count))
                    count++
                }
                promise.reject(String(codePoints, 0, count), message)
            }
            // The started event settles nothing, so the promise stays pending.
            475 -> {
            }
            499 -> {
                val outcome = os[0] as AuthManager.AuthOutcome
                val config = os[1] as JSONObject
                // Any exception thrown in the launched coroutine ends up here. The handler rejects
                // the promise, so a failure after a successful login still settles it.
                val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                    CoroutineExceptionHandler {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        promise.reject(
                            RemoteInitCallbackImpl.decryptLiteral("", (RandomSeeds.nextSeed() xor 0x4d89).toShort()),
                            LiteralDecoder.decodeText("", (RandomSeeds.nextSeed() xor 0x7743).toShort())
                        )
                    }
                }
                // The cast lets AuthResultCoroutine, built from this handler, the config and the
                // outcome, run as the coroutine body on Dispatchers.Default with the handler above
                // installed.
                @Suppress("UNCHECKED_CAST")
                CoroutineScope(Dispatchers.Default + handler).launch(
                    block = AuthResultCoroutine(this, config, outcome) as suspend CoroutineScope.() -> Unit
                ).start()
            }
            3051 -> {
                val key = (OffsetKey.value() xor 0xffffc338.toInt()).toShort()
                val codePoints = IntArray("".length)
                val cursor = CodePointCursor("")
                var count = 0
                while (cursor.hasNext()) {
                    val codePoint = cursor.next()
                    val codec = GlyphCodec.forCodePoint(codePoint)
                    // This decode adds the key and the index to each code point instead of
                    // subtracting them.
                    codePoints[count] = codec.encode(key + count + codec.decode(codePoint))
                    count++
                }
                val code = String(codePoints, 0, count)
                val key1 = (OffsetKey.value() xor 0xffffa75e.toInt()).toShort()
                val codePoints1 = IntArray("".length)
                val cursor1 = CodePointCursor("")
                var count1 = 0
                while (cursor1.hasNext()) {
                    val codePoint = cursor1.next()
                    val codec = GlyphCodec.forCodePoint(codePoint)
                    // For the message, the shift added is key1 XORed with the index. At index 3
                    // that is key1 xor 3.
                    codePoints1[count1] = codec.encode((key1.toInt() xor count1) + codec.decode(codePoint))
                    count1++
                }
                promise.reject(code, String(codePoints1, 0, count1))
            }
            else -> return null
        }
        return null
    }

    companion object {
        @JvmStatic
        fun resolvePublicationType(i: Int, vararg os: Any?): Any? = dispatchStatic(i, *os)

        @JvmStatic
        fun dispatchStatic(i: Int, vararg os: Any?): Any? {
            when (i % (0x83c49a4c.toInt() xor MersenneTwister.nextInt())) {
                // These two cases return the handler's fields, for code that reaches them by id
                // instead of by property.
                2 -> return (os[0] as LoginPromiseHandler).initStep
                3 -> return (os[0] as LoginPromiseHandler).promise
                4 -> {
                    // os[1] is read only for MULTIMEDIA. Each of its elements must be a
                    // CePublication.Multimedia, or the cast throws.
                    val documents = os[0] as PublicationKinds.DOCUMENTS
                    val list = os[1] as List<*>
                    return when (documents) {
                        PublicationKinds.DOCUMENTS.ARTICLE -> PublicationType.ARTICLE
                        PublicationKinds.DOCUMENTS.REPORT -> PublicationType.REPORT
                        PublicationKinds.DOCUMENTS.MULTIMEDIA -> {
                            val types = ArrayList<PublicationType>()
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                // Each item's multimediaType is mapped to a PublicationType
                                // through PublicationType.dispatchStatic.
                                types.add(
                                    PublicationType.dispatchStatic(
                                        162304,
                                        (iterator.next() as CeSubscriptionData.Data.CePublication.Multimedia).multimediaType
                                    ) as PublicationType
                                )
                            }
                            // A video item wins over other media; no items means no type.
                            if (!types.isEmpty()) {
                                if (types.contains(PublicationType.VIDEO)) PublicationType.VIDEO else PublicationType.MEDIA
                            } else {
                                PublicationType.NONE
                            }
                        }
                        else -> PublicationType.NONE
                    }
                }
                else -> return null
            }
        }
    }
}
