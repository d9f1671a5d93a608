/*
 * Hosts a React-rendered verification page in a fragment and hands that page's result to the host
 * activity. Each override funnels a numeric code into a private handle method, which reduces the
 * code by a modulus and picks a branch; unmatched codes go to the parent fragment's dispatcher.
 * Keys, titles and component names are rebuilt at run time from encoded text and key values.
 * newInstance stores route and page id in the arguments, launchOptions copies argument values back
 * out, and navigationEvent forwards a completion event's three fields to a NavigationActivity
 * host.
 */
package com.cyterex.barclayslive.app.react.verification

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.live.support.CharCursor
import app.live.support.CodeTransform
import app.live.support.DispatchKey
import codec.KeyBase
import app.live.support.KeyMask
import app.live.support.KeyOffset
import codec.KeyPad
import app.live.support.KeySeed
import app.live.support.KeyShift
import app.live.support.MaskedText
import codec.MixedText
import codec.OffsetText
import codec.PaddedText
import codec.PairShiftText
import codec.RotatedText
import codec.ScrambledText
import codec.ShiftText
import app.live.support.ShortLookup
import codec.XoredText
import com.cyterex.barclayslive.app.live.activity.NavigationActivity
import com.cyterex.barclayslive.app.react.legacy.ReactPageFragment
import com.cyterex.barclayslive.app.react.navigation.NavigationBridge
import com.facebook.react.bridge.ReadableMap

class VerificationFragment : ReactPageFragment(), NavigationBridge {

    /**
     * Decoded once per instance at construction; case 2 of the instance handle returns it.
     */
    @JvmField
    val componentName: String = ShiftText.decode("", (KeySeed.value() xor 0x163a).toShort())

    companion object {
        @JvmField
        val TAG: String

        @JvmField
        val PAGE_ID: String

        // Runs once when the class loads, so TAG and PAGE_ID are fixed before any instance or
        // newInstance call can use them.
        init {
            val shift = (KeySeed.value() xor 0x6226).toShort()
            val offset = (KeySeed.value() xor 0xfac).toShort()
            val codes = IntArray("".length)
            val cursor = CharCursor("")
            var index = 0
            while (cursor.hasNext()) {
                val point = cursor.next()
                val transform = CodeTransform.of(point)
                // Each code point moves down by (shift + index) - offset, so with shift 5 and
                // offset 3 the character at index 2 drops by 4; the index term makes equal
                // characters decode differently by position.
                codes[index] = transform.fromCode(transform.toCode(point) - (shift + index) + offset)
                index++
            }
            // Only the first index slots were filled, so the string is cut to that count.
            TAG = String(codes, 0, index)
            PAGE_ID = PairShiftText.decode("", (KeySeed.value() xor 0x56f8).toShort(), (KeySeed.value() xor 0x6458).toShort())
        }

        // Routes a call code to its implementation.
        private fun handle(code: Int, vararg args: Any?): Any? {
            // Kotlin's % keeps the sign of the dividend, so the positive codes passed in give a
            // non-negative case number.
            when (code % (0x83c49a4c.toInt() xor DispatchKey.value())) {
                1 -> {
                    val route = args[0] as String
                    val pageId = args[1] as String
                    // Values go into the arguments bundle rather than constructor parameters
                    // because Android recreates fragments through the no-argument constructor and
                    // restores only their arguments.
                    val fragment: Fragment = VerificationFragment()
                    val bundle = Bundle()
                    val routeShift = (KeyOffset.value() xor 0xffffde92.toInt()).toShort()
                    val routeCodes = IntArray("".length)
                    val routeCursor = CharCursor("")
                    var routeIndex = 0
                    while (routeCursor.hasNext()) {
                        val point = routeCursor.next()
                        val transform = CodeTransform.of(point)
                        // Each key character shifts down by three times routeShift plus its
                        // position.
                        routeCodes[routeIndex] = transform.fromCode(transform.toCode(point) - (routeShift + routeShift + routeShift + routeIndex))
                        routeIndex++
                    }
                    bundle.putString(String(routeCodes, 0, routeIndex), route)
                    val pageShift = (KeyMask.value() xor 0x3d00).toShort()
                    val pageCodes = IntArray("".length)
                    val pageCursor = CharCursor("")
                    var pageIndex = 0
                    while (pageCursor.hasNext()) {
                        val point = pageCursor.next()
                        val transform = CodeTransform.of(point)
                        // Unlike the route key, this one adds the shift, moving each code point up
                        // instead of down.
                        pageCodes[pageIndex] = transform.fromCode(pageShift + pageShift + pageShift + pageIndex + transform.toCode(point))
                        pageIndex++
                    }
                    bundle.putString(String(pageCodes, 0, pageIndex), pageId)
                    fragment.arguments = bundle
                    return fragment
                }
                else -> return null
            }
        }

        fun dispatch(code: Int, vararg args: Any?): Any? {
            return handle(code, *args)
        }

        @JvmStatic
        fun newInstance(route: String, pageId: String): VerificationFragment {
            // The cast succeeds only if 258474 reduces to case 1; every other branch returns null
            // and the cast throws.
            return handle(258474, route, pageId) as VerificationFragment
        }
    }

    // Routes a call code to its implementation, falling back to the parent's dispatcher.
    private fun handle(code: Int, vararg args: Any?): Any? {
        var result: Any? = null
        // Same reduction as the companion, but this reduced index, not the raw code, is what the
        // fallback hands to the parent dispatcher.
        val index = code % (0x83c49a4c.toInt() xor DispatchKey.value())
        when (index) {
            1 -> {
                val bundle = Bundle()
                result = bundle
                // The ?. skips getString when there are no arguments, so a fragment built without
                // newInstance stores null values under both keys.
                val fragmentArguments = arguments
                val firstMask = (KeyMask.value() xor 0x7637).toShort()
                val firstCodes = IntArray("".length)
                val firstCursor = CharCursor("")
                var firstIndex = 0
                while (firstCursor.hasNext()) {
                    val point = firstCursor.next()
                    val transform = CodeTransform.of(point)
                    firstCodes[firstIndex] = transform.fromCode(transform.toCode(point) - (firstMask.toInt() xor firstIndex))
                    firstIndex++
                }
                val firstKey = String(firstCodes, 0, firstIndex)
                bundle.putString(firstKey, fragmentArguments?.getString(firstKey))
                val otherArguments = arguments
                val secondKey = MixedText.decode("", (KeyShift.value() xor 0xffff8714.toInt()).toShort(), (KeyShift.value() xor 0xffffb729.toInt()).toShort())
                bundle.putString(secondKey, otherArguments?.getString(secondKey))
                val mode: String
                // The mode written into the launch options depends on VerificationSettings at the
                // moment this branch runs, not when the fragment was created.
                if (VerificationSettings.isEnabled()) {
                    mode = RotatedText.decode("", (KeyShift.value() xor 0xffffd581.toInt()).toShort())
                } else {
                    val modeShift = (KeyBase.value() xor 0x6ae6).toShort()
                    val modeCodes = IntArray("".length)
                    val modeCursor = CharCursor("")
                    var modeIndex = 0
                    while (modeCursor.hasNext()) {
                        val point = modeCursor.next()
                        val transform = CodeTransform.of(point)
                        modeCodes[modeIndex] = transform.fromCode(transform.toCode(point) - (modeShift + modeShift + modeShift + modeIndex))
                        modeIndex++
                    }
                    mode = String(modeCodes, 0, modeIndex)
                }
                val modeKeyShift = (KeyMask.value() xor 0x2401).toShort()
                val modeKeyCodes = IntArray("".length)
                val modeKeyCursor = CharCursor("")
                var modeKeyIndex = 0
                while (modeKeyCursor.hasNext()) {
                    val point = modeKeyCursor.next()
                    val transform = CodeTransform.of(point)
                    modeKeyCodes[modeKeyIndex] = transform.fromCode(modeKeyShift + modeKeyShift + modeKeyShift + modeKeyIndex + transform.toCode(point))
                    modeKeyIndex++
                }
                bundle.putString(String(modeKeyCodes, 0, modeKeyIndex), mode)
            }
            2 -> result = componentName
            15 -> result = MaskedText.decode("", (KeyShift.value() xor 0xffffaad5.toInt()).toShort())
            17 -> result = OffsetText.decode("", (KeyBase.value() xor 0xf9f).toShort(), (KeyBase.value() xor 0x2636).toShort())
            96 -> {
                // onCreate delegates here, so this is the only place the superclass onCreate runs;
                // Fragment throws SuperNotCalledException if it is skipped.
                super.onCreate(args[0] as Bundle?)
                // Both flags are set after the parent's onCreate returns, so code inside that call
                // still sees their earlier values.
                initialLoadEnabled = true
                argsFlag = true
            }
            197 -> result = false
            3113 -> {
                // Event branch: args[0] is the event name and args[1] its possibly null data map.
                val id = args[0] as String
                val data = args[1] as ReadableMap?
                if (id == ScrambledText.decode("", (DispatchKey.value() xor 0xffff93a2.toInt()).toShort(), (DispatchKey.value() xor 0xffffc90e.toInt()).toShort())) {
                    // Only the one matching event id is acted on; any other navigation event falls
                    // through with no effect.
                    var navigationActivity: NavigationActivity? = null
                    val animalName = data?.getString(PaddedText.decode("", (KeyBase.value() xor 0x38be).toShort()))
                    val category = data?.getString(XoredText.decode("", (KeyPad.value() xor 0xfffff93b.toInt()).toShort()))
                    val breed: String?
                    if (data != null) {
                        val base = (DispatchKey.value() xor 0xffff9292.toInt()).toShort()
                        val step = (DispatchKey.value() xor 0xffff88ea.toInt()).toShort()
                        val codes = IntArray("".length)
                        val cursor = CharCursor("")
                        var codeIndex = 0
                        while (cursor.hasNext()) {
                            val point = cursor.next()
                            val transform = CodeTransform.of(point)
                            val value = transform.toCode(point)
                            val table = ShortLookup.values
                            // The key mixes a lookup table entry, cycled by codeIndex % table.size
                            // so short tables repeat, with twice base plus codeIndex times step,
                            // then adds the source code point.
                            codes[codeIndex] = transform.fromCode((table[codeIndex % table.size].toInt() xor (base + base + codeIndex * step)) + value)
                            codeIndex++
                        }
                        breed = data.getString(String(codes, 0, codeIndex))
                    } else {
                        breed = null
                    }
                    val hostActivity: FragmentActivity? = activity
                    // A host that is not a NavigationActivity, or a detached fragment whose
                    // activity is null, gets no callback.
                    if (hostActivity is NavigationActivity) {
                        navigationActivity = hostActivity
                    }
                    navigationActivity?.onVerificationComplete(animalName, category, breed)
                }
            }
            else -> return super<ReactPageFragment>.dispatch(index, *args)
        }
        // Branches that set no result, such as 96 and 3113, return null.
        return result
    }

    override val sectionName: String
        get() {
            // The cast throws if 595104 reduces to a branch whose result is not a String.
            return (handle(595104) as String)
        }

    override val mainComponentName: String
        get() {
            return (handle(264486) as String)
        }

    override fun dispatch(code: Int, vararg args: Any?): Any? {
        return handle(code, *args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This code has to reduce to case 96, the branch that calls the superclass onCreate and
        // sets the load flags.
        handle(180426, savedInstanceState)
    }

    override val title: String
        get() {
            return (handle(294556) as String)
        }

    override fun navigationEvent(name: String, data: ReadableMap?) {
        // Passes name and data as args[0] and args[1], the order the event branch reads them in.
        handle(129344, name, data)
    }

    override val isLoading2: Boolean
        get() {
            // The only Boolean branch returns false, so this yields false whenever the code lands
            // there.
            return (handle(192549) as Boolean)
        }

    override val launchOptions: Bundle?
        get() {
            // The cast is to a non-null Bundle, so a branch returning null here throws instead of
            // producing a null Bundle?.
            return (handle(324595) as Bundle)
        }
}
