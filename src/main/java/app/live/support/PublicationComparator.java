/*
 * Comparator that orders publications by their sort keys. compare() hands both objects to
 * handle(), which picks its case by the code modulo a TPUtility-derived value and returns the
 * comparison result boxed.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.Comparator;

public class PublicationComparator implements Comparator<Object> {

  public static int intState = 0;
  public static double doubleState = 0.0;

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 909:
        Object first = (Object)args[0];
        Object second = (Object)args[1];
        // Both arguments must be Publication instances; anything else fails this cast with a
        // ClassCastException.
        Publication publication = (Publication)first;
        Publication publication2 = (Publication)second;
        return (Object)publication.getSortKey().compareTo(publication2.getSortKey());
      default:
    }
    return null;
  }

  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public int compare(Object first, Object second) {
    return (Integer)handle(55008, first, second);
  }
}
