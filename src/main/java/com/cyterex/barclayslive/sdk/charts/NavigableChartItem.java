/*
 * Declares what a chart tree entry exposes: selector-based dispatch, folder, kind flag, name, id,
 * open state.
 */
package com.cyterex.barclayslive.sdk.charts;

public interface NavigableChartItem {

    public Object dispatch(int selector, Object... args);

    public ChartFolder getFolder();

    public boolean isFolder();

    public String getName();

    public int getId();

    public boolean isOpen();

}
