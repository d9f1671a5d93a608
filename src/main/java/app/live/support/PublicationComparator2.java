package app.live.support;

import com.cyterex.barclayslive.app.live.util.TealiumUAUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.Comparator;

public class PublicationComparator2 implements Comparator{

    public static UsageAnalytic usageAnalytic = TealiumUAUtil.getInstance();

    private Object compare(int i, Object... objArr) {

        switch (i % (0x83c49a4c ^ KeyProvider.value())) {

            case 909:
                return  Integer.valueOf(((Integer) dispatch(366672, (Publication) objArr[0], (Publication) objArr[1])).intValue());
            case 1:
                Publication publication = (Publication) objArr[0];
                Publication publication2 = (Publication) objArr[1];
                return  publication.getSortKey() == null || publication2.sortKey == null ? publication.title.compareTo(publication2.title) : publication.sortKey.compareTo(publication2.sortKey);

        }
    return null;
    }
    public Object dispatch(int i , Object... objects){
        return compare(i, objects);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return (Integer) compare(313481, o1, o2);
    }
}
