/*
 * Holds up to four display strings for a search category entry and renders them as one string in
 * toString. The setters and toString all call resolve with their own codes. resolve reduces each
 * code modulo a value derived from MersenneTwister.nextInt() to pick a branch. Four branches each
 * store objects[0] into one field and return null, and one builds the text. That text places the
 * four fields in title, detail, subtitle, footer order, with a decoded string before, between and
 * after them.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import support.ParseStrings;
import app.live.support.RandomGenerator2;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;

import java.io.Serializable;

public class SearchResultCategoryItem implements Serializable {
    public String titleText;
    public String detailText;
    public String subtitleText;
    public String footerText;

    private Object resolve(int i, Object... objects) {
        String string  = null;
        switch(i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5739: {
                // StringBuilder.append writes "null" for a null field. The three-argument
                // constructor leaves footerText unset, so that word appears in the footer
                // position.
                StringBuilder sb = new StringBuilder(ParseStrings.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffe860))).append(titleText);
                short firstKey = (short) (SeedGenerator.getSeedInt() ^ 0x222d);
                int[] firstChars = new int["".length()];
                CharCursor firstCursor = new CharCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int ch = firstCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Subtracts three times the key plus the position: key 2 at position 1 gives
                    // offset minus 7.
                    firstChars[firstLength] = transform.mapChar(transform.keyOffset(ch) - (firstKey + firstKey + firstKey + firstLength));
                    firstLength++;
                }
                sb = sb.append(new String(firstChars, 0, firstLength)).append(detailText);
                short secondKey = (short) (RandomGenerator2.initSeedInt() ^ 0xffffaa92);
                int[] secondChars = new int["".length()];
                CharCursor secondCursor = new CharCursor("");
                int secondLength = 0;
                while (secondCursor.hasNext()) {
                    int ch = secondCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // The additive variant of the same scheme: key 2 at position 1 gives offset
                    // plus 7.
                    secondChars[secondLength] = transform.mapChar(secondKey + secondKey + secondKey + secondLength + transform.keyOffset(ch));
                    secondLength++;
                }
                sb = sb.append(new String(secondChars, 0, secondLength)).append(subtitleText);
                short thirdKeyLow = (short) (SeedGenerator.getSeedInt() ^ 0x1335);
                short thirdKeyHigh = (short) (SeedGenerator.getSeedInt() ^ 0x32c7);
                int[] thirdChars = new int["".length()];
                CharCursor thirdCursor = new CharCursor("");
                int thirdLength = 0;
                while (thirdCursor.hasNext()) {
                    int ch = thirdCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Both keys are added with the position: low 4, high 1, position 2 gives
                    // offset plus 7.
                    thirdChars[thirdLength] = transform.mapChar(thirdKeyLow + thirdLength + transform.keyOffset(ch) + thirdKeyHigh);
                    thirdLength++;
                }
                sb = sb.append(new String(thirdChars, 0, thirdLength)).append(footerText);
                short fourthKeyLow = (short) (SeedGenerator.getSeedInt() ^ 0x3882);
                short fourthKeyHigh = (short) (SeedGenerator.getSeedInt() ^ 0x727a);
                int[] fourthChars = new int["".length()];
                CharCursor fourthCursor = new CharCursor("");
                int fourthLength = 0;
                while (fourthCursor.hasNext()) {
                    int ch = fourthCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Both keys and the position are subtracted: low 5, high 3, position 2 gives
                    // offset minus 10.
                    fourthChars[fourthLength] = transform.mapChar(transform.keyOffset(ch) - (fourthKeyLow + fourthLength) - fourthKeyHigh);
                    fourthLength++;
                }
                sb = sb.append(new String(fourthChars, 0, fourthLength));
                string  = sb.toString();
                break;
            }
            case 1:
                // A non-String argument throws ClassCastException, and an empty argument array
                // throws ArrayIndexOutOfBoundsException.
                detailText = (String)objects[0];
                break;
            case 2:
                footerText = (String)objects[0];
                break;
            case 3:
                titleText = (String)objects[0];
                break;
            case 4:
                subtitleText = (String)objects[0];
                break;
        }
        return string ;
    }

    public Object dispatch(int i, Object... objects) {
        return resolve(i, objects);
    }

    public SearchResultCategoryItem(String titleText, String detailText, String subtitleText, String footerText) {
        this.titleText = titleText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * footerText stays null with this constructor.
     */
    public SearchResultCategoryItem(String title, String detail, String subtitle) {
        this.titleText = title;
        this.detailText = detail;
        this.subtitleText = subtitle;
    }

    public void setDetailText(String detailText) {
        resolve(228419, detailText);
    }

    public void setFooterText(String footerText) {
        resolve(462849, footerText);
    }

    public void setTitleText(String titleText) {
        resolve(432795, titleText);
    }

    public void setSubtitleText(String subtitleText) {
        resolve(336620, subtitleText);
    }

    @Override
    public String toString() {
        // Returns null if the reduced code reaches a setter branch or no branch.
        return (String)resolve(306289);
    }
}
