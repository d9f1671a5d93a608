/*
 * Click listener that shares a text view's content through the system chooser. It builds an Intent
 * from a decoded action, sets a decoded MIME type, and puts the text as a one-element String array
 * extra under a decoded key. It then starts a chooser from the modal's context with a decoded
 * title. The work runs in shareText, reached through an opcode switch whose divisor includes
 * MersenneTwister.nextInt().
 */
package app.live.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.login.LoginHelpModal;

public class ShareTextClickListener implements View.OnClickListener {
    public final LoginHelpModal modal;
    public final TextView textView;

    /**
     * Create new ShareTextClickListener.
     */
    public ShareTextClickListener(final LoginHelpModal modal, final TextView textView) {
        this.modal = modal;
        this.textView = textView;
    }

    /**
     * Share the text.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        shareText(340006, view);
    }

    private Object shareText(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 3390: {
                View view = (View)args[0];
                // The action string is built by adding, to each character's CodeTransform offset,
                // the KeyTable entry at the index modulo the length XORed with (2 * actionKey +
                // index), since + binds before ^.
                short actionKey = (short)(SeedGenerator.initSeedInt() ^ 0xffffbfb3);
                int[] actionChars = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int c = actionCursor.nextChar();
                    CodeTransform trans = CodeTransform.forIndex(c);
                    int keyOffset = trans.keyOffset(c);
                    short[] keys = KeyTable.keys;
                    actionChars[actionLength] = trans.mapChar((keys[actionLength % keys.length] ^ actionKey + actionKey + actionLength) + keyOffset);
                    actionLength++;
                }
                final Intent intent = new Intent(new String(actionChars, 0, actionLength));

                // This key comes from MersenneTwister.nextInt() rather than a seed call, and each
                // character subtracts typeKey plus the index from its offset.
                short typeKey = (short)(MersenneTwister.nextInt() ^ 0xffffdb0e);
                int[] typeChars = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int c = typeCursor.nextChar();
                    CodeTransform trans = CodeTransform.forIndex(c);
                    typeChars[typeLength] = trans.mapChar(trans.keyOffset(c) - (typeKey + typeLength));
                    typeLength++;
                }
                intent.setType(new String(typeChars, 0, typeLength));

                // The text is read at click time and wrapped in an array, so the extra is stored
                // as a String[] and not as a single String.
                final String[] texts = {textView.getText().toString()};
                intent.putExtra(
                    StringCodec.decode("", (short)(CachedSeed.getCachedInt() ^ 
                                                            0xFFFF8D0F), 
                                       (short)(CachedSeed.getCachedInt() ^ 
                                                    0xffffbd21)), texts);

                Context context = modal.context;
                // The title uses the KeyTable entry at the index modulo the length, XORed with
                // (index * titleStep + titleBase), and subtracts that from each offset.
                short titleBase = (short)(SeedGenerator.initSeedInt() ^ 0xFFFF975d);
                short titleStep = (short)(SeedGenerator.initSeedInt() ^ 0xFFFFd4bd);
                int[] titleChars = new int["".length()];
                CharCursor titleCursor = new CharCursor("");
                int titleLength = 0;
                while (titleCursor.hasNext()) {
                    int c = titleCursor.nextChar();
                    CodeTransform trans = CodeTransform.forIndex(c);
                    int keyOffset = trans.keyOffset(c);
                    short[] keys = KeyTable.keys;
                    titleChars[titleLength] = trans.mapChar(keyOffset - (keys[titleLength % keys.length] ^ titleLength * titleStep + titleBase));
                    titleLength++;
                }
                // The chooser wraps the prepared intent, so the share target is chosen from apps
                // that accept that action and type.
                context.startActivity(Intent.createChooser(intent, new String(titleChars, 0, titleLength)));
            }
            default: {
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return shareText(opcode, args);
    }
}
