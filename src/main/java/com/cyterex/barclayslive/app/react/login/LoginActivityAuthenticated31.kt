/*
 * Bridges ConfigureActivity's start callback into a suspended coroutine: onSuccess resumes the
 * held continuation with a string built character by character, and onError resumes it with the
 * caught exception as a failure. Both paths go through completeWithResult, whose selector switch
 * picks the branch.
 */
package com.cyterex.barclayslive.app.react.login

import com.cyterex.barclayslive.app.ConfigureActivity
import app.live.support.CharCursor
import app.live.support.CodeTransform
import app.live.support.KeyProvider
import app.live.support.RandomGenerator2
import app.live.support.ShortLookup
import kotlin.coroutines.Continuation

class LoginActivityAuthenticated31(
    @JvmField val `$continuation`: Continuation<String>?
) : ConfigureActivity.StartActivityCallback {
    override fun onSuccess() {
        completeWithResult(246915)
    }

    override fun onError(err: Exception) {
        completeWithResult(46502, err)
    }

    private fun completeWithResult(
        selector: Int,
        vararg args: Any?
    ): Any? {
        when (selector % (0x83c49a4c.toInt() xor KeyProvider.nextInt()
            )
        ) {
            // Each character's value is reduced by a table entry XORed with index*step+key; for
            // example, at index 2 with step 3 and key 5, table[2 % size] is XORed with 11 before
            // the subtraction.
            464 -> {
                val key = (RandomGenerator2.initSeedInt() xor 0xffffba75.toInt()).toShort()
                val step = (RandomGenerator2.initSeedInt() xor 0xffffc72b.toInt()).toShort()
                val codePoints = IntArray("".length)
                val cursor = CharCursor("")
                var index = 0
                while (cursor.hasNext()) {
                    val ch = cursor.nextChar()
                    val transform = CodeTransform.forIndex(ch)
                    val code = transform.toInt(ch)
                    val table = ShortLookup.table
                    codePoints[index] = transform.decode(code - (table[index % table.size].toInt() xor (index * step + key)))
                    index++
                }
                val continuation = `$continuation`
                // The continuation must be set, since a null here throws before resuming, and a
                // coroutine continuation may be resumed at most once.
                continuation!!.resumeWith(Result.success(String(codePoints, 0, index)))
            }

            4425 -> {
                val exception = args[0] as Exception
                val continuation = `$continuation`
                continuation!!.resumeWith(Result.failure(exception))
            }
            else -> return null
        }
        return null
    }

    override fun dispatch(
        selector: Int,
        vararg args: Any?
    ): Any? {
        return completeWithResult(selector, *args)
    }

}
