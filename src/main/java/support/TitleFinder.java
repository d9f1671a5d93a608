package support;

import app.live.support.DateFormatTable;
import app.live.support.MersenneTwister;

import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import java.util.List;

/** Finds the text of a publication's title of a given kind. */
public class TitleFinder {

    // 2: the text of the first title of the kind, else ""
    public static Object findTitle(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                DateFormatTable.TITLE kind = (DateFormatTable.TITLE) args[0];
                List<CeSubscriptionData.Data.CePublication.Titles> titles = (List) args[1];
                if (titles != null) {
                    for (CeSubscriptionData.Data.CePublication.Titles title : titles) {
                        if (kind.typeName().equalsIgnoreCase(title.titleType)) {
                            return title.titleText;
                        }
                    }
                }
                return "";
            default:
                return null;
        }
    }
}
