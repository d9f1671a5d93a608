/*
 * Binds and clears the four card views of a CeResearchFragment for ButterKnife. bind and unbind
 * both pass a fixed id to dispatchBind. dispatchBind reduces that id by a modulus built from
 * MersenneTwister.nextInt() and switches on the result. The binding case looks up each card by
 * resource id through the supplied Finder and stores it in the fragment's public field. The
 * clearing case sets the same four fields to null, which is why the fragment's card code checks
 * them for null.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysCardView;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;

public class CeResearchFragment$$ViewBinder<T extends CeResearchFragment> implements ButterKnife.ViewBinder {
    /**
     * The modulus is recomputed on every call. Any reduced id other than the two cases returns
     * null without touching the fragment, and both handled cases also return null, so callers use
     * this only for its side effects.
     */
    private Object dispatchBind(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 734:
                {
                    // args arrive in bind's order: finder, target, source. The target must be a
                    // CeResearchFragment or the cast throws ClassCastException.
                    ButterKnife.Finder finder = (ButterKnife.Finder) args[0];
                    Object target = args[1];
                    Object source = args[2];
                    CeResearchFragment fragment = (CeResearchFragment) target;
                    // Each card gets its own 16-bit seed. The loop rebuilds the description string
                    // handed to findRequiredView and castView, writing one transformed code for
                    // each value the cursor yields.
                    short macroSeed = (short) (MersenneTwister.nextInt() ^ 0xffff97a5);
                    int[] macroCodes = new int["".length()];
                    CharCursor macroCursor = new CharCursor("");
                    int macroLength = 0;
                    while (macroCursor.hasNext()) {
                        int ch = macroCursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        macroCodes[macroLength] = transform.fromCode(macroSeed + macroSeed + macroLength + transform.toCode(ch));
                        macroLength++;
                    }
                    String macroWho = new String(macroCodes, 0, macroLength);
                    // In ButterKnife, findRequiredView throws with the given description when the
                    // id is missing from source. castView then casts the found view to
                    // BarclaysCardView.
                    fragment.macroCard = (BarclaysCardView) finder.castView((View) finder.findRequiredView(source,
                            R.id.macro_card_view, macroWho), R.id.macro_card_view, macroWho);
                    // The same pattern repeats for the other three cards; only the seed source and
                    // the offset formula change. Here the offset is the seed XORed with the index,
                    // subtracted from the code.
                    short equitiesSeed = (short) (RandomGenerator.nextInt2() ^ 0x359);
                    int[] equitiesCodes = new int[""
                            .length()];
                    CharCursor equitiesCursor = new CharCursor("");
                    int equitiesLength = 0;
                    while (equitiesCursor.hasNext()) {
                        int ch = equitiesCursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        equitiesCodes[equitiesLength] = transform.fromCode(transform.toCode(ch) - (equitiesSeed ^ equitiesLength));
                        equitiesLength++;
                    }
                    String equitiesWho = new String(equitiesCodes, 0, equitiesLength);
                    fragment.equitiesCard = (BarclaysCardView) finder.castView((View) finder.findRequiredView(source,
                            R.id.equities_card_view, equitiesWho), R.id.equities_card_view, equitiesWho);
                    // Two seeds here: the offset is creditSeed1 plus the index minus creditSeed2.
                    short creditSeed1 = (short) (RandomLong.nextInt() ^ 0xffffa70d);
                    short creditSeed2 = (short) (RandomLong.nextInt() ^ 0xffff9ad8);
                    int[] creditCodes = new int["".length()];
                    CharCursor creditCursor = new CharCursor("");
                    int creditLength = 0;
                    while (creditCursor.hasNext()) {
                        int ch = creditCursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        creditCodes[creditLength] = transform.fromCode(creditSeed1 + creditLength + transform.toCode(ch) - creditSeed2);
                        creditLength++;
                    }
                    String creditWho = new String(creditCodes, 0, creditLength);
                    fragment.creditCard = (BarclaysCardView) finder.castView((View) finder.findRequiredView(source,
                            R.id.credit_card_view, creditWho), R.id.credit_card_view, creditWho);
                    short dataSeed = (short) (RandomLong.nextInt() ^ 0xffffdbf9);
                    int[] dataCodes = new int["".length()];
                    CharCursor dataCursor = new CharCursor("");
                    int dataLength = 0;
                    while (dataCursor.hasNext()) {
                        int ch = dataCursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        dataCodes[dataLength] = transform.fromCode(transform.toCode(ch) - (dataSeed + dataSeed + dataLength));
                        dataLength++;
                    }
                    String dataWho = new String(dataCodes, 0, dataLength);
                    fragment.dataDrivenCard = (BarclaysCardView) finder.castView((View) finder.findRequiredView(source,
                            R.id.data_driven_card_view, dataWho), R.id.data_driven_card_view, dataWho);
                    break;
                }
            case 5801:
                {
                    // Unbind receives only the target, as args[0].
                    CeResearchFragment fragment = (CeResearchFragment) args[0];
                    fragment.macroCard = null;
                    fragment.equitiesCard = null;
                    fragment.creditCard = null;
                    fragment.dataDrivenCard = null;
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    /**
     * Exposes the same dispatcher to outside callers with any id.
     */
    public Object invokeDispatch(int id, Object... args) {
        return dispatchBind(id, args);
    }

    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        // Packs the arguments in the order the binding case reads them: finder, target, source.
        dispatchBind(108932, finder, target, source);
    }

    @Override
    public void unbind(Object target) {
        // Only the target is passed, matching the single argument the clearing case reads.
        dispatchBind(77933, target);
    }
}
