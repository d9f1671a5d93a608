/*
 * Seek-bar listener for the video controller that changes how long the controls stay shown around
 * a drag. The start and stop callbacks go through handle with fixed codes. Codes matching neither
 * case are passed, already reduced, to the superclass's invokeDispatch. The class also holds a
 * lazily created shared MultimediaServiceStaticBridge, reachable through getInstance.
 */
package app.live.support;

import android.widget.SeekBar;

import com.cyterex.barclayslive.app.live.MultimediaServiceStaticBridge;
import com.cyterex.barclayslive.sdk.multimedia.BarclaysMultimediaController;
import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoController;

public class SeekBarTracker extends BarclaysMultimediaController.MediaControllerSeekBarChangeListener{
    public static Object resolveInstance(int _opcode, Object... _args){
        switch(_opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3:
            {
                // The bridge is created and returned under the bridge class lock, so concurrent
                // callers get the same single instance stored in
                // SearchResultsListener.multimediaBridge.
                synchronized(MultimediaServiceStaticBridge.class){
                    if(SearchResultsListener.multimediaBridge == null){
                        SearchResultsListener.multimediaBridge = new MultimediaServiceStaticBridge();
                    }
                    return SearchResultsListener.multimediaBridge;
                }
            }
        }
        return null;
    }

    public static MultimediaServiceStaticBridge getInstance(){
        return(MultimediaServiceStaticBridge)resolveInstance(444817);
    }

    public SeekBarTracker(BarclaysVideoController videoController){
        // The superclass is an inner class of the controller type, so it needs an enclosing
        // instance. The given controller serves as that instance and is also kept in the field.
        videoController.super();
        this.videoController =videoController;
    }

    public final BarclaysVideoController videoController;

    // Runs the action selected by the operation code; unknown codes go to the superclass.
    private Object handle(int opcode,Object... _args){
        int reducedOpcode = opcode % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch(reducedOpcode){
            case 4072:
                {
                    final SeekBar seekControl = (SeekBar)_args[0];
                    final BarclaysVideoController videoController = this.videoController;
                        // The largest int is passed as the timeout while the drag starts, and only
                        // then does the superclass handle the start.
                        videoController.showWithTimeout(Integer.MAX_VALUE);
                    super.onStartTrackingTouch(seekControl);
                }
                    break;
            case 4087:
                {
                    final SeekBar seekControl = (SeekBar)_args[0];
                    final BarclaysVideoController videoController = this.videoController;
                    // The superclass finishes handling the stop first, and then a finite timeout
                    // of 5000 replaces the one set at the start.
                    super.onStopTrackingTouch(seekControl);
                    videoController.showWithTimeout(5000);
                }
                break;
            default:
                {
                    return super.invokeDispatch(reducedOpcode,_args);
                }
        }
        return null;
    }

    @Override
    public Object invokeDispatch(int opcode,Object... _args){
        return handle(opcode,_args);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekControl) {
        handle(521018,seekControl);
    }
    

    @Override
    public void onStopTrackingTouch(final SeekBar seekControl) {
        handle(581143,seekControl);
    }
}
