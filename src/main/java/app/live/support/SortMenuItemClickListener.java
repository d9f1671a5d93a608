/*
 * Applies a sort chosen from the bookmarks popup menu. A static fragment dispatch maps the menu
 * item to a sort type; for a recognised type the item is checked, the fragment's sort is set and
 * applied, a sort click is tracked with a label for the type, and the type's name is stored in the
 * session preferences. The case result becomes onMenuItemClick's return value, true only when a
 * sort type was found.
 */
package app.live.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

/**
 * Handles sort menu selection: maps menu items to SortType, applies
 * the sort, tracks analytics, and persists the preference.
 */
public class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Bookmarks fragment whose sortType, session preferences and context this listener reads and
     * writes.
     */
    public final BookMarksFragment fragment;

    public SortMenuItemClickListener(BookMarksFragment bookMarksFragment) {
        this.fragment = bookMarksFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The result is unboxed, so the chosen case must return a Boolean.
        return (boolean) dispatchMenuClick(178058, menuItem);
    }

    public Object dispatch(int id, Object... args) {
        return dispatchMenuClick(id, args);
    }

    private Object dispatchMenuClick(int id, Object... args) {
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 3739: {
                MenuItem menuItem = (MenuItem) args[0];
                // A null from the mapping means the item is not a sort option; the item is then
                // left unchecked and false is returned so other handlers can process it.
                BookMarksFragment.SortType sortType = (BookMarksFragment.SortType) BookMarksFragment.dispatchStatic(54101, menuItem);
                boolean handled;

                if (sortType != null) {
                    handled = true;
                    menuItem.setChecked(true);
                    // sortType is stored on the fragment before applySort, and the analytics
                    // switch below reads this stored value rather than the local one.
                    this.fragment.sortType = sortType;
                    this.fragment.applySort(sortType);

                    // Track analytics
                    UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                    Context context = this.fragment.getContext();
                    UsageAnalyticContext.Event event = UsageAnalyticContext.Event.SORT;
                    UsageAnalyticContext.Type type = UsageAnalyticContext.Type.CLICK;
                    BookMarksFragment.SortType currentSort = this.fragment.sortType;
                    String sortLabel;
                    // Each known sort type gets its own runtime-built label, each using a
                    // different key and formula; any other type falls back to its enum name.
                    switch (currentSort) {
                        case RECENT: {
                            short seed = (short) (KeyOffsetProvider.key() ^ 0x5c70);
                            int[] codes = new int["".length()];
                            CharStream stream = new CharStream("");
                            int length = 0;
                            while (stream.hasNext()) {
                                int c = stream.next();
                                CharCodec codec = CharCodec.of(c);
                                // Adds seed plus position to each character's code.
                                codes[length] = codec.fromCode(seed + length + codec.toCode(c));
                                length++;
                            }
                            sortLabel = new String(codes, 0, length);
                            break;
                        }
                        case NEWEST:
                            sortLabel = StringDecoder.decode("", (short) (KeyMaskProvider.key() ^ 0xffffc823),
                                    (short) (KeyMaskProvider.key() ^ 0xffff9552));
                            break;
                        case OLDEST:
                            sortLabel = TextDecoder.decode("", (short) (KeySeedProvider.key() ^ 0x2920),
                                    (short) (KeySeedProvider.key() ^ 0x3c9a));
                            break;
                        case TITLE: {
                            short seed = (short) (KeyProvider.key() ^ 0xffffd08f);
                            int[] codes = new int["".length()];
                            CharStream stream = new CharStream("");
                            int length = 0;
                            while (stream.hasNext()) {
                                int c = stream.next();
                                CharCodec codec = CharCodec.of(c);
                                // Subtracts seed plus position from each character's code, the
                                // opposite direction of the recent-sort formula.
                                codes[length] = codec.fromCode(codec.toCode(c) - (seed + length));
                                length++;
                            }
                            sortLabel = new String(codes, 0, length);
                            break;
                        }
                        default:
                            sortLabel = currentSort.name();
                            break;
                    }
                    // Decode the analytics label
                    short labelSeed = (short) (KeySaltProvider.key() ^ 0xfffffd3e);
                    int[] labelCodes = new int["".length()];
                    CharStream labelStream = new CharStream("");
                    int labelLength = 0;
                    while (labelStream.hasNext()) {
                        int c = labelStream.next();
                        CharCodec codec = CharCodec.of(c);
                        labelCodes[labelLength] = codec.fromCode((labelSeed ^ labelLength) + codec.toCode(c));
                        labelLength++;
                    }
                    // The sort label fills the fifth argument and the built label the last; the
                    // remaining nulls stay unset.
                    usageAnalytic.track(context, event, type, null, sortLabel, null, new String(labelCodes, 0, labelLength));

                    // Persist preference
                    SharedPreferences.Editor editor = ((PageFragment) this.fragment).session.getPreferences().edit();
                    // The preference key comes from two shorts derived from the same provider:
                    // each character is lowered by keySeed plus position and then raised by
                    // keyShift.
                    short keySeed = (short) (KeyShiftProvider.key() ^ 0xffffcf38);
                    short keyShift = (short) (KeyShiftProvider.key() ^ 0xffffb817);
                    int[] keyCodes = new int["".length()];
                    CharStream keyStream = new CharStream("");
                    int keyLength = 0;
                    while (keyStream.hasNext()) {
                        int c = keyStream.next();
                        CharCodec codec = CharCodec.of(c);
                        keyCodes[keyLength] = codec.fromCode(codec.toCode(c) - (keySeed + keyLength) + keyShift);
                        keyLength++;
                    }
                    // Stores the enum name, not the analytics label, so the value can be read back
                    // with SortType.valueOf; apply writes asynchronously without blocking the
                    // click.
                    editor.putString(new String(keyCodes, 0, keyLength), sortType.name()).apply();
                } else {
                    handled = false;
                }

                // True tells the popup menu the click was consumed.
                return handled;
            }

            default:
                return null;
        }
    }
}
