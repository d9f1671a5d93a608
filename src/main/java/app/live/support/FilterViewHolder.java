/*
 * Holds the views of one row for the filter list adapter, which are two ViewGroups, a TextView and
 * three ImageViews, along with the adapter that owns it. Its static invokeReflectively builds a
 * class name and a method name from encoded strings, using keys from HashMixer, SeedStore,
 * RandomSeeds and SaltSource, and then calls that method reflectively.
 */
package app.live.support;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.magazine.FilterListAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import support.SaltSource;

public class FilterViewHolder {
   public ViewGroup headerContainer;
   public TextView titleView;
   public ImageView expandIcon;
   public ViewGroup itemContainer;
   public ImageView iconView;
   public ImageView checkIcon;
   public final FilterListAdapter adapter;

   public FilterViewHolder(FilterListAdapter filterListAdapter) {
      this.adapter = filterListAdapter;
   }

   // Resolves a class and a static no-argument method from encoded names and invokes it.
   public static void invokeReflectively() throws Throwable {
      int mask = HashMixer.seed() ^ 0x38ced669;
      int cached = SeedStore.getCachedInt();
      int salt = 0x68c86f9c ^ 0x7eee2b97;
      int classKey = ~salt & cached | ~cached & salt;
      int seed = RandomSeeds.nextSeed();
      short shift = (short) (~mask & seed | ~seed & mask);
      int seed2 = RandomSeeds.nextSeed();
      short offset = (short) (~classKey & seed2 | ~seed2 & classKey);
      int[] codePoints = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int count = 0;
      while (cursor.hasNext()) {
         int c = cursor.nextChar();
         CharCodec codec = CharCodec.of(c);
         // Each character moves back by (shift & count) + (shift | count), which equals shift +
         // count, and forward by offset; with shift 3 and offset 1, the character at index 2 moves
         // back by 4.
         codePoints[count] = codec.fromValue(codec.toValue(c) - ((shift & count) + (shift | count)) + offset);
         count++;
      }
      Class<?> target = Class.forName(new String(codePoints, 0, count));
      Class<?>[] parameterTypes = new Class<?>[0];
      Object[] args = new Object[0];
      int nameKey = SaltSource.value() ^ 0x2933fcbc;
      int nameMask = ~1719580500 & 0x3a6c0ecc | ~980160204 & 0x667eb754;
      // The method name is decoded with two short keys, each made from HashMixer.seed() mixed with
      // a different constant.
      Method method = target.getDeclaredMethod(StringDecoder.decode("", (short) (HashMixer.seed() ^ nameKey),
              (short) (HashMixer.seed() ^ (nameMask | 0x5c12f235) & (~nameMask | ~1544745525))), parameterTypes);
      try {
         // setAccessible lets a non-public method be called, and the null receiver given to invoke
         // requires the method to be static.
         method.setAccessible(true);
         method.invoke(null, args);
      } catch (InvocationTargetException e) {
         // The wrapped exception is unwrapped, so callers see the exception that the invoked
         // method itself threw.
         throw e.getCause();
      }
   }
}
