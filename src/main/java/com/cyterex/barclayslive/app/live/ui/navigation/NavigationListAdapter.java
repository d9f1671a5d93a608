package com.cyterex.barclayslive.app.live.ui.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.app.live.ui.connect.SecondLevelExpandableListView;
import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.live.support.LegalExpandableAdapter;
import app.live.support.LegalSectionClickListener;
import app.live.support.LegalSectionsAdapterListener;
import app.live.support.ListItemViewHolder;
import app.live.support.MersenneTwister;
import app.live.support.NavigationClickListener;
import app.live.support.NavigationClickListener2;
import app.live.support.NavigationFolderChangeListener;
import app.live.support.NavigationHelpClickListener;
import app.live.support.NavigationHelpSectionsListener;

/**
 * The navigation drawer's list: one group a drawer entry; the workbook entry lists the folders and
 * a new-folder row, the help entry the help sections, the legal entry the legal sections.
 */
public class NavigationListAdapter extends BaseExpandableListAdapter {

    public interface FolderClickListener {
        void onFolderClicked(WorkbookFolder folder);
    }

    public interface HelpSectionListener {
        void onHelpSectionSelected(HelpSection section);
    }

    public interface NavigationListener {
        void onLegalSectionClicked(LegalSection section);
    }

    public final NavigationActivity activity;
    public final List<NavigationDrawerItem> items;
    public Callback createFolderCallback;
    public Callback folderSelectCallback;
    /** The new-folder row's callback: the folder handler's create callback. */
    public Callback callback;
    public FolderClickListener folderClickListener;
    public HelpSectionListener helpSectionListener;
    public NavigationListener navigationListener;
    public Callback<LegalSection> legalCallback;

    public NavigationListAdapter(NavigationActivity activity, List<NavigationDrawerItem> items) {
        this.activity = activity;
        this.items = items;
        this.folderClickListener = folder -> {
            if (folderSelectCallback != null) {
                folderSelectCallback.onResult(folder);
            }
        };
        WorkbookManager workbookManager = getWorkbookManager();
        if (workbookManager != null) {
            workbookManager.addChangeListener(new NavigationFolderChangeListener(this));
        }
        if (CeHelpManager.instance != null) {
            CeHelpManager.instance.sectionsChangeListeners.add(new NavigationHelpSectionsListener(this));
        }
        if (LegalManager.instance != null) {
            LegalManager.instance.changeListeners.add(new LegalSectionsAdapterListener(this));
        }
    }

    // 5: a nested list for a legal section with sections; 4: a drawer row with its holder; 6: a group's arrow
    public static Object dispatchNavigation(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5: {
                ViewGroup parent = (ViewGroup) args[0];
                SecondLevelExpandableListView list = new SecondLevelExpandableListView(parent.getContext());
                list.setGroupIndicator(null);
                return list;
            }
            case 4: {
                ViewGroup parent = (ViewGroup) args[0];
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_drawer_item, parent, false);
                ListItemViewHolder holder = new ListItemViewHolder();
                holder.context = parent.getContext();
                holder.contentView = view;
                holder.rowView = view.findViewById(R.id.drawer_item_progress);
                holder.titleView = (TextView) view.findViewById(R.id.drawer_item_title);
                holder.detailView = (TextView) view.findViewById(R.id.drawer_item_detail);
                holder.imageView = (ImageView) view.findViewById(R.id.drawer_item_image);
                view.setTag(holder);
                return view;
            }
            case 6: {
                ExpandableNamedGroup group = (ExpandableNamedGroup) args[0];
                ListItemViewHolder holder = (ListItemViewHolder) args[1];
                if (group.hasItems()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(group.expanded ? R.drawable.arrow_up_menu : R.drawable.arrow_down_menu);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public WorkbookManager getWorkbookManager() {
        return activity.serviceRegistry != null ? activity.serviceRegistry.getService(WorkbookManager.class) : null;
    }

    public NavigationDrawerItem getDrawerItem(int groupPosition) {
        return items.get(groupPosition);
    }

    public List<?> getChildren(int groupPosition) {
        NavigationDrawerItem item = items.get(groupPosition);
        if (item.isWorkbookAction() && getWorkbookManager() != null) {
            List<Object> children = new ArrayList<Object>(getWorkbookManager().getFolders());
            children.add(null);
            return children;
        }
        if (item.isHelpAction() && CeHelpManager.instance != null) {
            return new ArrayList<>(CeHelpManager.instance.sections);
        }
        if (item.isLegalAction() && LegalManager.instance != null) {
            return LegalManager.instance.getSections();
        }
        return Collections.emptyList();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildren(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = (View) dispatchNavigation(348642, parent);
        ListItemViewHolder holder = (ListItemViewHolder) view.getTag();
        NavigationDrawerItem item = items.get(groupPosition);
        holder.titleView.setText(item.keyed ? item.keyName : activity.getString(item.resId));
        boolean expandable = item.isExpandableAction() || item.isHelpAction() || item.isLegalAction();
        holder.imageView.setVisibility(expandable ? View.VISIBLE : View.GONE);
        holder.imageView.setImageResource(isExpanded ? R.drawable.arrow_up_menu : R.drawable.arrow_down_menu);
        view.setEnabled(!activity.isOffline() || item.enabled);
        view.setSelected(item.selected);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof LegalSection && ((LegalSection) child).hasItems()) {
            SecondLevelExpandableListView list = (SecondLevelExpandableListView) dispatchNavigation(108203, parent);
            list.setAdapter(new LegalExpandableAdapter<LegalSection>((LegalSection) child, legalCallback));
            return list;
        }
        View view = (View) dispatchNavigation(348642, parent);
        ListItemViewHolder holder = (ListItemViewHolder) view.getTag();
        holder.imageView.setVisibility(View.GONE);
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.navigation_drawer_item_left_margin_small);
        view.setPadding(padding, 0, 0, 0);
        if (child instanceof WorkbookFolder) {
            holder.titleView.setText(((WorkbookFolder) child).label);
            view.setOnClickListener(new NavigationClickListener(this, (WorkbookFolder) child));
        } else if (child instanceof HelpSection) {
            holder.titleView.setText(((HelpSection) child).name);
            view.setOnClickListener(new NavigationHelpClickListener(this, (HelpSection) child));
        } else if (child instanceof LegalSection) {
            holder.titleView.setText(((LegalSection) child).name);
            view.setOnClickListener(new LegalSectionClickListener(this, (LegalSection) child));
        } else {
            holder.titleView.setText(R.string.workbook_navigation_folder_create);
            callback = createFolderCallback;
            view.setOnClickListener(new NavigationClickListener2(this));
        }
        return view;
    }
}
