/*
 * Binds and clears the four card views of an EventsFragment through ButterKnife's Finder. Both
 * bind and unbind, and the public dispatch method, go into one private switch. The branch is
 * picked by the remainder of the passed integer against a divisor worked out at runtime from
 * MersenneTwister.nextInt(). One branch finds each required view in the source, casts it to
 * BarclaysCardView and stores it on the fragment. Another sets the same four fields to null, and
 * any other remainder does nothing.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysCardView;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.AuthHeaderInterceptor;

public class EventsFragment$$ViewBinder<T extends EventsFragment> implements ButterKnife.ViewBinder {

    private Object dispatchBinding(int i, Object... objs) {
        // The divisor is 0x83c49a4c XORed with whatever MersenneTwister.nextInt() returns on this
        // call. Java's remainder takes the sign of i, so a negative i never matches the positive
        // case labels. A divisor of zero would throw ArithmeticException.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 734: {
                // objs must hold the Finder, the target and the source in that order, which is the
                // order bind passes them.
                ButterKnife.Finder finder = (ButterKnife.Finder) objs[0];
                Object target = objs[1];
                Object source = objs[2];

                EventsFragment fragment = (EventsFragment) target;

                // The same message goes to both findRequiredView and castView. ButterKnife uses it
                // to describe the field when the view is missing or has the wrong type.
                String macroMessage = AuthHeaderInterceptor.decodeString("",
                        (short) (SeedStore.getCachedInt() ^ 0xffffa324), (short) (SeedStore.getCachedInt() ^ 0xffffa508));
                fragment.macroCardView = (BarclaysCardView) finder.castView(finder.findRequiredView(source,
                        R.id.macro_card_view, macroMessage), R.id.macro_card_view, macroMessage);
                String equitiesMessage = TrackingRunnable.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffff88f0),
                        (short) (MersenneTwister.nextInt() ^ 0xffffcbcf));
                fragment.equitiesCardView = (BarclaysCardView) finder.castView(finder.findRequiredView(source,
                        R.id.equities_card_view, equitiesMessage), R.id.equities_card_view, equitiesMessage);
                String creditMessage = HelpSectionsLoadListener.decryptString("",
                        (short) (RandomGenerator2.initSeedInt() ^ 0xffffc469), (short) (RandomGenerator2.initSeedInt() ^ 0xffffb841));
                fragment.creditCardView = (BarclaysCardView) finder.castView(finder.findRequiredView(source,
                        R.id.credit_card_view, creditMessage), R.id.credit_card_view, creditMessage);
                String dataDrivenMessage = ClippingCommentSaveListener2.decodeString("",
                        (short) (RandomSeeds.nextSeed() ^ 0xffffe9d3));
                fragment.dataDrivenCardView = (BarclaysCardView) finder.castView(finder.findRequiredView(source,
                        R.id.data_driven_card_view, dataDrivenMessage), R.id.data_driven_card_view, dataDrivenMessage);

                // Returns null because the callers are void.
                return null;
            }
            case 5801: {
                // Here objs[0] is the fragment whose views are being released.
                EventsFragment fragment = (EventsFragment) objs[0];

                // Nulling all four fields lets the fragment drop views of a destroyed layout.
                // EventsFragment's visibility branch checks these fields for null before it
                // touches them.
                fragment.macroCardView = null;
                fragment.equitiesCardView = null;
                fragment.creditCardView = null;
                fragment.dataDrivenCardView = null;
                return null;
            }

            default:
                return null;
        }
    }

    /**
     * Public entry point with the same selector rules as bind and unbind.
     */
    public Object dispatch(int i, Object... objs) {
        return dispatchBinding(i, objs);
    }

    @Override
    public void bind(ButterKnife.Finder finder, Object obj, Object source) {
        // The constant picks the branch through the runtime remainder. The arguments follow the
        // Finder, target, source order that the binding branch reads.
        dispatchBinding(163031, finder, obj, source);
    }

    @Override
    public void unbind(Object obj) {
        dispatchBinding(156076, obj);
    }
}
