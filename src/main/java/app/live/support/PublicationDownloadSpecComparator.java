/*
 * Orders PublicationDownloadSpec values for sorting. Higher revision comes first. Within a
 * revision, an undated spec comes before dated ones and newer dates come first, with ties going to
 * the larger id. Two undated specs are ordered by id alone, before revision is looked at. A static
 * helper shortens long text to a maximum length and adds a fixed suffix.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;

import java.util.Comparator;

public class PublicationDownloadSpecComparator implements Comparator {
    public static double numberValue = 0.0;
    public static String textValue = "";

    private Object compareSpecs(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 1: {
                PublicationDownloadSpec spec = (PublicationDownloadSpec) args[0];
                PublicationDownloadSpec spec2 = (PublicationDownloadSpec) args[1];
                // Equal specs return 0 before any field is read, which keeps the comparator
                // consistent with equals.
                if (spec.equals(spec2)) {
                    return 0;
                }
                // This check runs before the revision check. Two undated specs with revisions 1
                // and 9 and ids 4 and 7 give 7 - 4 = 3, so id 7 sorts first whatever the
                // revisions.
                if (spec.date == null && spec2.date == null) {
                    return (int) (spec2.id - spec.id);
                }
                if (spec.revision == spec2.revision) {
                    // With equal revisions, a spec with no date sorts before any dated one.
                    if (spec.date == null) {
                        return -1;
                    }
                    if (spec2.date == null) {
                        return 1;
                    }
                    int compareTo = spec.date.compareTo(spec2.date);
                    if (compareTo == 0) {
                        return (int) (spec2.id - spec.id);
                    }
                    // Negating compareTo puts later dates first.
                    return -compareTo;
                }
                // Revisions 3 and 5 give 5 - 3 = 2, a positive result, so the revision-5 spec
                // sorts first.
                return spec2.revision - spec.revision;
            }
            case 909:
                // Case 909 re-enters dispatch with selector 468859 and unboxes the result as an
                // Integer, so that selector must lead to a branch returning one.
                return ((Integer) dispatch(468859, (PublicationDownloadSpec) args[0], (PublicationDownloadSpec) args[1]))
                        .intValue();
            default:
                return null;
        }
    }

    public Object dispatch(final int selector, final Object... args) {
        return compareSpecs(selector, args);
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // The result is unboxed straight away, so a selector that falls to the default case would
        // throw NullPointerException here.
        return (Integer) compareSpecs(331514, o, o2);
    }

    public static Object trimSuffix(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 4: {
                String text = (String) args[0];
                int maxLength = ((Integer) args[1]).intValue();
                if (text == null) {
                    return null;
                }
                // Text shorter than maxLength, or a maxLength below 3, comes back unchanged.
                // Otherwise, for example, a 10-character text with maxLength 8 keeps its first 5
                // characters and has the suffix appended.
                if (text.length() < maxLength || maxLength < 3) {
                    return text;
                }

                return text.substring(0, maxLength - 3) + TextDecoder.decode("", (short) (TextKey.value() ^ 0xffff86ea));
            }
            default:
                return null;
        }
    }
}
