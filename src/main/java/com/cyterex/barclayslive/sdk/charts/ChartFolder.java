/*
 * Represents one node of a chart folder tree as a NavigableChartItem. It holds its charts and
 * subfolders as lists, a date range and a depth, and links upward through the public parent field,
 * which getFolder and isOpen read.
 */
package com.cyterex.barclayslive.sdk.charts;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartFolder implements NavigableChartItem {

    public int folderId;
    public String name;
    public int depth;

    public Date startDate;
    public Date endDate;

    public List<Chart> charts;
    public List<ChartFolder> subFolders;
    
    public ChartFolder parent = null;

    /**
     * Copies both lists and clones both dates, so later changes to the caller's objects don't
     * reach this folder; a null date or list throws NullPointerException. newestDate becomes
     * startDate and oldestDate becomes endDate.
     */
    public ChartFolder(final int id, final String title, final int level, final Date newestDate, final Date oldestDate, final List<Chart> chartsContainer, final List<ChartFolder> folderContainer) {
        folderId = id;
        name = title;
        depth = level;

        startDate = (Date) newestDate.clone();
        endDate = (Date) oldestDate.clone();

        charts = new ArrayList<Chart>(chartsContainer);
        subFolders = new ArrayList<ChartFolder>(folderContainer);
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        // Ignores the selector and arguments and returns null for every call.
        return null;
    }

    @Override
    public int getId() {
        return this.folderId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public int getDepth() {
        return this.depth;
    }

    public List<Chart> getCharts() {
        // Returns the internal list itself, so changes the caller makes alter this folder.
        return this.charts;
    }

    public List<ChartFolder> getSubFolders() {
        return this.subFolders;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        // Stores the given reference without cloning, unlike the constructor.
        this.endDate = endDate;
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    @Override
    public ChartFolder getFolder() {
        return parent;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    // True when this folder has a parent folder
    @Override
    public boolean isOpen() {
        return getFolder() != null;
    }
}
