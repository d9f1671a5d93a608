/*
 * Holds the text and layout views of one list row. A static formatter joins two numbers and a text
 * into a label with fixed separators.
 */
package app.live.support;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ListItemHolder
{ 
	public TextView labelText;
	public TextView valueText;
	public TextView nameText;
    public LinearLayout rowLayout;
    public TextView dateText;
    public TextView amountText;

    public static Object formatLabel(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3:
                String text = (String) a[0];
                int first = (Integer) a[1];
                int second = (Integer) a[2];
                // The capacity of text length plus 12 is only a sizing hint. A null text throws
                // here.
                StringBuilder builder = new StringBuilder(text.length() + 12).append(TextRotor.decode("\u001cO", (short) (SeedSource.nextInt() ^ 0xffffcaf0))).append(first);
                short key = (short) (SeedPool.nextInt() ^ 0xffffd0cb);
                short offset = (short) (SeedPool.nextInt() ^ 0xffffdab0);
                int[] decoded = new int["9]".length()];
                CodePointReader reader = new CodePointReader("9]");
                int count = 0;
                // Each code point of the literal is mapped through its CharMapper using the key,
                // the offset and its position. This produces the separator placed between the two
                // numbers.
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    decoded[count] = mapper.fromCode(key + count + mapper.toCode(codePoint) + offset);
                    count++;
                }
                // The result order is: first separator, first number, second separator, second
                // number, then the text.
                return builder.append(new String(decoded, 0, count)).append(second).append(text).toString();
            default:
                return null;
        }
    }
}
