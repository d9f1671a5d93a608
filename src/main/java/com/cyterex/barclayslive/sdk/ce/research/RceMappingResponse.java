package com.cyterex.barclayslive.sdk.ce.research;

import java.util.List;

/** The mapping of research menu codes to the ids of their pages. */
public class RceMappingResponse {

    public List<RceMapping> mappings;

    /** One mapping: a menu code and id, and the code and id of the page that it maps to. */
    public static class RceMapping {
        public long sourceId;
        public long targetId;
        public String sourceCode;
        public String targetCode;
    }
}
