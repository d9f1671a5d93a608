/*
 * Dismisses a dialog when one of its buttons is clicked: onClick passes the dialog and button id
 * to dispatch, which only calls dismiss.
 */
package app.live.support;

import android.content.DialogInterface;

public class OverlayDismissListener implements DialogInterface.OnClickListener {
        public final OverlayPermissionCallback host;

        public OverlayDismissListener(OverlayPermissionCallback host) {
            this.host = host;
        }
        private Object dispatch(int selector, Object... args) {
            // Only the matching remainder dismisses the dialog; any other returns null and leaves
            // it open.
            switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3389:
                    DialogInterface dialogInterface = (DialogInterface) args[0];
                    int id = (Integer) args[1];
                    dialogInterface.dismiss();
                    return null;
            }
            return null;
        }

        public Object invoke(int selector, Object... args) {
            return dispatch(selector, args);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dispatch(352027, dialog, which);
        }
    }
