package com.cyterex.barclayslive.sdk.charts;

import java.util.Date;

/** A chart in a chart folder: its name, id, depth, dates and its two texts (image address and description). */
public class Chart implements NavigableChartItem {
    public final String name;
    public final int chartId;
    public final int depth;
    public final Date startDate;
    public final Date endDate;
    public final String imageUrl;
    public final String description;
    /** The folder that holds this chart, set by the parser. */
    public ChartFolder parent;

    public Chart(String name, int id, int depth, Date startDate, Date endDate, String imageUrl, String description) {
        this.name = name;
        this.chartId = id;
        this.depth = depth;
        this.startDate = startDate;
        this.endDate = endDate;
        this.imageUrl = imageUrl;
        this.description = description;
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return null;
    }

    @Override
    public ChartFolder getFolder() {
        return parent;
    }

    @Override
    public boolean isFolder() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return chartId;
    }

    // True when this chart has a folder
    @Override
    public boolean isOpen() {
        return getFolder() != null;
    }
}
