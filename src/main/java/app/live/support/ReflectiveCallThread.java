/*
 * Runs a reflective call on its own thread. run() finds a public static no-argument method by
 * class and method name and invokes it, reworking taskId through key helpers before and after the
 * call. The finally step transforms taskId with WorkbookActionModeCallback.invokeIntMethod and
 * removes that entry from PayloadLoader. A static helper also builds a NestedScrollHelper that
 * scrolls the parent first.
 */
package app.live.support;

import android.widget.ScrollView;

import com.cyterex.barclayslive.app.live.ui.generic.NestedScrollHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Thread that resolves a static method via reflection and invokes it.
 */
public class ReflectiveCallThread extends Thread {

    public long threadId;
    public String methodName;
    public int taskId;
    public String className;

    public static NestedScrollHelper createNestedScrollHelper(ScrollView firstScrollView, ScrollView secondScrollView) {
        NestedScrollHelper nestedScrollHelper = new NestedScrollHelper(firstScrollView, secondScrollView);
        nestedScrollHelper.scrollParentFirst = true;
        // The condition is constant false, so the first view's parent is always allowed to
        // intercept touches.
        if (1 == 0) {
            nestedScrollHelper.firstScrollView.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            nestedScrollHelper.firstScrollView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return nestedScrollHelper;
    }

    public ReflectiveCallThread(int taskId, String className, String methodName) {
        this.taskId = taskId;
        this.className = className;
        this.methodName = methodName;
    }

    private void invokeTarget() {
        try {
            // taskId is mixed with the running thread's id, so its value depends on which thread
            // executes run().
            long currentThreadId = Thread.currentThread().getId();
            this.threadId = currentThreadId;
            this.taskId = LegalErrorListener.shiftKey(this.taskId, currentThreadId);
            Class<?> callbackClass = Class.forName(this.className);
            Method method = callbackClass.getMethod(this.methodName);
            // The names are blanked only after the Method has been resolved.
            this.className = "";
            this.methodName = "";
            this.taskId = LegalErrorListener.deriveKey(this.taskId, this.threadId);
            method.invoke(null);
        } catch (InvocationTargetException e) {
            // Exceptions from the target are rethrown unchecked. Lookup failures such as
            // ClassNotFoundException are dropped without trace, but the finally step still runs.
            DebugToolsClickListener.sneakyThrow(e.getTargetException());
        } catch (Exception ignored) {
        } finally {
            this.taskId = WorkbookActionModeCallback.invokeIntMethod(this.taskId, this.threadId);
            PayloadLoader.removeEntry(this.taskId);
        }
    }

    @Override
    public void run() {
        invokeTarget();
    }
}
