/*
 * Runs the owner's stored success callback when executed. run goes through handle, which acts only
 * on remainder 4732.
 */
package app.live.support;

public class SuccessRunnable implements Runnable {
    public final TealiumResponseListener owner;

    public SuccessRunnable(TealiumResponseListener tealiumResponseListener) {
        this.owner = tealiumResponseListener;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 4732:
                // callbackHolder is read when run executes, not when this object is built.
                this.owner.callbackHolder.onSuccess();
                return null;
            default:
                return null;
        }
    }

    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void run() {
        handle(383425, new Object[0]);
    }
}
