/*
 * Holds the metadata needed to download one publication for offline use. Equality and hashing
 * depend on its type and key, and each instance also gets a process-wide sequential id. All five
 * constructors pass their values into the ten-argument constructor, filling it from a key, a
 * publication id and URL, an earlier spec, a clipping or a publication. Every accessor, equals,
 * hashCode and toString goes through one private dispatch method, which picks a branch by taking a
 * fixed code modulo a value read from MaskSource at runtime; invoke runs the same dispatch with a
 * code the caller supplies.
 */
package com.cyterex.barclayslive.app.live.offline;

import com.cyterex.barclayslive.sdk.net.ContentType;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.watch.Tile;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

import app.live.support.CharCursor;
import support.CharDecoder;
import app.live.support.CodeTransform;
import app.live.support.MaskSource;
import app.live.support.OffsetSource;
import app.live.support.PublicationDownloadSpecComparator;
import support.SaltSource;
import app.live.support.SeedSource;
import support.ShiftDecoder;
import app.live.support.ShiftSource;
import app.live.support.StringDecoder;
import app.live.support.TextDecoder;

import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This object contains metadata for a publication so that it can be downloaded offline. A
 * publication is referenced by the combination of its {@link PublicationType} and key.
 */
public class PublicationDownloadSpec {
    
    /**
     * Revision given to newly created specs.
     */
    public static final int DEFAULT_PRIORITY = 0;
    
    /**
     * Source of the unique {@link #id} of each instance.
     */
    public static final AtomicLong idSequence = new AtomicLong(0);
    
    /**
     * Shared ordering for specs; the ordering rule itself lives in
     * PublicationDownloadSpecComparator.
     */
    public static final Comparator<PublicationDownloadSpec> COMPARATOR = new PublicationDownloadSpecComparator();
    
    /**
     * Mutable, and not part of equality or hashing, so changing it does not move a spec within a
     * hash set.
     */
    public String title;
    
    public final String name;
    
    public final String source;
    
    public final String url;
    
    public final String localPath;
    
    public final Date date;
    
    /**
     * Set to DEFAULT_PRIORITY by most constructors; the copy constructor adds one per copy, so a
     * fresh spec copied twice has revision 2.
     */
    public final int revision;
    
    /**
     * internally the object is identified by its {@link #id}
     */
    public final long id;
    
    /**
     * Together with {@link #type} identifies the publication.
     */
    public String key;
    
    /**
     * type of downloadable
     *
     * @see PublicationType
     */
    public PublicationType type;
    
    /**
     * Boxed so that the key-only constructor can leave it null.
     */
    public final Long publicationId;
    
    /**
     * Filled by dispatch case 1 with each added tile's tileId; as a set, adding the same tile id
     * twice keeps one entry. The reference is final but the contents change, and case 7 hands out
     * this same set object.
     */
    public final Set<Integer> tileIds = new HashSet<Integer>();
    
    public final Set<String> labels = new HashSet<String>();
    
    /**
     * Minimal spec with only key, type and local path; title, name, source, publication id, URL
     * and date are null, and revision is DEFAULT_PRIORITY.
     */
    public PublicationDownloadSpec(final String key, final PublicationType type, String localPath) {
        this(null, null, null, key, type, null, null, null, DEFAULT_PRIORITY, localPath);
    }
    
    /**
     * appDirPath is stored in the key slot, so equality for these specs compares type and that
     * directory path.
     */
    public PublicationDownloadSpec(final Long publId, final String url, final String appDirPath, PublicationType type, String localPath) {
        this(null, null, null, appDirPath, type, publId, url, null, DEFAULT_PRIORITY, localPath);
    }
    
    /**
     * @param title           title of the publication.
     * @param name            name of the file
     * @param source
     * @param key             key of the publication.
     * @param type
     * @param publicationId
     * @param localPath       to construct the path to the file
     * @param dateOfLastCheck
     * @param revision
     */
    public PublicationDownloadSpec(final String title, final String name, final String source, final String key, final PublicationType type,
            final Long publicationId, String url, final Date dateOfLastCheck, final int revision,
            String localPath) {
        super();
        this.title = title;
        this.name = name;
        this.source = source;
        this.key = key;
        this.type = type;
        this.publicationId = publicationId;
        this.date = dateOfLastCheck;
        this.url = url;
        this.revision = revision;
        // getAndIncrement is atomic, so concurrent constructions each get a distinct id: the first
        // spec in the process gets 0, the next 1, and so on, and copies get a new one too.
        this.id = idSequence.getAndIncrement();
        this.localPath = localPath;
    }
    
    /**
     * Copies the given spec with its revision incremented by one.
     *
     * @param previous
     */
    public PublicationDownloadSpec(final PublicationDownloadSpec previous) {
        // Every field except id is carried over, so the copy equals the original (same type and
        // key) while having its own id and revision previous.revision + 1.
        this(previous.title, previous.name, previous.source, previous.key, previous.type, previous.publicationId, previous.url, previous.date, previous.revision + 1, previous.localPath);
        
    }
    
    /**
     * Retrieved from a clipping.
     *
     * @param clipping
     */
    public PublicationDownloadSpec(final Clipping clipping) {
        // Source and local path become empty strings rather than null, and URL and date stay null;
        // publicationId is cast to long and boxed into a Long.
        this(clipping.getTitle(), clipping.name, "", clipping.key, clipping.publicationType, (long) clipping.publicationId,
                null,
                null, DEFAULT_PRIORITY, "");
    }
    
    /**
     * @param publ
     */
    public PublicationDownloadSpec(final Publication publ, String localPath) {
        // The key is the base path joined with the path through OfflineUtils.appendEncodedPath, so
        // specs of the same type built from the same paths compare equal.
        this(publ.getTitle(), publ.getName(), publ.source, OfflineUtils.appendEncodedPath(publ.basePath, publ.path), publ.type, publ.id, publ.url, publ.date, DEFAULT_PRIORITY, localPath);
    }
    
    /**
     * Serves all accessors below; the case is chosen by the code modulo a value computed at runtime.
     */
    private Object dispatch(int code, Object... args) {
        Object result = null;
        // Only the remainder picks the branch, so different codes that leave the same remainder
        // reach the same case. Because the divisor comes from MaskSource at runtime, which
        // accessor reaches which case is settled only by that value.
        switch (code % (0x83c49a4c ^ MaskSource.value())) {
            case 1:
                {
                    // Expects args[0] to be a Tile; only its tileId is kept, not the tile itself.
                    Tile tile = (Tile) args[0];
                    tileIds.add(tile.tileId);
                    break;
                }
            case 2:
                result = title;
                break;
            case 3:
                // Reads through type, so this case and the completion case need type to be
                // non-null.
                result = this.type.contentType;
                break;
            case 4:
                result = date;
                break;
            case 5:
                result = this.type;
                break;
            case 6:
                result = labels;
                break;
            case 7:
                result = tileIds;
                break;
            case 8:
                result = this.key;
                break;
            case 9:
                result = this.type.complete;
                break;
            case 1250:
                {
                    // Identical references are equal at once. Otherwise the other object must be
                    // of exactly this class, so subclasses never match. It must also share the
                    // same type by reference and have a key that is equal, or null on both sides.
                    // Title, id, revision and the two sets are ignored.
                    Object other = args[0];
                    boolean equal = true;
                    if (this != other) {
                        if (other != null && getClass() == other.getClass()) {
                            PublicationDownloadSpec spec = (PublicationDownloadSpec) other;
                            if (this.type != spec.type) {
                                equal = false;
                            } else {
                                String key = this.key;
                                String otherKey = spec.key;
                                if (key != null) {
                                    equal = key.equals(otherKey);
                                } else if (otherKey != null) {
                                    equal = false;
                                }
                            }
                        } else {
                            equal = false;
                        }
                    }
                    result = equal;
                    break;
                }
            case 2598:
                {
                    String key = this.key;
                    // Uses the same inputs as equality, so equal specs hash alike, and a null key
                    // or type contributes 0. For example, a null key with a null type gives 0 * 31
                    // + 0 = 0.
                    int hash = (key != null ? key.hashCode() : 0) * 31;
                    PublicationType type = this.type;
                    result = hash + (type != null ? type.hashCode() : 0);
                    break;
                }
            case 5739:
                {
                    // Builds the text form: key, title, name, source, type, tileIds and labels in
                    // that order, each preceded by a separator produced by a decoder or by a loop
                    // below, and ending with a closing brace. Null fields appear as the text null
                    // because StringBuilder appends them that way.
                    StringBuilder builder = new StringBuilder(StringDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffffb1ec), (short) (SaltSource.value() ^ 0xffffaa99))).append(this.key)
                            .append(TextDecoder.decode("", (short) (SeedSource.value() ^ 0xffffa7e4))).append(title)
                            .append(CharDecoder.decode("", (short) (OffsetSource.value() ^ 0x428f))).append(name);
                    short firstMask = (short) (MaskSource.value() ^ 0xffffcf68);
                    short secondMask = (short) (MaskSource.value() ^ 0xfffff81b);
                    int[] firstCodes = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstLength = 0;
                    // Each pass maps one code point through CodeTransform, shifted by the masks
                    // and the running position, and stores it in firstCodes; firstLength counts
                    // the entries that the String built next will use.
                    while (firstCursor.hasNext()) {
                        int codePoint = firstCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        firstCodes[firstLength] = transform.toChar(transform.toValue(codePoint) - (firstMask + firstLength) + secondMask);
                        firstLength++;
                    }
                    StringBuilder withSource = builder.append(new String(firstCodes, 0, firstLength)).append(source);
                    short thirdMask = (short) (MaskSource.value() ^ 0xffffc36c);
                    short fourthMask = (short) (MaskSource.value() ^ 0xffff81fb);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondLength = 0;
                    // Same scheme as the first loop, but the shift multiplies the position by
                    // fourthMask and XORs thirdMask before adding the code point's value.
                    while (secondCursor.hasNext()) {
                        int codePoint = secondCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        secondCodes[secondLength] = transform.toChar((secondLength * fourthMask ^ thirdMask) + transform.toValue(codePoint));
                        secondLength++;
                    }
                    StringBuilder withTiles = withSource.append(new String(secondCodes, 0, secondLength)).append(this.type)
                            .append(ShiftDecoder.decode("", (short) (ShiftSource.value() ^ 0x5c1f))).append(tileIds);
                    short fifthMask = (short) (ShiftSource.value() ^ 0x13f3);
                    int[] thirdCodes = new int[""
                            .length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdLength = 0;
                    // Here the shift is twice fifthMask plus the position, added to each code
                    // point's value.
                    while (thirdCursor.hasNext()) {
                        int codePoint = thirdCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        thirdCodes[thirdLength] = transform.toChar(fifthMask + fifthMask + thirdLength + transform.toValue(codePoint));
                        thirdLength++;
                    }
                    result = withTiles.append(new String(thirdCodes, 0, thirdLength)).append(labels).append('}').toString();
                    break;
                }
            default:
                // A remainder with no matching case returns null and changes nothing.
                return null;
        }
        return result;
    }
    
    public Object invoke(int op, Object... args) {
        // Passes any caller code straight to dispatch, so its effect follows the same remainder
        // rule as the named accessors.
        return dispatch(op, args);
    }
    
    public ContentType getContentType() {
        return (ContentType) dispatch(534982, new Object[]{});
    }
    
    public Set<Integer> getTileIds() {
        return (Set<Integer>) dispatch(276513, new Object[]{});
    }
    
    public String getKey() {
        return (String) dispatch(553020, new Object[]{});
    }
    
    public void addTile(Tile tile) {
        // The return value of dispatch is ignored here; the call is made only for the change it
        // makes to the spec.
        dispatch(583068, tile);
    }
    
    @Override
    public boolean equals(Object other) {
        // Wraps the argument in an explicit array so that dispatch sees it as args[0] even when it
        // is null; passed bare, a null would become the varargs array itself.
        return (boolean) dispatch(554262, new Object[]{other});
    }
    
    @Override
    public int hashCode() {
        // The cast unboxes the Integer that dispatch computes.
        return (int) dispatch(495500, new Object[]{});
    }
    
    public Set<String> getLabels() {
        return (Set<String>) dispatch(402743, new Object[]{});
    }
    
    public boolean isComplete() {
        return (boolean) dispatch(450834, new Object[]{});
    }
    
    public String getTitle() {
        return (String) dispatch(282519, new Object[]{});
    }
    
    public Date getDate() {
        return (Date) dispatch(192356, new Object[]{});
    }
    
    @Override
    public String toString() {
        // The cast expects dispatch to return the built String.
        return (String) dispatch(426509, new Object[]{});
    }
    
    public PublicationType getType() {
        return (PublicationType) dispatch(390720, new Object[]{});
    }
    
}
