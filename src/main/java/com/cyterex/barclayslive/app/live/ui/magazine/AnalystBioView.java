/*
 * Pop-up that inflates the analyst bio layout and appends it to the contentContainer inherited
 * from CustomPopUp. The LayoutInflater comes from a system service whose name is decoded in the
 * constructor.
 */
package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;

public class AnalystBioView extends CustomPopUp<Context> {
    public LinearLayout contentView;

    public AnalystBioView(Context context){
        super(context);
        Context mContext = this.mContext;
        // decode the service name
        short mask = (short) (HashMixer.seed() ^ 0xb64);
        short step = (short) (HashMixer.seed() ^ 0x7c9c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            // Each code is shifted by (index * step) XOR mask, so the offset changes with the
            // character's position.
            codes[index] = transform.fromValue((index * step ^ mask) + transform.toValue(code));
            index++;
        }
        // The cast throws if the service is not a LayoutInflater; the bio view is inflated without
        // a parent and then added to the container.
        contentView = (LinearLayout) ((LayoutInflater) mContext.getSystemService(new String(codes, 0, index))).inflate(R.layout.popover_analyst_bio, null);
        contentContainer.addView(contentView);
    }
}
