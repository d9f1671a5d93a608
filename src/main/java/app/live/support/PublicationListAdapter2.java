/*
 * Abstract list adapter holding a mutable list of Publication items, an optional title and an
 * owning PageFragment. Its public adapter methods each call one private dispatcher with a fixed
 * selector, and the selector's remainder picks the case. The cases append items, clear them, read
 * or set the title, return the count, return an item by position or return the item id. Cases that
 * change the list call notifyDataSetChanged so attached views refresh. Building row views is left
 * to subclasses.
 */
package app.live.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.ArrayList;
import java.util.List;

public abstract class PublicationListAdapter2 extends BaseAdapter {

    /**
     * The Context.
     */
    public final Context context;

    /**
     * The Inflater.
     */
    public final LayoutInflater inflater;

    /**
     * The Items.
     */
    public final List<Publication> items;

    /**
     * The Fragment.
     */
    public PageFragment fragment;

    /**
     * The Title.
     */
    public String title;

    /**
     * Each case relies on the caller passing arguments of the expected boxed types, such as a List
     * for case 1 and an Integer for cases 1884 and 1889.
     */
    private Object dispatchAdapter(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 1:
                // Items are appended after the existing ones, not replaced. A null list makes
                // addAll throw.
                items.addAll((List) args[0]);
                notifyDataSetChanged();
                return null;
            case 2:
                items.clear();
                notifyDataSetChanged();
                return null;
            case 3:
                return title;
            case 4:
                title = (String) args[0];
                return null;
            case 1602:
                // Returns the boxed count, which getCount unboxes.
                return items.size();
            case 1884:
                // A position outside the list throws IndexOutOfBoundsException.
                return items.get(((Integer) args[0]).intValue());
            case 1889:
                // The id is the position itself widened to long, so ids follow positions and shift
                // when items move.
                return (long) ((Integer) args[0]).intValue();
            default:
                return null;
        }
    }

    public Object dispatch(final int selector, final Object... args) {
        return dispatchAdapter(selector, args);
    }

    /**
     * Instantiates a new Publication list adapter2.
     *
     * @param contextRef the context ref
     */
    public PublicationListAdapter2(Context contextRef) {
        this.context = contextRef;
        // decode the system service name
        short keyA = (short) (SaltKey.value() ^ 0x2f5f);
        short keyB = (short) (SaltKey.value() ^ 0x2bea);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.toCode(codePoint);
            short[] keys = KeyTable.values;
            codes[index] = codec.fromCode(code - (keys[index % keys.length] ^ index * keyB + keyA));
            index++;
        }
        // getSystemService's result is cast to LayoutInflater, so a service of any other type
        // would throw ClassCastException here.
        this.inflater = (LayoutInflater) contextRef.getSystemService(new String(codes, 0, index));
        this.items = new ArrayList<>();
    }

    /**
     * Instantiates a new Publication list adapter2.
     *
     * @param contextRef   the context ref
     * @param publications the initial publications
     * @param fragmentRef  the fragment ref
     * @param title        the title
     */
    public PublicationListAdapter2(Context contextRef, List<Publication> publications, PageFragment fragmentRef, String title) {
        // Delegates to the one-argument constructor first, so the inflater and the empty list
        // exist before the initial publications are copied in.
        this(contextRef);
        this.items.addAll(publications);
        this.fragment = fragmentRef;
        this.title = title;
    }

    /**
     * Add items.
     *
     * @param itemsRef the items ref
     */
    public void addItems(List<Publication> itemsRef) {
        // addItems notifies the adapter itself, so callers need not call notifyDataSetChanged.
        dispatchAdapter(498914, itemsRef);
    }

    @Override
    public int getCount() {
        // Unboxes the count, so selector 422372 must reach case 1602 or a NullPointerException
        // follows.
        return (Integer) dispatchAdapter(422372);
    }

    @Override
    public Object getItem(int i) {
        return dispatchAdapter(542874, i);
    }

    @Override
    public long getItemId(int id) {
        // The boxed Long from case 1889 is unboxed here.
        return (Long) dispatchAdapter(590967, id);
    }

}
