/*
 * Represents one legal section: a titled, expandable group that holds body text and child sections
 * of its own type. getKey derives a lowercase identifier from the title. toString renders the
 * name, text and items between decoded labels.
 */
package com.cyterex.barclayslive.sdk.legal;

import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.SeedGenerator;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.SeedStore;

public class LegalSection extends ExpandableNamedGroup<LegalSection> {

    /**
     * Public and stored as given, with no null check, so callers read and change it directly.
     */
    public String text;

    public LegalSection(String title, String text) {
        super(title);
        this.text = text;
    }

    /**
     * endMarker is passed straight to ExpandableNamedGroup; the parser always passes false.
     */
    public LegalSection(String title, String text, boolean endMarker) {
        super(title, endMarker);
        this.text = text;
    }
    
    /**
     * Removes every match of a decoded regular expression from name and lowercases the rest using
     * the default locale. name comes from the superclass and must not be null, or replaceAll
     * throws NullPointerException.
     */
    public String getKey() {
        // decode the pattern stripped from the name
        short shift = (short) (SeedStore.get() ^ 0xffffdc21);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int current = cursor.next();
            CodeTransform transform = CodeTransform.of(current);
            // Each decoded character is the stored value minus three times shift plus its
            // position.
            codes[length] = transform.fromValue(transform.toValue(current) - (shift + shift + shift + length));
            length++;
        }
        // replaceAll treats the decoded string as a regex, so any special characters in it act as
        // metacharacters, not as literal text.
        return name.replaceAll(new String(codes, 0, length), "").toLowerCase();
    }
    
    @Override
    public String toString() {
    	// The output starts with a decoded prefix followed directly by the section name.
    	StringBuilder builder = new StringBuilder(SubscriptionNavigationListener.obDecode("", (short) (SeedGenerator.getSeedInt() ^ 0x693))).append(name);

    	short textSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffda26);
    	short textOffset = (short) (RandomSeeds.nextSeed() ^ 0xffff9456);
    	int[] textCodes = new int["".length()];
    	CharCursor textCursor = new CharCursor("");
    	int textLength = 0;
    	while (textCursor.hasNext()) {
    		int current = textCursor.next();
    		CodeTransform transform = CodeTransform.of(current);
    		// For the label before the text, each character is shifted up by textSeed, textOffset
    		// and its position.
    		textCodes[textLength] = transform.fromValue(textSeed + textLength + transform.toValue(current) + textOffset);
    		textLength++;
    	}
    	builder.append(new String(textCodes, 0, textLength)).append(text);

    	short itemsSeed = (short) (RandomGenerator.nextInt2() ^ 0x3b12);
    	short itemsOffset = (short) (RandomGenerator.nextInt2() ^ 0x10e);
    	int[] itemsCodes = new int["".length()];
    	CharCursor itemsCursor = new CharCursor("");
    	int itemsLength = 0;
    	while (itemsCursor.hasNext()) {
    		int current = itemsCursor.next();
    		CodeTransform transform = CodeTransform.of(current);
    		itemsCodes[itemsLength] = transform.fromValue(transform.toValue(current) - (itemsSeed + itemsLength) - itemsOffset);
    		itemsLength++;
    	}
    	// items is inherited from ExpandableNamedGroup and is appended through its own toString.
    	builder.append(new String(itemsCodes, 0, itemsLength)).append(items);

    	short endSeed = (short) (RandomGenerator.nextInt2() ^ 0x2ae9);
    	short endStep = (short) (RandomGenerator.nextInt2() ^ 0x2053);
    	int[] endCodes = new int["".length()];
    	CharCursor endCursor = new CharCursor("");
    	int endLength = 0;
    	while (endCursor.hasNext()) {
    		int current = endCursor.next();
    		CodeTransform transform = CodeTransform.of(current);
    		// For the closing label, position i is shifted down by (i * endStep) XOR endSeed.
    		endCodes[endLength] = transform.fromValue(transform.toValue(current) - (endLength * endStep ^ endSeed));
    		endLength++;
    	}
    	return builder.append(new String(endCodes, 0, endLength)).toString();
    }
}
