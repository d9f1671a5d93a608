/*
 * Backs a list of bookmarked publications. It keeps them in an in-memory list, builds or recycles
 * a row for each position, and fills that row's sector, title, summary, date, media icon and
 * bookmark button. Every public instance method, the BaseAdapter overrides included, forwards to a
 * private dispatch that picks a case from an integer code. The static dispatchStatic does the same
 * for date parsing, dialog dismissal and the log tag, which need no instance. Binding a row calls
 * back into dispatch for search highlighting and date labels. Removal prunes both publication
 * lists, deletes offline files, drops the pending key and redraws.
 */
package com.cyterex.barclayslive.app.live.ui.ce.bookmark;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.IconFontTextView;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.BookmarkClickListener;
import app.live.support.BookmarkFilter;
import app.live.support.BookmarkClickListener2;
import app.live.support.BookmarkRemoveClickHandler;
import app.live.support.CharCodec;
import app.live.support.CharCursor;
import support.CharDecoder;
import app.live.support.KeyTable;
import app.live.support.PublicationIconBinder;
import support.SeedFactory;
import app.live.support.SeedGenerator;
import support.SeedHolder;
import app.live.support.SeedProvider;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import support.SeedSupplier;
import app.live.support.SeedValue;
import app.live.support.StringDecoder;
import support.StringDeobfuscator;
import app.live.support.StringUnscrambler;
import app.live.support.TextDecoder;
import app.live.support.TextDeobfuscator;
import app.live.support.TextUnscrambler;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Adapter for the bookmarked publications list. This adapter is bound
 * to a ListView and it creates and modifies the list items
 * based on actions
 */
public class BookMarkListAdapter extends BaseAdapter {

    /**
     * Set once in the static initializer and used as the tag for every log line written during
     * removal; dispatchStatic case 6 also hands it out.
     */
    public static String logTag;

    public OnBookMarkFavClickListener firstClickListener;

    public OnBookMarkFavClickListener secondClickListener;

    /**
     * Created on the first request that reaches case 2 and reused afterwards, so every caller
     * shares one BookmarkFilter bound to this adapter.
     */
    public Filter filter;

    /**
     * May be null, which dispatchStatic case 5 checks before dismissing it, and it is dismissed
     * only while it is on screen.
     */
    public ProgressDialog progressDialog;

    /**
     * Main row list: the size and position lookups in cases 1602 and 1884 read only this list.
     * Case 1 empties it and case 4 removes single entries from it.
     */
    public final List<Publication> publications = new ArrayList<>();

    /**
     * Filled once in the constructor by subtracting, from each character code of a literal, a
     * SeedStore-derived key XORed with the character's index, so each position shifts by a
     * different amount.
     */
    public String label;

    // Second list of publications, kept in step with the main list on removal
    public final List<Publication> filteredPublications;

    // Search query whose matches are highlighted in the list items
    public String searchQuery;

    // Reset when the progress dialog is dismissed
    public boolean loadingInProgress;

    // Keys of the publications shown as bookmarked, consulted only when offlineMode is set
    public final Set<String> pendingKeys;

    /**
     * While false, case 13 answers false for every publication without looking at pendingKeys.
     */
    public boolean offlineMode;

    /**
     * Supplies the context used to fetch the inflater in the constructor, and to open the offline
     * database and storage folder when a publication is removed.
     */
    public final BookMarksFragment fragment;

    // The inflater on which all the inflating is done
    public final LayoutInflater inflater;

    static {
        logTag = "";
        // Replaces the initial value with a tag built by StringDecoder from a literal and a
        // SeedStore-derived key; all later reads see this result.
        logTag = StringDecoder.decode("",
                (short) (SeedStore.get() ^ 0xffffe639));
    }

    /**
     * The fragment must already have a context, because the inflater is taken from it at the end.
     * Everything else starts empty, with offline mode off, no search query and loading not in
     * progress.
     */
    public BookMarkListAdapter(BookMarksFragment fragment) {
        short labelKey = (short) (SeedStore.get() ^ 0xffffa331);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        // labelLength counts the characters actually written and bounds the String built after the
        // loop, since labelCodes is sized from the literal.
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int c = labelCursor.next();
            CharCodec codec = CharCodec.of(c);
            labelCodes[labelLength] = codec.fromCode(codec.toCode(c) - (labelKey ^ labelLength));
            labelLength++;
        }
        label = new String(labelCodes, 0, labelLength);
        filteredPublications = new ArrayList<>();
        // An empty query turns off all substring highlighting, because each bind path tests
        // isEmpty before calling the highlight case.
        searchQuery = "";
        loadingInProgress = false;
        pendingKeys = new HashSet<>();
        offlineMode = false;
        this.fragment = fragment;
        Context context = fragment.getContext();
        // Two masks applied to the same SeedSource value give a key and an offset; each output
        // code becomes key plus index plus the input code minus offset.
        short serviceKey = (short) (SeedSource.get() ^ 0xffffd876);
        short serviceOffset = (short) (SeedSource.get() ^ 0xffffc746);
        int[] serviceCodes = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int c = serviceCursor.next();
            CharCodec codec = CharCodec.of(c);
            serviceCodes[serviceLength] = codec.fromCode(serviceKey + serviceLength + codec.toCode(c) - serviceOffset);
            serviceLength++;
        }
        // getSystemService is called straight on the fragment's context, so constructing the
        // adapter for a fragment with no context throws a NullPointerException.
        inflater = (LayoutInflater) context.getSystemService(new String(serviceCodes, 0, serviceLength));
    }

    /**
     * Static router: the code modulo a value derived from SeedSource picks the case, and any
     * remainder without a case returns null. Arguments arrive untyped, so each case casts args by
     * position; a wrong type or too few arguments fails with ClassCastException or
     * ArrayIndexOutOfBoundsException.
     */
    public static Object dispatchStatic(int code, Object... args) {
        Object result = null;
        switch (code % (0x83c49a4c ^ SeedSource.get())) {
            case 5:
                {
                    // Ends the loading state. The dialog is dismissed only when it exists and is
                    // showing, and the flag is cleared even when there is no dialog, so a second
                    // call changes nothing.
                    BookMarkListAdapter adapter = (BookMarkListAdapter) args[0];
                    ProgressDialog dialog = adapter.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        adapter.progressDialog.dismiss();
                    }
                    adapter.loadingInProgress = false;
                    break;
                }
            case 6:
                // Returns the tag built in the static initializer, so callers log under the same
                // tag as this adapter.
                result = logTag;
                break;
            case 9:
                {
                    // Turns date text into a Date. Null or empty input yields null. Two built
                    // keywords, compared without regard to case, map to now and to one day before
                    // now. Any other text is tried against seven US-locale patterns in array
                    // order, and the first that parses wins. Text that no pattern accepts yields
                    // null, and the bind code then shows the raw text.
                    String value = (String) args[0];
                    result = null;
                    if (value != null && !value.isEmpty()) {
                        short keywordKey = (short) (SeedGenerator.get() ^ 0x5142);
                        int[] keywordCodes = new int["".length()];
                        CharCursor keywordCursor = new CharCursor("");
                        int keywordLength = 0;
                        while (keywordCursor.hasNext()) {
                            int c = keywordCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Shift is twice the key plus the index, so every character moves by a
                            // different amount.
                            keywordCodes[keywordLength] = codec.fromCode(codec.toCode(c) - (keywordKey + keywordKey + keywordLength));
                            keywordLength++;
                        }
                        if (value.equalsIgnoreCase(new String(keywordCodes, 0, keywordLength))) {
                            // This break leaves the switch, not a loop, so the current time is
                            // returned without any pattern being tried.
                            result = new Date();
                            break;
                        }
                        if (value.equalsIgnoreCase(TextDecoder.decode("",
                                (short) (SeedProvider.get() ^ 0x33bb)))) {
                            // Calendar.add rolls the month and year as needed, so on the first day
                            // of a month the result falls on the last day of the previous month.
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            result = calendar.getTime();
                            break;
                        }
                        // All seven formats are built again on every call, so no SimpleDateFormat,
                        // which keeps mutable parse state, is shared between calls of this static
                        // method.
                        SimpleDateFormat[] formats = new SimpleDateFormat[7];

                        short firstKey = (short) (SeedProvider.get() ^ 0xa6d);
                        int[] firstCodes = new int["".length()];
                        CharCursor firstCursor = new CharCursor("");
                        int firstLength = 0;
                        while (firstCursor.hasNext()) {
                            int c = firstCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Each code becomes three times the key, plus the index, plus the
                            // original code.
                            firstCodes[firstLength] = codec.fromCode(firstKey + firstKey + firstKey + firstLength + codec.toCode(c));
                            firstLength++;
                        }
                        formats[0] = new SimpleDateFormat(new String(firstCodes, 0, firstLength), Locale.US);

                        // The two-key helpers take both shorts from the same seed under different
                        // masks.
                        String secondPattern = StringUnscrambler.decode("",
                                (short) (SeedSource.get() ^ 0xffffbc92), (short) (SeedSource.get() ^ 0xffffbf6c));
                        formats[1] = new SimpleDateFormat(secondPattern, Locale.US);

                        String thirdPattern = TextUnscrambler.decode("", (short) (SeedValue.get() ^ 0x7bb1),
                                (short) (SeedValue.get() ^ 0x91));
                        formats[2] = new SimpleDateFormat(thirdPattern, Locale.US);

                        short fourthKey = (short) (SeedHolder.get() ^ 0xffffb935);
                        short fourthStep = (short) (SeedHolder.get() ^ 0xffffb61b);
                        int[] fourthCodes = new int["".length()];
                        CharCursor fourthCursor = new CharCursor("");
                        int fourthLength = 0;
                        while (fourthCursor.hasNext()) {
                            int c = fourthCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Shift is (index × step) XOR key; multiplication binds tighter than
                            // ^, so the product is formed first. At index 2 the shift is (2 ×
                            // step) XOR key.
                            fourthCodes[fourthLength] = codec.fromCode(codec.toCode(c) - (fourthLength * fourthStep ^ fourthKey));
                            fourthLength++;
                        }
                        formats[3] = new SimpleDateFormat(new String(fourthCodes, 0, fourthLength), Locale.US);

                        short fifthKey = (short) (SeedSource.get() ^ 0xfffffec8);
                        int[] fifthCodes = new int["".length()];
                        CharCursor fifthCursor = new CharCursor("");
                        int fifthLength = 0;
                        while (fifthCursor.hasNext()) {
                            int c = fifthCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int charCode = codec.toCode(c);
                            short[] table = KeyTable.values;
                            // + binds tighter than ^, so this reads table[i % len] XOR (2 × key +
                            // i). The modulo reuses KeyTable.values cyclically when the literal is
                            // longer than the table.
                            fifthCodes[fifthLength] = codec.fromCode((table[fifthLength % table.length] ^ fifthKey + fifthKey + fifthLength) + charCode);
                            fifthLength++;
                        }
                        formats[4] = new SimpleDateFormat(new String(fifthCodes, 0, fifthLength), Locale.US);

                        short sixthKey = (short) (SeedFactory.get() ^ 0xffffb84b);
                        int[] sixthCodes = new int["".length()];
                        CharCursor sixthCursor = new CharCursor("");
                        int sixthLength = 0;
                        while (sixthCursor.hasNext()) {
                            int c = sixthCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Shift is key plus index, so each successive character moves one step
                            // further than the last.
                            sixthCodes[sixthLength] = codec.fromCode(codec.toCode(c) - (sixthKey + sixthLength));
                            sixthLength++;
                        }
                        formats[5] = new SimpleDateFormat(new String(sixthCodes, 0, sixthLength), Locale.US);

                        String seventhPattern = StringDeobfuscator.decode("", (short) (SeedFactory.get() ^ 0xffffd205),
                                (short) (SeedFactory.get() ^ 0xffffe5f0));
                        formats[6] = new SimpleDateFormat(seventhPattern, Locale.US);

                        // Builds the name of the time zone that is applied, below, to the first
                        // pattern only; the other six parse in the device's default zone.
                        short zoneKey = (short) (SeedSupplier.get() ^ 0xffffaf48);
                        short zoneStep = (short) (SeedSupplier.get() ^ 0xffffd129);
                        int[] zoneCodes = new int["".length()];
                        CharCursor zoneCursor = new CharCursor("");
                        int zoneLength = 0;
                        while (zoneCursor.hasNext()) {
                            int c = zoneCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int charCode = codec.toCode(c);
                            short[] table = KeyTable.values;
                            // Same precedence as for the fourth pattern: the table entry XOR
                            // (index × step + key), subtracted from the code.
                            zoneCodes[zoneLength] = codec.fromCode(charCode - (table[zoneLength % table.length] ^ zoneLength * zoneStep + zoneKey));
                            zoneLength++;
                        }
                        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise,
                        // so the first pattern always has some zone set.
                        formats[0].setTimeZone(TimeZone.getTimeZone(new String(zoneCodes, 0, zoneLength)));

                        // A ParseException from one pattern is swallowed so the next one gets
                        // tried, and break stops at the first non-null result.
                        // DateFormat.parse(String) may stop before the end of the text, so a
                        // pattern can succeed while trailing text goes unread.
                        for (SimpleDateFormat format : formats) {
                            try {
                                Date parsed = format.parse(value);
                                if (parsed != null) {
                                    result = parsed;
                                    break;
                                }
                            } catch (ParseException ignoreException) {}
                        }
                    }
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    /**
     * Instance router behind every public method: the code modulo a value derived from SeedSource
     * picks the case, and a remainder without a case returns null. A wrapper that unboxes the
     * result depends on its code reaching a case that returns a value.
     */
    private Object dispatch(int code, Object... args) {
        Object result = null;
        switch (code % (0x83c49a4c ^ SeedSource.get())) {
            case 1:
                // Empties both lists and redraws; the filter, the search query and pendingKeys are
                // left as they are.
                publications.clear();
                filteredPublications.clear();
                notifyDataSetChanged();
                break;
            case 2:
                if (filter == null) {
                    // Created once; later requests get the same instance, so its state lasts
                    // across calls.
                    filter = new BookmarkFilter(this);
                }
                result = filter;
                break;
            case 3:
                {
                    // Fills an existing holder for one publication using listeners supplied by the
                    // caller. It repeats the inline binding of case 2472, except that listEnabled,
                    // isLastPart and the listeners come in as arguments, and the holder's existing
                    // bookmarked flag is used as it stands.
                    Publication publication = (Publication) args[0];
                    BookMarkFavViewHolder holder = (BookMarkFavViewHolder) args[1];
                    boolean listEnabled = (Boolean) args[2];
                    boolean isLastPart = (Boolean) args[3];
                    View.OnClickListener itemClickListener = (View.OnClickListener) args[4];
                    View.OnClickListener iconClickListener = (View.OnClickListener) args[5];
                    // The compiled pattern marks its matches in yellow in sector, title and
                    // summary whether or not a search query is set.
                    Pattern searchPattern = Pattern.compile(CharDecoder.decode("",
                            (short) (SeedStore.get() ^ 0xffffd12f)));
                    holder.sectorTextView.setText(publication.getSectorDisplay());
                    // Match ranges come from the raw field and are highlighted before the two
                    // built strings are stripped from the view's text with replaceText.
                    Matcher matcher = searchPattern.matcher(publication.sector);
                    while (matcher.find()) {
                        holder.sectorTextView.highlightRange(matcher.start(), matcher.end(), R.color.search_highlight_yellow);
                    }
                    // The two strings built here are removed from each of the three text views
                    // after pattern highlighting, so they never appear in the row.
                    String firstRemovedText = TextDeobfuscator.decode("", (short) (SeedValue.get() ^ 0x2c0a), (short) (SeedValue.get() ^ 0x2637));
                    String dateLabel = "";
                    holder.sectorTextView.replaceText(firstRemovedText, "");
                    short removedKey = (short) (SeedSupplier.get() ^ 0xffffc7fd);
                    int[] removedCodes = new int["".length()];
                    CharCursor removedCursor = new CharCursor("");
                    int removedLength = 0;
                    while (removedCursor.hasNext()) {
                        int c = removedCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        removedCodes[removedLength] = codec.fromCode(codec.toCode(c) - (removedKey + removedKey + removedLength));
                        removedLength++;
                    }
                    String secondRemovedText = new String(removedCodes, 0, removedLength);
                    holder.sectorTextView.replaceText(secondRemovedText, "");
                    // Query highlighting runs on the plain-text form of each field, and only for a
                    // non-empty query; the view, text and query are the arguments that case 11
                    // reads.
                    if (!this.searchQuery.isEmpty() && publication.getSectorPlainText() != null) {
                        dispatch(414770, holder.sectorTextView, publication.getSectorPlainText(), this.searchQuery);
                    }
                    holder.titleTextView.setText(publication.title);
                    Matcher titleMatcher = searchPattern.matcher(publication.title);
                    while (titleMatcher.find()) {
                        holder.titleTextView.highlightRange(titleMatcher.start(), titleMatcher.end(), R.color.search_highlight_yellow);
                    }
                    holder.titleTextView.replaceText(firstRemovedText, "");
                    holder.titleTextView.replaceText(secondRemovedText, "");
                    if (!this.searchQuery.isEmpty() && publication.getTitlePlainText() != null) {
                        dispatch(414770, holder.titleTextView, publication.getTitlePlainText(), this.searchQuery);
                    }
                    holder.summaryTextView.setText(publication.summary);
                    Matcher summaryMatcher = searchPattern.matcher(publication.summary);
                    while (summaryMatcher.find()) {
                        holder.summaryTextView.highlightRange(summaryMatcher.start(), summaryMatcher.end(), R.color.search_highlight_yellow);
                    }
                    holder.summaryTextView.replaceText(firstRemovedText, "");
                    holder.summaryTextView.replaceText(secondRemovedText, "");
                    if (!this.searchQuery.isEmpty() && publication.getSummaryPlainText() != null) {
                        dispatch(414770, holder.summaryTextView, publication.getSummaryPlainText(), this.searchQuery);
                    }
                    // dateText takes priority over date. Parsed text becomes a label through the
                    // single Date argument that case 10 reads. Text that won't parse is shown
                    // verbatim, for example an unrecognised string appears exactly as stored. With
                    // neither field set, the label stays empty.
                    if (publication.dateText != null) {
                        Date date = (Date) dispatchStatic(528977, publication.dateText);
                        if (date != null) {
                            dateLabel = (String) dispatch(24054, date);
                        } else {
                            dateLabel = publication.dateText;
                        }
                    } else if (publication.date != null) {
                        dateLabel = (String) dispatch(24054, publication.date);
                    }
                    holder.dateTextView.setText(dateLabel);
                    // A null or empty label skips query highlighting on the date view.
                    if (!this.searchQuery.isEmpty() && dateLabel != null && !dateLabel.isEmpty()) {
                        dispatch(414770, holder.dateTextView, dateLabel, this.searchQuery);
                    }
                    // The media icon and the bookmark image are set on every bind, because holders
                    // are reused across rows and would otherwise keep the previous publication's
                    // look.
                    PublicationIconBinder.updateIconView(holder.multimediaIconView, publication.mediaType);
                    ImageView bookmarkButton = holder.bookmarkButtonView;
                    if (holder.bookmarked) {
                        bookmarkButton.setImageResource(R.drawable.ic_bookmarks_blue_filled);
                    } else {
                        bookmarkButton.setImageResource(R.drawable.ic_bookmarks_blue);
                    }
                    if (holder.dividerView != null) {
                        // Only a phone drops the divider of the last row; any other device keeps
                        // it. Here isLastPart comes from the caller rather than from the position.
                        if (CommonApplicationController.isPhone() && isLastPart) {
                            holder.dividerView.setVisibility(View.GONE);
                        } else {
                            holder.dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The bookmark button is hidden while offline, though its click handler is
                    // still attached below.
                    bookmarkButton.setVisibility(OfflineManager.isOffline() ? View.GONE : View.VISIBLE);
                    // When listEnabled is false nothing is attached here, so any listeners already
                    // on the holder's views stay in place.
                    if (listEnabled) {
                        holder.titleTextView.setOnClickListener(itemClickListener);
                        holder.summaryTextView.setOnClickListener(itemClickListener);
                        holder.multimediaIconView.setOnClickListener(iconClickListener);
                        if (holder.clickableItemView != null) {
                            holder.clickableItemView.setOnClickListener(itemClickListener);
                        }
                    }
                    // A new remove handler is built on every bind, carrying this adapter, the
                    // publication, the holder and the button.
                    bookmarkButton.setOnClickListener(new BookmarkRemoveClickHandler(this, publication, holder, bookmarkButton));
                    break;
                }
            case 4:
                {
                    // Removes one publication. Entries match by identifier when the argument's id
                    // is -1 and by numeric id otherwise. For example, an argument with id -1 and
                    // identifier A matches the first entry whose identifier is A, whatever that
                    // entry's id. Only the first match in each list is removed. A null argument
                    // returns without redrawing.
                    Publication publication = (Publication) args[0];
                    if (publication == null) {
                        break;
                    }
                    Publication removedPublication = null;
                    for (Publication candidate : publications) {
                        if (-1L == publication.id && Objects.equals(publication.identifier, candidate.identifier)
                                || publication.id != -1L && publication.id == candidate.id) {
                            removedPublication = candidate;
                            break;
                        }
                    }
                    Publication removedFilteredPublication = null;
                    for (Publication candidate : filteredPublications) {
                        if (-1L == publication.id && Objects.equals(publication.identifier, candidate.identifier)
                                || publication.id != -1L && publication.id == candidate.id) {
                            removedFilteredPublication = candidate;
                            break;
                        }
                    }
                    // Each list is pruned on its own, so a publication found in only one of them
                    // is still removed from that one.
                    if (removedPublication != null) {
                        publications.remove(removedPublication);
                    }
                    if (removedFilteredPublication != null) {
                        filteredPublications.remove(removedFilteredPublication);
                    }
                    // Offline cleanup runs only when the main list held the publication; a match
                    // found only in filteredPublications skips it.
                    if (removedPublication != null) {
                        // Deletes the offline files of the publication and its database entry
                        try {
                            OfflineDatabase dbHelper = OfflineDatabase.getInstance(fragment.getContext());
                            // The stored offline path is looked up under the key that
                            // Utils.dispatch derives from the publication; the same key goes to
                            // isCached and to pendingKeys below.
                            String offlinePublicationPath = dbHelper.getPublicationField((String) Utils.dispatch(102194, publication));
                            if (offlinePublicationPath != null && !offlinePublicationPath.isEmpty()) {
                                // Only the last path segment is kept, and every file in the
                                // offline folder whose name contains it is deleted. For example, a
                                // stored name of pub12.pdf deletes pub12.pdf and pub12.pdf.tmp but
                                // not pub1.pdf.
                                String offlineFileName = new File(offlinePublicationPath).getName();
                                File[] files = ((File) FileStorageManager.dispatchFileOps(571063, fragment.getContext(), FolderType.OFFLINE))
                                        .listFiles();
                                // listFiles returns null when the folder is missing or cannot be
                                // read, and then nothing is deleted.
                                if (files != null) {
                                    for (File file : files) {
                                        if (!file.getName().contains(offlineFileName)) {
                                            continue;
                                        }
                                        // Each attempt is logged at verbose level as a prefix, a
                                        // status string that differs for success and failure, a
                                        // separator, and the file name.
                                        boolean deleted = file.delete();
                                        String tag = BookMarkListAdapter.logTag;
                                        StringBuilder builder = new StringBuilder();
                                        String prefix = TextDecoder.decode("", (short) (SeedFactory.get() ^ 0xfffffc0f));
                                        builder.append(prefix);
                                        String status;
                                        if (deleted) {
                                            short statusKey = (short) (SeedStore.get() ^ 0xffffc018);
                                            int[] statusCodes = new int["".length()];
                                            CharCursor statusCursor = new CharCursor("");
                                            int statusLength = 0;
                                            while (statusCursor.hasNext()) {
                                                int c = statusCursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                statusCodes[statusLength] = codec.fromCode(statusKey + statusKey + statusKey + statusLength + codec.toCode(c));
                                                statusLength++;
                                            }
                                            status = new String(statusCodes, 0, statusLength);
                                        } else {
                                            short statusKey = (short) (SeedFactory.get() ^ 0xffff81c4);
                                            short statusOffset = (short) (SeedFactory.get() ^ 0xfffffc5f);
                                            int[] statusCodes = new int["".length()];
                                            CharCursor statusCursor = new CharCursor("");
                                            int statusLength = 0;
                                            while (statusCursor.hasNext()) {
                                                int c = statusCursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                statusCodes[statusLength] = codec.fromCode(statusKey + statusLength + codec.toCode(c) + statusOffset);
                                                statusLength++;
                                            }
                                            status = new String(statusCodes, 0, statusLength);
                                        }
                                        builder.append(status);
                                        String separator = TextUnscrambler.decode("", (short) (SeedFactory.get() ^ 0xffff8993),
                                                (short) (SeedFactory.get() ^ 0xffffe49f));
                                        BLog.logVerbose(tag, builder.append(separator).append(file.getName()).toString());
                                    }
                                }
                            }
                            dbHelper.isCached((String) Utils.dispatch(102194, publication));
                            dbHelper.close();
                        } catch (Exception exc) {
                            String tag = BookMarkListAdapter.logTag;
                            short messageKey = (short) (SeedProvider.get() ^ 0x5e95);
                            short messageStep = (short) (SeedProvider.get() ^ 0x1b93);
                            int[] messageCodes = new int["".length()];
                            CharCursor messageCursor = new CharCursor("");
                            int messageLength = 0;
                            while (messageCursor.hasNext()) {
                                int c = messageCursor.next();
                                CharCodec codec = CharCodec.of(c);
                                messageCodes[messageLength] = codec.fromCode(codec.toCode(c) - (messageLength * messageStep ^ messageKey));
                                messageLength++;
                            }
                            String message = new String(messageCodes, 0, messageLength);
                            BLog.logDebug(tag, new StringBuilder(message).append(exc.toString()).toString());
                        }
                    }
                    // The publication's key leaves pendingKeys, so case 13 stops reporting it. The
                    // list redraws whether or not anything was removed.
                    if (publication != null) {
                        String key = (String) Utils.dispatch(102194, publication);
                        pendingKeys.remove(key);
                    }
                    notifyDataSetChanged();
                    break;
                }
            case 10:
                {
                    // Labels a date for display. Null gives an empty string, a date on today's
                    // calendar day gives one built string, and a date on the previous day gives
                    // another. Anything else is formatted with a US-locale pattern. For example,
                    // if today is day 40 of the year, a date on day 39 gets the second string and
                    // one on day 38 is formatted.
                    Date date = (Date) args[0];
                    if (date == null) {
                        result = "";
                        break;
                    }
                    short formatKey = (short) (SeedValue.get() ^ 0x77b5);
                    int[] formatCodes = new int["".length()];
                    CharCursor formatCursor = new CharCursor("");
                    int formatLength = 0;
                    while (formatCursor.hasNext()) {
                        int c = formatCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        formatCodes[formatLength] = codec.fromCode(formatKey + formatLength + codec.toCode(c));
                        formatLength++;
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat(new String(formatCodes, 0, formatLength), Locale.US);
                    Calendar todayCalendar = Calendar.getInstance();
                    Calendar dateCalendar = Calendar.getInstance();
                    dateCalendar.setTime(date);
                    // Both calendars use the default time zone, so the same instant can be today
                    // on one device and the previous day on another.
                    if (todayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                            && todayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)
                            && todayCalendar.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH)) {
                        short sameDayKey = (short) (SeedProvider.get() ^ 0x3af6);
                        int[] sameDayCodes = new int["".length()];
                        CharCursor sameDayCursor = new CharCursor("");
                        int sameDayLength = 0;
                        while (sameDayCursor.hasNext()) {
                            int c = sameDayCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            sameDayCodes[sameDayLength] = codec.fromCode((sameDayKey ^ sameDayLength) + codec.toCode(c));
                            sameDayLength++;
                        }
                        result = new String(sameDayCodes, 0, sameDayLength);
                        break;
                    }
                    // Subtracting a day of year also rolls the year back, so on the first day of a
                    // year the comparison is against the last day of the previous year.
                    todayCalendar.add(Calendar.DAY_OF_YEAR, -1);
                    if (todayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                            && todayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)
                            && todayCalendar.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH)) {
                        short previousDayKey = (short) (SeedStore.get() ^ 0xffffff01);
                        short previousDayOffset = (short) (SeedStore.get() ^ 0xffffc992);
                        int[] previousDayCodes = new int["".length()];
                        CharCursor previousDayCursor = new CharCursor("");
                        int previousDayLength = 0;
                        while (previousDayCursor.hasNext()) {
                            int c = previousDayCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            previousDayCodes[previousDayLength] = codec.fromCode(codec.toCode(c) - (previousDayKey + previousDayLength) + previousDayOffset);
                            previousDayLength++;
                        }
                        result = new String(previousDayCodes, 0, previousDayLength);
                        break;
                    }
                    // Older dates, and any date after today, go through the formatter.
                    result = formatter.format(date);
                    break;
                }
            case 11:
                {
                    // Highlights every case-insensitive occurrence of the query in the text. For
                    // example, text "Banking bank" with query "bank" highlights 0 to 4, then
                    // searches again from 4 and highlights 8 to 12, then stops when indexOf
                    // returns -1.
                    CustomFontTextView highlightView = (CustomFontTextView) args[0];
                    String text = (String) args[1];
                    String query = (String) args[2];
                    // Null text or an empty query does nothing; the query itself must not be null,
                    // because isEmpty is called on it.
                    if (text != null && !query.isEmpty()) {
                        String textLower = text.toLowerCase();
                        String queryLower = query.toLowerCase();
                        int searchIndex = 0;
                        while (searchIndex != -1) {
                            searchIndex = textLower.indexOf(queryLower, searchIndex);
                            if (searchIndex != -1) {
                                int matchEnd = queryLower.length() + searchIndex;
                                highlightView.highlightRange(searchIndex, matchEnd, R.color.search_highlight_yellow);
                                // Resuming at the end of a match keeps matches from overlapping:
                                // query "aa" in "aaaa" highlights 0 to 2 and 2 to 4, never 1 to 3.
                                searchIndex = matchEnd;
                            }
                        }
                    }
                    break;
                }
            case 12:
                {
                    // Reports whether an ImageView currently shows a given drawable resource, by
                    // comparing constant states. An empty view, a missing resource or a drawable
                    // without a constant state gives false.
                    ImageView image = (ImageView) args[0];
                    int drawableId = (Integer) args[1];
                    Drawable drawable = image.getDrawable();
                    boolean sameImage = false;
                    if (drawable != null) {
                        Drawable expected = image.getContext().getDrawable(drawableId);
                        if (expected != null && (drawable.getConstantState() != null
                                && drawable.getConstantState().equals(expected.getConstantState()))) {
                            sameImage = true;
                        }
                    }
                    result = sameImage;
                    break;
                }
            case 13:
                {
                    Publication publication = (Publication) args[0];
                    boolean contains;
                    // The key is looked up only in offline mode and only for a non-null
                    // publication, and the read holds the set's own lock.
                    if (offlineMode && publication != null) {
                        String key = (String) Utils.dispatch(102194, publication);
                        synchronized (pendingKeys) {
                            contains = pendingKeys.contains(key);
                        }
                    } else {
                        contains = false;
                    }
                    result = contains;
                    break;
                }
            case 1602:
                // Size of the main list only; filteredPublications does not count here.
                result = publications.size();
                break;
            case 1884:
                {
                    int index = (Integer) args[0];
                    // Indexes the main list directly, so a position outside its size throws
                    // IndexOutOfBoundsException.
                    result = publications.get(index);
                    break;
                }
            case 1889:
                // The position itself is the row id, so position 3 gives 3L; ids shift when
                // earlier rows are removed.
                result = (long) ((Integer) args[0]).intValue();
                break;
            case 2472:
                {
                    // Builds or recycles a row. A recycled view keeps its holder but first has
                    // every child's click listener cleared, so it cannot fire the previous
                    // publication's handlers. A new view is inflated without being attached to the
                    // parent and is tagged with a new holder.
                    int position = (Integer) args[0];
                    View view = (View) args[1];
                    result = view;
                    ViewGroup parent = (ViewGroup) args[2];
                    Publication item = (Publication) getItem(position);
                    Object viewHolder;
                    if (view != null) {
                        viewHolder = view.getTag();
                    } else {
                        viewHolder = null;
                    }
                    boolean listEnabled = false;
                    BookMarkFavViewHolder holder;
                    // A view whose tag is not this holder type is treated like a missing one and
                    // replaced by a fresh inflation.
                    if (view != null && viewHolder instanceof BookMarkFavViewHolder) {
                        holder = (BookMarkFavViewHolder) viewHolder;
                        for (View field : Arrays.asList(new View[]{holder.clickableItemView, holder.sectorTextView,
                                holder.titleTextView, holder.summaryTextView, holder.multimediaIconView,
                                holder.bookmarkButtonView})) {
                            if (field != null) {
                                field.setOnClickListener(null);
                            }
                        }
                    } else {
                        view = inflater.inflate(R.layout.list_item_publications, parent, false);
                        result = view;
                        holder = new BookMarkFavViewHolder(view);
                        // The button and the filled-icon id are the arguments case 12 reads; this
                        // sets the flag from what the new button already shows.
                        holder.bookmarked = (Boolean) dispatch(342639, holder.bookmarkButtonView, R.drawable.ic_bookmarks_blue_filled);
                        view.setTag(holder);
                    }
                    // With a null item the row keeps whatever content it had and is disabled,
                    // because listEnabled stays false.
                    if (item != null) {
                        // OfflineUtils decides whether the row is interactive; the same value sets
                        // the view's enabled state at the end.
                        listEnabled = (Boolean) OfflineUtils.dispatch(258482, item);
                        // Overwrites the flag set at inflation with the Boolean returned for this
                        // publication alone, the argument case 13 takes, so recycled rows never
                        // keep another publication's state.
                        holder.bookmarked = (Boolean) dispatch(324607, item);
                        BookmarkClickListener itemClickListener = new BookmarkClickListener(this, item);
                        BookmarkClickListener2 iconClickListener = new BookmarkClickListener2(this, item);
                        // Example: with five rows only position 4 counts as last, and on a phone
                        // only that row hides its divider.
                        boolean isLastPart = position == getCount() - 1;
                        // Unlike case 3, the highlight pattern here is built inline, with (index ×
                        // step) XOR key added to each code.
                        short patternKey = (short) (SeedSource.get() ^ 0xffffc1ad);
                        short patternStep = (short) (SeedSource.get() ^ 0xffffdbca);
                        int[] patternCodes = new int["".length()];
                        CharCursor patternCursor = new CharCursor("");
                        int patternLength = 0;
                        while (patternCursor.hasNext()) {
                            int c = patternCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            patternCodes[patternLength] = codec.fromCode((patternLength * patternStep ^ patternKey) + codec.toCode(c));
                            patternLength++;
                        }
                        Pattern searchPattern = Pattern.compile(new String(patternCodes, 0, patternLength));
                        holder.sectorTextView.setText(item.getSectorDisplay());
                        Matcher matcher = searchPattern.matcher(item.sector);
                        while (matcher.find()) {
                            holder.sectorTextView.highlightRange(matcher.start(), matcher.end(), R.color.search_highlight_yellow);
                        }
                        short firstRemovedKey = (short) (SeedFactory.get() ^ 0xffffc4ae);
                        int[] firstRemovedCodes = new int["".length()];
                        CharCursor firstRemovedCursor = new CharCursor("");
                        int firstRemovedLength = 0;
                        while (firstRemovedCursor.hasNext()) {
                            int c = firstRemovedCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int charCode = codec.toCode(c);
                            short[] table = KeyTable.values;
                            // Precedence makes the shift table[i % len] XOR (key + i), with the
                            // table reused cyclically.
                            firstRemovedCodes[firstRemovedLength] = codec.fromCode(charCode - (table[firstRemovedLength % table.length] ^ firstRemovedKey + firstRemovedLength));
                            firstRemovedLength++;
                        }
                        String firstRemovedText = new String(firstRemovedCodes, 0, firstRemovedLength);
                        String dateLabel = "";
                        holder.sectorTextView.replaceText(firstRemovedText, "");
                        short secondRemovedKey = (short) (SeedValue.get() ^ 0xf2b);
                        int[] secondRemovedCodes = new int["".length()];
                        CharCursor secondRemovedCursor = new CharCursor("");
                        int secondRemovedLength = 0;
                        while (secondRemovedCursor.hasNext()) {
                            int c = secondRemovedCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Each code becomes twice the key, plus the index, plus the original
                            // code.
                            secondRemovedCodes[secondRemovedLength] = codec.fromCode(secondRemovedKey + secondRemovedKey + secondRemovedLength + codec.toCode(c));
                            secondRemovedLength++;
                        }
                        String secondRemovedText = new String(secondRemovedCodes, 0, secondRemovedLength);
                        holder.sectorTextView.replaceText(secondRemovedText, "");
                        // From here on the binding follows case 3: query highlighting, the date
                        // label, the icons, the divider and the listeners.
                        if (!this.searchQuery.isEmpty() && item.getSectorPlainText() != null) {
                            dispatch(414770, holder.sectorTextView, item.getSectorPlainText(), this.searchQuery);
                        }
                        holder.titleTextView.setText(item.title);
                        Matcher titleMatcher = searchPattern.matcher(item.title);
                        while (titleMatcher.find()) {
                            holder.titleTextView.highlightRange(titleMatcher.start(), titleMatcher.end(), R.color.search_highlight_yellow);
                        }
                        holder.titleTextView.replaceText(firstRemovedText, "");
                        holder.titleTextView.replaceText(secondRemovedText, "");
                        if (!this.searchQuery.isEmpty() && item.getTitlePlainText() != null) {
                            dispatch(414770, holder.titleTextView, item.getTitlePlainText(), this.searchQuery);
                        }
                        holder.summaryTextView.setText(item.summary);
                        Matcher summaryMatcher = searchPattern.matcher(item.summary);
                        while (summaryMatcher.find()) {
                            holder.summaryTextView.highlightRange(summaryMatcher.start(), summaryMatcher.end(), R.color.search_highlight_yellow);
                        }
                        holder.summaryTextView.replaceText(firstRemovedText, "");
                        holder.summaryTextView.replaceText(secondRemovedText, "");
                        if (!this.searchQuery.isEmpty() && item.getSummaryPlainText() != null) {
                            dispatch(414770, holder.summaryTextView, item.getSummaryPlainText(), this.searchQuery);
                        }
                        // Same date rules as in case 3: parsed text gets a relative or formatted
                        // label, unparsed text is shown raw, and with no date the label is empty.
                        if (item.dateText != null) {
                            Date date = (Date) dispatchStatic(528977, item.dateText);
                            if (date != null) {
                                dateLabel = (String) dispatch(24054, date);
                            } else {
                                dateLabel = item.dateText;
                            }
                        } else if (item.date != null) {
                            dateLabel = (String) dispatch(24054, item.date);
                        }
                        holder.dateTextView.setText(dateLabel);
                        if (!this.searchQuery.isEmpty() && dateLabel != null && !dateLabel.isEmpty()) {
                            dispatch(414770, holder.dateTextView, dateLabel, this.searchQuery);
                        }
                        PublicationIconBinder.updateIconView(holder.multimediaIconView, item.mediaType);
                        ImageView bookmarkButton = holder.bookmarkButtonView;
                        if (holder.bookmarked) {
                            bookmarkButton.setImageResource(R.drawable.ic_bookmarks_blue_filled);
                        } else {
                            bookmarkButton.setImageResource(R.drawable.ic_bookmarks_blue);
                        }
                        if (holder.dividerView != null) {
                            if (CommonApplicationController.isPhone() && isLastPart) {
                                holder.dividerView.setVisibility(View.GONE);
                            } else {
                                holder.dividerView.setVisibility(View.VISIBLE);
                            }
                        }
                        // Hidden while offline, but still given a remove handler below.
                        bookmarkButton.setVisibility(OfflineManager.isOffline() ? View.GONE : View.VISIBLE);
                        if (listEnabled) {
                            holder.titleTextView.setOnClickListener(itemClickListener);
                            holder.summaryTextView.setOnClickListener(itemClickListener);
                            holder.multimediaIconView.setOnClickListener(iconClickListener);
                            if (holder.clickableItemView != null) {
                                holder.clickableItemView.setOnClickListener(itemClickListener);
                            }
                        }
                        bookmarkButton.setOnClickListener(new BookmarkRemoveClickHandler(this, item, holder, bookmarkButton));
                    }
                    // Applied even when the item is null, which leaves such a row disabled.
                    view.setEnabled(listEnabled);
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    /**
     * Opens the private router to callers outside the class; the result needs the same cast that
     * the case's own wrapper would apply.
     */
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    /**
     * Passes a single publication, the argument case 4 reads; null is accepted there and ignored.
     */
    public void removePublication(Publication publication) {
        dispatch(18037, publication);
    }

    /**
     * Takes no arguments, matching case 1, which clears both lists and redraws.
     */
    public void clearPublications() {
        dispatch(132243);
    }

    /**
     * Booleans are boxed on the way in, and the order publication, holder, listEnabled,
     * isLastPart, item listener, icon listener is the order case 3 reads.
     */
    public void bindPublication(Publication publication, BookMarkFavViewHolder holder, boolean listEnabled, boolean isLastPart,
            View.OnClickListener itemClickListener, View.OnClickListener iconClickListener) {
        dispatch(288531, publication, holder, listEnabled, isLastPart, itemClickListener, iconClickListener);
    }

    /**
     * Returns the single filter created on first request, as case 2 does.
     */
    public Filter obtainFilter() {
        return (Filter) dispatch(504926);
    }

    @Override
    public int getCount() {
        // Unboxes an Integer; case 1602 returns the size of the main list.
        return (Integer) dispatch(506526);
    }

    @Override
    public Object getItem(int position) {
        // Returns the publication at that position uncast, as case 1884 reads it.
        return dispatch(434676, position);
    }

    @Override
    public long getItemId(int position) {
        // Unboxes a Long; case 1889 widens the position itself to long.
        return (Long) dispatch(536868, position);
    }

    /**
     * Method that is responsible for retrieving the view of the list in each position.
     * All the publications that are bound to this ListView have the same layout
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Arguments go in the order case 2472 reads them, and the returned view is either the
        // recycled one or a fresh inflation.
        return (View) dispatch(242912, position, view, parent);
    }

    /**
     * Inner class implementing the ViewHolder pattern to cache
     * the views of a publication list item and increase the rendering
     * performance of the ListView
     */
    public final class BookMarkFavViewHolder {

        /**
         * Whether the bookmark button shows the filled icon
         */
        public boolean bookmarked = false;

        /**
         * The container of the whole list item. Used for listener bindings
         */
        public View clickableItemView;

        /**
         * The textView where the sector will appear
         */
        public CustomFontTextView sectorTextView;

        /**
         * The textView used for the publication title
         */
        public CustomFontTextView titleTextView;

        /**
         * The textView used to display the publication summary
         */
        public CustomFontTextView summaryTextView;

        /**
         * The textView to display date
         */
        public CustomFontTextView dateTextView;

        /**
         * The font icon which displays an icon based on the multimedia
         * content of the publication
         */
        public IconFontTextView multimediaIconView;

        /**
         * Its drawable is compared with the filled icon when the row is inflated; its image,
         * visibility and click handler are set again on every bind.
         */
        public ImageView bookmarkButtonView;

        /**
         * The horizontal divider that is a line separator between the sibling items
         */
        public View dividerView;

        /**
         * Constructor for the ViewHolder for a publication list item. A reference to the
         * list item is used to search and store references to its children components
         */
        public BookMarkFavViewHolder(View v) {
            // Children are found once per inflated row and cached here. The bind code tests
            // clickableItemView and dividerView for null before using them, so those two may be
            // absent from the layout.
            clickableItemView = v.findViewById(R.id.clickableItem);
            sectorTextView = (CustomFontTextView) v.findViewById(R.id.listItemPublicationSectorTextView);
            titleTextView = (CustomFontTextView) v.findViewById(R.id.listItemPublicationTitleTextView);
            summaryTextView = (CustomFontTextView) v.findViewById(R.id.listItemPublicationSummaryTextView);
            dateTextView = (CustomFontTextView) v.findViewById(R.id.listItemPublicationDateTextView);
            multimediaIconView = (IconFontTextView) v.findViewById(R.id.magazineMultimediaIcon);
            bookmarkButtonView = (ImageView) v.findViewById(R.id.bookmarkButton);
            dividerView = v.findViewById(R.id.divider);
        }
    }

    /**
     * An interface to be implemented by any class that needs to be notified
     * of and handle click events on the items of the publication list
     */
    public interface OnBookMarkFavClickListener extends com.cyterex.barclayslive.sdk.DispatchEntry {

        /**
         * Handles a click on a publication of the list
         *
         * @param c           The context of the clicked view
         * @param publication The clicked publication
         */
        void onBookMarkFavClick(Context c, Publication publication, String from);
    }
}
