/*
 * Dialog button handler that, on a click, asks the fragment's navigation activity to handle a Back
 * press.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;

public class CeDialogClickListener implements DialogInterface.OnClickListener {
    
    public final CeMultimediaFragment fragment;

    public CeDialogClickListener(final CeMultimediaFragment fragment) {
        this.fragment = fragment;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode,Object... args){
        // The case has no break, so control leaves the switch and returns null, the same as for
        // codes that match no case.
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3389:{
                {
                    {
                        final DialogInterface dialogInterface = (DialogInterface) args[0];
                        ((Integer) args[1]).intValue();
                        final CeMultimediaFragment fragment = this.fragment;
                            fragment.getNavigationActivity().onBackPressed();
                    }}}}
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        handle(201752,dialogInterface,i);
    }
}
