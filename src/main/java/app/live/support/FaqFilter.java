/*
 * Filters FAQ items by a case-insensitive substring match on question, title or answer.
 * performFiltering builds the result from the adapter's original items without touching the
 * displayed list. publishResults then replaces the adapter's filtered items with that result and
 * notifies the adapter.
 */
package app.live.support;

import android.widget.Filter;

import com.cyterex.barclayslive.app.live.ui.help.FAQListAdapter;
import com.cyterex.barclayslive.sdk.help.FAQItem;

import java.util.ArrayList;
import java.util.List;

public class FaqFilter extends Filter
{
	public final FAQListAdapter adapter;

	public FaqFilter(FAQListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 2:
				return performFiltering((CharSequence) args[0]);
			case 3:
				publishResults((CharSequence) args[0], (FilterResults) args[1]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public Filter.FilterResults performFiltering(CharSequence constraint)
	{

		FilterResults results = new FilterResults();
		List<FAQItem> filteredContainChar= new ArrayList<FAQItem>();
		// We implement here the filter logic
		if (constraint == null || constraint.length() == 0) {
			// No filter implemented we return all the list
			results.values = adapter.originalItems;
			results.count = adapter.originalItems.size();
		}
		else {
			// We perform filtering operation

			boolean isFound ;
			// The constraint is lowercased once, and each field is lowercased per item, so "Login"
			// matches a question containing "LOGIN".
			String contraintString = constraint.toString().toLowerCase();
			for (FAQItem temptItem : adapter.originalItems) {
				isFound = false;
				// The checks stop at the first matching field, so each item is added at most once.
				// A null question, title or answer throws NullPointerException.
				if(temptItem.question.toLowerCase().contains(contraintString.toString()))
					isFound = true;
					else if(temptItem.title.toLowerCase().contains(contraintString.toString()))
					isFound = true;
					else if(temptItem.answer.toLowerCase().contains(contraintString.toString()))
					isFound = true;
				if (isFound) {
					filteredContainChar.add(temptItem);
				}
			}

			results.values = filteredContainChar;
			results.count = filteredContainChar.size();

		}
		return results;

	}

	@Override
	public void publishResults(CharSequence constraint, FilterResults results)
	{
		adapter.filteredItems.clear();
		// The cast is unchecked; results.values must be a List of FAQItem, which performFiltering
		// provides in both branches.
		adapter.filteredItems.addAll((List<FAQItem>) results.values);
		adapter.notifyDataSetChanged();
	}
}
