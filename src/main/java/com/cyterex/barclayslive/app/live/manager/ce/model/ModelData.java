/*
 * Plain data holder for a model response. It has a header block (title, subtitle, description,
 * code, version, names), an Items and Root pair that nest inside each other, and a PubGrid
 * describing a grid with column lists and a FilterConfig of label and value options. Fields are
 * public and can be set directly; each class also offers getters, a few setters and an invoke
 * entry, all going through a private dispatch on an integer code reduced by the same runtime
 * expression. List fields start as empty lists, while object and string fields start null until
 * assigned.
 */
package com.cyterex.barclayslive.app.live.manager.ce.model;

import java.util.ArrayList;
import java.util.List;

import app.live.support.SeedSource;

public class ModelData {
    public Items items;
    /**
     * Starts empty rather than null, so getNames returns a list unless the field is reassigned to
     * null.
     */
    public List<String> names = new ArrayList();
    public String code;
    public long version;
    public String description;
    public String subtitle;
    public String title;
    public PubGrid pubGrid;

    /**
     * Wraps one Items value. Its getter and setter read and write the public field through
     * dispatch.
     */
    public static class ResponsiveGrid {
        public Items items;

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return items;
                case 2:
                    // Assigns the reference passed in, so the caller and this object share the
                    // same Items.
                    items = (Items) objArr[0];
                    return null;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public Items getItems() {
            return (Items) dispatch(510936, new Object[0]);
        }

        public void setItems(Items items) {
            dispatch(577058, items);
        }
    }

    /**
     * Items and Root point at each other in turn, so a tree of any depth is a chain of alternating
     * Items and Root objects. A null root or items ends the chain.
     */
    public static class Items {
        public Root root;

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return root;
                case 2:
                    root = (Root) objArr[0];
                    return null;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public Root getRoot() {
            return (Root) dispatch(222408, new Object[0]);
        }

        public void setRoot(Root root) {
            dispatch(480882, root);
        }
    }

    /**
     * A label and value pair with getters only. With no setter, both values are assigned through
     * the public fields.
     */
    public static class FilterOption {
        public String value;
        public String label;

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return label;
                case 2:
                    return value;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public String getValue() {
            return (String) dispatch(384706, new Object[0]);
        }

        public String getLabel() {
            return (String) dispatch(78144, new Object[0]);
        }
    }

    /**
     * options starts empty. getOptions returns this same list, so changes made through it show up
     * in this object.
     */
    public static class FilterConfig {
        public String title;
        public List<FilterOption> options = new ArrayList();

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return options;
                case 2:
                    return title;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public List<FilterOption> getOptions() {
            return (List) dispatch(270496, new Object[0]);
        }

        public String getTitle() {
            return (String) dispatch(498915, new Object[0]);
        }
    }

    /**
     * Describes one grid. Only some fields have accessors: columnIds, widths, orders, sizes and
     * flags are reachable only through the public fields, because dispatch has no case for them.
     */
    public static class PubGrid {
        public String gridId;
        public String gridLabel;
        public String gridUrl;
        public String gridTitle;
        public String gridDescription;
        public String gridSource;
        public String gridType;
        public String gridCode;
        public String gridName;
        public String gridKey;
        public String gridStatus;
        public boolean filterable;
        public boolean sortable;
        public List<Integer> columnIds = new ArrayList();
        public List<String> columnNames = new ArrayList();
        public List<Integer> widths = new ArrayList();
        public List<Integer> orders = new ArrayList();
        public List<Integer> sizes = new ArrayList();
        public List<Integer> flags = new ArrayList();
        public List<Integer> positions = new ArrayList();
        public List<String> labels = new ArrayList();
        public FilterConfig filterConfig;

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return gridKey;
                case 2:
                    return gridStatus;
                case 3:
                    return filterConfig;
                case 4:
                    return gridDescription;
                case 5:
                    return gridTitle;
                case 6:
                    return gridCode;
                case 7:
                    return gridUrl;
                case 8:
                    return gridId;
                case 9:
                    return gridType;
                case 10:
                    return columnNames;
                case 11:
                    return labels;
                case 12:
                    return positions;
                case 13:
                    return gridLabel;
                case 14:
                    return gridSource;
                case 15:
                    return gridName;
                case 16:
                    // The two boolean flags are boxed here and unboxed again by isFilterable and
                    // isSortable.
                    return Boolean.valueOf(filterable);
                case 17:
                    return Boolean.valueOf(sortable);
                case 18:
                    // Replaces the list reference itself, so a list passed to setColumnNames is
                    // shared with the caller, not copied.
                    columnNames = (List) objArr[0];
                    return null;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public String getGridTitle() {
            return (String) dispatch(480885, new Object[0]);
        }

        public String getGridName() {
            return (String) dispatch(474884, new Object[0]);
        }

        public String getGridStatus() {
            return (String) dispatch(540992, new Object[0]);
        }

        public String getGridCode() {
            return (String) dispatch(288534, new Object[0]);
        }

        public List<String> getColumnNames() {
            return (List) dispatch(198373, new Object[0]);
        }

        public String getGridType() {
            return (String) dispatch(186350, new Object[0]);
        }

        public List<String> getLabels() {
            return (List) dispatch(300561, new Object[0]);
        }

        public String getGridSource() {
            return (String) dispatch(156300, new Object[0]);
        }

        public String getGridId() {
            return (String) dispatch(156294, new Object[0]);
        }

        /**
         * The only setter PubGrid offers; every other field is written directly.
         */
        public void setColumnNames(List<String> list) {
            dispatch(396744, list);
        }

        /**
         * Returns null until filterConfig is assigned, so callers must check before reading its
         * options or title.
         */
        public FilterConfig getFilterConfig() {
            return (FilterConfig) dispatch(36069, new Object[0]);
        }

        public String getGridDescription() {
            return (String) dispatch(168312, new Object[0]);
        }

        public String getGridKey() {
            return (String) dispatch(234430, new Object[0]);
        }

        public String getGridUrl() {
            return (String) dispatch(312579, new Object[0]);
        }

        public boolean isSortable() {
            return ((Boolean) dispatch(384721, new Object[0])).booleanValue();
        }

        public List<Integer> getPositions() {
            return (List) dispatch(108210, new Object[0]);
        }

        public boolean isFilterable() {
            return ((Boolean) dispatch(48104, new Object[0])).booleanValue();
        }

        public String getGridLabel() {
            return (String) dispatch(132255, new Object[0]);
        }
    }

    /**
     * Holds the Items value at one level of the chain. Its setter and getter work through dispatch
     * the same way as in ResponsiveGrid.
     */
    public static class Root {
        public Items items;

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return items;
                case 2:
                    items = (Items) objArr[0];
                    return null;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public void setItems(Items items) {
            dispatch(390717, items);
        }

        public Items getItems() {
            return (Items) dispatch(450826, new Object[0]);
        }
    }

    // The case is picked by the call code modulo a key computed at runtime.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 1:
                return description;
            case 2:
                return names;
            case 3:
                return items;
            case 4:
                return title;
            case 5:
                // version is boxed here; getVersion unboxes it, so the long value passes through
                // unchanged.
                return Long.valueOf(version);
            case 6:
                return code;
            case 7:
                return subtitle;
            case 8:
                // The only setter case in the outer class, reached through setItems. It replaces
                // the items reference without copying.
                items = (Items) objArr[0];
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    public List<String> getNames() {
        return (List) dispatch(186343, new Object[0]);
    }

    /**
     * Returns null until items is assigned, either directly or through setItems.
     */
    public Items getItems() {
        return (Items) dispatch(324597, new Object[0]);
    }

    public void setItems(Items items) {
        dispatch(522965, items);
    }

    public String getTitle() {
        return (String) dispatch(474873, new Object[0]);
    }

    public String getDescription() {
        return (String) dispatch(144265, new Object[0]);
    }

    public long getVersion() {
        return ((Long) dispatch(595094, new Object[0])).longValue();
    }

    public String getCode() {
        return (String) dispatch(234435, new Object[0]);
    }

    public String getSubtitle() {
        return (String) dispatch(168315, new Object[0]);
    }
}
