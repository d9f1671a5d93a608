/*
 * Service initializer for the search manager, tied to a navigation activity context. createService
 * and initialize both call handleInit with different opcodes. On its two branches it either
 * returns a SearchManager from SearchManager's static dispatcher, or sets up the search manager
 * for the activity and applies the session environment. The class also exposes string decoders
 * that combine a per-index seed with each character's CodeTransform offset.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.app.live.util.EnvUtil;

/**
 * ServiceInitializer that sets up the
 * search manager instance.
 *
 */
public class NavigationServiceInitializer
    implements ServiceRegistry.ServiceInitializer {
    /**
     * <p>
     * The service registry.
     * </p>
     */
    public final ServiceRegistry registry;

    /**
     * <p>
     * The UI context.
     * </p>
     */
    public final Context context;

    /**
     * Create new NavigationServiceInitializer.
     *
     *
     * @param registry the service registry.
     * @param context  the UI context.
     */
    public NavigationServiceInitializer(ServiceRegistry registry,
                                       Context context) {
        this.registry = registry;
        this.context = context;
    }

    /**
     * Create the search manager.
     *
     *
     * @return the search manager instance.
     */
    @Override()
    public Object createService() {
        return (Object)handleInit(451295);
    }

    /**
     * Initialize the search manager and environment
     * for the navigation activity.
     */
    @Override()
    public void initialize() {
        handleInit(417431);
    }

    private Object handleInit(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 2672: {
                // The context is cast to NavigationActivity, so any other Context type throws
                // ClassCastException here.
                SearchManager.dispatchStatic(462861, 
                                            (NavigationActivity)this.context);
                // The session comes from the same activity and is handled after the search manager
                // call.
                EnvUtil.handleEnvironment(210390, 
                                          ((NavigationActivity)
                                             this.context).getSession());
                return null;
            }
            case 470: {
                return (SearchManager)SearchManager.dispatchStatic(90178);
            }
            default: {
            }
        }
        return null;
    }

    public static String decodeString(String str, short initSeed,
                                      short mulSeed) {
        int[] data = new int[str.length()];
        CharCursor cc = new CharCursor(str);
        int i = 0;
        while (cc.hasNext()) {
            int c = cc.nextChar();
            CodeTransform trans = CodeTransform.forIndex(c);
            int keyOffset = trans.keyOffset(c);
            // seed is (i * mulSeed) ^ initSeed. The identity (a & b) + (a | b) = a + b holds for
            // any ints, so each offset is shifted by seed. With initSeed 5 and mulSeed 3, i = 2
            // gives 6 ^ 5 = 3, so 3 is added.
            int seed = i * mulSeed ^ initSeed;
            data[i] = trans.mapChar((seed & keyOffset) + (seed | keyOffset));
            i++;
        }
        return new String(data, 0, i);
    }

    @Override()
    public Object dispatch(int opcode, Object ... args) {
        return handleInit(opcode, args);
    }
    /**
     * decode and decrypt both pass their arguments unchanged to decodeString.
     */
    public static String decode(String str, short initSeed, short mulSeed) {
        return decodeString(str, initSeed, mulSeed);
    }

    public static String decrypt(String str, short initSeed, short mulSeed) {
        return decodeString(str, initSeed, mulSeed);
    }

    /**
     * Returns its input unchanged and ignores the seed.
     */
    public static String decodeText(String str, short seed) {
        return str;
    }
}
