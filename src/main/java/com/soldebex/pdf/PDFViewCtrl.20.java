package com.soldebex.pdf;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
	/**
	 * Debug utils
	 */
	public static boolean debugEnabled; // Turns on the "TILES" log messages.
	public static boolean debugDraw;

	public boolean cacheEnabled;
	public boolean isTouchDown;
	public boolean mIsSlidingPage;
	public ExternalAnnotManager mExternalAnnotManager;
	public int mPaddingX;
	public int mPaddingY;
	public final Lock mDrawLock = new ReentrantLock();
	public PointF mDownPoint = new PointF(0.0F, 0.0F);
	public final Lock mOnePageLock = new ReentrantLock();
	public int mScrollOffsetX = 0;
	public int mScrollOffsetY = 0;
	public int mPageBufferBefore = 3;
	public int mPageBufferAfter = 3;
	public int mPageSpacing = 0;
	public SparseArray<android.graphics.Rect> mPageRects = new SparseArray<>();
	public final ActionHandler mActionHandler;
	public boolean mInitialized;
	public int mViewWidth;
	public int mViewHeight;
	public boolean mIsZooming;
	public boolean mIsScrolling;
	public int mCurrentPage;
	public PDFDoc mDoc;
	public CanvasHelper mCanvasHelper;
	public OverScroller mScroller;
	public OverScroller mFlingScroller;
	public TransitionHelper mTransitionHelper;

	/**
	 * Passes a completed action on to the action completed listener.
	 */
	public static final class ActionHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public ActionHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			final PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				if (PDFViewCtrl.getActionCompletedListener(ctrl) != null) {
					// Only a Vector with an Action at index 0 is handled; other payloads are
					// ignored.
					if (msg.obj instanceof Vector) {
						final Vector v = (Vector) msg.obj;
						final Action action = (Action) v.elementAt(0);
						PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
					}
				}
			}
		}
	}

	public static final class ErrorReportHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public ErrorReportHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				if (PDFViewCtrl.getErrorReportListener(ctrl) != null) {
					if (msg.obj instanceof Vector) {
						final Vector v = (Vector) msg.obj;
						// The payload must be a Vector holding the error String at index 0.
						final String errorMessage = (String) v.elementAt(0);
						PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(errorMessage);
					}
				}
			}
		}
	}

	public static final class PeriodicRefreshHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				// Reschedules itself after every refresh, so refreshing continues until message 0
				// is removed or the view is collected.
				PDFViewCtrl.renderProgressively(ctrl);
				this.sendEmptyMessageDelayed(0, PDFViewCtrl.getUpdateDelayMs(ctrl));
			}
		}
	}

	public static final class DocumentLoadHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public DocumentLoadHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				if (PDFViewCtrl.getDocumentLoadListeners(ctrl) != null && PDFViewCtrl.isDocLoadNotified(ctrl)) {
					// The flag is cleared before listeners run, so each notification reaches the
					// listeners only once.
					PDFViewCtrl.setDocLoadNotified(ctrl, false);
					for (DocumentLoadListener listener : (CopyOnWriteArrayList<DocumentLoadListener>) PDFViewCtrl.getDocumentLoadListeners(ctrl)) {
						listener.onDocumentLoaded();
					}
				}

				// The text cache is updated on every message, whether or not listeners were
				// notified.
				PDFViewCtrl.getTextCache(ctrl).update();
			}
		}
	}

	/**
	 * Interface for listening to document load events
	 */
	public interface DocumentLoadListener {
		/**
		 * This method is called when the document is loaded.
		 */
		void onDocumentLoaded();
	}

	public static final class SingleTapHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public SingleTapHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null && PDFViewCtrl.getToolManager(ctrl) != null) {
				PDFViewCtrl.getToolManager(ctrl).onPostSingleTapConfirmed();
			}
		}
	}

	public static final class CustomEventHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public CustomEventHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null && PDFViewCtrl.getToolManager(ctrl) != null) {
				PDFViewCtrl.getToolManager(ctrl).onCustomEvent(PDFViewCtrl.getRenderLock(ctrl));
			}
		}
	}

	public static final class RenderFinishedHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public RenderFinishedHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				ctrl.requestRendering();
				// Every message requests rendering. Only what 1 also tells the tool manager that
				// rendering finished.
				if (msg.what == 1) {
					if (PDFViewCtrl.getToolManager(ctrl) != null) {
						PDFViewCtrl.getToolManager(ctrl).onRenderingFinished();
					}
				}
			}
		}
	}

	public static final class LongPressHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public LongPressHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				ctrl.onLongPress(PDFViewCtrl.getCurrentMotionEvent(ctrl));
				// The long-press flag is set only after onLongPress returns.
				PDFViewCtrl.setLongPressActive(ctrl, true);
			}
		}
	}

	public static final class RenderRequestHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public RenderRequestHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl != null) {
				ctrl.requestRendering();
			}
		}
	}

	/**
	 * Callbacks invoked by the native renderer.
	 */
	public class RenderCallback {

		/**
		 * Called from the native renderer. The doc lock is taken before the mode check, so the
		 * early return for a stale sequence must unlock it by hand; every later return is covered
		 * by the finally block.
		 */
		private void removeTileProc(int canvasId, long tileId, int pageNum, int sequence, int mode) {
			PDFViewCtrl.getDocLock(PDFViewCtrl.this).lock();
			// mode 0 starts a new sequence; mode 1 ignores requests that belong to an outdated one
			if (mode == 0) {
				// Mode 0 records this sequence as the current one, so later mode 1 calls are
				// checked against it.
				PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).mSequenceValid = true;
				PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).mSequence = sequence;
			} else if (mode == 1 && !PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).isCurrentSequence(sequence)) {
				PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
				return;
			}
			try {
				// A positive pageNum with a non-positive tileId removes a thumbnail instead of
				// tiles.
				if (pageNum <= 0 || tileId > 0L) {
					if (PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).shouldSkip(mode)) {
						return;
					}
					// Negative canvas and tile ids together clear the whole tile cache.
					if (canvasId < 0 && tileId < 0L) {
						if (PDFViewCtrl.debugEnabled) {
							Log.i("TILES", String.format("Removing all tiles - sequence %d, doc %s",
									sequence, PDFViewCtrl.this.mDoc.getFileName()));
						}
						PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removeAllTiles(mode);
						if (mode == 1) {
							// The cleared sequence is only recorded for mode 1 removals.
							PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).mClearedSequence = sequence;
						}
					} else if (canvasId < 0 && tileId >= 0L && pageNum > 0) {
						if (mode == 1) {
							PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removeTile(pageNum, tileId, sequence, mode);
						}
					} else if (canvasId > 0 && tileId < 0L) {
						// Each page takes five doubles, with the page number first. For example, a
						// length of 10 gives pages at index 0 and 5.
						double[] rects = PDFViewCtrl.getPageRectsForPage(PDFViewCtrl.this, canvasId);
						int length = rects.length;
						// every fifth value is a page number
						for (int index = 0; index < length; index += 5) {
							if (PDFViewCtrl.debugEnabled) {
								Log.i("TILES", String.format("Removing page %d - sequence %d, doc %s",
										(int) rects[index], sequence, PDFViewCtrl.this.mDoc.getFileName()));
							}
							PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removePageTiles((int) rects[index], mode);
						}
					} else if (canvasId >= 0 && tileId >= 0L) {
						PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removeTile(pageNum, tileId, sequence, mode);
						if (PDFViewCtrl.debugEnabled) {
							Log.i("TILES", String.format("Removing page %d - id %d, sequence %d, tile count %d, doc %s",
									pageNum, tileId, sequence,
									PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).getTileCount(),
									PDFViewCtrl.this.mDoc.getFileName()));
						}
					}
				} else {
					PDFViewCtrl.getThumbCache(PDFViewCtrl.this).remove(pageNum);
					if (PDFViewCtrl.debugEnabled) {
						Log.i("TILES", String.format("Removing thumb - id %d, thumb count %d, doc %s",
								pageNum, PDFViewCtrl.getThumbCache(PDFViewCtrl.this).getCount(),
								PDFViewCtrl.this.mDoc.getFileName()));
					}
				}
			} catch (Exception e) {
				// Failures are logged and swallowed so the native caller never sees an exception.
				Log.e("TILES", "Error in remove tile proc!!!! " + e.toString());
			} finally {
				PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
			}
		}

		private long GetAvailableTileBytes() {
			return PDFViewCtrl.getAvailableHeapSize(PDFViewCtrl.this);
		}

		private void RenderBegin(PDFViewCtrl ctrl, boolean notifyListener) {
			// Pending update messages are removed before reposting, so only one delayed update is
			// queued and the delay restarts on each begin.
			PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).removeMessages(0);
			PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).sendEmptyMessageDelayed(0, PDFViewCtrl.getRenderDelayMs(PDFViewCtrl.this));
			if (notifyListener && PDFViewCtrl.getRenderingListener(PDFViewCtrl.this) != null) {
				// The rendering handler gets what 0 when rendering begins and what 1 when it ends.
				PDFViewCtrl.getRenderingHandler(PDFViewCtrl.this).sendEmptyMessage(0);
			}
		}

		private void RenderEnd(boolean notifyListener) {
			// Cancels the delayed update scheduled by RenderBegin.
			PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).removeMessages(0);
			if (notifyListener && PDFViewCtrl.getRenderingListener(PDFViewCtrl.this) != null) {
				PDFViewCtrl.getRenderingHandler(PDFViewCtrl.this).sendEmptyMessage(1);
			}
		}

		private void FindTextProcCallback(boolean found, long selectionHandle) {
			// Runs on the native callback thread. The result is handed to the gesture handler as a
			// Vector of [found, selection].
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getGestureHandler(PDFViewCtrl.this));
			Selection selection = new Selection(selectionHandle, PDFViewCtrl.this);
			Vector vector = new Vector<>();
			vector.add(found);
			vector.add(selection);
			message.obj = vector;
			message.sendToTarget();
		}

		private void PartDownloadedProcCallback(int type, long docHandle, int pageNum, int pageCount, String text, PDFViewCtrl ctrl) {
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getDownloadHandler(PDFViewCtrl.this));
			Vector vector = new Vector<>();
			vector.add(type);
			vector.add(docHandle);
			vector.add(pageNum);
			vector.add(pageCount);
			vector.add(text);
			// The Vector layout is [type, docHandle, pageNum, pageCount, text, requestId]. The
			// request id is read when the callback fires, not when the message is handled.
			vector.add(PDFViewCtrl.getDownloadRequestId(PDFViewCtrl.this));
			message.obj = vector;
			message.sendToTarget();
		}

		private void ErrorReportProcCallback(String error) {
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getErrorReportHandler(PDFViewCtrl.this));
			Vector vector = new Vector<>();
			vector.add(error);
			message.obj = vector;
			message.sendToTarget();
		}

		private void ThumbAsyncHandlerProc(int pageNum, boolean success, int[] pixels, int width, int height) {
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getThumbHandler(PDFViewCtrl.this));
			// A failed thumbnail sends nothing, so the handler only ever sees [pageNum, pixels,
			// width, height].
			if (success) {
				Vector vector = new Vector<>();
				vector.add(pageNum);
				vector.add(pixels);
				vector.add(width);
				vector.add(height);
				message.obj = vector;
				message.sendToTarget();
			}
		}

		private void DoActionCompletedCallback(PDFViewCtrl ctrl, long actionHandle) {
			Thread.yield();
			Action action = new Action(actionHandle, null);
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getActionHandler(PDFViewCtrl.this));
			Vector vector = new Vector<>();
			// ActionHandler expects the Action at index 0 of the Vector.
			vector.add(action);
			message.obj = vector;
			message.sendToTarget();
		}

		private void CreateTileProc(PDFViewCtrl ctrl, int[] buffer, int left, int top, int width, int height,
				int pageNum, long tileId, boolean finalRender, boolean annotationBuffer, int sequence,
				boolean isThumb, int thumbSize, int bufferWidth, int bufferHeight, int cellNum, int cellLeft,
				int cellTop) {}

		private void OnRequestRenderInWorkerThreadCallback() {}
	}

	public enum OverPrintMode {
		OFF(0),
		ON(1),
		PDFX(2);

		public final int value;

		OverPrintMode(int val) {
			value = val;
		}

		public final int getValue() {
			return value;
		}
	}

	public enum PriorEventMode {
		SCROLLING(1),
		PINCH(2),
		FLING(3),
		DOUBLE_TAP(4),
		PAGE_SLIDING(5),
		OTHER(0);

		public final int value;

		PriorEventMode(int val) {
			value = val;
		}

		public final int getValue() {
			return value;
		}
	}

	public enum GestureType {
		SCALE,
		VERTICAL_SCROLL,
		HORIZONTAL_SCROLL,
		UNKNOWN
	}

	public enum AnnotationManagerMode {
		ADMIN_UNDO_OTHERS(1),
		ADMIN_UNDO_OWN(2);

		public final int value;

		AnnotationManagerMode(int val) {
			value = val;
		}

		public final int getValue() {
			return value;
		}

		/**
		 * Filled from values() when the class loads, so every constant is reachable by its int
		 * value.
		 */
		public static final SparseArray<AnnotationManagerMode> modeMap = new SparseArray<>(2);

		static {
			for (AnnotationManagerMode mode : AnnotationManagerMode.values()) {
				modeMap.put(mode.value, mode);
			}
		}

		/**
		 * Returns null for a code that maps to no mode.
		 */
		public static AnnotationManagerMode valueOf(int mode) {
			return modeMap.get(mode);
		}
	}

	/**
	 * The types of text selection that can be performed.
	 */
	public enum TextSelectionMode {
		STRUCTURAL(0),
		RECTANGULAR(1);

		public final int value;

		TextSelectionMode(int val) {
			this.value = val;
		}

		public final int getValue() {
			return this.value;
		}
	}

	public interface OnCanvasSizeChangeListener {
		/**
		 * This method is called when the canvas size changes.
		 */
		void onCanvasSizeChanged();
	}

	public enum Orientation {
		VERTICAL,
		HORIZONTAL,
		NONE,
		UNKNOWN
	}

	public interface PageSlidingListener {
		void onScrollOffsetChanged(int x, int y);
	}

	public static class HTTPRequestOptions {
		public ObjSet mObjSet;
		public Obj mDict;

		public HTTPRequestOptions() {
			// If creation fails, the error is only printed and mDict stays null. Every setter
			// below then throws NullPointerException.
			try {
				mObjSet = new ObjSet();
				mDict = mObjSet.createDict();
			} catch (PDFNetException e) {
				System.err.println("Error Occurred when creating HTTPRequestOptions.");
			}
		}

		public void addHeader(String name, String value) throws PDFNetException {
			mDict.putText(name, value);
		}

		public void restrictDownloadUsage(boolean restrict) throws PDFNetException {
			mDict.putBool("MINIMAL_DOWNLOAD", restrict);
		}

		public void skipByteRangeTest(boolean skip) throws PDFNetException {
			mDict.putBool("SKIP_BYTE_RANGE_TEST", skip);
		}

		public void useRemoteFileSize(long size) throws PDFNetException {
			mDict.putNumber("FORCE_REMOTE_SIZE", size);
		}
	}

	public interface DocumentDownloadListener {
		void onDownloadEvent(DownloadState state, int page, int downloaded, int total, String message);
	}

	public enum DownloadState {
		PAGE(0),
		THUMB(1),
		NAMED_DESTS(2),
		OUTLINE(3),
		FINISHED(4),
		FAILED(5),
		OPENED(6);

		public static SparseArray<DownloadState> stateMap = new SparseArray<>(7);
		public final int value;

		static {
			for (DownloadState state : DownloadState.values()) {
				stateMap.put(state.value, state);
			}
		}

		DownloadState(int val) {
			value = val;
		}

		public final int getValue() {
			return value;
		}

		/**
		 * Returns null for a code outside 0 to 6.
		 */
		public static DownloadState valueOf(int state) {
			return stateMap.get(state);
		}
	}

	/**
	 * A text selection backed by a native handle.
	 */
	public class Selection {
		public long mHandle;

		public int getPageNum() {
			return PDFViewCtrl.getPageNumFromSelection(mHandle);
		}

		public double[] getQuads() {
			return PDFViewCtrl.getQuadsFromSelection(mHandle);
		}

		public String getAsUnicode() {
			return PDFViewCtrl.getUnicodeFromSelection(mHandle);
		}

		public String getAsHtml() {
			return PDFViewCtrl.getHtmlFromSelection(mHandle);
		}

		/**
		 * Only the handle is kept; ref is not stored.
		 */
		public Selection(long handle, Object ref) {
			mHandle = handle;
		}
	}

	public enum TextSearchResult {
		NOT_FOUND(0),
		FOUND(1),
		/**
		 * CANCELED is -1, so value does not follow declaration order.
		 */
		CANCELED(-1),
		INVALID_INPUT(2);

		public final int value;

		TextSearchResult(int val) {
			value = val;
		}

		public final int getValue() {
			return value;
		}
	}

	public static class LinkInfo {
		public double mX1 = 0.0;
		public double mX2 = 0.0;
		public double mY1 = 0.0;
		public double mY2 = 0.0;
		public String mUrl = "";

		public String getURL() {
			return mUrl;
		}

		public Rect getRect() {
			try {
				return new Rect(mX1, mY1, mX2, mY2);
			} catch (PDFNetException e) {
				// Returns null when the Rect cannot be built, so callers must check.
				return null;
			}
		}
	}

	public interface LockRunnable {
		void run() throws Exception;
	}
}
