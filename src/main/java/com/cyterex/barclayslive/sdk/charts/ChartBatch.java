/*
 * Holds one chart batch as public fields with matching getters. Each constructor fills title,
 * owner and path, and sets either the deprecated code string or the date, leaving the other one
 * null.
 */
package com.cyterex.barclayslive.sdk.charts;

import java.util.Date;

public class ChartBatch {

    public String title;
    @Deprecated
    public String code;
    public Date date;
    public String owner;
    public String path;

    @Deprecated
    public ChartBatch(final String shortText, final String originalPart, final String additionalPart, final String uuid) {
        title = shortText;
        code = originalPart;
        owner = additionalPart;
        path = uuid;
    }

    /**
     * Leaves code null; getDate carries this batch's timestamp instead.
     */
    public ChartBatch(final String shortText, final Date originalPart, final String additionalPart, final String uuid) {
        title = shortText;
        date = originalPart;
        owner = additionalPart;
        path = uuid;
    }

    @Deprecated
    public String getCode() {
        return this.code;
    }

    public Date getDate() {
        return this.date;
    }

    public String getTitle() {
        return this.title;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getPath() {
        return this.path;
    }

}
