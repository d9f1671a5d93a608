/*
 * Models one configurable tile: its identity, display text and flags, and its lists of tags,
 * publications, tickers and feed categories. When a tile is built, each list is a new ArrayList,
 * so the tile shares list objects with no source, although the elements themselves are shared.
 * Capability checks are delegated to the tile's type, and hasOnlyDisabledFeeds looks at every feed
 * of every category. getId, dispatch and toString join field values with pieces of text decoded at
 * run time from seed providers.
 */
package com.cyterex.barclayslive.sdk.watch;

import com.cyterex.barclayslive.sdk.HasId;
import com.cyterex.barclayslive.sdk.watch.feeds.Feed;
import com.cyterex.barclayslive.sdk.watch.feeds.FeedCategory;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.KeyMask;
import app.live.support.MersenneTwister;
import support.OffsetMask;
import app.live.support.RandomGenerator2;
import support.SaltMask;
import support.ShiftMask;
import support.StringUnmasker;
import support.TextDescrambler;
import support.TextUnmasker;
import app.live.support.TextUnscrambler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Tile implements HasId, Serializable {

    public int tileId;
    public String title;
    public String description;
    public TileType type;
    public TileEntityType entityType;
    public boolean expanded;
    public int position;
    public String label;
    public boolean visible;
    public boolean locked;
    public List<FeedCategory> categories;
    public String imageUrl;
    public List<String> tags;
    public List<Publication> publications;
    public List<Ticker> tickers;
    public boolean sponsored;
    public boolean selected;
    public boolean enabled = true;
    public boolean featured = false;
    public boolean pinned = false;
    public int rows = 10;
    public int count;
    public int order;
    public String link;
    public String chartName;

    /**
     * The flags this constructor does not take keep their defaults: enabled true, featured and
     * pinned false, rows 10, and the rest false or null. copy sets them afterwards. Each null list
     * argument becomes an empty list. The title must not be null, because resolveTitle calls
     * equalsIgnoreCase on it.
     */
    public Tile(final int tileId, final String title, final TileType type, final boolean expanded,
                final int position, final String label, final String imageUrl, final String link, final List<String> tags,
                final List<Publication> publications, final List<Ticker> tickers, final List<FeedCategory> categories,
                final boolean sponsored, final int count, final int order) {
        this.title = resolveTitle(title);
        this.tileId = tileId;
        this.type = type;
        this.expanded = expanded;
        this.position = position;
        this.label = label;
        // This empty list is replaced further down, either by a copy of categories or by another
        // empty list.
        this.categories = new ArrayList<FeedCategory>();
        this.imageUrl = imageUrl;
        this.link = link;
        this.sponsored = sponsored;
        this.count = count;
        this.order = order;
        if (tags != null) this.tags = new ArrayList<String>(tags);
        else this.tags = new ArrayList<String>();
        if (publications != null) this.publications = new ArrayList<Publication>(publications);
        else this.publications = new ArrayList<Publication>();
        if (tickers != null) this.tickers = new ArrayList<Ticker>(tickers);
        else this.tickers = new ArrayList<Ticker>();
        if (categories != null) this.categories = new ArrayList<FeedCategory>(categories);
        else this.categories = new ArrayList<FeedCategory>();
    }

    /**
     * Unlike the main constructor, this copies every field. Each list of the source must be
     * non-null, because the ArrayList copy constructor throws on null. The title is passed through
     * resolveTitle again.
     */
    public Tile(final Tile tile) {
        this.tileId = tile.tileId;
        this.title = resolveTitle(tile.title);
        this.type = tile.type;
        this.entityType = tile.entityType;
        this.categories = new ArrayList<FeedCategory>(tile.categories);
        this.expanded = tile.expanded;
        this.position = tile.position;
        this.label = tile.label;
        this.imageUrl = tile.imageUrl;
        this.link = tile.link;
        this.tags = new ArrayList<String>(tile.tags);
        this.tickers = new ArrayList<Ticker>(tile.tickers);
        this.publications = new ArrayList<Publication>(tile.publications);
        this.sponsored = tile.sponsored;
        this.locked = tile.locked;
        this.count = tile.count;
        this.order = tile.order;
        this.description = tile.description;
        this.visible = tile.visible;
        this.enabled = tile.enabled;
        this.featured = tile.featured;
        this.pinned = tile.pinned;
        this.selected = tile.selected;
        this.rows = tile.rows;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The HasId key is the same string that getIdentifier builds.
     */
    @Override
    public Object getId() {
        return getIdentifier();
    }

    // Routes an operation id to the matching accessor.
    @Override
    public Object dispatch(final int id, final Object... args) {
        // The remainder selects the action, and unknown remainders give null. Cases 14, 15, 17 and
        // 21 unbox args[0], so a null argument there throws NullPointerException. Case 24 exposes
        // the private title rewrite and case 872 the private copy.
        switch (id % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                addCategory((FeedCategory) args[0]);
                return null;
            case 2:
                return hasOnlyDisabledFeeds();
            case 3:
                return getIdentifier();
            case 4:
                return getDescription();
            case 5:
                return hasCount();
            case 6:
                return isPinned();
            case 7:
                return isTypeEditable();
            case 8:
                return isSelected();
            case 9:
                return isVisible();
            case 10:
                return isShareable();
            case 11:
                return isSubscriptionEditable();
            case 12:
                return isFeatured();
            case 13:
                return isEnabled();
            case 14:
                setExpanded((Boolean) args[0]);
                return null;
            case 15:
                setPosition((Integer) args[0]);
                return null;
            case 16:
                setCategories((List<FeedCategory>) args[0]);
                return null;
            case 17:
                setTileId((Integer) args[0]);
                return null;
            case 18:
                setLabel((String) args[0]);
                return null;
            case 19:
                setTitle((String) args[0]);
                return null;
            case 20:
                setImageUrl((String) args[0]);
                return null;
            case 21:
                setOrder((Integer) args[0]);
                return null;
            case 24:
                return resolveTitle((String) args[0]);
            case 872:
                return copy();
            case 1365:
                return getId();
            case 5739:
                return toString();
            default:
                return null;
        }
    }

    public void setTileId(final int tileId) {
        this.tileId = tileId;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Only a strictly positive count gives true; zero or a negative count gives false.
     */
    public boolean hasCount() {
        return this.count > 0;
    }

    /**
     * Throws NullPointerException when type is null, which both constructors allow; the same holds
     * for the two checks below.
     */
    public boolean isTypeEditable() {
        return type.isEditable();
    }

    public boolean isSubscriptionEditable() {
        return type.isSubscriptionEditable();
    }

    public boolean isShareable() {
        return type.isShareable();
    }

    public String getDescription() {
        return this.description;
    }

    // Link, a decoded separator and the tile id.
    public String getIdentifier() {
        final StringBuilder builder = new StringBuilder().append(this.link);
        // Each separator character is its source value minus three times the key plus its
        // position. For example, with key 2 the character at position 1 is shifted down by 2+2+2+1
        // = 7.
        final short key = (short) (RandomGenerator2.seed() ^ 0xffffff83);
        final int[] chars = new int["".length()];
        final CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            final int code = cursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            chars[length] = transform.fromValue(transform.toValue(code) - (key + key + key + length));
            length++;
        }
        // A null link is appended as the text null.
        return builder.append(new String(chars, 0, length)).append(this.tileId).toString();
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Unlike the constructors, this keeps the caller's list itself, so addCategory then changes
     * that list. A null list makes addCategory and hasOnlyDisabledFeeds throw.
     */
    public void setCategories(final List<FeedCategory> categories) {
        this.categories = categories;
    }

    public void addCategory(final FeedCategory category) {
        this.categories.add(category);
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    /**
     * Gathers the feeds of all categories first, then returns false at the first enabled one. With
     * no categories, or no feeds in them, the result is true.
     */
    public boolean hasOnlyDisabledFeeds() {
        final List<Feed> feeds = new ArrayList<Feed>();
        final Iterator<FeedCategory> iterator = categories.iterator();
        while(iterator.hasNext()) {
            feeds.addAll(iterator.next().feeds);
        }
        for (final Feed f : feeds) {
            if (f.isEnabled()) return false;
        }
        return true;
    }

    // Replaces one specific title, compared case-insensitively, by a decoded one.
    private String resolveTitle(final String title) {
        // Any other title is returned unchanged; a null title throws NullPointerException at the
        // comparison.
        String result = title;
        if (title.equalsIgnoreCase(TextDescrambler.decode("", (short) (KeyMask.seed() ^ 0x375c),
                (short) (KeyMask.seed() ^ 0x7a0c)))) {
            // Each replacement character is its source value minus twice the key plus its
            // position. For example, with key 3 the character at position 2 is shifted down by
            // 3+3+2 = 8.
            final short key = (short) (HashMixer.seed() ^ 0x5d);
            final int[] chars = new int["".length()];
            final CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                final int code = cursor.next();
                final CodeTransform transform = CodeTransform.of(code);
                chars[length] = transform.fromValue(transform.toValue(code) - (key + key + length));
                length++;
            }
            result = new String(chars, 0, length);
        }
        return result;
    }

    /**
     * Returns copy(). Object.clone is never called, so CloneNotSupportedException is not thrown
     * here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The main constructor copies the lists and passes the title through resolveTitle again; the
     * assignments below then restore the fields that constructor does not take.
     */
    private Tile copy() {
        final Tile tile = new Tile(this.tileId, this.title, this.type, this.expanded, this.position, this.label, this.imageUrl, this.link, this.tags, this.publications, this.tickers, this.categories, this.sponsored, this.count, this.order);
        tile.locked = this.locked;
        tile.featured = this.featured;
        tile.visible = this.visible;
        tile.selected = this.selected;
        tile.enabled = this.enabled;
        tile.description = this.description;
        tile.pinned = this.pinned;
        tile.entityType = this.entityType;
        tile.rows = this.rows;
        return tile;
    }

    @Override
    public String toString() {
        // Appends title, type, entityType, imageUrl, tileId and rows in that fixed order, each
        // after its own decoded separator; the separators are rebuilt with different arithmetic.
        final StringBuilder builder = new StringBuilder(StringUnmasker.decode("",
                (short) (MersenneTwister.seed() ^ 0xffffed9c))).append(this.title)
                .append(AuthHeaderInterceptor.decode("", (short) (ShiftMask.seed() ^ 0xffffeb8c),
                (short) (ShiftMask.seed() ^ 0xffffdbf7))).append(this.type);
        // Subtracts the key plus the position, then the offset, as TagSection's separator does.
        final short separatorKey = (short) (ShiftMask.seed() ^ 0xffff93cf);
        final short separatorOffset = (short) (ShiftMask.seed() ^ 0xffffaf73);
        final int[] separatorChars = new int["".length()];
        final CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            final int code = separatorCursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            separatorChars[separatorLength] = transform.fromValue(transform.toValue(code) - (separatorKey + separatorLength) - separatorOffset);
            separatorLength++;
        }
        builder.append(new String(separatorChars, 0, separatorLength)).append(this.entityType);
        // Java binds * before ^, so the shift is (position * step) XOR key. For example, at
        // position 2 with step 3 and key 1 the shift is 6 ^ 1 = 7.
        final short mixKey = (short) (MersenneTwister.seed() ^ 0xffffd63d);
        final short mixStep = (short) (MersenneTwister.seed() ^ 0xffff9cb5);
        final int[] mixChars = new int["".length()];
        final CharCursor mixCursor = new CharCursor("");
        int mixLength = 0;
        while (mixCursor.hasNext()) {
            final int code = mixCursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            mixChars[mixLength] = transform.fromValue(transform.toValue(code) - (mixLength * mixStep ^ mixKey));
            mixLength++;
        }
        builder.append(new String(mixChars, 0, mixLength)).append(this.imageUrl)
                .append(TextUnmasker.decode("", (short) (SaltMask.seed() ^ 0xfffff18f)))
                .append(this.tileId);
        // Subtracts only the key plus the position.
        final short tailKey = (short) (ShiftMask.seed() ^ 0xffffcf8d);
        final int[] tailChars = new int["".length()];
        final CharCursor tailCursor = new CharCursor("");
        int tailLength = 0;
        while (tailCursor.hasNext()) {
            final int code = tailCursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            tailChars[tailLength] = transform.fromValue(transform.toValue(code) - (tailKey + tailLength));
            tailLength++;
        }
        return builder.append(new String(tailChars, 0, tailLength)).append(this.rows)
                .append(TextUnscrambler.decode("", (short) (OffsetMask.seed() ^ 0xffffc17c), (short) (OffsetMask.seed() ^ 0xffff822f)))
                .toString();
    }
}
