/*
 * Acts when the move pop-up closes. If a target folder name was chosen, it sends one POST per
 * selected clipping to move it into that folder, then shows the spinner and finishes the action
 * mode. All of these requests share one ProgressCounter sized to the selection and one pair of
 * success and error listeners from WorkbookManager, so their results are tallied together. A
 * static helper also turns an XML input stream into a HashMap through a pull parser.
 */
package app.live.support;

import android.util.Xml;
import android.view.ActionMode;
import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.ui.workbook.MovePopUp;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookClippingsEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MoveDismissListener implements PopupWindow.OnDismissListener {
    public final WorkbookActionModeCallback clippingsHost;
    public final MovePopUp movePopUp;
    public final ActionMode actionMode;

    /**
     * Case 2 expects an InputStream at objArr[0]; a null encoding lets the parser detect it, and
     * IO or parse errors propagate to the caller.
     */
    public static Object dispatchStatic(int i, Object... objArr) throws IOException, XmlPullParserException {
        switch (i % (MersenneTwister.nextInt() ^ 0x83c49a4c)) {
            case 2:
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setInput((InputStream) objArr[0], null);
                return (HashMap) WorkbookLongClickListener2.skipToStartTag(559025, newPullParser, new String[1]);
            default:
                return null;
        }
    }

    public MoveDismissListener(WorkbookActionModeCallback workbookHost, MovePopUp popup, ActionMode mode) {
        this.clippingsHost = workbookHost;
        this.movePopUp = popup;
        this.actionMode = mode;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3489:
                // Move every selected clipping into the chosen folder
                if (!this.movePopUp.targetName.isEmpty()) {
                    WorkbookManager workbookManager = this.clippingsHost.fragment.workbookManager;
                    String targetName = this.movePopUp.targetName;
                    // With an empty selection the counter starts at zero and no request is sent,
                    // yet the spinner is still shown.
                    List<Clipping> list = this.clippingsHost.fragment.selectedClippings;
                    SuccessListener<Boolean> onMovedSuccessListener = this.clippingsHost.fragment.onMovedSuccessListener;
                    ErrorListener onMovedErrorListener = this.clippingsHost.fragment.onMovedErrorListener;
                    // Sized to the selection: three clippings give a counter of 3 that all three
                    // request outcomes share.
                    ProgressCounter progressCounter = new ProgressCounter(list.size());
                    // Both listeners are created once, before the loop, so every request reports
                    // into the same counter.
                    SuccessListener consumeClippingFolderSuccessListener = WorkbookManager.createRefreshListener(workbookManager, progressCounter, onMovedSuccessListener, false);
                    ErrorListener consumeClippingFolderErrorListener = WorkbookManager.createRetryErrorListener(workbookManager, progressCounter, onMovedSuccessListener, onMovedErrorListener, false);
                    Iterator<Clipping> it = list.iterator();
                    while (it.hasNext()) {
                        Clipping clipping = it.next();
                        EngineBase engineBase = workbookManager.clippingsEngine;
                        // The URL template takes the clipping id, the target folder name and the
                        // current folder id in that order; reordering them changes the URL that is
                        // built.
                        Object[] urlArgs = new Object[3];
                        urlArgs[0] = clipping.id;
                        urlArgs[1] = targetName;
                        urlArgs[2] = clipping.folderId;
                        String url = engineBase.getConfigUrl(R.string.CONFIG_SERVER_WORKBOOK_MOVE_CLIPPING, urlArgs);
                        Request request = engineBase.buildRequest(Request.Method.POST, url, null, WorkbookClippingsEngine.voidSuccessParser, consumeClippingFolderSuccessListener, consumeClippingFolderErrorListener);
                        // Applies the NO_RETRY_40S policy to each move request before it is
                        // queued.
                        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                        engineBase.enqueue(request);
                    }
                    // The spinner and the action-mode finish run once all requests are queued, not
                    // once they complete; responses arrive later through the shared listeners.
                    this.clippingsHost.fragment.showSpinner();
                    this.actionMode.finish();
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onDismiss() {
        handle(418248);
    }
}
