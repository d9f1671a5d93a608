/*
 * Holds a named group of tags that callers can read or replace directly, through setters, or
 * through an integer-coded dispatch method. toString joins the name and the tag list with pieces
 * of text rebuilt at run time from seed values, so its exact output depends on those seed
 * providers.
 */
package com.cyterex.barclayslive.sdk.watch;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.SeedGenerator;

import java.util.ArrayList;
import java.util.List;

public class TagSection {
    public String name;
    public List<Tag> tags;

    public TagSection(final String name) {
        this.name = name;
        // Starts with a fresh, mutable list, so sections built from a name alone never have a null
        // tag list.
        this.tags = new ArrayList<Tag>();
    }

    public TagSection(final String name, final List<Tag> tags) {
        this.name = name;
        // Stores the caller's list itself, so later changes through either reference are seen by
        // both; a null argument leaves tags null.
        this.tags = tags;
    }

    public void setName(final String name) {
        this.name = name;
    }

    // Routes an operation id to the matching accessor.
    public Object dispatch(final int id, final Object... args) {
        // The id is reduced modulo a divisor derived from the seed, and the remainder picks the
        // action; a remainder with no case, including the negative remainders that negative ids
        // give in Java, yields null. Cases 2 and 3 cast args[0], so a missing or wrongly typed
        // argument throws.
        switch (id % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                return getTags();
            case 2:
                setName((String) args[0]);
                return null;
            case 3:
                setTags((List<Tag>) args[0]);
                return null;
            case 5739:
                return toString();
            default:
                return null;
        }
    }

    public void setTags(final List<Tag> tags) {
        this.tags = tags;
    }

    public List<Tag> getTags() {
        return this.tags;
    }

    @Override
    public String toString() {
        // Each prefix character is rebuilt by CodeTransform from its source code point plus the
        // key, its position and the offset. Both shorts keep only the low 16 bits of seed XOR
        // constant.
        final short prefixKey = (short) (RandomGenerator2.seed() ^ 0xfffff0e9);
        final short prefixOffset = (short) (RandomGenerator2.seed() ^ 0xffffc94f);
        final int[] prefixChars = new int["".length()];
        final CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            final int code = prefixCursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            prefixChars[prefixLength] = transform.fromValue(prefixKey + prefixLength + transform.toValue(code) + prefixOffset);
            prefixLength++;
        }
        final StringBuilder builder = new StringBuilder(new String(prefixChars, 0, prefixLength)).append(this.name);
        // The separator uses the reverse step: from each source value it subtracts the key plus
        // the position, and then the offset.
        final short separatorKey = (short) (SeedGenerator.getSeedInt() ^ 0x1209);
        final short separatorOffset = (short) (SeedGenerator.getSeedInt() ^ 0x2a7d);
        final int[] separatorChars = new int["".length()];
        final CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            final int code = separatorCursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            separatorChars[separatorLength] = transform.fromValue(transform.toValue(code) - (separatorKey + separatorLength) - separatorOffset);
            separatorLength++;
        }
        // The output order is prefix, name, separator, the list's own toString, then a decoded
        // tail; a null name or list is appended as the text null.
        return builder.append(new String(separatorChars, 0, separatorLength)).append(this.tags)
                .append(HelpSectionsLoadListener.decode("\r", (short) (SeedGenerator.getSeedInt() ^ 0x170),
                        (short) (SeedGenerator.getSeedInt() ^ 0x2814))).toString();
    }
}
