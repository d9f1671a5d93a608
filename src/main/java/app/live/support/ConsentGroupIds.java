package app.live.support;

/**
 * The consent groups of the cookie consent and the statuses that the consent SDK reports for them
 * (1 given, 0 not given, -1 not collected).
 */
public enum ConsentGroupIds {
    NECESSARY("C0001"),
    PERFORMANCE("C0002"),
    ADVERTISING("C0004");

    public static final int GIVEN = 1;
    public static final int NOT_GIVEN = 0;
    public static final int NOT_COLLECTED = -1;

    public final String groupId;
    public final String id;
    public final int granted = GIVEN;
    public final int denied = NOT_GIVEN;
    public final int consentGiven = GIVEN;
    public final int consentNotGiven = NOT_GIVEN;
    public final int consentPartial = 2;

    public static final ConsentGroupIds groupOne = PERFORMANCE;
    public static final ConsentGroupIds groupTwo = ADVERTISING;

    ConsentGroupIds(String groupId) {
        this.groupId = groupId;
        this.id = groupId;
    }

    /** Statuses of the whole consent. */
    public static final class General {
        public static final int GIVEN = 1;
        public static final int DENIED = 0;
        public static final int NOT_COLLECTED = -1;
    }

    /** Statuses of the storage (performance) group. */
    public static final class Storage {
        public static final int GIVEN = 1;
        public static final int DENIED = 0;
        public static final int NOT_COLLECTED = -1;
    }

    /** Statuses of the performance measuring (advertising) group. */
    public static final class Performance {
        public static final int GIVEN = 1;
        public static final int DENIED = 0;
        public static final int NOT_COLLECTED = -1;
    }

    /** Statuses of the targeting (necessary) group. */
    public static final class Targeting {
        public static final int GIVEN = 1;
        public static final int DENIED = 0;
        public static final int NOT_COLLECTED = -1;
    }
}
