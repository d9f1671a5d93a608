/*
 * Deferred task that applies a captured search text to the help fragment's adapter filter when it
 * runs. It reaches the fragment through its HelpSearchWatcher owner.
 */
package app.live.support;

public class FilterRunnable implements Runnable {

    /**
     * The Owner.
     */
    public final HelpSearchWatcher owner;

    /**
     * The Text.
     */
    public final CharSequence text;

    public FilterRunnable(HelpSearchWatcher helpSearchWatcher, CharSequence charSequence) {
        this.owner = helpSearchWatcher;
        this.text = charSequence;
    }

    private Object applyFilter(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 4732:
                // The CharSequence is turned into a String only at run time, so its content at
                // that moment is what gets filtered. Filter.filter then works asynchronously.
                this.owner.fragment.adapter.getFilter().filter(this.text.toString());
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(final int selector, final Object... args) {
        return applyFilter(selector, args);
    }

    @Override
    public void run() {
        applyFilter(94897);
    }

}
