/*
 * Reads a start offset and an end offset from a byte array and works out how many blocks of the
 * given size lie between them. A static factory also builds image-loader listeners for an
 * ImageView.
 */
package app.live.support;

import android.widget.ImageView;

import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

import java.io.IOException;

public class SectionIndex {
   public final int blockSize;
   public final int count;
   public final long end;
   public final long start;

   public static ImageLoader.ImageListener createImageListener(ImageView imageView, int i, int i2) {
      return new ImageTargetListener(i2, imageView, i);
   }

   public SectionIndex(byte[] bArr, int blockSize, boolean isBigEndian, boolean isExtended) throws IOException {
      EndianInputStream endianInputStream = new EndianInputStream(bArr, isBigEndian, isExtended);
      this.blockSize = blockSize;
      // The start is read before the end, so the first long in the bytes is the start.
      this.start = endianInputStream.readLong();
      this.end = endianInputStream.readLong();
      // The count is (end - start) / blockSize with the remainder dropped; start 0, end 100 and
      // block size 32 give 3. A block size of zero throws ArithmeticException.
      this.count = (int) ((this.end - this.start) / ((long) this.blockSize));
   }
}
