/*
 * Base for workbook error handlers: it ties FragmentErrorListener to WorkbookFragment's shared
 * error source and the given fragment and title, and leaves all dispatch to the superclass.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.util.FragmentErrorListener;

public abstract class WorkbookErrorListener2 extends FragmentErrorListener {
    public final WorkbookFragment fragment;

    public WorkbookErrorListener2(WorkbookFragment fragment, String title) {
        super(WorkbookFragment.errorSource, fragment, title);
        this.fragment = fragment;
    }

    @Override
    public Object dispatch(int functionId, Object... args) {
        return super.dispatch(functionId, args);
    }
}
