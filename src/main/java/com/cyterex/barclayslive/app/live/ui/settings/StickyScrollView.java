/*
 * Keeps one tagged descendant pinned over the top of a ScrollView while the content scrolls
 * beneath it. Every public override (the addView forms, layout, scroll, draw, touch and clip
 * setting) boxes its arguments and calls dispatchCommand, whose switch key is reduced by a runtime
 * value. The cases share stickyViews, stickyHeader, headerOffsetY and headerLeft. Case 7 gathers
 * tagged views and case 6 chooses which one is pinned. Case 18 paints it with an optional shadow
 * over the scrolled content, and cases 19 and 22 shift touch coordinates so that touches on the
 * pinned copy reach the real view.
 */
package com.cyterex.barclayslive.app.live.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.DoubleKeyDecoder;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.ResourceIds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.SingleKeyDecoder;
import app.live.support.StickyScrollRedrawTask;
import app.live.support.SubscriptionNavigationListener;

import java.util.ArrayList;
import java.util.Iterator;

public class StickyScrollView extends ScrollView {
   public static final int DEFAULT_SHADOW_HEIGHT = 10;
   public static final String TAG_ONE;
   public static final String TAG_THREE;
   public static final String TAG_TWO;
   /**
    * Decides whether paddingTop is added to view positions in case 6, and whether it is added to
    * the draw translation and clip in case 18.
    */
   public boolean clipToPadding;
   /**
    * Stays false until the clip-to-padding case runs. Until then, the layout case forces
    * clipToPadding to true.
    */
   public boolean clipToPaddingSet;
   /**
    * Vertical shift of the pinned header, zero or negative. Case 6 lowers it as the next sticky
    * view pushes the header up, and both drawing and touch mapping add it.
    */
   public float headerOffsetY;
   /**
    * Offset of the pinned header inside the scroll child, set in case 6 from dispatchStatic and
    * added to paddingLeft when drawing.
    */
   public int headerLeft;
   /**
    * Posted in case 6 for some header tags, and cancelled in case 11 when the header is dropped.
    */
   public final Runnable invalidator = new StickyScrollRedrawTask(this);
   /**
    * True when the next event reaching case 22 must be preceded by a synthetic ACTION_DOWN. A real
    * DOWN clears it, and UP or CANCEL sets it again.
    */
   public boolean needsDownEvent = true;
   /**
    * Candidates for pinning, in the order case 7 walks the tree. The layout case clears and
    * refills it on every pass.
    */
   public ArrayList<View> stickyViews = new ArrayList();
   /**
    * View currently painted as pinned, or null. It stays in its normal place in the layout and is
    * painted a second time on top.
    */
   public View stickyHeader;
   public Drawable shadowDrawable;
   public int shadowHeight;
   /**
    * Whether the current gesture is inside the pinned header. Case 19 sets it and case 22 reads it
    * to apply the opposite shift.
    */
   public boolean touchingHeader;

   // Decodes the tag strings when the class is loaded.
   static {
      int firstKey = MersenneTwister.nextInt() ^ (~-798166656 & 0x53a84098 | ~1403535512 & 0xd06cf180);
      short firstShift = (short)(SeedGenerator.getSeedInt() ^ firstKey);
      int[] firstCodes = new int["".length()];
      CharCursor firstCursor = new CharCursor("");
      int firstCount = 0;
      while(firstCursor.hasNext()) {
         int ch = firstCursor.nextChar();
         CodeTransform transform = CodeTransform.forIndex(ch);
         int offset = transform.keyOffset(ch);
         // Both values start at firstShift, so the carry loop below ends with twice firstShift.
         int sum = firstShift;
         int carry = firstShift;
         // Adds carry into sum bit by bit: XOR gives the sum without carries, and AND shifted left
         // gives the carries, repeated until none remain. With sum 3 and carry 5 the pairs go
         // (6,2), (4,4), (0,8), (8,0), ending at 8.
         while(carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
         }
         // (sum & n) + (sum | n) equals sum + n, so each code is the key offset minus the doubled
         // shift minus the character's position.
         firstCodes[firstCount] = transform.mapChar(offset - ((sum & firstCount) + (sum | firstCount)));
         firstCount++;
      }

      TAG_ONE = new String(firstCodes, 0, firstCount);
      int seed = MersenneTwister.nextInt();
      int mask = (0x1916fa42 | 0x652d8c95) & (~420936258 | ~1697483925);
      // The ~a & b | ~b & a form is the XOR of seed and mask.
      int secondKey = ~mask & seed | ~seed & mask;
      int secondSeed = RandomSeeds.nextSeed();
      short secondShift = (short)(~secondKey & secondSeed | ~secondSeed & secondKey);
      int[] secondCodes = new int["".length()];
      CharCursor secondCursor = new CharCursor("");
      int secondCount = 0;
      while(secondCursor.hasNext()) {
         int ch = secondCursor.nextChar();
         CodeTransform transform = CodeTransform.forIndex(ch);
         int offset = transform.keyOffset(ch);
         // Starts at twice secondShift. The first loop adds secondShift again and the second adds
         // the position, giving three times the shift plus the index.
         int sum = secondShift + secondShift;
         int carry = secondShift;
         while(carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
         }
         int indexCarry = secondCount;
         while(indexCarry != 0) {
            int partial = sum ^ indexCarry;
            indexCarry = (sum & indexCarry) << 1;
            sum = partial;
         }
         secondCodes[secondCount] = transform.mapChar(offset - sum);
         int increment = 1;
         // Increments secondCount through the same carry loop, so it advances by one per
         // character.
         while(increment != 0) {
            int partial = secondCount ^ increment;
            increment = (secondCount & increment) << 1;
            secondCount = partial;
         }
      }

      TAG_TWO = new String(secondCodes, 0, secondCount);
      int thirdKey = MersenneTwister.nextInt() ^ (0x4f9684ec | 0x33adfd62) & (~1335264492 | ~867040610);
      int thirdSeed = SeedStore.getCachedInt();
      // (a | b) & (~a | ~b) is the XOR of thirdSeed and thirdKey, cut to a short before
      // decodeLabel uses it.
      TAG_THREE = SubscriptionNavigationListener.decodeLabel("", (short)((thirdSeed | thirdKey) & (~thirdSeed | ~thirdKey)));
   }

   public StickyScrollView(Context context) {
      this(context, (AttributeSet)null);
   }

   public StickyScrollView(Context context, AttributeSet attrs) {
      // Uses the platform scroll view style as the default style attribute, so unstyled instances
      // look like a plain ScrollView.
      this(context, attrs, android.R.attr.scrollViewStyle);
   }

   public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Index 1 of the styled attributes gives the shadow height and index 0 the drawable
      // resource. The TypedArray is recycled once both are read because the platform pools these
      // arrays.
      TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.stickyScrollViewAttrs, defStyleAttr, 0);
      // The default is 10 dp rounded to pixels: at density 2.0 that is 2.0 * 10 + 0.5 = 20.5,
      // truncated to 20.
      this.shadowHeight = array.getDimensionPixelSize(1, (int)(context.getResources().getDisplayMetrics().density * 10.0F + 0.5F));
      int resourceId = array.getResourceId(0, -1);
      // -1 marks an absent attribute, which leaves shadowDrawable null so drawing skips the
      // shadow.
      if(resourceId != -1) {
         this.shadowDrawable = context.getResources().getDrawable(resourceId);
      }

      array.recycle();
   }

   // Routes numbered commands to the view's behaviours; the switch key is computed at runtime.
   private Object dispatchCommand(int command, Object... args) {
      Object result = null;
      // The divisor comes from MersenneTwister at call time, so the mapping from command numbers
      // to cases depends on its state. Keys that match no case return null with no side effect.
      switch(command % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      case 1:
         // Only replaces shadowHeight, which takes effect on the next draw.
         this.shadowHeight = ((Integer)args[0]).intValue();
         break;
      case 6: {
         // Picks the last sticky view scrolled past the top and the first one still below it.
         Iterator<View> iterator = this.stickyViews.iterator();
         View passedView = null;
         View nextView = null;
         while(true) {
            boolean hasNext = iterator.hasNext();
            int padding = 0;
            if(!hasNext) {
               break;
            }

            View candidate = iterator.next();
            // Position relative to the visible top: the Integer returned for command 198372, minus
            // the scroll offset, plus paddingTop when padding is not clipped. Zero or less means
            // the view has reached or passed the top.
            int candidateTop = ((Integer)this.dispatchCommand(198372, new Object[]{candidate})).intValue() - this.getScrollY() + (this.clipToPadding ? 0 : this.getPaddingTop());
            if(candidateTop <= 0) {
               // Among views at or past the top, the lowest one wins. A candidate no lower than
               // the current choice is skipped.
               if(passedView != null) {
                  int passedTop = ((Integer)this.dispatchCommand(198372, new Object[]{passedView})).intValue() - this.getScrollY();
                  if(!this.clipToPadding) {
                     padding = this.getPaddingTop();
                  }

                  if(candidateTop <= passedTop + padding) {
                     continue;
                  }
               }

               passedView = candidate;
               continue;
            }

            // Among views still below the top, the nearest one wins. A candidate at or below the
            // current choice is skipped.
            if(nextView != null) {
               int nextTop = ((Integer)this.dispatchCommand(198372, new Object[]{nextView})).intValue() - this.getScrollY();
               if(!this.clipToPadding) {
                  padding = this.getPaddingTop();
               }

               if(candidateTop >= nextTop + padding) {
                  continue;
               }
            }

            nextView = candidate;
         }

         if(passedView != null) {
            // Push-up offset is the next view's position minus the header height, capped at 0.
            // With the next view 30 px below the top and a 50 px header, the offset is -20, so the
            // header slides up 20 px. With no next view it stays 0.
            this.headerOffsetY = nextView == null ? 0.0F : Math.min(0, ((Integer)this.dispatchCommand(198372, new Object[]{nextView})).intValue() - this.getScrollY() + (this.clipToPadding ? 0 : this.getPaddingTop()) - passedView.getHeight());
            View previousHeader = this.stickyHeader;
            // Header work runs only when the choice changes, and an existing header is first
            // released through command 84165.
            if(passedView != previousHeader) {
               if(previousHeader != null) {
                  this.dispatchCommand(84165, new Object[0]);
               }

               // The Integer from dispatchStatic is stored here and is later added to paddingLeft
               // when drawing.
               this.headerLeft = ((Integer)dispatchStatic(565047, new Object[]{this, passedView})).intValue();
               this.stickyHeader = passedView;
               if(((String)this.dispatchCommand(559031, new Object[]{passedView})).contains(DoubleKeyDecoder.decode("", (short)(SeedGenerator.getSeedInt() ^ 0x3382), (short)(SeedGenerator.getSeedInt() ^ 0x3c98)))) {
                  // Alpha 0 hides the view at its place in the scrolled content while the pinned
                  // copy is shown.
                  this.stickyHeader.setAlpha(0.0F);
               }

               String headerTag = (String)this.stickyHeader.getTag();
               short base = (short)(RandomSeeds.nextSeed() ^ 0xffffcc8e);
               short shift = (short)(RandomSeeds.nextSeed() ^ 0xffffabd5);
               int[] codes = new int["".length()];
               CharCursor cursor = new CharCursor("");
               int count = 0;
               while(cursor.hasNext()) {
                  int ch = cursor.nextChar();
                  CodeTransform transform = CodeTransform.forIndex(ch);
                  codes[count] = transform.mapChar(transform.keyOffset(ch) - (base + count) - shift);
                  count++;
               }

               if(headerTag.contains(new String(codes, 0, count))) {
                  // The redraw task is queued on the view's message queue instead of running at
                  // once.
                  this.post(this.invalidator);
               }
            }
            break;
         }

         // No view has reached the top, so any existing header is released.
         if(this.stickyHeader != null) {
            this.dispatchCommand(84165, new Object[0]);
         }
         break;
      }
      case 7: {
         // Collects the views whose tag marks them as sticky.
         View view = (View)args[0];
         boolean isGroup = view instanceof ViewGroup;
         short base = (short)(SeedStore.getCachedInt() ^ 0xffff9ebd);
         short factor = (short)(SeedStore.getCachedInt() ^ 0xffffcea2);
         int[] codes = new int["".length()];
         CharCursor cursor = new CharCursor("");
         int count = 0;
         while(cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            codes[count] = transform.mapChar(transform.keyOffset(ch) - (count * factor ^ base));
            count++;
         }

         String marker = new String(codes, 0, count);
         // Only the children of a group are tested. The group passed in is not itself checked for
         // the marker, while a plain view is.
         if(isGroup) {
            ViewGroup group = (ViewGroup)view;

            for(int index = 0; index < group.getChildCount(); ++index) {
               String childTag = (String)this.dispatchCommand(559031, new Object[]{group.getChildAt(index)});
               // A matching child is added without descending into it, so sticky views nested
               // inside another sticky view are not collected. Non-matching groups are walked
               // through command 589085.
               if(childTag != null && childTag.contains(marker)) {
                  this.stickyViews.add(group.getChildAt(index));
               } else if(group.getChildAt(index) instanceof ViewGroup) {
                  this.dispatchCommand(589085, new Object[]{group.getChildAt(index)});
               }
            }
            break;
         }

         String tag = (String)view.getTag();
         if(tag != null && tag.contains(marker)) {
            this.stickyViews.add(view);
         }
         break;
      }
      case 8:
         // String.valueOf turns a null tag into the text "null", so callers can call contains
         // without a null check.
         result = String.valueOf(((View)args[0]).getTag());
         break;
      case 9: {
         // Top of the view relative to the scroll child.
         View view = (View)args[0];
         int top = view.getTop();

         // Sums getTop up the parent chain until the parent is the first child, which requires the
         // view to lie inside that child. A view at 40 inside a row at 200 yields 240.
         while(view.getParent() != this.getChildAt(0)) {
            view = (View)view.getParent();
            top += view.getTop();
         }

         result = Integer.valueOf(top);
         break;
      }
      case 10:
         ((View)args[0]).setAlpha(1.0F);
         break;
      case 11: {
         // Drops the current sticky header.
         String headerTag = (String)this.dispatchCommand(559031, new Object[]{this.stickyHeader});
         short key = (short)(SeedStore.getCachedInt() ^ 0xffffd232);
         int[] codes = new int["".length()];
         CharCursor cursor = new CharCursor("");
         int count = 0;
         while(cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // The + binds tighter than ^, so the position and doubled key are summed before being
            // XORed with the table entry.
            codes[count] = transform.mapChar((table[count % table.length] ^ key + key + count) + offset);
            count++;
         }

         if(headerTag.contains(new String(codes, 0, count))) {
            this.dispatchCommand(12032, new Object[]{this.stickyHeader});
         }

         // With the header null, the draw and touch cases treat the view as having none, and the
         // pending redraw is cancelled with it.
         this.stickyHeader = null;
         this.removeCallbacks(this.invalidator);
         break;
      }
      case 14: {
         View child = (View)args[0];
         // Each addView case first adds through ScrollView and then scans the new child for tagged
         // views.
         super.addView(child);
         this.dispatchCommand(589085, new Object[]{child});
         break;
      }
      case 15: {
         View child = (View)args[0];
         super.addView(child, ((Integer)args[1]).intValue());
         this.dispatchCommand(589085, new Object[]{child});
         break;
      }
      case 16: {
         View child = (View)args[0];
         super.addView(child, ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue());
         this.dispatchCommand(589085, new Object[]{child});
         break;
      }
      case 17: {
         View child = (View)args[0];
         super.addView(child, ((Integer)args[1]).intValue(), (ViewGroup.LayoutParams)args[2]);
         this.dispatchCommand(589085, new Object[]{child});
         break;
      }
      case 18: {
         Canvas canvas = (Canvas)args[0];
         super.dispatchDraw(canvas);
         if(this.stickyHeader != null) {
            canvas.save();
            // Moves the origin to the visible top plus headerOffsetY, and below the top padding
            // when clipping to it. With scrollY 400, offset -20 and padding 8, the header lands at
            // 388.
            canvas.translate((float)(this.getPaddingLeft() + this.headerLeft), (this.getScrollY() + this.headerOffsetY) + (float)(this.clipToPadding?this.getPaddingTop():0));
            // The first clip spans the header, the shadow and one extra pixel. When clipping to
            // padding its top is -headerOffsetY, so the part pushed above the padding is cut off.
            canvas.clipRect(0.0F, this.clipToPadding?-this.headerOffsetY:0.0F, (float)(this.getWidth() - this.headerLeft), (float)(this.stickyHeader.getHeight() + this.shadowHeight + 1));
            if(this.shadowDrawable != null) {
               int width = this.stickyHeader.getWidth();
               int height = this.stickyHeader.getHeight();
               int shadowBottom = this.stickyHeader.getHeight() + this.shadowHeight;
               // The shadow fills the band from the header's bottom down by shadowHeight.
               this.shadowDrawable.setBounds(0, height, width, shadowBottom);
               this.shadowDrawable.draw(canvas);
            }

            // Narrows the clip to the header's own height before painting it, after the shadow is
            // already drawn.
            canvas.clipRect(0.0F, this.clipToPadding?-this.headerOffsetY:0.0F, (float)this.getWidth(), (float)this.stickyHeader.getHeight());
            // For tags containing the decoded text, command 12032 runs before painting and alpha
            // is set back to 0 afterwards.
            if(((String)this.dispatchCommand(559031, new Object[]{this.stickyHeader})).contains(SingleKeyDecoder.decode("", (short)(RandomSeeds.nextSeed() ^ 0xffffba8c)))) {
               this.dispatchCommand(12032, new Object[]{this.stickyHeader});
               this.stickyHeader.draw(canvas);
               this.stickyHeader.setAlpha(0.0F);
            } else {
               this.stickyHeader.draw(canvas);
            }

            canvas.restore();
         }
         break;
      }
      case 19: {
         MotionEvent event = (MotionEvent)args[0];
         // A DOWN starts a new check. On each later event the flag survives only while a header
         // exists and the touch stays within its bounds.
         if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchingHeader = true;
         }

         if(this.touchingHeader) {
            boolean hasHeader;
            if(this.stickyHeader != null) {
               hasHeader = true;
            } else {
               hasHeader = false;
            }

            this.touchingHeader = hasHeader;
            if(hasHeader) {
               // Inside means y is within the header height plus its offset, and x is between the
               // two dispatchStatic results for the header.
               this.touchingHeader = event.getY() <= this.stickyHeader.getHeight() + this.headerOffsetY
                     && event.getX() >= ((Integer)dispatchStatic(565047, new Object[]{this, this.stickyHeader})).intValue()
                     && event.getX() <= ((Integer)dispatchStatic(372694, new Object[]{this, this.stickyHeader})).intValue();
            }
         } else if(this.stickyHeader == null) {
            this.touchingHeader = false;
         }

         if(this.touchingHeader) {
            // Shifts y by the header's content top minus (scrollY + headerOffsetY). With top 600,
            // scrollY 400 and offset 0, the event moves down 200 px.
            event.offsetLocation(0.0F, (this.getScrollY() + this.headerOffsetY - ((Integer)this.dispatchCommand(198372, new Object[]{this.stickyHeader})).intValue()) * -1.0F);
         }

         result = Boolean.valueOf(super.dispatchTouchEvent(event));
         break;
      }
      case 20:
         // ScrollView lays out first so child positions are current before the candidates are
         // rebuilt.
         super.onLayout(((Boolean)args[0]).booleanValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue());
         if(!this.clipToPaddingSet) {
            this.clipToPadding = true;
         }

         if(this.stickyHeader != null) {
            this.dispatchCommand(84165, new Object[0]);
         }

         // Rebuilding from the first child on every layout picks up views added or retagged since
         // the last pass.
         this.stickyViews.clear();
         this.dispatchCommand(589085, new Object[]{this.getChildAt(0)});
         this.dispatchCommand(504930, new Object[0]);
         this.invalidate();
         break;
      case 21:
         super.onScrollChanged(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue());
         // Issues the same follow-up command as the layout case after each scroll change.
         this.dispatchCommand(504930, new Object[0]);
         break;
      case 22: {
         MotionEvent event = (MotionEvent)args[0];
         if(this.touchingHeader) {
            // Applies the opposite shift to the one made in case 19.
            event.offsetLocation(0.0F, (float)this.getScrollY() + this.headerOffsetY - (float)((Integer)this.dispatchCommand(198372, new Object[]{this.stickyHeader})).intValue());
         }

         if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.needsDownEvent = false;
         }

         // Sends a synthetic down event when the gesture started on the sticky header.
         if(this.needsDownEvent) {
            // The copy keeps the current coordinates, so ScrollView sees a gesture start at the
            // same point as the event that follows.
            MotionEvent downEvent = MotionEvent.obtain(event);
            downEvent.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(downEvent);
            this.needsDownEvent = false;
         }

         if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.needsDownEvent = true;
         }

         result = Boolean.valueOf(super.onTouchEvent(event));
         break;
      }
      case 23: {
         boolean clip = ((Boolean)args[0]).booleanValue();
         // Marks the value as set explicitly, so later layouts stop forcing it to true.
         super.setClipToPadding(clip);
         this.clipToPadding = clip;
         this.clipToPaddingSet = true;
         break;
      }
      case 622: {
         View child = (View)args[0];
         super.addView(child, (ViewGroup.LayoutParams)args[1]);
         this.dispatchCommand(589085, new Object[]{child});
         break;
      }
      default:
         return null;
      }

      return result;
   }

   // Right and left edges of a view relative to the scroll child.
   public static Object dispatchStatic(int command, Object... args) {
      Integer result;
      // Uses the same runtime divisor as dispatchCommand. Keys that match neither case return
      // null.
      switch(command % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      case 12: {
         StickyScrollView scrollView = (StickyScrollView)args[0];
         View view = (View)args[1];
         int right = view.getRight();
         // Adds each ancestor's right edge in turn: right 300 inside a container whose right is
         // 320 yields 620.
         while(view.getParent() != scrollView.getChildAt(0)) {
            view = (View)view.getParent();
            right += view.getRight();
         }
         result = Integer.valueOf(right);
         break;
      }
      case 13: {
         StickyScrollView scrollView = (StickyScrollView)args[0];
         View view = (View)args[1];
         int left = view.getLeft();
         // Same walk as the right edge, using getLeft; the view must lie inside the first child.
         while(view.getParent() != scrollView.getChildAt(0)) {
            view = (View)view.getParent();
            left += view.getLeft();
         }
         result = Integer.valueOf(left);
         break;
      }
      default:
         return null;
      }

      return result;
   }

   /**
    * Public entry to the same command switch, returning whatever the reached case produces.
    */
   public Object dispatchCall(int command, Object... args) {
      return this.dispatchCommand(command, args);
   }

   @Override
   public void addView(View child) {
      // Each addView override boxes its int arguments as Integer because the cases unbox them.
      this.dispatchCommand(204388, new Object[]{child});
   }

   @Override
   public void addView(View child, int index) {
      this.dispatchCommand(360675, new Object[]{child, Integer.valueOf(index)});
   }

   @Override
   public void addView(View child, int width, int height) {
      this.dispatchCommand(114225, new Object[]{child, Integer.valueOf(width), Integer.valueOf(height)});
   }

   @Override
   public void addView(View child, int index, ViewGroup.LayoutParams params) {
      this.dispatchCommand(480897, new Object[]{child, Integer.valueOf(index), params});
   }

   @Override
   public void addView(View child, ViewGroup.LayoutParams params) {
      this.dispatchCommand(349260, new Object[]{child, params});
   }

   @Override
   public void dispatchDraw(Canvas canvas) {
      this.dispatchCommand(498931, new Object[]{canvas});
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      // The result is cast to Boolean, so the command must reach a case that sets one.
      return ((Boolean)this.dispatchCommand(384723, new Object[]{event})).booleanValue();
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      this.dispatchCommand(240460, new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
   }

   @Override
   public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      this.dispatchCommand(504945, new Object[]{Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)});
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return ((Boolean)this.dispatchCommand(372704, new Object[]{event})).booleanValue();
   }

   @Override
   public void setClipToPadding(boolean clip) {
      this.dispatchCommand(462870, new Object[]{Boolean.valueOf(clip)});
   }

   public void setStickyOffset(int value) {
      // Boxes the value as a single Integer argument.
      this.dispatchCommand(30056, new Object[]{Integer.valueOf(value)});
   }
}
