/*
 * Fingerprint variant of the terms-of-use modal, built on the same coded-dispatch pattern as its
 * sibling. The companion dispatch can create a dialog and always passes false as createDialog's
 * last argument. The instance dispatch can log and forward acceptance, return closeWarningConfig,
 * or extend the superclass launch options with one string entry. Each log text, option key and
 * option value is rebuilt one character at a time from a CharCursor, and each uses its own
 * generator-derived key.
 */
package com.cyterex.barclayslive.app.react.legacy.tou

import android.os.Bundle
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal
import com.cyterex.barclayslive.sdk.util.BLog
import com.cyterex.live.R
import app.live.support.CharCursor
import app.live.support.CodeTransform
import app.live.support.MersenneTwister
import app.live.support.PairCodec
import app.live.support.RandomGenerator
import app.live.support.RandomGenerator2
import app.live.support.RandomSeeds
import app.live.support.SeedGenerator
import app.live.support.ShortLookup

/**
 * Modal to display Fingerprint Terms of Use in react native.
 */
class FingerprintTermOfUseModal : TermsOfUseModalReact(
    PairCodec.decode(
        "",
        (RandomSeeds.nextSeed() xor 0xffffd84a.toInt()).toShort(),
        (RandomSeeds.nextSeed() xor 0xffff9342.toInt()).toShort()
    )
) {
        companion object {
            @JvmStatic
            fun newDialog(
                title: String, body: String,
                ignoredFlag: Boolean, listener: TermsOfUseModal.TermOfUseListener, extra: Any
            ): TermsOfUseModal.Dialog? {
                // Yields null when no companion branch matches.
                return dispatch(510936, title, body, ignoredFlag, listener, extra) as TermsOfUseModal.Dialog?
            }

            fun dispatch(code: Int, vararg args: Any?): Any? {
                // The selector is the code modulo a generator-derived value, and a zero divisor
                // throws ArithmeticException.
                val selector = code % (MersenneTwister.nextInt() xor 0x83C49A4C.toInt())
                when (selector) {
                    1 -> {
                        val title = args[0] as String
                        val body = args[1] as String
                        val ignoredFlag = args[2] as Boolean
                        val listener = args[3] as TermsOfUseModal.TermOfUseListener
                        val extra = args[4]
                        return TermsOfUseModalReact.createDialog(
                            FingerprintTermOfUseModal(),
                            title,
                            body,
                            listener,
                            false
                        )
                    }
                }
                return null
            }
        }

        override fun getDialogConfig(): TermsOfUseModalReact.DialogConfig {
            return dispatch(222601) as TermsOfUseModalReact.DialogConfig
        }

        override fun notifyAccepted() {
            dispatch(102209)
        }

        /**
         * Returns the superclass launch options plus one added entry.
         */
        override fun getLaunchOptions(): Bundle {
            return dispatch(583068) as Bundle
        }

        override fun dispatch(code: Int, vararg args: Any?): Any? {
            // The branch depends on the code and on MersenneTwister's current output.
            val selector = code % (MersenneTwister.nextInt() xor 0x83C49A4C.toInt())
            when (selector) {
                22 -> {
                    val logTag = tag

                    // Decode the log message
                    val messageKey = (RandomGenerator2.initSeedInt() xor 0xfffffb75.toInt()).toShort()
                    val messageCodes = IntArray("".length)
                    val messageCursor = CharCursor("")
                    var messageLength = 0
                    while (messageCursor.hasNext()) {
                        val ch = messageCursor.next()
                        val transform = CodeTransform.of(ch)
                        val value = transform.decode(ch)
                        val table = ShortLookup.table
                        // Each output code point is the decoded character value minus (table entry
                        // XOR (messageKey + index)), and the table index wraps: with an
                        // eight-entry table, index 9 reuses entry 1.
                        messageCodes[messageLength] = transform.encode(value - (table[messageLength % table.size].toInt() xor (messageKey + messageLength)))
                        messageLength++
                    }
                    // Sends the rebuilt message through BLog.dispatchLog with a fixed code and an
                    // empty argument array.
                    BLog.dispatchLog(444823, logTag, String(messageCodes, 0, messageLength), arrayOfNulls<Any>(0))
                    // Acceptance reaches the superclass only after logging.
                    super.notifyAccepted()
                    return null
                }
                1 -> {
                    // Starts from the superclass bundle and mutates it rather than building a new
                    // one.
                    val bundle: Bundle = super.getLaunchOptions()

                    // Decode the option key
                    val keyShift = (SeedGenerator.getSeedInt() xor 0x4FB2).toShort()
                    val keyCodes = IntArray("".length)
                    val keyCursor = CharCursor("")
                    var keyLength = 0
                    while (keyCursor.hasNext()) {
                        val ch = keyCursor.next()
                        val transform = CodeTransform.of(ch)
                        // Adds twice the shift plus the index: with keyShift 5 at index 2, a
                        // decoded 100 becomes 112, computed in Int after Short promotion.
                        keyCodes[keyLength] = transform.encode(keyShift + keyShift + keyLength + transform.decode(ch))
                        keyLength++
                    }
                    val key = String(keyCodes, 0, keyLength)

                    // Decode the option value
                    val valueShift = (RandomGenerator.nextInt2() xor 0x7525).toShort()
                    val valueCodes = IntArray("".length)
                    val valueCursor = CharCursor("")
                    var valueLength = 0
                    while (valueCursor.hasNext()) {
                        val ch = valueCursor.next()
                        val transform = CodeTransform.of(ch)
                        // Subtracts (valueShift XOR index): with valueShift 6 at index 3, 6 xor 3
                        // is 5, so 100 becomes 95.
                        valueCodes[valueLength] = transform.encode(transform.decode(ch) - (valueShift.toInt() xor valueLength))
                        valueLength++
                    }
                    // putString overwrites any existing entry with the same key from the
                    // superclass bundle.
                    bundle.putString(key, String(valueCodes, 0, valueLength))
                    return bundle
                }
                194 -> return closeWarningConfig
                else -> return super.dispatch(selector, *args)
            }
        }

        /**
         * Uses the fingerprint-specific close-warning message with the same title resource as the
         * other modal.
         */
        @JvmField
        val closeWarningConfig = TermsOfUseModalReact.DialogConfig(R.string.workbook_duplicate_folder_warning_title, R.string.fingerprint_tou_close_warning_message)
    }
