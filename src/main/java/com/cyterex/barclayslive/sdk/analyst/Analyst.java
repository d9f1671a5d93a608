/*
 * Holds an analyst's contact details and a coverage record, and renders that coverage as text by
 * joining its detail and sectors.
 */
package com.cyterex.barclayslive.sdk.analyst;

import app.live.support.ByteKey;
import app.live.support.RandomLong;

public class Analyst {
    public String name;
    public String company;
    public String title;
    public String email;
    public Coverage coverage;


    /**
     * Stores each argument exactly as given, with no null or empty checks.
     */
    public Analyst(String name, String company, String title, String email, Coverage coverage) {
        this.name = name;
        this.company = company;
        this.title = title;
        this.email = email;
        this.coverage = coverage;
    }

    public static final class Coverage {
        public final String sectors;
        public final String detail;

        public Coverage(String sectors, String detail) {
            this.sectors = sectors;
            this.detail = detail;
        }

        /**
         * Treats null and the empty string alike as having no detail.
         */
        public boolean hasDetail() {
            return detail != null && !detail.isEmpty();
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();

            if (hasDetail()) {
                builder.append(detail);
            }

            // Detail comes first, and the separator from ByteKey.decodeText goes in only when both
            // parts are present, so a lone part prints on its own and two empty parts give an
            // empty string.
            if (sectors != null && !sectors.isEmpty()) {
                if (hasDetail())
                    builder.append(ByteKey.decodeText("7*", (short) (RandomLong.value() ^ 0xffffe2bd)));

                builder.append(sectors);
            }

            return builder.toString();
        }
    }
}
