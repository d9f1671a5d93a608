/*
 * After a category's model data loads, builds a publication-list URL from a configured base and
 * the model's pub grid. It then opens a subscription fragment carrying that URL and the chosen
 * selection value. If the data or its grid is missing, it shows a short toast instead. onSuccess
 * passes the raw response into dispatch, which casts it to ModelData and re-enters itself through
 * invoke with another selector to run the main body.
 */
package app.live.support;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchCategoryListFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.model.ModelData;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import java.util.List;

import org.json.JSONObject;

public class SearchCategorySuccessListener implements SuccessListener {
    public final SearchCategoryListFragment fragment;
    public final String selectionValue;

    public SearchCategorySuccessListener(SearchCategoryListFragment fragment, String selectionValue) {
        this.fragment = fragment;
        this.selectionValue = selectionValue;
    }

    // Routes a selector to the matching handler body.
    public Object dispatch(int selector, Object... params) {
        // The two handled cases break out of the switch and fall through to the shared return null
        // at the end.
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 1:
                {
                    ModelData data = (ModelData) params[0];
                    JSONObject from = (JSONObject) params[1];
                    // Without a context, the method leaves at once. No fragment or toast is
                    // created, and cancellable keeps its current value.
                    if (this.fragment.getContext() == null) {
                        break;
                    }
                    if (data != null && data.pubGrid != null) {
                        SearchCategoryListFragment searchCategoryListFragment = this.fragment;
                        ModelData.PubGrid cePubGrid = data.pubGrid;
                        // The URL starts with the CONFIG_URL_FILTER_MODEL_PUBLICATIONS string
                        // resource. Each appendList call then adds one id list with a computed
                        // label, in call order.
                        StringBuilder stringBuilder = new StringBuilder(searchCategoryListFragment.getString(R.string.CONFIG_URL_FILTER_MODEL_PUBLICATIONS));
                        // A non-empty columnIds list alone shapes the URL. Only when it is empty
                        // are widths, orders, sizes and flags appended, in that fixed order.
                        if (!cePubGrid.columnIds.isEmpty()) {
                            List<Integer> directIds = cePubGrid.columnIds;
                            // Each label character mixes its code with a KeyTable.keys entry
                            // chosen by index modulo the table length, plus twice the seed and the
                            // index. With a four-entry table, the fifth character reuses keys[0].
                            short seed = (short) (HashMixer.mixLong() ^ 0x5063);
                            int[] codes = new int["".length()];
                            CodePointIterator reader = new CodePointIterator("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                int code = transform.toCode(codePoint);
                                short[] keys = KeyTable.keys;
                                codes[index] = transform.fromCode((keys[index % keys.length] ^ seed + seed + index) + code);
                                index++;
                            }
                            SearchCategoryListFragment.appendList(searchCategoryListFragment, stringBuilder, directIds, new String(codes, 0, index));
                        } else {
                            // This label comes from TextDecoder, the flags label from
                            // LabelDecoder, and the other two from inline loops. Each label is
                            // paired with exactly one list.
                            SearchCategoryListFragment.appendList(searchCategoryListFragment, stringBuilder, cePubGrid.widths,
                                    TextDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffefc7)));
                            List<Integer> secondFilterIds = cePubGrid.orders;
                            // Same mixing as the columnIds label, except the index is multiplied
                            // by step from RandomGenerator2.initSeedInt().
                            short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb705);
                            short step = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa47d);
                            int[] codes = new int["".length()];
                            CodePointIterator reader = new CodePointIterator("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                int code = transform.toCode(codePoint);
                                short[] keys = KeyTable.keys;
                                codes[index] = transform.fromCode((keys[index % keys.length] ^ seed + seed + index * step) + code);
                                index++;
                            }
                            SearchCategoryListFragment.appendList(searchCategoryListFragment, stringBuilder, secondFilterIds, new String(codes, 0, index));
                            List<Integer> thirdFilterIds = cePubGrid.sizes;
                            short thirdSeed = (short) (DispatchKey.value() ^ 0xffffca6c);
                            short thirdStep = (short) (DispatchKey.value() ^ 0xffffdb99);
                            int[] thirdCodes = new int["".length()];
                            CodePointIterator thirdReader = new CodePointIterator("");
                            int thirdIndex = 0;
                            while (thirdReader.hasNext()) {
                                int codePoint = thirdReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                int code = transform.toCode(codePoint);
                                short[] keys = KeyTable.keys;
                                // This loop subtracts the mixed key from each code, where the
                                // earlier loops add it.
                                thirdCodes[thirdIndex] = transform.fromCode(code - (keys[thirdIndex % keys.length] ^ thirdIndex * thirdStep + thirdSeed));
                                thirdIndex++;
                            }
                            SearchCategoryListFragment.appendList(searchCategoryListFragment, stringBuilder, thirdFilterIds, new String(thirdCodes, 0, thirdIndex));
                            SearchCategoryListFragment.appendList(searchCategoryListFragment, stringBuilder, cePubGrid.flags,
                                    LabelDecoder.decode("", (short) (DispatchKey.value() ^ 0xffffcd10)));
                        }
                        // The URL text is taken before the fragment is built and passed as an
                        // argument.
                        String pubListUrlPrefix = stringBuilder.toString();
                        String key = this.selectionValue;
                        // The arguments are set in two passes. First, a bundle holding the
                        // selection value under a computed key is set. Then that bundle is read
                        // back, given the URL under a second key, and set again.
                        CeSubscriptionFragment subscriptionFragment = new CeSubscriptionFragment();
                        Bundle args = new Bundle();
                        short seed = (short) (SeedGenerator.getSeedInt() ^ 0x6816);
                        int[] codes = new int["".length()];
                        CodePointIterator reader = new CodePointIterator("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            // The key is computed by adding the seed xored with the index to each
                            // code.
                            codes[index] = transform.fromCode((seed ^ index) + transform.toCode(codePoint));
                            index++;
                        }
                        args.putString(new String(codes, 0, index), key);
                        subscriptionFragment.setArguments(args);
                        Bundle arguments = subscriptionFragment.getArguments();
                        // When this check fails, the fragment carries only the selection value and
                        // no URL.
                        if (arguments != null) {
                            arguments.putString(KeyDecoder.decode("", (short) (SeedValue.get() ^ 0xc9b),
                                    (short) (SeedValue.get() ^ 0x3b47)), pubListUrlPrefix);
                            subscriptionFragment.setArguments(arguments);
                        }
                        // The new fragment is pushed only while this list fragment has an activity
                        // and is not detached. getParentFragment() must return a PageFragment, or
                        // the cast throws.
                        if (this.fragment.getActivity() != null && !this.fragment.isDetached()) {
                            ((PageFragment) this.fragment.getParentFragment()).getNavigationActivity().addFragmentToTop(subscriptionFragment);
                        }
                    } else {
                        Context context = this.fragment.getContext();
                        // The toast text is computed from seeds derived from
                        // RandomGenerator2.initSeedInt(). Each character is shifted by the index
                        // times step, xored with the seed.
                        short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffdeb5);
                        short step = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff1a8);
                        int[] codes = new int["".length()];
                        CodePointIterator reader = new CodePointIterator("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            codes[index] = transform.fromCode((index * step ^ seed) + transform.toCode(codePoint));
                            index++;
                        }
                        Toast.makeText(context, new String(codes, 0, index), Toast.LENGTH_SHORT).show();
                    }
                    // Reset to null after either the fragment path or the toast path, but never on
                    // the early exit without a context.
                    this.fragment.cancellable = null;
                    break;
                }
            case 5879:
                {
                    Object response = params[0];
                    JSONObject from = (JSONObject) params[1];
                    // The cast throws ClassCastException for a response that is not a ModelData,
                    // before any UI work. The main body runs only if 396727 reduces to case 1
                    // under the same divisor.
                    invoke(396727, (ModelData) response, from);
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    @Override
    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onSuccess(Object response, JSONObject from) {
        // The raw response enters under selector 450693, which must reduce to 5879 for the
        // cast-and-forward step to run.
        dispatch(450693, response, from);
    }
}
