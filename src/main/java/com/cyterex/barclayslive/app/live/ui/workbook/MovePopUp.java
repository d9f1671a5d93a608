/*
 * Shows a fixed-size modal list popup for choosing where to move clippings. The constructor gets a
 * LayoutInflater from a system service, inflates the move layout and binds the supplied
 * ListAdapter to its ListView. It then sizes the content to 290 × 300 dp and attaches a close
 * listener plus an item listener that holds both this popup and the adapter. dispatch14 handles
 * one reduced key, rebuilding the same content from a new adapter with the stored inflater; any
 * other key goes to ModalPopupWindow.dispatchEvent.
 */
package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.ui.generic.ModalPopupWindow;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.MoveFolderItemClickListener;
import app.live.support.MovePopUpClickListener;
import app.live.support.RandomGenerator2;

public class MovePopUp extends ModalPopupWindow {

    public LinearLayout contentLayout;
    public ListView listView;
    public Context context;
    /**
     * Kept as a field so the rebuild case can inflate again without fetching the service.
     */
    public LayoutInflater inflater;

    public String targetName = "";

    public MovePopUp(Context context, ListAdapter listAdapter) {
        super(context);
        this.context = context;
        // Decode the obfuscated service name
        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb18d);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            // Each value is shifted by 3 × key plus its index. For example, at index 2 a value v
            // becomes v + 3·key + 2 before fromValue converts it back.
            chars[count] = transform.fromValue(key + key + key + count + transform.toValue(code));
            count++;
        }
        // The service is cast to LayoutInflater, so the built name must return an inflater or the
        // cast throws.
        this.inflater = (LayoutInflater) context.getSystemService(new String(chars, 0, count));

        // Inflated with a null root, so the XML root's size attributes are dropped and explicit
        // layout params are set below.
        contentLayout = (LinearLayout) inflater.inflate(R.layout.popover_workbook_clipping_move, null);
        listView = contentLayout.findViewById(R.id.popupListView);
        listView.setAdapter(listAdapter);

        // applyDimension scales dp by screen density and the cast truncates. At density 1.5 this
        // gives 435 × 450 px, and at 2.0 it gives 580 × 600 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 290, this.context.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, this.context.getResources().getDisplayMetrics());

        ViewGroup.LayoutParams helpViewParams = new ViewGroup.LayoutParams(width, height);
        contentLayout.setLayoutParams(helpViewParams);

        setContentView(contentLayout);

        contentLayout.findViewById(R.id.popupListClose).setOnClickListener(new MovePopUpClickListener(this));

        // The item listener receives the adapter as well, so it can look up the tapped row's item.
        listView.setOnItemClickListener(new MoveFolderItemClickListener(this,listAdapter));
    }

    // Runs the operation selected by the reduced call key.
    private Object dispatch14( int op, Object... args) {
        // Reduced once and reused, so the superclass receives the reduced key rather than op.
        int key = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 2: {
                ListAdapter listAdapter = (ListAdapter) args[0];
                // Replaces contentLayout and listView with fresh views, so listeners holding this
                // popup see the new ones. The inflater stored by the constructor must already be
                // set.
                contentLayout = (LinearLayout) inflater.inflate(R.layout.popover_workbook_clipping_move, null);
                listView = contentLayout.findViewById(R.id.popupListView);
                listView.setAdapter(listAdapter);
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 290, context.getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
                ViewGroup.LayoutParams helpViewParams = new ViewGroup.LayoutParams(width, height);
                contentLayout.setLayoutParams(helpViewParams);
                setContentView(contentLayout);
                contentLayout.findViewById(R.id.popupListClose).setOnClickListener(new MovePopUpClickListener(this));
                listView.setOnItemClickListener(new MoveFolderItemClickListener(this, listAdapter));
                return null;
            }
            default:
                // Unhandled keys go up to ModalPopupWindow with the reduced value.
                return super.dispatchEvent(key, args);
        }
    }

    @Override
    public Object dispatchEvent(int op, Object... args) {
        return dispatch14 ( op,args);
    }
}
