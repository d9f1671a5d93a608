/*
 * Pop-up that lists analysts. It inflates the analyst popover, sizes it to a fixed 308 by 390 dp,
 * adds it to the inherited contentContainer, and binds its ListView to the supplied
 * MultiPartAnalystAdapter with an AnalystItemClickListener. The constructor keeps the inflater and
 * adapter in fields so that buildPopup can repeat the same inflate, size, add and bind steps
 * later. dispatch sends every key to buildPopup, which passes unmatched remainders to the
 * superclass.
 */
package com.cyterex.barclayslive.app.live.ui.magazine;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.live.R;

import app.live.support.AnalystItemClickListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.SeedProvider;
import app.live.support.ShortLookup;

public class AnalystPopUp extends CustomPopUp<NavigationActivity> {
    public LayoutInflater inflater;
    public MultiPartAnalystAdapter adapter;
    public LinearLayout popupView;

    public AnalystPopUp(NavigationActivity activity, MultiPartAnalystAdapter analystAdapter){
        super(activity);
        NavigationActivity mContext = this.mContext;
        // decode the service name
        short mask = (short) (SeedProvider.nextKey() ^ 0x4337);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            int value = transform.toValue(code);
            short[] table = ShortLookup.table;
            // With + binding tighter than ^, the table entry is XORed with (mask + mask + index),
            // and the result is added to the decoded value.
            codes[index] = transform.fromValue((table[index % table.length] ^ mask + mask + index) + value);
            index++;
        }
        inflater = (LayoutInflater) mContext.getSystemService(new String(codes, 0, index));
        adapter = analystAdapter;

        //inflate the analyst popup view
        popupView = (LinearLayout)inflater.inflate(R.layout.popover_analyst, null);

        //calculate the size of popover in DP
        final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 308, this.mContext.getResources().getDisplayMetrics());
        // applyDimension multiplies dp by the display density, and the cast truncates any
        // fraction: at density 2.0, 308 dp gives 616 px and 390 dp gives 780 px.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 390, this.mContext.getResources().getDisplayMetrics());
        // The fixed size is set on the view before it is added, so the container lays it out at
        // these dimensions.
        popupView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        contentContainer.addView(popupView);

        final ListView analystListPopup = (ListView) popupView.findViewById(R.id.analystListPopup);
        analystListPopup.setAdapter(adapter);
        // The item listener receives this popup so it can act on it when a row is tapped.
        analystListPopup.setOnItemClickListener(new AnalystItemClickListener(this));
    }

    private Object buildPopup(int key, Object... args) {
        int reducedKey = key % (0x83c49a4c ^ DispatchKey.value());
        switch (reducedKey) {
            case 2:
                // Each run inflates a new popover and adds it to contentContainer alongside
                // whatever is already there; popupView then refers only to the newest one.
                popupView = (LinearLayout) inflater.inflate(R.layout.popover_analyst, null);
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 308.0f, this.mContext.getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 390.0f, this.mContext.getResources().getDisplayMetrics());
                popupView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                contentContainer.addView(popupView);
                ListView listView = (ListView) popupView.findViewById(R.id.analystListPopup);
                // Reuses the adapter stored by the constructor, so that adapter must already be
                // set.
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AnalystItemClickListener(this));
                return null;
            default:
            return super.dispatch(reducedKey, args);
        }
    }


    @Override
    public Object dispatch(int key, Object... args) {
        return buildPopup(key, args);
    }
}
