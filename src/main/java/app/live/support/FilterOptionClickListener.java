/*
 * Marks one filter tab as selected in the filter view's tab adapter. It then replaces the option
 * list with that tab's section and hands the callback to the new list adapter. A static helper
 * turns a byte array into a hex string. Both paths go through a switch on a code's remainder, and
 * a code that matches no branch returns null.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.FilterListAdapter;
import com.cyterex.barclayslive.app.live.ui.search.FilterSelectView;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterAdapter;

/**
 * Selects a filter tab and shows its options.
 */
public class FilterOptionClickListener implements View.OnClickListener {
	public final FilterSelectView filterView;
	public final Callback callback;
	/**
	 * Position of this tab in both adapter.items and filterView.sections. The two lists must line
	 * up, or the wrong options appear.
	 */
	public final int index;

	/**
	 * Each byte is masked with 0xff so a negative byte prints without a sign; for example, -1
	 * becomes ff. A byte below 16 gets a prefix built at runtime before its single digit. A null
	 * array returns null, and an empty array returns an empty string.
	 */
	public static Object bytesToHex(int i, Object... objArr) {
		switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
			case 2: {
				byte[] bytes = (byte[]) objArr[0];
				String str;
				if (bytes == null) {
					str = null;
				} else {
					int length = bytes.length;
					str = "";
					for (int i1 = 0; i1 < length; i1++) {
						if ((bytes[i1] & 0xff) < 16) {
							StringBuilder builder = new StringBuilder().append(str);
							short s1 = (short) (MaskSeed.value() ^ 0xffffbfed);
							short s2 = (short) (MaskSeed.value() ^ 0xfffff626);
							// decode the obfuscated prefix
							int[] codes = new int["".length()];
							CodePointReader reader = new CodePointReader("");
							int count = 0;
							while (reader.hasNext()) {
								int codePoint = reader.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[count] = codec.encode(codec.decode(codePoint) - (s1 + count) + s2);
								count++;
							}
							str = builder.append(new String(codes, 0, count)).append(Integer.toHexString(bytes[i1] & 0xff))
									.toString();
						} else {
							str = str + Integer.toHexString(bytes[i1] & 0xff);
						}
					}
				}
				return str;
			}
			default:
				return null;
		}
	}

	public FilterOptionClickListener(FilterSelectView filterView, int index, Callback callback) {
		this.filterView = filterView;
		this.callback = callback;
		this.index = index;
	}

	private Object handleClick(int i, Object... objArr) {
		switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
			case 3390: {
				View v = (View) objArr[0];
				SearchFilterAdapter adapter = filterView.adapter;

				int index = this.index;

				// Every other item is cleared, so at most one tab stays marked. An index outside
				// items marks none.
				for (int i1 = 0; i1 < adapter.items.size(); i1++) {
					adapter.items.get(i1).selected = i1 == index;
				}

				// Redraws the tabs so the new selection shows before the option list is replaced.
				adapter.notifyDataSetChanged();

				// A fresh adapter is built on each click. this.index must also be valid for
				// sections, or get throws.
				filterView.listView.setAdapter(new FilterListAdapter(filterView.mContext, filterView.sections.get(this.index), callback));
				return null;
			}
			default:
				return null;
		}
	}

	public Object dispatch(int i, Object... objArr) {
		return handleClick(i, objArr);
	}

	@Override
	public void onClick(View v) {
		handleClick(21423, v);
	}
}
