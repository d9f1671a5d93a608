/*
 * Turns a model-data search response into either a short toast or a new CeSubscriptionFragment
 * pushed onto the navigation stack. Without a pub grid it shows a toast; otherwise it builds a
 * filter URL from a configured base string, appending either the grid's column ids or its widths,
 * orders, sizes and flags, and puts the search query and that URL into the fragment's arguments.
 * onSuccess enters handle; one branch re-dispatches through call under another code, and the
 * working branch clears the adapter's pending request once it has finished.
 */
package app.live.support;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.model.ModelData;
import com.cyterex.barclayslive.app.live.ui.search.SearchResultCategoryAdapter;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;

public class SearchSubscriptionListener implements SuccessListener {
    public final SearchResultCategoryAdapter adapter;
    public final String query;

    public SearchSubscriptionListener(SearchResultCategoryAdapter searchResultCategoryAdapter, String query) {
        this.adapter = searchResultCategoryAdapter;
        this.query = query;
    }

    /**
     * Remainder 1 does the work; remainder 5879 re-enters through call with a different code, and
     * every other remainder falls out of the switch and returns null.
     */
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 1:
                ModelData modelData = (ModelData) objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                // Without a context neither the toast nor the string resource can be used, so it
                // returns early, and in that case pendingRequest is left as it was.
                if (this.adapter.context == null) {
                    return null;
                }
                // A null response or a response without a pub grid takes the toast path instead of
                // navigating.
                if (modelData == null || modelData.pubGrid == null) {
                    Context context = this.adapter.context;
                    // Key and step mix a value from ToastSeedStore with fixed constants; the loop
                    // below combines them with the XorTable entry for each position.
                    short key = (short) (ToastSeedStore.getSeedInt() ^ 0x6956);
                    short step = (short) (ToastSeedStore.getSeedInt() ^ 0x60a);
                    // Sized to the input's char count, which is always enough because each code
                    // point writes one entry and never takes fewer than one char.
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    // Rebuilds the text one shifted code point at a time.
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharShifter shifter = CharShifter.of(codePoint);
                        int offset = shifter.toOffset(codePoint);
                        short[] keys = XorTable.keys;
                        // Operator precedence groups this as offset minus (keys[index mod length]
                        // XOR (index*step + key)); the shifter then maps the shifted offset back
                        // to a code point.
                        codes[index] = shifter.fromOffset(offset - (keys[index % keys.length] ^ index * step + key));
                        index++;
                    }
                    // Only the first index entries are used, since index counts the code points
                    // actually written.
                    Toast.makeText(context, new String(codes, 0, index), Toast.LENGTH_SHORT).show();
                } else {
                    SearchResultCategoryAdapter searchResultCategoryAdapter = this.adapter;
                    ModelData.PubGrid grid = modelData.pubGrid;
                    // Starts from the configured base string; each appendFilter call adds to this
                    // same builder, so the segments appear in call order.
                    StringBuilder stringBuilder = new StringBuilder(searchResultCategoryAdapter.context.getString(R.string.CONFIG_URL_FILTER_MODEL_PUBLICATIONS));
                    // An empty columnIds list selects the four-segment path; a non-empty one
                    // appends only the column ids.
                    if (grid.columnIds.isEmpty()) {
                        short firstKey = (short) (MersenneTwister.godSeedInt() ^ 0xfffff29e);
                        short firstShift = (short) (MersenneTwister.godSeedInt() ^ 0xffffa6d1);
                        int[] firstCodes = new int["".length()];
                        CodePointReader firstReader = new CodePointReader("");
                        int firstIndex = 0;
                        while (firstReader.hasNext()) {
                            int codePoint = firstReader.next();
                            CharShifter shifter = CharShifter.of(codePoint);
                            // This variant adds key, position, original offset and shift, so each
                            // later character moves one step further than the one before it.
                            firstCodes[firstIndex] = shifter.fromOffset(firstKey + firstIndex + shifter.toOffset(codePoint) + firstShift);
                            firstIndex++;
                        }
                        SearchResultCategoryAdapter.appendFilter(searchResultCategoryAdapter, stringBuilder, grid.widths, new String(firstCodes, 0, firstIndex));
                        short secondKey = (short) (CategorySeedStore.getSeedInt() ^ 0xffffb748);
                        short secondShift = (short) (CategorySeedStore.getSeedInt() ^ 0xffffb7b6);
                        int[] secondCodes = new int["".length()];
                        CodePointReader secondReader = new CodePointReader("");
                        int secondIndex = 0;
                        while (secondReader.hasNext()) {
                            int codePoint = secondReader.next();
                            CharShifter shifter = CharShifter.of(codePoint);
                            // This variant subtracts key plus position and then the shift.
                            secondCodes[secondIndex] = shifter.fromOffset(shifter.toOffset(codePoint) - (secondKey + secondIndex) - secondShift);
                            secondIndex++;
                        }
                        SearchResultCategoryAdapter.appendFilter(searchResultCategoryAdapter, stringBuilder, grid.orders, new String(secondCodes, 0, secondIndex));
                        short thirdKey = (short) (FilterSeedStore.getSeedInt() ^ 0xffffe576);
                        short thirdStep = (short) (FilterSeedStore.getSeedInt() ^ 0xffffbcbf);
                        int[] thirdCodes = new int["".length()];
                        CodePointReader thirdReader = new CodePointReader("");
                        int thirdIndex = 0;
                        while (thirdReader.hasNext()) {
                            int codePoint = thirdReader.next();
                            CharShifter shifter = CharShifter.of(codePoint);
                            // Multiplication binds first, so the offset is reduced by (index*step)
                            // XOR key.
                            thirdCodes[thirdIndex] = shifter.fromOffset(shifter.toOffset(codePoint) - (thirdIndex * thirdStep ^ thirdKey));
                            thirdIndex++;
                        }
                        SearchResultCategoryAdapter.appendFilter(searchResultCategoryAdapter, stringBuilder, grid.sizes, new String(thirdCodes, 0, thirdIndex));
                        // flags is appended last, after widths, orders and sizes.
                        SearchResultCategoryAdapter.appendFilter(searchResultCategoryAdapter, stringBuilder, grid.flags,
                                LabelTextDecoder.decode("", (short) (FilterSeedStore.getSeedInt() ^ 0xffffd7de)));
                    } else {
                        SearchResultCategoryAdapter.appendFilter(searchResultCategoryAdapter, stringBuilder, grid.columnIds,
                                FilterTextDecoder.decode("", (short) (FilterSeedStore.getSeedInt() ^ 0xffff97d9)));
                    }
                    String pubListUrl = stringBuilder.toString();
                    CeSubscriptionFragment subscriptionFragment = new CeSubscriptionFragment();
                    // A fresh Bundle carrying the query becomes the fragment's arguments before
                    // the URL is added.
                    Bundle bundle = new Bundle();
                    bundle.putString(KeyTextDecoder.decode("", (short) (BundleSeedStore.getSeedInt() ^ 0xfffff9e6)), this.query);
                    subscriptionFragment.setArguments(bundle);
                    // The arguments are read back, the URL is added to that same bundle, and the
                    // bundle is set again.
                    Bundle arguments = subscriptionFragment.getArguments();
                    if (arguments != null) {
                        short key = (short) (MersenneTwister.godSeedInt() ^ 0xffffa06f);
                        short step = (short) (MersenneTwister.godSeedInt() ^ 0xffffb072);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharShifter shifter = CharShifter.of(codePoint);
                            int offset = shifter.toOffset(codePoint);
                            short[] keys = XorTable.keys;
                            // Here the XorTable entry is XORed with key + key + index*step, and
                            // that sum is added to the shifter's offset.
                            codes[index] = shifter.fromOffset((keys[index % keys.length] ^ key + key + index * step) + offset);
                            index++;
                        }
                        arguments.putString(new String(codes, 0, index), pubListUrl);
                        subscriptionFragment.setArguments(arguments);
                    }
                    // Navigation only happens while the host fragment has an activity and is not
                    // detached; otherwise the built fragment is simply dropped.
                    if (!(this.adapter.hostFragment.getActivity() == null || this.adapter.hostFragment.isDetached())) {
                        this.adapter.hostFragment.getNavigationActivity().addFragmentToTop(subscriptionFragment);
                    }
                }
                // Cleared on both the toast path and the navigation path, but not after the early
                // return for a null context.
                this.adapter.pendingRequest = null;
                break;
            case 5879:
                // Both arguments are cast here, so a response of another type throws
                // ClassCastException before re-dispatch.
                call(252463, (ModelData) objArr[0], (JSONObject) objArr[1]);
                break;
        }
        return null;
    }

    @Override
    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        handle(408616, data, response);
    }
}
