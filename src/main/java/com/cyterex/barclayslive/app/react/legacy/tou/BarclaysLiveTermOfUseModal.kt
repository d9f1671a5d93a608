/*
 * Terms-of-use modal whose factory and overridden hooks all send integer codes to dispatch methods
 * instead of acting directly. newDialog packs its arguments for the companion dispatch, which can
 * build a dialog from a fresh instance through TermsOfUseModalReact.createDialog. getDialogConfig
 * and notifyAccepted call the instance dispatch, which may return closeWarningConfig, run the
 * acceptance steps, or defer to the superclass. Which branch runs depends on each code taken
 * modulo a value derived from MersenneTwister.nextInt(), so results follow that generator's state
 * at call time.
 */
package com.cyterex.barclayslive.app.react.legacy.tou

import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal
import com.cyterex.barclayslive.app.live.util.Session
import com.cyterex.barclayslive.sdk.util.BLog
import com.cyterex.live.R
import app.live.support.LiteralCodec
import app.live.support.MersenneTwister
import app.live.support.RandomSeeds
import app.live.support.TextCodec

/**
 * The superclass constructor argument is produced by TextCodec.decode with a key derived from
 * RandomSeeds.nextSeed().
 */
class BarclaysLiveTermOfUseModal : TermsOfUseModalReact(TextCodec.decode("", (RandomSeeds.nextSeed() xor 0xffffbdfe.toInt()).toShort())) {
        companion object {
            @JvmStatic
            fun newDialog(
                title: String, body: String,
                ignoredFlag: Boolean, listener: TermsOfUseModal.TermOfUseListener, flag: Boolean
            ): TermsOfUseModal.Dialog? {
                // Returns null whenever the companion dispatch matches no branch, so callers must
                // handle a missing dialog.
                return dispatch(318584, title, body, ignoredFlag, listener, flag) as TermsOfUseModal.Dialog?
            }

            fun dispatch(code: Int, vararg args: Any?): Any? {
                // Kotlin's % keeps the dividend's sign, so a negative divisor still gives a
                // non-negative selector for this positive code, and a zero divisor would throw
                // ArithmeticException.
                val selector = code % (MersenneTwister.nextInt() xor 0x83C49A4C.toInt())
                when (selector) {
                    1 -> {
                        // Arguments are read by position in the order newDialog packs them, and a
                        // type mismatch throws ClassCastException.
                        val title = args[0] as String
                        val body = args[1] as String
                        val ignoredFlag = args[2] as Boolean
                        val listener = args[3] as TermsOfUseModal.TermOfUseListener
                        val flag = args[4] as Boolean
                        return TermsOfUseModalReact.createDialog(
                            BarclaysLiveTermOfUseModal(),
                            title,
                            body,
                            listener,
                            flag
                        )
                    }
                }
                return null
            }
        }

        override fun getDialogConfig(): TermsOfUseModalReact.DialogConfig {
            return dispatch(372876) as TermsOfUseModalReact.DialogConfig
        }

        override fun notifyAccepted() {
            dispatch(577078)
        }

        override fun dispatch(code: Int, vararg args: Any?): Any? {
            val selector = code % (MersenneTwister.nextInt() xor 0x83C49A4C.toInt())
            when (selector) {
                // Logs under tag, clears tutorials through a Session built on context, and only
                // then forwards acceptance to the superclass.
                22 -> {
                    BLog.logError(
                        tag,
                        LiteralCodec.decode("", (MersenneTwister.nextInt() xor 0xffff9d4c.toInt()).toShort()))
                    Session(
                        context
                    ).clearTutorials()
                    super.notifyAccepted()
                    return null
                }
                // Serves getDialogConfig by returning the shared close-warning config.
                194 -> return closeWarningConfig
                else -> return super.dispatch(selector, *args)
            }
        }

        /**
         * Pairs a title string resource with the terms-of-use close-warning message resource.
         */
        @JvmField
        val closeWarningConfig = TermsOfUseModalReact.DialogConfig(R.string.workbook_duplicate_folder_warning_title, R.string.tou_close_warning_message)
    }
