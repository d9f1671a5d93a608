/*
 * Shows a paged list of search results, loads the next page as the user nears the end of the list,
 * and lets the user sort the results, narrow them with filters and get them back after the screen
 * is recreated. Every lifecycle and callback method forwards to the instance dispatch method with
 * a fixed index, and dispatch runs one case after reducing that index. A static counterpart builds
 * new instances from a SearchResultsBundle, applies responses and updates the loading indicator.
 * The cases share state through the public fields: the results list behind the adapter, the paging
 * counters, the filter and sort selections, the loading flag and the pending request. Bundle keys
 * are built at run time by character loops rather than written as literals.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.ListFragment;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.generic.TagListView;
import com.cyterex.barclayslive.app.live.ui.search.FullSearchResultAdapter;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.app.live.ui.search.SearchSortSelectDialog;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.FilterSection;
import com.cyterex.barclayslive.sdk.search.SearchResult;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;
import com.cyterex.barclayslive.sdk.search.SortOption;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.SearchPublicationListener;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.SearchErrorListener;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.SearchResultComparator;
import app.live.support.FingerprintHideRunnable;
import app.live.support.SearchSuccessListener;
import app.live.support.SearchFilterCallback;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.SearchListChangeListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.SearchResultComparator4;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果列表
 */
public class SearchPublicationListFragment extends ListFragment implements AbsListView.OnScrollListener,
		SearchFilterSelectDialog.OnFilterSelectedCallback, FilterableListFragment, SearchSortSelectDialog.OnSortOptionSelectedCallback, FavPickManager.BookMarkListener {

	/**
	 * Number of rows before the end of the list at which the scroll case starts the next page
	 * load; with 25 rows, loading begins once the last visible row position reaches 21.
	 */
	public static final int loadMoreThreshold = 4;

	/**
	 * Bundle keys, each assigned once in the static initializer below from runtime seeds; being
	 * static final, they stay fixed once the class has loaded.
	 */
	public static final String keyPublications;
	public static final String keyResults;
	public static final String keyFilters;
	public static final String keySearchTerm;
	public static final String keyPage;
	public static final String keySortOptions;
	public static final String keyTotalPages;
	public static final String keyPageSize;

	/**
	 * Created in the activity-created case over the results list, so it is null before then; the
	 * bookmark and redraw cases check for null before using it.
	 */
	public FullSearchResultAdapter resultAdapter;

	public List<FilterSection> filterSections;

	/**
	 * Handle from the latest page load or search, kept so the cancel case can abort it; the cancel
	 * case skips a null handle.
	 */
	public Cancellable pendingRequest;

	/**
	 * Load-more row inflated in the activity-created case and added as a non-selectable footer
	 * with null data; response and scroll handling add or remove it as paging changes.
	 */
	public View footerView;

	public TagListView filterTagView;

	/**
	 * Set from the response's totalCount and compared with currentPage to decide whether more
	 * loading is possible.
	 */
	public int totalPages;

	public SearchManager searchManager;

	public String searchTerm;

	public List<FilterItem> selectedFilters;

	public ArrayList<SortOption> sortOptions;

	public int currentPage;

	public Activity activity;

	public int pageSize;

	/**
	 * Set when a page or filter request starts and cleared when a response is applied; while set,
	 * the scroll case starts no second request, and resume issues the load again.
	 */
	public boolean loading = false;

	/**
	 * Single list shared with the adapter; restore uses clear and addAll and sorting uses
	 * Collections.sort, both in place, so the adapter keeps seeing the same object.
	 */
	public final List<SearchResult> results = new ArrayList<>();

	/**
	 * searchSuccessListener receives page loads and searches, filterSuccessListener receives
	 * filter changes; each is built with this fragment so it can hand responses back.
	 */
	public final SuccessListener<SearchResultsBundle> searchSuccessListener = new SearchPublicationListener(this);
	public final SuccessListener<SearchResultsBundle> filterSuccessListener = new SearchSuccessListener(this);
	/**
	 * Added on resume and removed on pause, so offline status changes reach the fragment only
	 * while it is in the foreground.
	 */
	public final OfflineManager.OfflineStatusChangeListener offlineListener = new SearchListChangeListener(this);

	public final ErrorListener errorListener = new SearchErrorListener(this, getActivity());

	static {
		{
			// The constants are combined with XOR to give the mask; (a | b) & (~a | ~b) on the
			// next line is also a bitwise XOR, as is ~a & b | ~b & a in the argument below.
			int key = 0x6bc3a19f ^ 0x57adb05f;
			int mask = (key | 0x3c6e4687) & (~key | ~1013859975);
			int seed = HashMixer.getValue();
			// This key and a few others are produced by helper methods given source text and one
			// or two shorts taken from seeds, instead of by an inline loop.
			keyPublications = SearchResultsListener.decodeString("", (short) (~mask & seed | ~seed & mask));
		}
		{
			int seedA = RandomGenerator2.nextInt();
			int maskA = 0x52467df0 ^ 0x848a2121;
			int seedB = RandomLong.nextInt();
			int maskB = ~1265968575 & seedB | ~seedB & 0x4b7525bf;
			short shift = (short) (SeedStore.getCachedInt() ^ (~maskA & seedA | ~seedA & maskA));
			int seedC = SeedStore.getCachedInt();
			short offset = (short) ((seedC | maskB) & (~seedC | ~maskB));
			// Each loop block walks the source characters with CharCursor, maps each one through
			// CodeTransform, shifts its code and writes it to codes; length counts the characters
			// and sets the size of the final String.
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CodeTransform transform = CodeTransform.forChar(ch);
				int code = transform.toCode(ch);
				// carry-based addition of shift and length
				int sum = shift;
				int carry = length;
				// This loop adds without +: XOR gives the sum without carries and AND shifted left
				// gives the carries, repeated until none remain; for 5 and 3 the pairs run 6/2,
				// 4/4, 0/8, 8/0 and the loop ends at 8.
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				// (sum & code) + (sum | code) equals sum + code, so each output code is the input
				// code plus shift plus the character's position, minus offset.
				codes[length] = transform.fromCode((sum & code) + (sum | code) - offset);
				// The same carry loop with 1 as the second operand, so it only increments length.
				int increment = 1;
				while (increment != 0) {
					int partial = length ^ increment;
					increment = (length & increment) << 1;
					length = partial;
				}
			}
			keyResults = new String(codes, 0, length);
		}
		{
			int mask = (0x407bdbf0 | 0x407bef74) & (~1081859056 | ~1081864052);
			int seed = HashMixer.getValue();
			short shift = (short) (~mask & seed | ~seed & mask);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CodeTransform transform = CodeTransform.forChar(ch);
				int code = transform.toCode(ch);
				int sum = shift;
				// Both operands start at shift, so the loop doubles it; the next loop adds the
				// position, and each code drops by 2 × shift + position.
				int carry = shift;
				while (carry != 0) {
					int partial = sum ^ carry;
					carry = (sum & carry) << 1;
					sum = partial;
				}
				int index = length;
				while (index != 0) {
					int partial = sum ^ index;
					index = (sum & index) << 1;
					sum = partial;
				}
				codes[length] = transform.fromCode(code - sum);
				length++;
			}
			keyFilters = new String(codes, 0, length);
		}
		{
			int mask = MersenneTwister.nextInt() ^ (0x188c994c ^ 0x64b78131);
			int seed = SeedStore.getCachedInt();
			short shift = (short) ((seed | mask) & (~seed | ~mask));
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CodeTransform transform = CodeTransform.forChar(ch);
				// Subtracts three times shift plus the position from each code; with shift 10, the
				// code at position 2 drops by 32.
				codes[length] = transform.fromCode(transform.toCode(ch) - (shift + shift + shift + length));
				int increment = 1;
				while (increment != 0) {
					int partial = length ^ increment;
					increment = (length & increment) << 1;
					length = partial;
				}
			}
			keySearchTerm = new String(codes, 0, length);
		}
		{
			int base = ~765427636 & 0x28d39803 | ~684955651 & 0x2d9f7fb4;
			int mask = (base | 0x54ca6cf) & (~base | ~88909519);
			int seed = HashMixer.getValue();
			short shift = (short) (~mask & seed | ~seed & mask);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CodeTransform transform = CodeTransform.forChar(ch);
				int code = transform.toCode(ch);
				// (x & x) + (x | x) is x + x, so sum starts at three times shift; the two loops
				// below then add the position and the character code.
				int sum = (shift & shift) + (shift | shift) + shift;
				int index = length;
				while (index != 0) {
					int partial = sum ^ index;
					index = (sum & index) << 1;
					sum = partial;
				}
				while (code != 0) {
					int partial = sum ^ code;
					code = (sum & code) << 1;
					sum = partial;
				}
				codes[length] = transform.fromCode(sum);
				length++;
			}
			keyPage = new String(codes, 0, length);
		}
		{
			int maskA = (0x155c8d1b | 0xeaa35dc8) & (~358386971 | ~-358392376);
			int seedA = RandomSeeds.current();
			int maskB = (seedA | 0x493e1c8b) & (~seedA | ~1228807307);
			int seedB = MersenneTwister.nextInt();
			short shift = (short) ((seedB | maskA) & (~seedB | ~maskA));
			int seedC = MersenneTwister.nextInt();
			short offset = (short) (~maskB & seedC | ~seedC & maskB);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CodeTransform transform = CodeTransform.forChar(ch);
				int code = transform.toCode(ch);
				// Adds shift, the position, the code and offset; below, (length & 1) + (length |
				// 1) equals length + 1, so the counter steps by one.
				int sum = shift + length;
				codes[length] = transform.fromCode((sum & code) + (sum | code) + offset);
				length = (length & 1) + (length | 1);
			}
			keySortOptions = new String(codes, 0, length);
		}
		{
			int maskA = SeedGenerator.getSeedInt() ^ 0xcfe6ac80;
			int seedA = SeedStore.getCachedInt();
			int maskB = (0x7d9f442 | 0x11fff095) & (~131724354 | ~301985941);
			int seedB = MersenneTwister.nextInt();
			keyTotalPages = TrackingRunnable.decode("", (short) (~maskA & seedB | ~seedB & maskA), (short) (MersenneTwister.nextInt() ^ (seedA | maskB) & (~seedA | ~maskB)));
		}
		{
			int maskA = (0x66a469fb | 0x16cb233) & (~1722051067 | ~23900723) ^ 0x98373076;
			int maskB = SeedStore.getCachedInt() ^ (0x664a59bd ^ 0x706c4095);
			int seedA = MersenneTwister.nextInt();
			short offset = (short) ((seedA | maskA) & (~seedA | ~maskA));
			int seedB = MersenneTwister.nextInt();
			short step = (short) ((seedB | maskB) & (~seedB | ~maskB));
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CodeTransform transform = CodeTransform.forChar(ch);
				// Subtracts position × step XOR offset, because multiplication binds tighter than
				// ^; at position 0 the drop is offset alone.
				codes[length] = transform.fromCode(transform.toCode(ch) - (length * step ^ offset));
				length = (length & 1) + (length | 1);
			}
			keyPageSize = new String(codes, 0, length);
		}
	}

	// Static entry point; the index is reduced modulo a runtime key to pick the operation.
	public static Object dispatchStatic(int methodIndex, Object... methodParams) {
		// Only case 22 assigns this, so every other matched case returns null, as the default
		// does.
		SearchPublicationListFragment fragment = null;
		switch (methodIndex % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 14: {
				SearchPublicationListFragment target = (SearchPublicationListFragment) methodParams[0];
				SearchResultsBundle response = (SearchResultsBundle) methodParams[1];
				boolean replaceFilters = (Boolean) methodParams[2];
				// Applies a finished response to target: it notifies the adapter, clears loading,
				// passes target and false to dispatchStatic, then copies the paging fields and the
				// query from the response.
				target.resultAdapter.notifyDataSetChanged();
				target.loading = false;
				dispatchStatic(336810, target, false);
				// When replaceFilters is false, the current sections and selections are left
				// unchanged and only paging, query and results come from the response.
				if (replaceFilters) {
					target.filterSections = response.filterSections;
					target.selectedFilters = response.filterItems;
				}
				target.currentPage = response.pageIndex;
				target.totalPages = response.totalCount;
				target.searchTerm = response.query;
				target.pageSize = response.pageSize;
				target.updateResults(response.results);
				// The first option marked selected decides the re-sort, so results from the new
				// response follow the sort the user chose.
				ArrayList<SortOption> options = target.sortOptions;
				if (options != null) {
					// re-apply the currently selected sort
					for (SortOption option : options) {
						if (option.selected) {
							target.dispatch(240463, option.type);
							break;
						}
					}
				}
				target.updateFilters(target.selectedFilters);
				// Footer handling runs only while the fragment is visible; if the dispatch query
				// returns false, the footer is removed and the case ends, otherwise it is added
				// only when no footer is present, so repeated responses do not stack a second one.
				if (target.isVisible()) {
					if (!(Boolean) target.dispatch(390735)) {
						target.getListView().removeFooterView(target.footerView);
						break;
					}
					if (target.getListView().getFooterViewsCount() == 0) {
						target.getListView().addFooterView(target.footerView, null, false);
					}
				}
				break;
			}
			case 16: {
				SearchPublicationListFragment target = (SearchPublicationListFragment) methodParams[0];
				FilterItem item = (FilterItem) methodParams[1];
				// Sets loading before the request so scrolling cannot start a parallel page load,
				// then passes the filter to the parent SearchFragment, whose replies arrive
				// through filterSuccessListener.
				target.loading = true;
				dispatchStatic(336810, target, true);
				target.dispatch(24061);
				((SearchFragment) target.getParentFragment()).applyFilter(item, target.filterSuccessListener, target.errorListener);
				break;
			}
			case 22: {
				SearchResultsBundle response = (SearchResultsBundle) methodParams[0];
				// Builds a new fragment whose arguments carry the response's results, filter
				// sections, filter items, page index, total count, page size and query; case 96
				// reads arguments before any saved bundle.
				fragment = new SearchPublicationListFragment();
				fragment.searchManager = (SearchManager) SearchManager.dispatch(90178);
				Bundle arguments = new Bundle();
				// The casts need the response lists to be Serializable implementations; a list
				// that is not one throws ClassCastException here.
				Serializable resultList = (Serializable) response.results;
				arguments.putSerializable(ClippingCommentSaveListener2.decode("", (short) (HashMixer.getValue() ^ 0x435c)), resultList);
				Serializable sectionList = (Serializable) response.filterSections;
				{
					short shift = (short) (HashMixer.getValue() ^ 0x7f8e);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						codes[length] = transform.fromCode(transform.toCode(ch) - (shift + length));
						length++;
					}
					arguments.putSerializable(new String(codes, 0, length), sectionList);
				}
				Serializable itemList = (Serializable) response.filterItems;
				{
					short shift = (short) (RandomGenerator.nextInt() ^ 0x44db);
					short step = (short) (RandomGenerator.nextInt() ^ 0x49a5);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						int code = transform.toCode(ch);
						short[] table = ShortLookup.values;
						// The table is indexed by position modulo its length, so it wraps for
						// longer text; because + and * bind before ^, each code gains the table
						// value XOR (2 × shift + position × step).
						codes[length] = transform.fromCode((table[length % table.length] ^ shift + shift + length * step) + code);
						length++;
					}
					arguments.putSerializable(new String(codes, 0, length), itemList);
				}
				arguments.putInt(TermsDialogClickListener.decode("", (short) (RandomGenerator.nextInt() ^ 0x78a5),
						(short) (RandomGenerator.nextInt() ^ 0x5fd)), response.pageIndex);
				{
					short shift = (short) (SeedGenerator.getSeedInt() ^ 0x4911);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						codes[length] = transform.fromCode(shift + length + transform.toCode(ch));
						length++;
					}
					arguments.putInt(new String(codes, 0, length), response.totalCount);
				}
				arguments.putInt(AnalystResultListener.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffff8d21)), response.pageSize);
				{
					short shift = (short) (MersenneTwister.nextInt() ^ 0xffffc817);
					short offset = (short) (MersenneTwister.nextInt() ^ 0xffffd707);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						codes[length] = transform.fromCode(transform.toCode(ch) - (shift + length) + offset);
						length++;
					}
					arguments.putString(new String(codes, 0, length), response.query);
				}
				fragment.setArguments(arguments);
				break;
			}
			case 194: {
				// Shows or hides the activity's loading icon; after detach activity is null and
				// nothing changes.
				SearchPublicationListFragment target = (SearchPublicationListFragment) methodParams[0];
				boolean visible = (Boolean) methodParams[1];
				Activity activity = target.activity;
				if (activity != null) {
					activity.findViewById(R.id.loading_icon).setVisibility(visible ? View.VISIBLE : View.GONE);
				}
				break;
			}
			default:
				return null;
		}
		return fragment;
	}

	// Instance entry point; the index is reduced modulo a runtime key to pick the operation.
	public Object dispatch(int methodIndex, Object... methodParams) {
		Object returnValue = null;
		switch (methodIndex % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1:
				// Returns the sort option list as it is, or null if case 96 never built one.
				returnValue = this.sortOptions;
				break;
			case 17: {
				// Cancels the last request handed out, if any; the field keeps the handle
				// afterwards.
				Cancellable request = pendingRequest;
				if (request != null) {
					request.cancel();
				}
				break;
			}
			case 18: {
				List list = (List) methodParams[0];
				// Shows the given filter items as tags, with a SearchFilterCallback on this
				// fragment for tag actions.
				filterTagView.setFilterItems(list, new SearchFilterCallback(this));
				break;
			}
			case 19:
				// position of each result across all loaded pages
				for (SearchResult result : (List<SearchResult>) methodParams[0]) {
					// indexOf finds the result in the shared list using equals; with currentPage
					// 2, pageSize 10 and index 3 the stored index is 13, and a result not in the
					// list gets -1, giving 9.
					int index = results.indexOf(result);
					result.index = (this.currentPage - 1) * pageSize + index;
				}
				break;
			case 20:
				// Reports whether another page follows: with currentPage 3 and totalPages 3 it
				// returns false.
				returnValue = this.currentPage < totalPages;
				break;
			case 21: {
				dispatch(24061);
				// In full-search mode the parent loads currentPage + 1; otherwise the term is
				// searched again through searchManager when FingerprintHideRunnable.hasText
				// accepts it, and if not, no request is made and pendingRequest keeps its old
				// value.
				if (((SearchManager) SearchManager.dispatch(90178)).isFullSearch()) {
					pendingRequest = ((SearchFragment) getParentFragment()).loadPage(this.currentPage + 1, searchSuccessListener, errorListener);
					break;
				}
				if (FingerprintHideRunnable.hasText(searchTerm)) {
					pendingRequest = searchManager.search(searchTerm, searchSuccessListener, errorListener);
				}
				break;
			}
			case 23: {
				SortOption.SortType type = (SortOption.SortType) methodParams[0];
				// Sorts the shared list in place and then passes it to the adapter; sort types
				// other than RELEVANCE and DATE leave the order as it is but still refresh the
				// adapter.
				switch (type) {
					case RELEVANCE:
						Collections.sort(results, new SearchResultComparator4(this));
						break;
					case DATE:
						Collections.sort(results, new SearchResultComparator(this));
						break;
					default:
						break;
				}
				resultAdapter.updateSearchResults(results);
				break;
			}
			case 90:
				// Builds the adapter over the shared results list and adds the footer before
				// setListAdapter, because ListView on older platform versions accepts footer views
				// only before an adapter is set; the fragment then handles its own scroll events.
				super.onActivityCreated((Bundle) methodParams[0]);
				resultAdapter = new FullSearchResultAdapter(getActivity(), results, "", (SearchFragment) getParentFragment());
				footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_footer_load_more, null);
				getListView().addFooterView(footerView, null, false);
				setListAdapter(resultAdapter);
				getListView().setOnScrollListener(this);
				break;
			case 93: {
				Context context = (Context) methodParams[0];
				super.onAttach(context);
				// Keeps the context only when it is an Activity, which is why the loading icon
				// case checks activity for null.
				activity = context instanceof Activity ? (Activity) context : null;
				break;
			}
			case 96: {
				Bundle savedInstanceState = (Bundle) methodParams[0];
				super.onCreate(savedInstanceState);
				Bundle state;
				// Arguments from case 22 take precedence over the saved bundle; if both are null,
				// nothing is restored and the fields keep their defaults.
				if (getArguments() == null) {
					state = savedInstanceState;
				} else {
					state = getArguments();
				}
				if (state != null) {
					List savedResults = (List) state.getSerializable(NavigationServiceInitializer.decodeString("",
							(short) (SeedStore.getCachedInt() ^ 0xffffff83), (short) (SeedStore.getCachedInt() ^ 0xffff8306)));
					if (savedResults != null) {
						// Clearing and then adding keeps the same list object that the adapter is
						// built on later.
						results.clear();
						results.addAll(savedResults);
					}
					filterSections = (List) state.getSerializable(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x2f64)));
					this.selectedFilters = new ArrayList<>((List) state.getSerializable(ByteKey.decodeText("",
							(short) (SeedStore.getCachedInt() ^ 0xffffaddd))));
					{
						short shift = (short) (RandomLong.nextInt() ^ 0xffffc320);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CodeTransform transform = CodeTransform.forChar(ch);
							codes[length] = transform.fromCode(transform.toCode(ch) - (shift ^ length));
							length++;
						}
						this.currentPage = state.getInt(new String(codes, 0, length));
					}
					{
						short shift = (short) (RandomSeeds.current() ^ 0xffffc2c1);
						short offset = (short) (RandomSeeds.current() ^ 0xffffff96);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CodeTransform transform = CodeTransform.forChar(ch);
							codes[length] = transform.fromCode(shift + length + transform.toCode(ch) - offset);
							length++;
						}
						totalPages = state.getInt(new String(codes, 0, length));
					}
					pageSize = state.getInt(ClippingsLoader.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xfffffedc)));
					{
						short shift = (short) (RandomGenerator2.nextInt() ^ 0xffffeaa5);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CodeTransform transform = CodeTransform.forChar(ch);
							codes[length] = transform.fromCode(transform.toCode(ch) - (shift + shift + shift + length));
							length++;
						}
						searchTerm = state.getString(new String(codes, 0, length));
					}
				}
				List<SearchResult> list = results;
				// Sort options are offered only for two or more results, with relevance selected
				// and date not; when a saved bundle exists, these defaults are cleared and
				// replaced by the saved list, which carries the saved selected flags.
				if (list != null && list.size() > 1) {
					this.sortOptions = new ArrayList<>();
					this.sortOptions.add(new SortOption(getResources().getString(R.string.search_sort_relevance), SortOption.SortType.RELEVANCE, true));
					this.sortOptions.add(new SortOption(getResources().getString(R.string.search_sort_date), SortOption.SortType.DATE, false));
					if (savedInstanceState != null) {
						this.sortOptions.clear();
						ArrayList<SortOption> options = this.sortOptions;
						short shift = (short) (SeedGenerator.getSeedInt() ^ 0x3837);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CodeTransform transform = CodeTransform.forChar(ch);
							codes[length] = transform.fromCode(shift + shift + shift + length + transform.toCode(ch));
							length++;
						}
						options.addAll((List) savedInstanceState.getSerializable(new String(codes, 0, length)));
					}
					updateResults(results);
				}
				break;
			}
			case 99: {
				Menu menu = (Menu) methodParams[0];
				MenuInflater inflater = (MenuInflater) methodParams[1];
				// Shows the search menu group only while OfflineManager reports the device online;
				// the inflater is not used.
				menu.setGroupVisible(R.id.group_search, OfflineManager.isOnline());
				break;
			}
			case 100: {
				LayoutInflater inflater = (LayoutInflater) methodParams[0];
				ViewGroup container = (ViewGroup) methodParams[1];
				Bundle savedInstanceState = (Bundle) methodParams[2];
				// setHasOptionsMenu makes the host call the menu cases; the tag view is looked up
				// in the activity's layout rather than in the inflated view, so the host screen
				// shares it.
				setHasOptionsMenu(true);
				returnValue = inflater.inflate(R.layout.fragment_search_publication_list, container, false);
				filterTagView = (TagListView) getActivity().findViewById(R.id.filterTagLayout);
				List<FilterItem> filters = this.selectedFilters;
				if (filters != null && filters.size() > 0) {
					updateFilters(this.selectedFilters);
					updateFilters(this.selectedFilters);
				}
				break;
			}
			case 104:
				// Clearing activity after detach makes the loading icon case skip its update.
				super.onDetach();
				activity = null;
				break;
			case 110: {
				MenuItem item = (MenuItem) methodParams[0];
				int itemId = item.getItemId();
				boolean handled = true;
				// The filter item opens the filter dialog only when filter sections exist, and the
				// sort item opens the sort dialog only when sort options exist; both items count
				// as handled either way, and any other item goes to the superclass.
				if (itemId != R.id.action_filter) {
					if (itemId != R.id.action_sort) {
						handled = super.onOptionsItemSelected(item);
					} else {
						ArrayList<SortOption> options = this.sortOptions;
						if (options != null) {
							SearchSortSelectDialog.newInstance(options)
									.show(getChildFragmentManager(),
									AuthHeaderInterceptor.decode("", (short) (RandomGenerator2.nextInt() ^ 0xffffe32e),
									(short) (RandomGenerator2.nextInt() ^ 0xffffe4e5)));
						}
					}
				} else {
					List<FilterSection> sections = filterSections;
					if (sections != null && sections.size() > 0) {
						SearchFilterSelectDialog.newInstance(filterSections).showDialog(getChildFragmentManager());
					}
				}
				returnValue = handled;
				break;
			}
			case 112: {
				super.onPause();
				dispatch(24061);
				// Removes the offline listener added on resume so it is not called outside the
				// foreground period.
				OfflineManager.removeStatusListener(offlineListener);
				break;
			}
			case 117: {
				super.onResume();
				// A load cut short by pause is issued again while loading is still set; the
				// offline listener is then added back and called once with the current status, so
				// the screen catches up on changes missed while paused.
				if (loading) {
					dispatch(288549);
				}
				TagListView tagListView = filterTagView;
				if (tagListView != null) {
					tagListView.refreshTags();
				}
				OfflineManager.addStatusListener(offlineListener);
				offlineListener.onOfflineStatusChanged((Boolean) OfflineManager.dispatch(498918));
				break;
			}
			case 118: {
				Bundle outState = (Bundle) methodParams[0];
				super.onSaveInstanceState(outState);
				// Saves results, current page, total pages, page size, query and sort options
				// under keys built at run time; filter sections and selections are not written
				// here.
				Serializable resultList = (Serializable) results;
				outState.putSerializable(TrackingRunnable.decode("", (short) (RandomLong.nextInt() ^ 0xffffa91c),
						(short) (RandomLong.nextInt() ^ 0xfffffa89)), resultList);
				outState.putInt(HelpSectionsLoadListener.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff9052),
						(short) (MersenneTwister.nextInt() ^ 0xfffff5b1)), this.currentPage);
				{
					short shift = (short) (SeedStore.getCachedInt() ^ 0xffffc07f);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						int code = transform.toCode(ch);
						short[] table = ShortLookup.values;
						codes[length] = transform.fromCode((table[length % table.length] ^ shift + shift + length) + code);
						length++;
					}
					outState.putInt(new String(codes, 0, length), totalPages);
				}
				{
					short shift = (short) (SeedGenerator.getSeedInt() ^ 0x1bfd);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						codes[length] = transform.fromCode(transform.toCode(ch) - (shift + length));
						length++;
					}
					outState.putInt(new String(codes, 0, length), pageSize);
				}
				{
					short shift = (short) (RandomGenerator2.nextInt() ^ 0xffffb594);
					short step = (short) (RandomGenerator2.nextInt() ^ 0xffff8fa3);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						int code = transform.toCode(ch);
						short[] table = ShortLookup.values;
						codes[length] = transform.fromCode((table[length % table.length] ^ shift + shift + length * step) + code);
						length++;
					}
					outState.putString(new String(codes, 0, length), searchTerm);
				}
				{
					short offset = (short) (RandomGenerator.nextInt() ^ 0x7a39);
					short step = (short) (RandomGenerator.nextInt() ^ 0x49e0);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CodeTransform transform = CodeTransform.forChar(ch);
						int code = transform.toCode(ch);
						short[] table = ShortLookup.values;
						codes[length] = transform.fromCode(code - (table[length % table.length] ^ length * step + offset));
						length++;
					}
					outState.putSerializable(new String(codes, 0, length), this.sortOptions);
				}
				break;
			}
			case 174: {
				boolean menuVisible = (Boolean) methodParams[0];
				// The tag view follows menu visibility, so it is hidden whenever this fragment's
				// menu is hidden.
				super.setMenuVisibility(menuVisible);
				TagListView tagListView = filterTagView;
				if (tagListView != null) {
					tagListView.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
				}
				break;
			}
			case 457: {
				BarclaysLiveRequestError error = (BarclaysLiveRequestError) methodParams[0];
				break;
			}
			case 492: {
				dispatchStatic(516962, this, (FilterItem) methodParams[0]);
				break;
			}
			case 496: {
				((Boolean) methodParams[0]).booleanValue();
				// Cases 496, 527 and 1044 only redraw the rows so loading and bookmark changes
				// show up; the adapter is null before the activity-created case.
				FullSearchResultAdapter adapter = resultAdapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
			case 527: {
				Publication publication = (Publication) methodParams[0];
				FullSearchResultAdapter adapter = resultAdapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
			case 1044: {
				Publication publication = (Publication) methodParams[0];
				FullSearchResultAdapter adapter = resultAdapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
			case 2987: {
				SortOption selectedSort = (SortOption) methodParams[0];
				// Marks the chosen option selected and re-sorts by its type through dispatch; the
				// flags of the other options are left as they are.
				selectedSort.selected = true;
				dispatch(240463, selectedSort.type);
				break;
			}
			case 3993: {
				AbsListView view = (AbsListView) methodParams[0];
				int firstVisibleItem = (Integer) methodParams[1];
				int visibleItemCount = (Integer) methodParams[2];
				int totalItemCount = (Integer) methodParams[3];
				// When the dispatch query returns false, the footer is removed and no load starts.
				if (!(Boolean) dispatch(390735)) {
					getListView().removeFooterView(footerView);
					break;
				}
				// load the next page when the end of the list comes near
				if (!loading && totalItemCount - loadMoreThreshold <= firstVisibleItem + visibleItemCount) {
					// Setting loading first stops later scroll events from issuing a duplicate
					// request; with 25 rows, first visible row 15 and 6 rows visible, 21 <= 21
					// starts the load.
					loading = true;
					dispatch(288549);
				}
				break;
			}
			case 3999: {
				AbsListView view = (AbsListView) methodParams[0];
				((Integer) methodParams[1]).intValue();
				break;
			}
			case 5659:
				// Calls onFilterApplied, which dispatches again with its own fixed index.
				onFilterApplied((FilterItem) methodParams[0]);
				break;
			default:
				return null;
		}
		return returnValue;
	}

	/**
	 * updateResults and updateFilters only forward their list into dispatch, each with its own
	 * fixed index.
	 */
	private void updateResults(List<SearchResult> list) {
		dispatch(300569, list);
	}

	private void updateFilters(List<FilterItem> list) {
		dispatch(78161, list);
	}

	/**
	 * Each overridden callback below passes its arguments to dispatch in declaration order with a
	 * fixed index, and returns the dispatch result only where the callback itself returns a value.
	 */
	@Override
	public void onRequestError(BarclaysLiveRequestError error) {
		dispatch(355106, error);
	}

	@Override
	public Object invoke(int methodIndex, Object... methodParams) {
		return dispatch(methodIndex, methodParams);
	}

	@Override
	public void onFilterApplied(FilterItem appliedFilter) {
		dispatch(517438, appliedFilter);
	}

	@Override
	public void onLoadingChanged(boolean loading) {
		dispatch(60606, loading);
	}

	@Override
	public void onBookmarkAdded(Publication pub) {
		dispatch(553539, pub);
	}

	@Override
	public void onBookmarkRemoved(Publication pub) {
		dispatch(259517, pub);
	}

	@Override
	public void onSortOptionSelected(SortOption selectedSort) {
		dispatch(387691, selectedSort);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		dispatch(553102, bundle);
	}

	@Override
	public void onAttach(Context context) {
		dispatch(396819, context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dispatch(186437, savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		dispatch(294638, menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view comes back from dispatch as Object and is cast here; if dispatch returns null,
		// the method returns a null view.
		return (View) dispatch(210485, inflater, container, savedInstanceState);
	}

	@Override
	public void onDetach() {
		dispatch(210489);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The dispatch result is unboxed, so this index has to reach a case that returns a
		// Boolean.
		return (Boolean) dispatch(426891, item);
	}

	@Override
	public void onPause() {
		dispatch(24156);
	}

	@Override
	public void onResume() {
		dispatch(6128);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		dispatch(228536, outState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		dispatch(136235, view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		dispatch(76131, view, scrollState);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		dispatch(48262, menuVisible);
	}

	@Override
	public void onFilterSelected(FilterItem selected) {
		dispatch(348286, selected);
	}

	public List<SortOption> getSortOptions() {
		// Casts the dispatch result to a List of sort options without a type check.
		return (List) dispatch(120221);
	}
}
