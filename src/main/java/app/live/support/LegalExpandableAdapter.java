/*
 * Backs an ExpandableListView of legal sections in which any child that has items of its own
 * becomes a nested second-level list. Every adapter callback boxes its arguments and goes through
 * dispatch into one handleEvent switch. That switch reduces the key and picks a case by the
 * remainder. The adapter's data is a single root group whose items are the children. Binding a
 * child that has items creates a fresh nested adapter rooted at that child. Expanding or
 * collapsing writes the expanded flag back onto the root, so a nested list can restore its state
 * when it is rebuilt.
 */
package app.live.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.ui.connect.SecondLevelExpandableListView;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;
import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.live.R;

/**
 * Adapter for displaying Legal Expandable list
 *
 * @param <T> Expandable Type object
 */
public final class LegalExpandableAdapter<T extends ExpandableNamedGroup<T>> extends BaseExpandableListAdapter {
	/**
	 * Supplies the header title through its name and the children through its items list; its
	 * expanded flag mirrors this list's expansion.
	 */
	public final T rootGroup;
	/**
	 * Handed unchanged to every nested adapter created for a child that has items.
	 */
	public final Callback<T> callbackTapOnNavigation;
	/**
	 * Its loadStarted flag decides whether a section row shows the refreshing text or the section
	 * name.
	 */
	public final LegalManager legalManager;

	/**
	 * Constructor the adapter indicate its parent.
	 *
	 * @param group root group
	 */
	public LegalExpandableAdapter(final T group, final Callback<T> callback) {
		this.rootGroup = group;
		this.callbackTapOnNavigation = callback;
		// The cast fails with ClassCastException if LegalManager's static dispatch returns another
		// type.
		legalManager = (LegalManager) LegalManager.dispatchStatic(553021);
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		return dispatch(145803, Integer.valueOf(groupPosition), Integer.valueOf(childPosition));
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return ((Long) dispatch(296085, Integer.valueOf(groupPosition), Integer.valueOf(childPosition)))
				.longValue();
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
							 final View convertView, final ViewGroup parent) {
		return (View) dispatch(578609, Integer.valueOf(groupPosition), Integer.valueOf(childPosition),
				Boolean.valueOf(isLastChild), convertView, parent);
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		return ((Integer) dispatch(530526, Integer.valueOf(groupPosition))).intValue();
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return dispatch(326405, Integer.valueOf(groupPosition));
	}

	@Override
	public int getGroupCount() {
		return ((Integer) dispatch(536791)).intValue();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return ((Long) dispatch(31869, Integer.valueOf(groupPosition))).longValue();
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
							 final ViewGroup parent) {
		return (View) dispatch(128049, Integer.valueOf(groupPosition), Boolean.valueOf(isExpanded),
				convertView, parent);
	}

	@Override
	public boolean hasStableIds() {
		return ((Boolean) dispatch(369260)).booleanValue();
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return ((Boolean) dispatch(261269, Integer.valueOf(groupPosition),
				Integer.valueOf(childPosition))).booleanValue();
	}

	/**
	 * Resolve the group from path
	 *
	 * @param groupPosition group position
	 * @param childPosition child position
	 * @return resolved group
	 */
	public T resolveGroup(final int groupPosition, final int childPosition) {
		return (T) dispatch(276507, Integer.valueOf(groupPosition), Integer.valueOf(childPosition));
	}

	/**
	 * If the view is going to be collapsed, the current state need saved
	 *
	 * @param groupPosition group position
	 */
	@Override
	public void onGroupCollapsed(final int groupPosition) {
		dispatch(466463, Integer.valueOf(groupPosition));
	}

	@Override
	public void onGroupExpanded(final int groupPosition) {
		dispatch(478487, Integer.valueOf(groupPosition));
	}

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        Object res = null;
        View view;
        // Each case unboxes dispatchArguments in the order its caller boxed them. The value left
        // in res is what dispatch returns, and unmatched remainders return null at once.
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 1: {
                ((Integer) dispatchArguments[0]).intValue();
                int childPosition = (Integer) dispatchArguments[1];
                res = (ExpandableNamedGroup) this.rootGroup.items.get(childPosition);
                break;
            }
            case 3: {
                ExpandableNamedGroup group = (LegalSection) dispatchArguments[0];
                ListItemViewHolder viewHolder = (ListItemViewHolder) dispatchArguments[1];
                // While the legal manager reports a load in progress, the row shows the refreshing
                // string, hides the image and makes the row view visible. Otherwise the row view
                // and image are hidden and the section name is shown.
                if (legalManager.loadStarted) {
                    viewHolder.titleView.setText(R.string.legal_navigation_sections_refreshing);
                    viewHolder.imageView.setVisibility(View.GONE);
                    viewHolder.rowView.setVisibility(View.VISIBLE);
                    break;
                }
                viewHolder.rowView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.titleView.setText(group.name);
                break;
            }
            case 1539:
                res = resolveGroup((Integer) dispatchArguments[0], (Integer) dispatchArguments[1]);
                break;
            case 1546: {
                ((Integer) dispatchArguments[0]).intValue();
                ((Integer) dispatchArguments[1]).intValue();
                // This two-position case answers 0L for every child.
                res = 0L;
                break;
            }
            case 1553: {
                int groupPosition = (Integer) dispatchArguments[0];
                int childGroupPosition = (Integer) dispatchArguments[1];
                ((Boolean) dispatchArguments[2]).booleanValue();
                view = (View) dispatchArguments[3];
                res = view;
                ViewGroup c = (ViewGroup) dispatchArguments[4];
                // resolveGroup gives the child of rootGroup at childGroupPosition. If that child
                // has items of its own, the row becomes a nested SecondLevelExpandableListView
                // with a new adapter rooted at the child, and the convert view is not reused.
                T s = resolveGroup(groupPosition, childGroupPosition);
                T section = this.rootGroup;
                if (s.hasItems()) {
                    SecondLevelExpandableListView expandableListView = (SecondLevelExpandableListView) NavigationListAdapter.dispatchNavigation(108203, c);
                    res = expandableListView;
                    expandableListView.setAdapter(new LegalExpandableAdapter<T>(s,
                            this.callbackTapOnNavigation));
                    // Expanding group 0 restores the state that the nested adapter recorded on
                    // this child through its own expand and collapse handling.
                    if (((ExpandableNamedGroup) s).expanded) {
                        expandableListView.expandGroup(0);
                    }
                    break;
                }
                // A fresh row is inflated when there is no convert view or when the recycled
                // view's tag is not a ListItemViewHolder; the cast on the next line depends on
                // this.
                if ((res == null) || (!(view.getTag() instanceof ListItemViewHolder))) {
                    view = (View) NavigationListAdapter.dispatchNavigation(348642, c);
                    res = view;
                }
                ListItemViewHolder viewHolder = (ListItemViewHolder) view.getTag();
                // The test is on rootGroup, while the cast applies to the child s, so a
                // LegalSection root requires its children to be LegalSections as well.
                if (section instanceof LegalSection) {
                    handleEvent(174322, (LegalSection) s, viewHolder);
                    NavigationListAdapter.dispatchNavigation(595095, s, viewHolder, res);
                }
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.detailView.setVisibility(View.GONE);
                viewHolder.titleView.setText(s.name);
                // A new click listener is attached on each bind so that a recycled row points at
                // the child it now shows.
                view.setOnClickListener(new ExpandableGroupClickListener(this, s));
                // Child rows are indented by the small left margin with zero on the other sides,
                // which also overwrites any padding left from an earlier use of the recycled view.
                int leftPaddingSmall = c.getResources().getDimensionPixelSize(
                        R.dimen.navigation_drawer_item_left_margin_small);
                view.setPadding(leftPaddingSmall, 0, 0, 0);
                break;
            }
            case 1558: {
                ((Integer) dispatchArguments[0]).intValue();
                // The child count is the size of rootGroup.items whatever the group position or
                // root type.
                res = this.rootGroup instanceof LegalSection ? this.rootGroup.items.size()
                        : this.rootGroup.items.size();
                break;
            }
            case 1811: {
                ((Integer) dispatchArguments[0]).intValue();
                // Any group position yields rootGroup, matching the single group reported by the
                // case that returns 1.
                res = rootGroup;
                break;
            }
            case 1812:
                // Exactly one group: the root itself.
                res = 1;
                break;
            case 1814: {
                ((Integer) dispatchArguments[0]).intValue();
                res = 0L;
                break;
            }
            case 1818: {
                ((Integer) dispatchArguments[0]).intValue();
                ((Boolean) dispatchArguments[1]).booleanValue();
                view = (View) dispatchArguments[2];
                res = view;
                ViewGroup parent = (ViewGroup) dispatchArguments[3];
                // Only a null convert view is replaced here; unlike the child path, a non-null one
                // is reused without checking its tag.
                if (res == null) {
                    view = (View) NavigationListAdapter.dispatchNavigation(348642, parent);
                    res = view;
                }
                T section = this.rootGroup;
                final ListItemViewHolder viewHolder = (ListItemViewHolder) view.getTag();
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.rowView.setVisibility(View.GONE);
                viewHolder.detailView.setVisibility(View.GONE);
                viewHolder.titleView.setText(this.rootGroup.name);
                if (section != null) {
                    NavigationListAdapter.dispatchNavigation(595095, section, viewHolder, res);
                }
                break;
            }
            case 2589:
                res = false;
                break;
            case 2796: {
                ((Integer) dispatchArguments[0]).intValue();
                ((Integer) dispatchArguments[1]).intValue();
                res = false;
                break;
            }
            case 3616:
                // Collapse and expand first run the base implementation, then record the new state
                // in rootGroup's expanded flag, which the parent adapter reads when it rebuilds
                // this nested list.
                super.onGroupCollapsed((Integer) dispatchArguments[0]);
                ((ExpandableNamedGroup) rootGroup).expanded = false;
                break;
            case 3618:
                super.onGroupExpanded((Integer) dispatchArguments[0]);
                ((ExpandableNamedGroup) rootGroup).expanded = true;
                break;
            default:
                return null;
        }
        return res;
    }

    public Object dispatch(int dispatchKey, Object... dispatchArguments) {
        return handleEvent(dispatchKey, dispatchArguments);
    }

}
