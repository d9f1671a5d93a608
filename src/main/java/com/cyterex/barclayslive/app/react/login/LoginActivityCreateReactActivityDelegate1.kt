/*
 * Builds the launch options that the React login screen starts with, inside LoginActivity's React
 * delegate. getLaunchOptions goes through dispatch, whose matching case reads the activity's
 * session several times and derives a boolean from device trust, login state and auto-login. It
 * also collects an environment flag and a live-events flag, and packs these with the app version,
 * the remembered user and a login-state string into an inner bundle. That inner bundle is nested
 * under one key of the returned bundle, and every key is produced at runtime by a decoder or a
 * character loop seeded from a numeric source.
 */
package com.cyterex.barclayslive.app.react.login

import com.cyterex.barclayslive.app.live.activity.LoginActivity
import android.os.Bundle
import com.cyterex.barclayslive.app.live.util.EnvironmentUtil
import com.facebook.react.ReactRootView
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.cyterex.barclayslive.app.react.js.LoginScreenRootView
import kotlin.jvm.internal.Intrinsics
import app.live.support.CharCursor
import app.live.support.CharShifter
import app.live.support.CodeTransform
import app.live.support.KeyDecoder
import app.live.support.KeyProvider
import support.LiveEventsAdapter
import app.live.support.MaskSource
import app.live.support.OffsetSource
import app.live.support.PadSource
import app.live.support.RandomGenerator2
import support.SaltSource
import app.live.support.ShiftSource
import app.live.support.ShortLookup
import app.live.support.StringCipher
import app.live.support.StringDecoder
import support.StringMask
import app.live.support.TextDecoder

/**
 * Holds the owning LoginActivity so that dispatch can read its session and app data through the
 * generated accessors.
 */
class LoginActivityCreateReactActivityDelegate1(
    @JvmField val `this$0`: LoginActivity,
    mainComponentName: String,
    fabricEnabled: Boolean
) : DefaultReactActivityDelegate(`this$0`, mainComponentName, fabricEnabled) {

    fun dispatch(
        selector: Int,
        vararg args: Any?
    ): Any? {
        when (selector % (0x83c49a4c.toInt() xor KeyProvider.nextInt()
            )
        ) {
            5 -> {
                // Name of the session property, reported when it is not yet initialized
                val key = (SaltSource.nextInt() xor 0xffffacb1.toInt()).toShort()
                val step = (SaltSource.nextInt() xor 0xfffff4c1.toInt()).toShort()
                val codePoints = IntArray("".length)
                val cursor = CharCursor("")
                var index = 0
                while (cursor.hasNext()) {
                    val ch = cursor.nextChar()
                    val transform = CodeTransform.forIndex(ch)
                    val code = transform.toInt(ch)
                    val table = ShortLookup.table
                    // Each code point adds the character's value to a table entry XORed with 2*key
                    // + index*step; with key 4 and step 3, index 1 uses table[1 % size] xor 11.
                    codePoints[index] = transform.decode((table[index % table.size].toInt() xor (key + key + index * step)) + code)
                    index++
                }
                val propertyName = String(codePoints, 0, index)

                // The session is read again before each use, and a null at any read throws the
                // uninitialized-property exception with the decoded name, so the activity's
                // session must be assigned before this case runs.
                val session = LoginActivity.`access$getSession$p`(`this$0`)
                if (session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName)
                }
                // z is false only when the device is not trusted, no one is logged in and
                // auto-login is enabled; any other combination gives true, and later reads are
                // skipped once an earlier check decides.
                val z: Boolean
                if (!session!!.isDeviceTrusted()) {
                    val session2 = LoginActivity.`access$getSession$p`(`this$0`)
                    if (session2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName)
                    }
                    if (!session2!!.isLoggedIn()) {
                        val session3 = LoginActivity.`access$getSession$p`(`this$0`)
                        if (session3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName)
                        }
                        if (session3!!.isAutoLoginEnabled()) {
                            z = false
                        } else {
                            z = true
                        }
                    } else {
                        z = true
                    }
                } else {
                    z = true
                }
                // EnvironmentUtil's dispatch must return a Boolean for this activity, or the cast
                // throws.
                val orBuildDefaultBooleans = EnvironmentUtil.dispatch(342633, `this$0`) as Boolean

                // Initial properties handed to the React login screen
                val bundle = Bundle()
                val activity = `this$0`
                val bundle1 = Bundle()
                bundle1.putString(StringDecoder.decodeAll("", (RandomGenerator2.initSeedInt() xor 0xffff86bb.toInt()).toShort(),
                    (RandomGenerator2.initSeedInt() xor 0xfffffcaf.toInt()).toShort()), activity.getAppVersion())
                bundle1.putBundle(TextDecoder.decodeText("", (MaskSource.nextInt() xor 0x4e4c).toShort()), activity.getRememberedUser())
                val session4 = LoginActivity.`access$getSession$p`(activity)
                if (session4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName)
                }
                // The login-state value is one of two strings, chosen by isLoggedIn on a fresh
                // read of the session.
                val loginState = if (session4!!.isLoggedIn()) StringCipher.decodeString("", (OffsetSource.nextInt() xor 0x72a8).toShort())
                    else StringMask.decode("", (SaltSource.nextInt() xor 0xffff98d7.toInt()).toShort(), (SaltSource.nextInt() xor 0xffff9dbd.toInt()).toShort())
                bundle1.putString(CharShifter.decodeString("", (OffsetSource.nextInt() xor 0x466f).toShort(),
                    (OffsetSource.nextInt() xor 0x4dbb).toShort()), loginState)

                val key2 = (KeyProvider.nextInt() xor 0xffffc111.toInt()).toShort()
                val codePoints2 = IntArray("".length)
                val cursor2 = CharCursor("")
                var index2 = 0
                while (cursor2.hasNext()) {
                    val ch = cursor2.nextChar()
                    val transform = CodeTransform.forIndex(ch)
                    val code = transform.toInt(ch)
                    val table = ShortLookup.table
                    // This mask leaves out the step: with key 10, index 3 subtracts table[3 %
                    // size] xor 13 from the character value.
                    codePoints2[index2] = transform.decode(code - (table[index2 % table.size].toInt() xor (key2 + index2)))
                    index2++
                }
                bundle1.putBoolean(String(codePoints2, 0, index2), z)

                val key3 = (MaskSource.nextInt() xor 0x73a7).toShort()
                val codePoints3 = IntArray("".length)
                val cursor3 = CharCursor("")
                var index3 = 0
                while (cursor3.hasNext()) {
                    val ch = cursor3.nextChar()
                    val transform = CodeTransform.forIndex(ch)
                    // No table is used here: the value is the character plus 2*key + index, so key
                    // 7 at index 2 adds 16.
                    codePoints3[index3] = transform.decode(key3 + key3 + index3 + transform.toInt(ch))
                    index3++
                }
                bundle1.putBoolean(String(codePoints3, 0, index3), orBuildDefaultBooleans)

                // LiveEventsAdapter's dispatch must return a Boolean for the activity, or the cast
                // fails.
                val liveEventsFlag = LiveEventsAdapter.dispatch(234432, activity) as Boolean
                val key4 = (ShiftSource.nextInt() xor 0xffff943d.toInt()).toShort()
                val codePoints4 = IntArray("".length)
                val cursor4 = CharCursor("")
                var index4 = 0
                while (cursor4.hasNext()) {
                    val ch = cursor4.nextChar()
                    val transform = CodeTransform.forIndex(ch)
                    // Subtracts key XOR index, so key 6 at index 3 subtracts 5.
                    codePoints4[index4] = transform.decode(transform.toInt(ch) - (key4.toInt() xor index4))
                    index4++
                }
                bundle1.putBoolean(String(codePoints4, 0, index4), liveEventsFlag)

                // Only the inner bundle goes into the returned one, under a single decoded key.
                bundle.putBundle(KeyDecoder.decode("",
                    (PadSource.nextInt() xor 0xffffcf84.toInt()).toShort(), (PadSource.nextInt() xor 0xfffff171.toInt()).toShort()), bundle1)
                return bundle
            }

            else -> return null
        }
    }

    /**
     * Returns the dispatch result as a Bundle, so the selector must reach the bundle-building
     * case; any other case returns null and the cast throws.
     */
    public override fun getLaunchOptions(): Bundle {
        return dispatch(6016) as Bundle
    }

    // The login screen's JS bundle and React Native's runtime are not here: the stand-in view shows it
    override fun createRootView(launchOptions: Bundle?): ReactRootView = LoginScreenRootView(context)

}
