package com.soldebex.pdf;

import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup
{
	public static boolean sDebug;
	public boolean mIsInitialized;
	public ExternalAnnotManager mExternalAnnotManager;
	public int mViewWidth;
	public int mViewHeight;
	public final Lock mRenderLock = new ReentrantLock();
	public PointF mScrollOrigin = new PointF(0.0f, 0.0f);
	public final Lock mDataLock = new ReentrantLock();
	public int mHorizontalOffset = 0;
	public int mVerticalOffset = 0;
	public int mPrefetchBefore = 3;
	public int mPrefetchAfter = 3;
	public int mRotation = 0;
	public boolean mIsScrolling;
	public boolean mIsRendering;
	public boolean mIsZooming;
	public int mCanvasCount;
	public boolean mIsAnimating;
	public int mTouchSlop;
	public int mMinFlingVelocity;
	public int mMaxFlingVelocity;
	public Paint mPageBorderPaint;
	public Paint mPageShadowPaint;
	public Paint mBackgroundPaint;
	public Paint mHighlightPaint;
	public Paint mSelectionPaint;
	public Paint mGridPaint;
	public Paint mOverlayPaint;
	public ViewHelper mViewHelper;
	public ViewSupport mViewSupport;
	public OverScroller mScroller;
	public OverScroller mVerticalScroller;
	public OverScroller mHorizontalScroller;

	/**
	 * Enumeration type for current viewing mode of PDFViewCtrl.
	 */
	public enum PagePresentationMode
	{
		SINGLE(1),
		SINGLE_CONT(2),
		FACING(3),
		FACING_CONT(4),
		FACING_COVER(5),
		FACING_COVER_CONT(6),
		SINGLE_VERT(7),
		FACING_VERT(8),
		FACING_COVER_VERT(9),
		;

		public final int value;
		private PagePresentationMode(int value) {
			this.value = value;
		}

		/**
		 * Gets the int value of this PagePresentationMode.
		 * 
		 * @return The int value of this PagePresentationMode.
		 */
		public final int getValue() { return value; }

		/**
		 * Maps the int values to modes. valueOf(int) returns null for any value not listed, such
		 * as 0 or 10.
		 */
		public static SparseArray<PagePresentationMode> modesByValue = new SparseArray<PagePresentationMode>(9);
		
		static {
			for (PagePresentationMode mode : PagePresentationMode.values()) {
				modesByValue.put(mode.value, mode);
			}
		}
		
		/**
		 * Gets the corresponding PagePresentationMode for the given integer value.
		 * 
		 * @param value	The integer value
		 * @return	The corresponding PagePresentationMode, or null if there is no such value
		 */
		public static PagePresentationMode valueOf(int value) {
			return modesByValue.get(value);
		}
	}
	
	/**
	 * Enumeration type representing the current orientation.
	 */
	public enum Orientation
	{
		VERTICAL,
		HORIZONTAL,
		NONE,
		UNKNOWN,
	}
	
	/**
	 * Enumeration type representing the gesture type.
	 */
	public enum GestureType
	{
		SCALE,
		VERTICAL_SCROLL,
		HORIZONTAL_SCROLL,
		UNKNOWN,
	}
	
	// Tracks the paging state while the user drags or flings from one page to another.
	public final class ScrollState {
		public int contentWidth;
		public float mLastY;
		public float flingVelocityX;
		public int flingStartX, flingStartY;
		public int firstPage;
		public int lastPage;
		public int currentCanvas;
		public int basePage;
		public int anchorPage;
		public final int mStartCanvasId;
		public int mTargetCanvasId;
		public int mEndPage, mStartPage, mTargetPage = -1;
		public float mEdgeThreshold = dpToPx(PDFViewCtrl.this, 10f);
		public boolean dragging = false;
		public boolean mIsEdgePage;
		public boolean mIsPageChanged = false;
		public boolean mIsLeadingEdge, mIsTrailingEdge;
		public boolean mHasScrolled;
		public boolean mIsFinished = false;
		public boolean mIsLastPage;
		public boolean mIsActive = false;
		public boolean animating = false;
		public boolean flingActive = false;
		public final float mVelocityThreshold;
		public final float mFlingThreshold;
		public boolean initialized = false;
		public boolean isScrolling = false;
		public PDFViewCtrl ctrl = PDFViewCtrl.this;

		/**
		 * threshold is given in dp and turned into pixels here; the fling threshold is a fixed
		 * 30dp.
		 */
		public ScrollState (int startCanvasId, int threshold) {
			mVelocityThreshold = dpToPx(PDFViewCtrl.this, threshold);
			mStartCanvasId = startCanvasId;
			mFlingThreshold = dpToPx(PDFViewCtrl.this, 30f);
			mIsEdgePage = false;
			mIsLeadingEdge = false;
			mIsTrailingEdge = false;
			initialized = false;
		}

		public final ScrollState prepareScroll() {
			currentCanvas = ctrl.getCurrentPage();
			mStartPage = currentCanvas;
			mEndPage = currentCanvas;
			mTargetPage = -1;
			firstPage = ctrl.getPageCount();
			// While a page animation runs, the anchor, base page and fling start from the earlier
			// touch are kept, so a new touch does not reset them.
			if (!animating) {
				mHasScrolled = false;
				anchorPage = ctrl.getCurCanvasId();
				basePage = ctrl.getCurrentPage();
			}
			lastPage = firstPage;
			final PagePresentationMode presentationMode = ctrl.getPagePresentationMode();
			if (presentationMode == PagePresentationMode.FACING || presentationMode == PagePresentationMode.FACING_VERT) {
				lastPage = firstPage;
				// lastPage starts at the page count. It is raised by one when hasEvenPageCount is
				// false in the facing modes, and when it is true in the cover modes.
				if (!hasEvenPageCount(ctrl, firstPage)) {
					lastPage ++;
				}
			}
			else if (presentationMode == PagePresentationMode.FACING_COVER || presentationMode == PagePresentationMode.FACING_COVER_VERT) {
				lastPage = firstPage;
				if (hasEvenPageCount(ctrl, firstPage)) {
					lastPage ++;
				}
			}
			mIsFinished = false;
			mIsActive = true;
			flingActive = false;
			mIsLastPage = false;
			initialized = false;
			releaseEdgeEffects(ctrl);
			mIsLeadingEdge = false;
			mIsTrailingEdge = false;
			if (isVerticalLayout(ctrl, presentationMode)) {
				if (getMaxPage(ctrl) == getLastPage(ctrl)) {
					mIsEdgePage = false;
					if (getMinPage(ctrl) != getFirstVisiblePage(ctrl)) {
						mIsTrailingEdge = true;
					}
				} else {
					mIsEdgePage = true;
				}
			} else {
				if (getMinPage(ctrl) == getFirstVisiblePage(ctrl)) {
					mIsEdgePage = false;
					if (getMaxPage(ctrl) != getLastPage(ctrl)) {
						mIsLeadingEdge = true;
					}
				} else {
					mIsEdgePage = true;
				}
			}
			if (isScrolling) {
				mIsPageChanged = true;
				if (isVerticalLayout(ctrl, presentationMode)) {
					mTargetCanvasId = getScrollXInternal(ctrl);
				} else {
					mTargetCanvasId = getScrollYInternal(ctrl);
				}
			} else {
				mTargetCanvasId = ctrl.getCurCanvasId();
			}
			if (!animating) {
				if (isVerticalLayout(ctrl, presentationMode)) {
					flingStartX = ctrl.getScrollX();
					flingStartY = (!mIsEdgePage && !isRotationEnabled(ctrl)) ? ctrl.getScrollY() : 0;
				} else {
					flingStartX = (mIsEdgePage || isRotationEnabled(ctrl)) ? ctrl.getScrollX() : 0;
					flingStartY = ctrl.getScrollY();
				}
				
				// Listeners hear the start offsets only when a fresh gesture begins, not while an
				// animation continues.
				if (getPageSlidingListeners(ctrl) != null) {
					for(PageSlidingListener s: (ArrayList<PageSlidingListener>) getPageSlidingListeners(ctrl)) {
						s.onScrollOffsetChanged(flingStartX, flingStartY);
					}
				}
			}
			// contentWidth sums the clamped drag deltas of this gesture, so it must start at zero.
			contentWidth = 0;
			return this;
		}

		/**
		 * flingVelocityX and flingVelocityY keep the touch-down point for the whole gesture;
		 * zoomStart and mLastY are overwritten on every move.
		 */
		public final void onTouchDown(MotionEvent e) {
			flingVelocityX = e.getX();
			flingVelocityY = e.getY();
			zoomStart = e.getX();
			mLastY = e.getY();
			prepareScroll();

		}

		public final boolean onTouchMove(MotionEvent e) {
			// firstPage holds the page count, so an empty document takes no drag. Without a prior
			// prepareScroll, mIsActive is false and nothing happens.
			if (!mIsActive || firstPage == 0) return false;
			boolean handleScroll = false;
			float currentX = (float)e.getX();
			float currentY = (float)e.getY();
			int scrollX = ctrl.getScrollX();
			int scrollY = ctrl.getScrollY();
			// xDiff and yDiff are the step since the previous move event; xDirection and
			// yDirection are the total since touch down and decide the gesture direction.
			float xDiff = (float)zoomStart - currentX;
			float yDiff = (float)mLastY - currentY;
			float xDirection = currentX - flingVelocityX;
			float yDirection = currentY - flingVelocityY;
			zoomStart = (float)e.getX();
			mLastY = (float)e.getY();
			int deltaY = scrollY;
			int deltaX = scrollX;
			int scrollYMax, scrollYMin, scrollXMax, scrollXMin;
			if (isRotationEnabled(ctrl)) {
				PDFViewCtrl.callScrollUpdate(ctrl);
				if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl))) {
					setVerticalBaseOffset(ctrl, ctrl.getScrollOffsetForCanvasId(ctrl.getCurCanvasId()));
					setVerticalScrollOffset(ctrl, PDFViewCtrl.getScrollX2(ctrl));
				} else {
					setHorizontalBaseOffset(ctrl, ctrl.getScrollOffsetForCanvasId(ctrl.getCurCanvasId()));
					setHorizontalScrollOffset(ctrl, PDFViewCtrl.getCanvasWidth2(ctrl));
				}
			}
			scrollXMin = (mIsEdgePage && !isRotationEnabled(ctrl)) ? deltaX : deltaX - getCanvasHeight2(ctrl);
			scrollXMax = (mIsEdgePage || isRotationEnabled(ctrl)) ? (getCanvasHeight2(ctrl) + Math.abs(contentWidth)) : ctrl.getScrollX();
			scrollYMin = (mIsEdgePage && !isRotationEnabled(ctrl)) ? deltaY : deltaY - getScrollY2(ctrl);
			scrollYMax = (mIsEdgePage || isRotationEnabled(ctrl)) ? (getScrollY2(ctrl) + Math.abs(contentWidth)) : ctrl.getScrollY();
			if (!animating) {
				if (!isVerticalLayout(ctrl, getPagePresentationMode2(ctrl)) && Math.abs(xDirection) > Math.abs(yDirection)) {
					// The total move must be at least 3 pixels toward the edge before paging
					// starts. Once animating is set it stays set until the next prepareScroll.
					if (xDirection >= 3.0f) {
						if (scrollXMin <= 1) {
							// initialized ensures scrollToSuper jumps to scrollXMax at most once
							// per prepareScroll.
							if (scrollX != scrollXMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, scrollXMax, 0);
							}
							animating = true;
						}
					}
					else if (xDirection <= -3.0f) {
						if (scrollXMin + getMinPage(ctrl) >= ctrl.getViewCanvasWidth() - 1) {
							if (scrollX != scrollXMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, scrollXMax, 0);
							}
							animating = true;
						}
					}
				}
				else if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl)) && Math.abs(yDirection) > Math.abs(xDirection)) {
					if (yDirection >= 3.0f) {
						if (scrollYMin <= 1) {
							if (scrollY != scrollYMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, 0, scrollYMax);
							}
							animating = true;
						}
					}
					else if (yDirection <= -3.0f) {
						if (scrollYMin + getMaxPage(ctrl) >= ctrl.getViewCanvasHeight() - 1) {
							if (scrollY != scrollYMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, 0, scrollYMax);
							}
							animating = true;
						}
					}
				}
				else if (animating) {
					return true;
				}
			}
			if (animating) {
				cachePageSizes(mTargetCanvasId);
				if (canScrollPrev(currentCanvas, mTargetCanvasId)) {
					cachePageSizes(getLeftPage(mTargetCanvasId));
				}
				if (canScrollNext(currentCanvas, mTargetCanvasId)) {
					cachePageSizes(getRightPage(mTargetCanvasId));
				}
				if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl))) {
					if ((yDiff < 0.0f)) {
						int delta = 0;
						pinchActive = false;
						if (scrollYMax > 0) {
							// when previous scroll is out of bounds, pulling back
							delta = (int)yDiff;
							// Pulling back is capped at scrollYMax. For example, scrollYMax 40 and
							// yDiff -60 give delta -40, so contentWidth never goes past its
							// starting point.
							delta = Math.max(-scrollYMax, delta);
							contentWidth += delta;
						} else if (
								(currentCanvas == 1 || currentCanvas == 2) && getToolManager2(ctrl) != null) {
							// trigger overscroll
							getToolManager2(ctrl).onPullEdgeEffects(-1, Math.abs(yDiff)/getMaxPage(ctrl));
						}
						scrollY = ctrl.getScrollY();
						// A zero duration makes the scroller reach the new position on its first
						// computeScrollOffset, so the page follows the finger without delay.
						getVerticalScroller(ctrl).startScroll(0, scrollY, 0, delta, 0);
						handleScroll = true;
					}
					else {
						if ((yDiff > 0.0f)) {
							pinchActive = true;
							int delta;
							int max;
							int pageLimit;
							if (isRotationEnabled(ctrl)) {
								pageLimit = getPageWidth(ctrl) - getMaxPage(ctrl) - (int)getScrollState(ctrl).mEdgeThreshold;
								max = ctrl.getScrollY();
							} else {
								pageLimit = (mIsEdgePage ? getPageHeight(ctrl) : getPageWidth(ctrl)) - scrollYMax;
								max = getMaxPage(ctrl);
							}
							delta = pageLimit - max;
							if (delta > 0) {
								// The step is capped at the room left. For example, 25 pixels of
								// room with yDiff 40 give delta 25; when no room is left, the edge
								// effect is pulled instead.
								delta = Math.min(delta, (int)yDiff);
								contentWidth += delta;
							} else if (currentCanvas == firstPage && getToolManager2(ctrl) != null) {
								delta = 0;
								getToolManager2(ctrl).onPullEdgeEffects(1, Math.abs(yDiff)/getMaxPage(ctrl));
								getTextCache(ctrl).setReachedEnd(true);
							} else {
								delta = 0;
							}
							scrollY = ctrl.getScrollY();
							getVerticalScroller(ctrl).startScroll(0, scrollY, 0, delta, 0);
							handleScroll = true;
						}
					}
					// mHasScrolled is set once the view is more than getMaxPage away from the
					// anchor canvas's offset, and is never cleared here.
					if (!mHasScrolled && Math.abs(ctrl.getScrollOffsetForCanvasId(anchorPage) - ctrl.getScrollY()) > getMaxPage(ctrl)) {
						mHasScrolled = true;
					}
				}
				else {
					if ((xDiff < 0.0f)) {
						int delta = 0;
						scrolling = false;
						if (scrollXMax > 0) {
							// when previous scroll is out of bounds, pulling back
							delta = (int)xDiff;
							delta = Math.max(-scrollXMax, delta);
							contentWidth += delta;
						} else if (((!isPaused(ctrl) && (currentCanvas == 1 || currentCanvas == 2))
								|| (isPaused(ctrl) && currentCanvas == firstPage)) && getToolManager2(ctrl) != null) {
							// trigger overscroll
							getToolManager2(ctrl).onPullEdgeEffects(-1, Math.abs(xDiff)/getMinPage(ctrl));
							if (isPaused(ctrl)) {
								getTextCache(ctrl).setReachedEnd(true);
							}
						}
						scrollX = ctrl.getScrollX();
						getHorizontalScroller(ctrl).startScroll(scrollX, 0, delta, 0, 0);
						handleScroll = true;
					} else if (xDiff > 0.0f) {
						scrolling = true;
						int delta;
						int max;
						int pageLimit;
						if (isRotationEnabled(ctrl)) {

							pageLimit = getCurrentPage2(ctrl) - getMinPage(ctrl) - (int)getScrollState(ctrl).mEdgeThreshold;
							max = ctrl.getScrollX();
						} else {
							pageLimit = (mIsEdgePage ? getPrevPage(ctrl) : getCurrentPage2(ctrl)) - scrollXMax;
							max = getMinPage(ctrl);
						}
						delta = pageLimit - max;
						if (delta > 0) {
							delta = Math.min(delta, (int)xDiff);
							contentWidth += delta;
						}
						else if ((isPaused(ctrl) && (currentCanvas == 1 || currentCanvas == 2))
								|| (!isPaused(ctrl) && currentCanvas == firstPage)) {
							delta = 0;
							if ( getToolManager2(ctrl) != null) {
								getToolManager2(ctrl).onPullEdgeEffects(1, Math.abs(xDiff)/getMinPage(ctrl));
								if (!isPaused(ctrl)) {
									getTextCache(ctrl).setReachedEnd(true);
								}
							}
						} else {
							delta = 0;
						}
						scrollX = ctrl.getScrollX();
						getHorizontalScroller(ctrl).startScroll(scrollX, 0, delta, 0, 0);
						handleScroll = true;
					}
					if (!mHasScrolled && Math.abs(ctrl.getScrollOffsetForCanvasId(anchorPage) - ctrl.getScrollX()) > getMinPage(ctrl)) {
						mHasScrolled = true;
					}
				}
				// The BEGIN state and message 0 are sent once per drag; removing pending messages
				// first keeps at most one message 0 queued.
				if (!dragging) {
					setPageChangeState(ctrl, PDFViewCtrl.PageChangeState.BEGIN);
					getCanvasLeft(ctrl).removeMessages(0);
					getCanvasLeft(ctrl).sendEmptyMessage(0);
					dragging = true;
				}
				// mEndPage is kept within 1 to firstPage, which holds the page count.
				if (mEndPage <= 0) {
					mEndPage = 1;
				}
				if (mEndPage > firstPage) {
					mEndPage = firstPage;
				}
			}
			if (handleScroll) ctrl.invalidate();
			return handleScroll;
		}

		public final boolean onTouchUp(float velocityX, float velocityY) {
			// mIsFinished makes the release logic run once per gesture; prepareScroll clears it
			// again.
			if (!mIsActive || mIsFinished) return false;
			releaseEdgeEffects(ctrl);
			if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl))) {
				// A fling faster than mVelocityThreshold moves exactly one page in the fling
				// direction and ends the gesture. In a horizontal layout isPaused reverses which
				// direction means next and which means previous.
				if (Math.abs(velocityY) > mVelocityThreshold) {
					if (velocityY < 0.0f) {
						pinchActive = true;
						if (canScrollNextCurrent()) {
							mTargetPage = getRightPageCurrent();
							scrollToPage(mTargetPage, -1);
							mIsFinished = true;
							return true;
						}
					}
					else {
						pinchActive = false;
						if (canScrollPrevCurrent()) {
							mTargetPage = getLeftPageCurrent();
							scrollToPage(mTargetPage, -1);
							mIsFinished = true;
							return true;
						}
					}
				}
			} else {
				if (Math.abs(velocityX) > mVelocityThreshold) {
					if (velocityX < 0.0f) {
						scrolling = true;
						if (!isPaused(ctrl)) {
							if (canScrollNextCurrent()) {
								mTargetPage = getRightPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
						else {
							if (canScrollPrevCurrent()) {
								mTargetPage = getLeftPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
					} else {
						scrolling = false;
						if (!isPaused(ctrl)) {
							if (canScrollPrevCurrent()) {
								mTargetPage = getLeftPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
						else {
							if (canScrollNextCurrent()) {
								mTargetPage = getRightPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
					}
				}
			}
			// Reached only when no fling qualified. The drag distance decides instead: more than
			// half the view size moves one page, anything less snaps back to mTargetCanvasId. For
			// example, with width 1080 a finalScrollX of -600 passes 540 and changes page, while
			// -500 does not.
			mIsLastPage = true;
			final int canvasWidth = ctrl.getWidth();
			final int canvasHeight = ctrl.getHeight();
			int scrollX = ctrl.getScrollX();
			int scrollY = ctrl.getScrollY();
			int finalScrollX, finalScrollY;
			boolean isVerticalLayout = isVerticalLayout(ctrl, getPagePresentationMode2(ctrl));
			if (isVerticalLayout) {
				// A scroller still running reports its own position, which is used instead of the
				// view's scroll so the settle decision uses where the drag has got to.
				if (getVerticalScroller(ctrl).computeScrollOffset()) {
					scrollY = getVerticalScroller(ctrl).getCurrY();
				} else {
					scrollY = ctrl.getScrollY();
				}
			} else {
				if (getHorizontalScroller(ctrl).computeScrollOffset()) {
					scrollX = getHorizontalScroller(ctrl).getCurrX();
				} else {
					scrollX = ctrl.getScrollX();
				}
			}
			int targetPage = mTargetCanvasId;
			if (isVerticalLayout) {
				finalScrollY = scrollY - ctrl.getScrollOffsetForCanvasId(targetPage);
				finalScrollX = 0;
			} else {
				finalScrollX = scrollX - ctrl.getScrollOffsetForCanvasId(targetPage);
				finalScrollY = 0;
			}
			PagePresentationMode presentationMode = ctrl.getPagePresentationMode();
			// In FACING and FACING_VERT pages move in pairs, so the lowest index that can still
			// step back is 2 rather than 1.
			final int skipIndex = ((presentationMode == PagePresentationMode.FACING || presentationMode == PagePresentationMode.FACING_VERT) ? 2 : 1);
			// When isPaused is true in a horizontal layout, the roles of canAdvance and canRewind
			// are swapped; the checks are against lastPage and firstPage instead of skipIndex
			// alone.
			boolean canAdvance = isVerticalLayout ?
					((mTargetCanvasId > skipIndex)) :
						(!isPaused(ctrl) ? (mTargetCanvasId > skipIndex) : (mTargetCanvasId < lastPage));
			boolean canRewind = isVerticalLayout ?
					(mTargetCanvasId < firstPage) :
						(!isPaused(ctrl) ? (mTargetCanvasId < firstPage) : (mTargetCanvasId > skipIndex));
				if (isVerticalLayout) {
					if (finalScrollY < 0) {
						if (canAdvance && Math.abs(finalScrollY) > canvasHeight / 2) {
							targetPage = getLeftPage(targetPage);
						}
					}
					else if (finalScrollY > 0){
						if (canRewind) {
							// With rotation enabled, the distance is measured from the scroll
							// position saved in prepareScroll, not from the canvas offset.
							if (isRotationEnabled(ctrl)) {
								finalScrollY = ctrl.getScrollY() - getScrollState(ctrl).flingStartY;
							}
							if (finalScrollY > (canvasHeight / 2)) {
								targetPage = getRightPage(targetPage);
							}
						}
					}
				}
				else {
					if (finalScrollX < 0) {
						if (canAdvance && Math.abs(finalScrollX) > canvasWidth / 2) {
							if (isPaused(ctrl)) {
								targetPage = getRightPage(targetPage);
							} else {
								targetPage = getLeftPage(targetPage);
							}
						}
					}
					else if (finalScrollX > 0) {
						if (canRewind) {
							if (isRotationEnabled(ctrl)) {
								finalScrollX = ctrl.getScrollX() - getScrollState(ctrl).flingStartX;
							}
							if (finalScrollX > canvasWidth / 2) {
								if (!isPaused(ctrl)) {
									targetPage = getRightPage(targetPage);
								} else {
									targetPage = getLeftPage(targetPage);
								}
							}
						}
					}
			}
			scrollToPage(targetPage, -1);
			mIsFinished = true;
			return true;
		}

		// Returns the smallest first value of the canvas rects (five values per rect) found for
		// the given offset, or the offset itself if none is smaller.
		private int findMinOffset(int baseOffset) {
			int minOffset = baseOffset;
			try {
				// find the min offset
				double pageCanvasRects[] = PDFViewCtrl.getCanvasRects(ctrl, baseOffset);
				if (pageCanvasRects != null) {
					int canvasRectLength = 5;
					int numRects = pageCanvasRects.length/canvasRectLength;
					for (int i = 0; i < numRects; i++) {
						int pageX = (int)pageCanvasRects[canvasRectLength*i];
						if (pageX < minOffset) {
							minOffset = pageX;
						}
					}
				}
			} catch (Exception ignored)
			{
			}
			return minOffset;
		}
	}
	public static abstract interface PageSlidingListener {
		public abstract void onScrollOffsetChanged(int x, int y);
	}
	
	public final static class ActionHandler extends Handler {
		/**
		 * A weak reference lets the view be collected while messages are still queued; each
		 * handler then drops the message.
		 */
		public final WeakReference<PDFViewCtrl> ctrlRef;
		
		public ActionHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
		}

		@SuppressWarnings("unchecked")
		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl == null) return;
			if (getActionCompletedListener(ctrl) != null) {
				if (msg.obj instanceof Vector<?>) {
					Vector<Action> actions = (Vector<Action>) msg.obj;
					// Only the first action in the Vector is passed on; an empty Vector throws
					// here.
					getActionCompletedListener(ctrl).onActionCompleted(actions.elementAt(0));
				}
			}
		}
	};
	
	public final static class ErrorReportHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;
		
		public ErrorReportHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
		}
		@SuppressWarnings("unchecked")
		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl == null) return;
			if (getErrorReportListener(ctrl) != null) {
				if (msg.obj instanceof Vector<?>) {
					Vector<String> errors = (Vector<String>) msg.obj;
					// Only the first error string in the Vector is reported.
					getErrorReportListener(ctrl).onErrorReportEvent(errors.elementAt(0));
				}
			}
		}
	};
	
	public final static class RenderingHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;
		
		public RenderingHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl == null) return;
			if (getRenderingListener(ctrl) != null) {
				// what 0 means rendering started; any other value is treated as finished.
				if (msg.what == 0) {
					getRenderingListener(ctrl).onRenderingStarted();
				}
				else {
					getRenderingListener(ctrl).onRenderingFinished();
				}
			}
		}
	};

	public final static class RenderFinishedHandler extends Handler {
		public final WeakReference<PDFViewCtrl> ctrlRef;

		public RenderFinishedHandler(PDFViewCtrl ctrl) {
			ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
		}

		@Override
		public final void handleMessage(Message message) {
			PDFViewCtrl ctrl = ctrlRef.get();
			if (ctrl == null) return;
			// Rendering is requested for every message, but the tool manager is told only when
			// what is 1.
			ctrl.requestRendering();
			if (message.what == 1 && getToolManager2(ctrl) != null) {
				getToolManager2(ctrl).onRenderingFinished();
			}
		}
	};
}
