/*
 * Shows a bitmap with a movable, resizable crop rectangle over it, plus corner handles and
 * half-transparent shading outside the rectangle, then cuts the selected region out of the bitmap.
 * setSourceBitmap stores a mutable copy and its rect in bitmap coordinates. onDraw maps that rect
 * through the image matrix into view space and resets the crop to cover it. onTouchEvent drags a
 * corner or the whole rectangle inside that display rect, and getCroppedBitmap maps the crop back
 * into bitmap pixels. setSourceBitmap must run before the view first draws, because onDraw reads
 * mImageRect and the shade rects that it creates.
 */
package com.valteno.toys.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropCanvas extends ImageView{

	/**
	 * Last touch point. Every drag step measures its delta from here and then overwrites it, so
	 * movement is applied once per move event rather than from the original press.
	 */
	private int mDownX = 0;  
	private int mDownY = 0;  

	/**
	 * Region of mBitmap offered for cropping, in bitmap coordinates: the whole image after
	 * setSourceBitmap, then the last cropped region after each getCroppedBitmap.
	 */
	private RectF mImageRect = null;  	//bitmap rect
	
	/**
	 * mImageRect mapped into view coordinates on the last layout pass; crop edges are clamped
	 * against it.
	 */
	private RectF mDisplayRect = null;  //to the available size of the view
	
	/**
	 * Current selection in view coordinates; each layout pass resets it to the whole display rect.
	 */
	private RectF mCropRect = null;  
	/**
	 * 10 px squares centred on the crop corners, rebuilt by updateHandles; touch hit testing
	 * widens them by 20 px on each side.
	 */
	private RectF mHandleTL = null;  	//handle top left corner
	private RectF mHandleBR = null;  //bot right corner
	private RectF mHandleTR = null;
	private RectF mHandleBL = null;
	
	private Paint mBorderPaint = null;  
	private Paint mShadePaint = null;  
	/**
	 * Set true by init and not changed elsewhere in this class, so down events are always
	 * examined.
	 */
	private boolean mReady = false;  
	private Bitmap mBitmap = null;  
	private Matrix mImageMatrix = null;
	/**
	 * True from a down event that hits the body or a handle until the up event; move events do
	 * nothing while it is false.
	 */
	private boolean mDraggingRectangle = false;  
	/**
	 * Asks the next onDraw to recompute mDisplayRect from mImageRect and to reset the crop and
	 * handles.
	 */
	private boolean mNeedsLayout = false;  
	
	/**
	 * Corner being dragged: 0 bottom-left, 1 top-left, 2 bottom-right, 3 top-right; -1 means none,
	 * and a drag then moves the whole rectangle.
	 */
	private int mDragHandle = -1;
	
	/**
	 * Shaded areas outside the crop. mLeft and mRight span the display's full height beside the
	 * crop, while mTop and mBottom cover only the crop's width above and below it, so the four do
	 * not overlap. They stay null until setSourceBitmap creates them.
	 */
	private RectF mLeft = null;  
	private RectF mRight = null;  		
	private RectF mTop = null;  
	private RectF mBottom = null;  

	/**
	 * Hit test against a handle enlarged by 20 px on each side, inclusive on x and exclusive on y.
	 * Example: a handle spanning x 95..105 accepts x from 75 to 125.
	 */
	private static boolean isNearCorner(int x, int y, RectF r) {  
		float fuzz = 20;  
		return x >= r.left - fuzz &&  
				x <= r.right + fuzz &&  
				y > r.top - fuzz &&  
				y < r.bottom + fuzz;  
	}  
    
	public CropCanvas(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        init();  
    }  

    public CropCanvas(Context ctx) {
    	super(ctx);
    	init();
    }
    
    private void init() {  
        mReady = true;  
        mHandleTL = new RectF();  
        mHandleBL = new RectF();  
        mHandleTR = new RectF();  
        mHandleBR = new RectF();  
        mDisplayRect = new RectF();
        mBorderPaint = new Paint();  
        mBorderPaint.setColor(0xFFFF0000);  
        mBorderPaint.setStyle(Paint.Style.STROKE);  
        mCropRect = new RectF();  
        // The crop rect is still empty here, so every handle sits around the origin until the
        // first layout pass.
        updateHandles();  
        mImageRect = null;
        mNeedsLayout = true;
        
        // Paint starts as opaque black, so alpha 127 gives a roughly half-transparent dark shade.
        mShadePaint = new Paint();
        mShadePaint.setStyle(Paint.Style.FILL);
        mShadePaint.setAlpha(127);
    }  
    
    /**
     * Each handle is a 10 px square centred on its corner of mCropRect. Call this after any change
     * to the crop rect, or touches will be tested against old positions.
     */
    private void updateHandles() {
        mHandleTL.set(mCropRect.left-5, mCropRect.top-5, mCropRect.left+5, mCropRect.top+5);  
        mHandleBL.set(mCropRect.left-5, mCropRect.bottom-5, mCropRect.left+5, mCropRect.bottom+5);  
        mHandleTR.set(mCropRect.right-5, mCropRect.top-5, mCropRect.right+5, mCropRect.top+5);  
        mHandleBR.set(mCropRect.right-5, mCropRect.bottom-5, mCropRect.right+5, mCropRect.bottom+5);  
    }
    
    /**
     * Rebuilds the four shades from the current crop and display rects, and needs the rects that
     * setSourceBitmap allocates.
     */
    private void updateShades() {
    	mLeft.set(mDisplayRect.left, mDisplayRect.top, mCropRect.left, mDisplayRect.bottom);
    	mRight.set(mCropRect.right, mDisplayRect.top, mDisplayRect.right, mDisplayRect.bottom);
    	mTop.set(mCropRect.left, mDisplayRect.top, mCropRect.right, mCropRect.top);
    	mBottom.set(mCropRect.left, mCropRect.bottom, mCropRect.right, mDisplayRect.bottom);
    }
    

    /**
     * Maps the on-screen crop rect into the image rect (the whole bitmap, or the last crop) using
     * separate x and y scale factors. Example: a 200 px wide display of an 800 px bitmap gives
     * ratioW 4, so a crop from 50 to 150 px becomes x 200 with width 400. Values are truncated to int.
     */
    public final Bitmap getCroppedBitmap() {

    	
    	// A zero-width or zero-height display rect, as before the first layout pass, makes these
    	// ratios infinite.
    	float ratioW = mImageRect.width()/(float)(mDisplayRect.right-mDisplayRect.left);
    	float ratioH = mImageRect.height()/(float)(mDisplayRect.bottom-mDisplayRect.top);
    	// The offset by mImageRect.left and top is needed because mBitmap stays the same between
    	// crops, so a later crop must still be expressed in the full bitmap's pixels.
    	int left = (int)(ratioW*(mCropRect.left-mDisplayRect.left) + mImageRect.left);
    	// Right and bottom come from the scaled width and height added to the already truncated
    	// left and top.
    	int right = (int)(ratioW*(mCropRect.right-mCropRect.left) + left);
    	int top  = (int)(ratioH*(mCropRect.top - mDisplayRect.top) + mImageRect.top);
    	int bottom = (int)(ratioH*(mCropRect.bottom- mCropRect.top) + top);
    	
        // The next layout pass maps this region back onto the view and resets the crop to cover
        // it, so the following selection starts from the region just cut.
        mImageRect = new RectF(left, top, right, bottom);  
          
        mNeedsLayout = true;
        updateShades();
        
        // A null matrix with no filtering gives a straight pixel copy; createBitmap throws
        // IllegalArgumentException if the region reaches past mBitmap's bounds.
        return Bitmap.createBitmap(mBitmap, left, top, right-left, bottom-top, null, false);
    }
    
    public final void setSourceBitmap(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);   

        // A BitmapDrawable's intrinsic size is the bitmap size scaled from the bitmap's density to
        // the resources' density, so mImageRect equals the pixel size when those densities agree.
        int w = d.getIntrinsicWidth();  
        int h = d.getIntrinsicHeight(); 

        
        mImageRect = new RectF(0, 0, w, h);  
        mNeedsLayout = true;

        // The view shows, and later crops from, a mutable ARGB_8888 copy rather than the caller's
        // bitmap.
        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(mBitmap);
        
        // Fresh, empty shade rects; they get real bounds only when updateShades runs on a later
        // draw or crop.
        this.mBottom = new RectF();
        this.mLeft   = new RectF();
        this.mRight  = new RectF();
        this.mTop    = new RectF();

    }
    
    @Override  
    public void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        // The layout pass runs only when a new source or a crop has flagged it, and it discards
        // the current selection.
        if (mNeedsLayout) {  
            mImageMatrix = getImageMatrix();
            // getImageMatrix is the matrix ImageView uses to place its drawable for the current
            // scale type, so mapping the bitmap-space rect gives where that region appears on
            // screen.
            mImageMatrix.mapRect(mDisplayRect, mImageRect);  
            // Image-matrix coordinates start at the padded content area. Adding the bottom padding
            // on both axes moves them into view coordinates and treats all four paddings as equal.
            int padding = this.getPaddingBottom();
            mDisplayRect.set(mDisplayRect.left+padding, mDisplayRect.top+padding, mDisplayRect.right+padding, mDisplayRect.bottom+padding);
            // The selection starts as the whole displayed region.
            mCropRect = new RectF(mDisplayRect);  
          
            updateHandles();
            
            mNeedsLayout = false; 
            mBorderPaint.setColor(0xFFFF0000);  
            System.out.println("Width: " + (mDisplayRect.right-mDisplayRect.left));
            System.out.println("Height: " + (mDisplayRect.bottom-mDisplayRect.top));
            System.out.println("Width: " + this.getDrawable().getIntrinsicWidth());
            System.out.println("Height: " + this.getDrawable().getIntrinsicHeight());
            
        }
        else {
        	// Shades are recomputed only on frames after the layout pass.
        	updateShades();
        }
        // mBorderPaint is shared. The border uses whatever colour the last touch event or layout
        // pass set. The handles then switch it to blue, and that colour carries into the next
        // frame unless a touch or a layout pass resets it.
        canvas.drawRect(mCropRect, mBorderPaint);  
        mBorderPaint.setColor(0xFF0000FF);  
        canvas.drawRect(mHandleTL, mBorderPaint);  
        canvas.drawRect(mHandleBL, mBorderPaint);  
        canvas.drawRect(mHandleTR, mBorderPaint);  
        canvas.drawRect(mHandleBR, mBorderPaint);  
        
        canvas.drawRect(this.mLeft, this.mShadePaint);
        canvas.drawRect(this.mRight, this.mShadePaint);
        canvas.drawRect(this.mTop, this.mShadePaint);
        canvas.drawRect(this.mBottom, this.mShadePaint);
    }   
    
    /**
     * Each event first resets the border colour to red; a press on the body turns it green.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        mBorderPaint.setColor(0xFFFF0000);  
          
        if (event.getAction() == MotionEvent.ACTION_DOWN && mReady) {  
            mDownX = (int) event.getX();  
            mDownY = (int) event.getY();  
              
            // A press more than 10 px inside every edge grabs the whole rectangle. mDragHandle is
            // left at -1, so later move events reach the body-move code.
            boolean insideRect = mDownX > mCropRect.left + 10 && mDownX < mCropRect.right - 10
            		&& mDownY > mCropRect.top + 10 && mDownY < mCropRect.bottom - 10;
            if (insideRect) {
            	mDraggingRectangle = true;
            	mBorderPaint.setColor(0xFF00FF00);  
            	invalidate();  
            	return true;
            }
            
            // Corners are tried in the order bottom-left, top-left, bottom-right, top-right, and
            // the first hit wins when hit areas overlap. Example: with a 30 px wide crop, the
            // bottom-left area reaches 25 px right of the left edge and the bottom-right area
            // starts 5 px right of it, so a press between them picks bottom-left.
            boolean handled = false;  
            int x = (int) event.getX();  
            int y = (int) event.getY();  
            if (isNearCorner(x, y, mHandleBL)) {  
                mDragHandle = 0;  
                handled = true;  
            }  
            else if (isNearCorner(x, y, mHandleTL)) {  
                mDragHandle = 1;  
                handled = true;  
            }  
            else if (isNearCorner(x, y, mHandleBR)) {  
                mDragHandle = 2;  
                handled = true;  
            }
            else if (isNearCorner(x, y, mHandleTR)) {
            	mDragHandle = 3;
            	handled = true;
            }
            // Down events that hit neither area fall through to the base class, whose return value
            // decides whether the rest of the gesture reaches this view.
            if (handled) {  
                mDraggingRectangle = true;  
                mBorderPaint.setColor(0xFFFF0000);                  
                return true;  
            }  
        }  
          
        // Move events act only while a down event has started a drag.
        if (event.getAction() == MotionEvent.ACTION_MOVE && mDraggingRectangle) {  
              
            int x = (int) event.getX();  
            int y = (int) event.getY();  
            
            boolean handled = false;  
            switch (mDragHandle) {
              // Bottom-left corner: moves the left and bottom edges.
              case 0: {
            	  float maxY = mDisplayRect.bottom;
            	  float minX = mDisplayRect.left;

            	  // minSize is the minimum crop width and height, 30 px. Each corner case moves
            	  // only its own two edges, and they are clamped to the display bounds and to this
            	  // minimum size.
            	  int minSize = 30;  
            	  int diffx = x - mDownX;
            	  int diffy = y - mDownY;
            	     
            	  RectF r = new RectF(mCropRect.left+diffx, mCropRect.top, mCropRect.right, mCropRect.bottom+diffy);
            	  
            	  if (!(r.left <= r.right-minSize) || !(r.left >= minX) || 
            			  !(r.bottom <= maxY) || !(r.bottom >= r.top + minSize)) {
            		  if (r.left+diffx < minX) {
            			  r.left = minX;
            		  }
            		  if (r.bottom+diffy > maxY) {
            			  r.bottom = maxY;
            		  }
            		  if (mCropRect.left+diffx > r.right - minSize) {
            			  r.left = r.right - minSize;
            		  }
            		  if (mCropRect.bottom+diffy < r.top + minSize) {
            			  r.bottom = r.top+minSize;
            		  }
            	  }
            	  
            	  // Each corner case stores the adjusted rect, refreshes the handles, makes the
            	  // current point the new reference and redraws.
            	  mCropRect.set(r.left, r.top, r.right, r.bottom);
            	  updateHandles();
                  
            	  mDownX = x;  
                  mDownY = y;
                  invalidate();
                  handled = true;  
                  break;
              }
              // Top-left corner: moves the left and top edges, clamping them to the display's left
              // and top and to 30 px short of the fixed right and bottom edges.
              case 1: {  
            	  float minY = mDisplayRect.top;
            	  float minX = mDisplayRect.left;

            	  int minSize = 30;  
            	  int diffx = x - mDownX;
            	  int diffy = y - mDownY;
            	     
            	  RectF r = new RectF(mCropRect.left+diffx, mCropRect.top+diffy, mCropRect.right, mCropRect.bottom);
            	  
            	  if (!(r.left <= r.right-minSize) || !(r.left >= minX) || 
            			  !(r.top <= r.bottom-minSize) || !(r.top >= minY)) {
            		  if (r.left < minX) {
            			  r.left = minX;
            		  }
            		  if (r.top < minY) {
            			  r.top = minY;
            		  }
            		  if (r.left > r.right - minSize) {
            			  r.left = r.right - minSize;
            		  }
            		  if (r.top > r.bottom - minSize) {
            			  r.top = r.bottom-minSize;
            		  }
            	  }
            	  
            	  mCropRect.set(r.left, r.top, r.right, r.bottom);
            	  updateHandles();
                  
            	  mDownX = x;  
                  mDownY = y;
                  invalidate();
                  handled = true;  
            	  
            	  break;  
              }  
              // Bottom-right corner. Example: with the right edge at 300 and the display right at
              // 320, a 40 px drag gives 340, which is clamped to 320. With left at 100, a drag to
              // right 110 is pushed back to 130.
              case 2: {
            	  
            	  float maxY = mDisplayRect.bottom;
            	  float maxX = mDisplayRect.right;

            	  int minSize = 30;  
            	  int diffx = x - mDownX;
            	  int diffy = y - mDownY;
            	     
            	  RectF r = new RectF(mCropRect.left, mCropRect.top, mCropRect.right+diffx, mCropRect.bottom+diffy);
            	  
            	  if (!(r.right <= maxX) || !(r.right >= r.left+minSize) || 
            			  !(r.bottom <= maxY) || !(r.bottom >= r.top + minSize)) {
            		  if (r.right > maxX) {
            			  r.right = maxX;
            		  }
            		  if (r.bottom > maxY) {
            			  r.bottom = maxY;
            		  }
            		  if (r.right < r.left + minSize) {
            			  r.right = r.left+minSize;
            		  }
            		  if (r.bottom < r.top + minSize) {
            			  r.bottom = r.top+minSize;
            		  }
            	  }
            	  
            	  mCropRect.set(r.left, r.top, r.right, r.bottom);
            	  updateHandles();
                  
            	  mDownX = x;  
                  mDownY = y;
                  invalidate();
                  handled = true;  
            	  
                  break;  
              }  
              
              // Top-right corner: moves the top and right edges, clamping them to the display's
              // top and right and to 30 px from the fixed bottom and left edges.
              case 3: {
            	  
            	  float minY = mDisplayRect.top;
            	  float maxX = mDisplayRect.right;

            	  int minSize = 30;  
            	  int diffx = x - mDownX;
            	  int diffy = y - mDownY;
            	     
            	  RectF r = new RectF(mCropRect.left, mCropRect.top+diffy, mCropRect.right+diffx, mCropRect.bottom);
            	  
            	  if (!(r.right <= maxX) || !(r.right >= r.left+minSize) || 
            			  !(r.top <=r.bottom-minSize) || !(r.top >= minY)) {
            		  if (r.right > maxX) {
            			  r.right = maxX;
            		  }
            		  if (r.top < minY) {
            			  r.top = minY;
            		  }
            		  if (r.right < r.left + minSize) {
            			  r.right = r.left+minSize;
            		  }
            		  if (r.top > r.bottom - minSize) {
            			  r.top = r.bottom-minSize;
            		  }
            	  }
            	  
            	  mCropRect.set(r.left, r.top, r.right, r.bottom);
            	  updateHandles();
                  
            	  mDownX = x;  
                  mDownY = y;
                  invalidate();
                  handled = true;  
            	  
                  break;  
              } 
            }  
              
            // A corner drag ends here; only mDragHandle -1 reaches the body move.
            if (handled) {  
                return true;  
            }  
              
            // move the whole crop rectangle  
            if (mCropRect.left != mDisplayRect.left ||  
                mCropRect.top != mDisplayRect.top ||  
                mCropRect.right != mDisplayRect.right ||  
                mCropRect.bottom != mDisplayRect.bottom) {  
                  
                // This is reached only when the crop differs from the display rect in at least one
                // edge; a crop that fills the whole display has nowhere to move.
                int deltaX = (int) event.getX() - mDownX;  
                int deltaY = (int) event.getY() - mDownY;  

                // If the shifted rect fits, it moves by the full delta. Otherwise the delta is
                // dropped and each side that would leave the display is snapped flush to its edge,
                // keeping the crop size, so an axis that stayed inside does not move on this
                // event. Example: with the display left at 0, crop left at 5 and deltaX -20, the
                // crop shifts 5 px to sit at 0.
                if (mCropRect.left + deltaX >= mDisplayRect.left &&  
                    mCropRect.right + deltaX <= mDisplayRect.right &&  
                    mCropRect.top + deltaY >= mDisplayRect.top &&  
                    mCropRect.bottom + deltaY <= mDisplayRect.bottom)  
                {  
                    mCropRect.set(mCropRect.left + deltaX, mCropRect.top + deltaY,    
                                   deltaX + mCropRect.right, deltaY + mCropRect.bottom);  
                }  
                else {  
                    // check left & right  
                    if (mCropRect.left + deltaX < mDisplayRect.left) {  
                        mCropRect.set(mDisplayRect.left, mCropRect.top,  
                                      mCropRect.right + mDisplayRect.left - mCropRect.left, mCropRect.bottom);  
                    }  
                    if (deltaX + mCropRect.right > mDisplayRect.right) {  
                        mCropRect.set(mCropRect.left + mDisplayRect.right - mCropRect.right,  mCropRect.top,  
                                      mDisplayRect.right, mCropRect.bottom);  
                    }  
                    // check top & bottom  
                    if (mCropRect.top + deltaY < mDisplayRect.top) {  
                        mCropRect.set(mCropRect.left, mDisplayRect.top,  
                                      mCropRect.right, mCropRect.bottom + mDisplayRect.top - mCropRect.top);  
                    }  
                    if (mCropRect.bottom + deltaY > mDisplayRect.bottom) {  
                        mCropRect.set(mCropRect.left, mCropRect.top + mDisplayRect.bottom - mCropRect.bottom,  
                                      mCropRect.right, mDisplayRect.bottom);  
                    }  
                }  
                
                updateHandles();  
                mBorderPaint.setColor(0xFF00FF00);  
                invalidate();  
                // The reference point follows the finger for the next move event.
                mDownX = (int) event.getX();  
                mDownY = (int) event.getY();  
            }   
        }  
          
        // An up event ends any drag; the redraw shows the final selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {  
            mDragHandle = -1;  
            invalidate();  
            mDraggingRectangle = false;  
        }  
        // Body moves and up events also return the base class's result here.
        return super.onTouchEvent(event);  
    }  
}
