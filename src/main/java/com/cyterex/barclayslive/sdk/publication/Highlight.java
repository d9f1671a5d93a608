/*
 * Holds one highlight's text, note, section, source, position, date, colour, extra and id, with
 * every accessor routed through handle. Getter cases return a field, setter cases write args[0]
 * into one, and two further cases build a JSON form and a readable description. All cases share
 * the toString local that handle returns at the end. JSON keys and description labels are rebuilt
 * on each call from seed-shifted source strings, some of them mixed with ShortLookup.table.
 */
package com.cyterex.barclayslive.sdk.publication;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.TrackingRunnable;
import app.live.support.VolleyDeliveryTask;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Highlight {
    // Routes an obfuscated call index to the member it stands for.
    private Object handle(int index, Object... args) {
        // Reduces index modulo a mask mixed with the current MersenneTwister value; an unmatched
        // result returns null without touching any field.
        final int selector = index % (0x83c49a4c ^ MersenneTwister.nextInt());
        // Collects each case's return value; setter cases leave it null, so setters always get
        // null back.
        Object toString = null;
        switch (selector) {
            default:
                return null;

            // Getter cases; the int fields come back boxed as Integer.
            case 1: toString = this.text;
                    break;

            case 2 : toString = this.section;
                    break;

            case 3: toString =  this.highlightId;
                    break;

            case 4: toString = this.position;
                    break;

            case 5: toString = this.note;
                break;

            case 6:
                // Setter cases cast args[0] to the field's type, so a wrong type throws
                // ClassCastException; cases 10 and 11 also unbox an Integer, which throws
                // NullPointerException on null.
                this.source = (java.lang.String) args[0];
                break;

            case 7:
                this.text = (java.lang.String) args[0];
                break;

            case 8:
                this.extra = (java.lang.String) args[0];
                break;

            case 9:
                this.section = (java.lang.String) args[0];
                break;

            case 10:
                this.highlightId = (java.lang.Integer) args[0];
                break;

            case 11:
                this.position = (java.lang.Integer) args[0];
                break;

            case 12:
                this.color = (java.lang.String) args[0];
                break;

            case 13:
                this.note = (java.lang.String) args[0];
                break;

            case 14:
                // Stores the given Date reference itself, so later changes to that object show
                // through.
                this.createdDate = (java.util.Date ) args[0];
                break;

            case 15:
                // On success the method returns from inside the try; only the catch path falls
                // through to the shared return, with toString reset to null.
                JSONObject jSONObject = new JSONObject();
                toString = jSONObject;
                try {
                        final short textSeed = (short) (MersenneTwister.nextInt() ^ 0xffffb0f0);
                        int[] textKey = new int["".length()];
                        CharCursor textCursor = new CharCursor("");
                        int textLength = 0;
                        while (textCursor.hasNext()) {
                            int codePoint = textCursor.next();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            // The seed counts three times plus the position, e.g. seed 2 at
                            // position 1 adds 7.
                            textKey[textLength] = transform.fromValue(textSeed + textSeed + textSeed + textLength + transform.toValue(codePoint));
                            textLength++;
                        }
                        // org.json's put removes a key whose value is null, so a null text leaves
                        // no entry.
                        jSONObject.put(new String(textKey, 0, textLength), text);
                        final short noteSeed = (short) (RandomGenerator.nextInt2() ^ 0x439f);
                        final short noteStep = (short) (RandomGenerator.nextInt2() ^ 0x797a);
                        int[] noteKey = new int["".length()];
                        CharCursor noteCursor = new CharCursor("");
                        int noteLength = 0;
                        while (noteCursor.hasNext()) {
                            int codePoint = noteCursor.next();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            // Adds seed, position and step; seed 1, step 2 and position 3 add 6.
                            noteKey[noteLength] = transform.fromValue(noteSeed + noteLength + transform.toValue(codePoint) + noteStep);
                            noteLength++;
                        }
                        jSONObject.put(new String(noteKey, 0, noteLength), note);
                        jSONObject.put(TrackingRunnable.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x3f9d), (short) (SeedGenerator.getSeedInt() ^ 0x6734)), section);
                        jSONObject.put(HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffff8c04), (short) (MersenneTwister.nextInt() ^ 0xffff9ebe)), source);
                        final short positionSeed = (short) (HashMixer.seed() ^ 0xbef);
                        int[] positionKey = new int["".length()];
                        CharCursor positionCursor = new CharCursor("");
                        int positionLength = 0;
                        while (positionCursor.hasNext()) {
                            int codePoint = positionCursor.next();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            int value = transform.toValue(codePoint);
                            short[] table = ShortLookup.table;
                            // Addition binds before XOR, so the offset is table[i % length] ^ (2 ×
                            // seed + i); entry 7, seed 1 and position 0 give 7 ^ 2 = 5. The modulo
                            // reuses table entries for sources longer than the table.
                            positionKey[positionLength] = transform.fromValue((table[positionLength % table.length] ^ positionSeed + positionSeed + positionLength) + value);
                            positionLength++;
                        }
                        // position is an int and is always written, unlike extra and color, which
                        // appear only when non-null.
                        jSONObject.put(new String(positionKey, 0, positionLength), position);
                        if (extra != null) {
                            jSONObject.put(SettingsToggleListener.transformText("", (short) (RandomSeeds.nextSeed() ^ 0xffffc15d)), extra);
                        }
                        if (color != null) {
                            final short colorSeed = (short) (SeedGenerator.getSeedInt() ^ 0x41b7);
                            final short colorStep = (short) (SeedGenerator.getSeedInt() ^ 0x116c);
                            int[] colorKey = new int["".length()];
                            CharCursor colorCursor = new CharCursor("");
                            int colorLength = 0;
                            while (colorCursor.hasNext()) {
                                int codePoint = colorCursor.next();
                                CodeTransform transform = CodeTransform.of(codePoint);
                                int value = transform.toValue(codePoint);
                                short[] table = ShortLookup.table;
                                // The offset is table entry ^ (2 × seed + position × step); entry
                                // 4, seed 1, step 3 and position 1 give 4 ^ 5 = 1.
                                colorKey[colorLength] = transform.fromValue((table[colorLength % table.length] ^ colorSeed + colorSeed + colorLength * colorStep) + value);
                                colorLength++;
                            }
                            jSONObject.put(new String(colorKey, 0, colorLength), color);
                        }
                        // highlightId and createdDate are not written to the JSON form.
                        return jSONObject;
                }
                catch (JSONException jSONException) {
                        final short messageSeed = (short) (SeedGenerator.getSeedInt() ^ 0x3a37);
                        final short messageStep = (short) (SeedGenerator.getSeedInt() ^ 0x37bf);
                        int[] message = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int codePoint = messageCursor.next();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            int value = transform.toValue(codePoint);
                            short[] table = ShortLookup.table;
                            // Subtracts table entry ^ (position × step + seed); entry 6, step 2,
                            // seed 1 and position 1 give 6 ^ 3 = 5.
                            message[messageLength] = transform.fromValue(value - (table[messageLength % table.length] ^ messageLength * messageStep + messageSeed));
                            messageLength++;
                        }
                        // Logs the failure with its cause under TAG; toJson then returns null
                        // instead of throwing.
                        BLog.logDebugWithCause(TAG, new String(message, 0, messageLength), jSONException, new Object[0]);
                        toString = null;
                }
            break;
            case 5739: {
                // Description case: appends each field after a label, and a null field prints as
                // the text null, as StringBuilder does.
                StringBuilder builder = new StringBuilder(VolleyDeliveryTask.decodeText("", (short) (HashMixer.seed() ^ 0x10e0))).append(this.text);
                final short noteSeed = (short) (SeedStore.getCachedInt() ^ 0xffffe923);
                int[] noteLabel = new int["".length()];
                CharCursor noteCursor = new CharCursor("");
                int noteLength = 0;
                while (noteCursor.hasNext()) {
                    int codePoint = noteCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // The XOR of seed and position is parenthesised, then added: seed 5 at
                    // position 3 adds 6.
                    noteLabel[noteLength] = transform.fromValue((noteSeed ^ noteLength) + transform.toValue(codePoint));
                    noteLength++;
                }
                builder = builder.append(new String(noteLabel, 0, noteLength)).append(this.note)
                        .append(EventsErrorListener3.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x2292), (short) (RandomGenerator.nextInt2() ^ 0x2bf6)))
                        .append(this.section)
                        .append(NavigationServiceInitializer.decodeString("", (short) (HashMixer.seed() ^ 0x2cc7), (short) (HashMixer.seed() ^ 0x2d6)))
                        .append(this.source);
                final short positionSeed = (short) (RandomSeeds.nextSeed() ^ 0xffff8a0d);
                int[] positionLabel = new int["".length()];
                CharCursor positionCursor = new CharCursor("");
                int positionLength = 0;
                while (positionCursor.hasNext()) {
                    int codePoint = positionCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookup.table;
                    // Subtracts table entry ^ (seed + position); entry 9, seed 2 and position 1
                    // give 9 ^ 3 = 10.
                    positionLabel[positionLength] = transform.fromValue(value - (table[positionLength % table.length] ^ positionSeed + positionLength));
                    positionLength++;
                }
                builder = builder.append(new String(positionLabel, 0, positionLength)).append(this.position);
                final short dateSeed = (short) (SeedStore.getCachedInt() ^ 0xfffffc08);
                int[] dateLabel = new int["".length()];
                CharCursor dateCursor = new CharCursor("");
                int dateLength = 0;
                while (dateCursor.hasNext()) {
                    int codePoint = dateCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Adds twice the seed plus the position: seed 4 at position 2 adds 10.
                    dateLabel[dateLength] = transform.fromValue(dateSeed + dateSeed + dateLength + transform.toValue(codePoint));
                    dateLength++;
                }
                // createdDate is appended through Date.toString, so its text follows the default
                // time zone.
                builder = builder.append(new String(dateLabel, 0, dateLength)).append(this.createdDate)
                        .append(SearchResultsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffdb59))).append(this.color);
                final short extraSeed = (short) (RandomSeeds.nextSeed() ^ 0xfffff70d);
                final short extraStep = (short) (RandomSeeds.nextSeed() ^ 0xffff9dd6);
                int[] extraLabel = new int["".length()];
                CharCursor extraCursor = new CharCursor("");
                int extraLength = 0;
                while (extraCursor.hasNext()) {
                    int codePoint = extraCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Adds seed and position, minus step: seed 3, step 5 and position 2 give an
                    // offset of 0.
                    extraLabel[extraLength] = transform.fromValue(extraSeed + extraLength + transform.toValue(codePoint) - extraStep);
                    extraLength++;
                }
                toString = builder.append(new String(extraLabel, 0, extraLength)).append(this.extra)
                        .append(ClippingsLoader.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffff8b))).toString();
                break;
            }
        }

        return toString;
    }

    public void setPosition(int n) {
        final int n2 = 186352;
        this.handle(n2, n);
    }

    public void setText(String s) {
        final int n = 288535;
        this.handle(n, s);
    }

    /**
     * Exposes handle directly, so callers may reach any case with their own index and arguments.
     */
    public Object dispatch(final int index, final Object... args) {
        return this.handle(index, args);
    }

    public void setNote(String s) {
        final int n = 571058;
        this.handle(n, s);
    }

    public void setCreatedDate(Date date) {
        final int n = 270509;
        this.handle(n, date);
    }

    public void setExtra(String s) {
        final int n = 246459;
        this.handle(n, s);
    }

    public int getPosition() {
        // The result is unboxed; handle returns null for any unmatched selector, and unboxing null
        // throws NullPointerException.
        return (int)this.handle(90169, new Object[0]);
    }

    public JSONObject toJson() {
        // Returns null, after logging, when building the JSON fails.
        return (JSONObject) this.handle(516961, new Object[0]);
    }

    public void setSource(String s) {
        final int n = 396732;
        this.handle(n, s);
    }

    public String getText() {
        return (String) this.handle(126232, new Object[0]);
    }

    public void setHighlightId(int n) {
        final int n2 = 78153;
        this.handle(n2, n);
    }

    public void setSection(String s) {
        final int n = 150284;
        this.handle(n, s);
    }

    public int getHighlightId() {
        return (int)this.handle(540993, new Object[0]);
    }

    public void setColor(String s) {
        final int n = 396738;
        this.handle(n, s);
    }

    @Override
    public String toString() {
        // The description lists the fields in the order text, note, section, source, position,
        // createdDate, color, extra.
        return (String)this.handle(156014, new Object[0]);
    }

    public String getNote() {
        return (String)this.handle(18038, new Object[0]);
    }

    public String getSection() {
        return (String)this.handle(420772, new Object[0]);
    }

    /**
     * Declared before the static block, which overwrites this value during class initialisation,
     * since static initialisers run in textual order.
     */
    public static String TAG = "";

    public String section;
    public String extra;
    public Date createdDate;
    public String note;
    /**
     * Left at 0 by the constructor that takes no id.
     */
    public int highlightId;
    public String color;
    public int position;
    public String source;
    public String text;

    static {
        // Decodes the log tag once, when the class is first initialised.
        Highlight.TAG = FavPickErrorListener5.decodeString("", (short)(RandomLong.nextInt() ^ 0xfffffae4));
    }

    /**
     * Sets every field except highlightId, which stays 0; arguments are stored as given, with no
     * null checks.
     */
    public Highlight(final String text, final String note, final String s, final String source, final int position, final Date d, final String color, final String extra) {
        this.text = text;
        this.note = note;
        this.section = s;
        this.source = source;
        this.position = position;
        this.color = color;
        this.extra = extra;
        this.createdDate = d;
    }

    /**
     * Same as the other constructor, but it also records highlightId.
     */
    public Highlight(final int highlightId, final String text, final String note, final String s, final String source, final int position, final Date d, final String color, final String extra) {
        this.highlightId = highlightId;
        this.text = text;
        this.note = note;
        this.section = s;
        this.source = source;
        this.position = position;
        this.color = color;
        this.extra = extra;
        this.createdDate = d;
    }
}
