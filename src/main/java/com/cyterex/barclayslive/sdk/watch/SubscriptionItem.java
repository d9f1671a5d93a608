/*
 * Holds one subscription entry made of a key, a value and a TileCriteria, with getters, setters
 * and toString sent through a single selector switch. Each accessor passes a fixed number to
 * dispatchInternal, which takes its remainder against a generator-derived divisor. That picks a
 * branch that reads a field, writes one from the first argument, or builds the text form. The
 * fields are also public, so direct writes bypass that switch. The no-argument constructor leaves
 * all three fields null.
 */
package com.cyterex.barclayslive.sdk.watch;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.SeedStore;

import java.io.Serializable;

public class SubscriptionItem implements Serializable {
    public String key;
    public String value;
    public TileCriteria criteria;

    /**
     * Stores the given references as they are, without checking for null.
     */
    public SubscriptionItem(String key, String value, TileCriteria criteria) {
        this.key = key;
        this.value = value;
        this.criteria = criteria;
    }

    public SubscriptionItem() {
    }

    private Object dispatchInternal(int n, Object ... objectArray) {
        switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            // Builds the text form by interleaving three computed pieces with key, value and
            // criteria, then closing with '}'.
            case 5739: {
                short prefixShift = (short)(SeedStore.getCachedInt() ^ 0xffffbe77);
                short prefixOffset = (short)(SeedStore.getCachedInt() ^ 0xffffa860);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int c = prefixCursor.next();
                    CodeTransform transform = CodeTransform.forChar(c);
                    // Each character code is moved by the shift, its index and the offset, so the
                    // same source character maps differently at each position.
                    prefixCodes[prefixLength] = transform.fromCode(prefixShift + prefixLength + transform.toCode(c) + prefixOffset);
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);
                StringBuilder builder = new StringBuilder(prefix).append(this.key);

                short valueShift = (short)(SeedStore.getCachedInt() ^ 0xffffe962);
                short valueOffset = (short)(SeedStore.getCachedInt() ^ 0xffff95d9);
                int[] valueCodes = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int c = valueCursor.next();
                    CodeTransform transform = CodeTransform.forChar(c);
                    // This piece moves codes down instead of up, first by the shift plus the index
                    // and then by the offset.
                    valueCodes[valueLength] = transform.fromCode(transform.toCode(c) - (valueShift + valueLength) - valueOffset);
                    valueLength++;
                }
                StringBuilder valueBuilder = builder.append(new String(valueCodes, 0, valueLength)).append(this.value);

                short criteriaMask = (short)(RandomSeeds.nextSeed() ^ 0xffffae4b);
                short criteriaFactor = (short)(RandomSeeds.nextSeed() ^ 0xffffe8e4);
                int[] criteriaCodes = new int["".length()];
                CharCursor criteriaCursor = new CharCursor("");
                int criteriaLength = 0;
                while (criteriaCursor.hasNext()) {
                    int c = criteriaCursor.next();
                    CodeTransform transform = CodeTransform.forChar(c);
                    // Since * binds tighter than ^, the amount is (criteriaLength *
                    // criteriaFactor) ^ criteriaMask; at index 0 it is just criteriaMask.
                    criteriaCodes[criteriaLength] = transform.fromCode(transform.toCode(c) - (criteriaLength * criteriaFactor ^ criteriaMask));
                    criteriaLength++;
                }
                // StringBuilder writes a null key, value or criteria as the text null, so building
                // this string does not throw on an empty item.
                return valueBuilder.append(new String(criteriaCodes, 0, criteriaLength)).append(this.criteria).append('}').toString();
            }
            case 1: {
                return this.criteria;
            }
            case 2: {
                return this.key;
            }
            case 3: {
                // The cast throws ClassCastException if the first argument is not a TileCriteria;
                // a call with no argument throws ArrayIndexOutOfBoundsException.
                this.criteria = (TileCriteria)objectArray[0];
                return null;
            }
            case 4: {
                this.key = (String)objectArray[0];
                return null;
            }
            case 5: {
                this.value = (String)objectArray[0];
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object ... objectArray) {
        return this.dispatchInternal(n, objectArray);
    }

    public String getKey() {
        return (String)this.dispatchInternal(534981, new Object[0]);
    }

    public void setKey(String s) {
        this.dispatchInternal(402741, s);
    }

    public void setValue(String s) {
        this.dispatchInternal(216401, s);
    }

    public TileCriteria getCriteria() {
        return (TileCriteria)this.dispatchInternal(583068, new Object[0]);
    }

    public void setCriteria(TileCriteria tileCriteria) {
        this.dispatchInternal(420773, tileCriteria);
    }

    @Override
    public String toString() {
        return (String)this.dispatchInternal(396454, new Object[0]);
    }
}
