/*
 * Image cropper. An ImageView with the MATRIX scale type shows a downsampled bitmap, placed by one
 * Matrix that the fit, drag and pinch code all share. The frame is recomputed on every size
 * change, after which fitImage covers it with the image. Touch events then move or scale the same
 * matrix, dispatchDraw shades everything outside the frame, and clip renders the ImageView through
 * a canvas offset to the frame. setDrawable may be called before or after layout, because fitImage
 * waits until both the bitmap and the frame exist.
 */
package com.pelnetro.linksyctc.widget.clipimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crops an image to a card-shaped frame (the width less 20dp each side, 0.63 as high as wide,
 * centred). The image can be dragged and pinched under the frame; {@link #clip()} returns what
 * the frame shows.
 */
public class ClipImageLayout extends FrameLayout {
    /**
     * Frame height over width; a 1000px-wide frame is 630px high.
     */
    private static final float FRAME_RATIO = 0.63f;

    private final ImageView imageView;
    /**
     * The single transform from bitmap pixels to view coordinates. fitImage sets it, and gestures
     * then change it in place.
     */
    private final Matrix matrix = new Matrix();
    private final Rect frame = new Rect();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Last pointer position, used to turn each move event into a delta.
     */
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 2dp border stroke; for example, 6px at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focal point, so the spot under them stays in place;
                // postScale applies on top of the existing fit and drags.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Loads the image file at the given path, scaled down to about the screen's size.
     */
    public void setDrawable(String path) {
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Longest allowed side: twice the screen width, and at least 1440px; a 1080px-wide screen
        // allows 2160.
        int max = Math.max(getResources().getDisplayMetrics().widthPixels, 720) * 2;
        options.inSampleSize = 1;
        // Doubles the sample size until both sides fit. A 4000x3000 photo with a 2160 limit goes
        // from 1 to 2 and decodes at 2000x1500.
        while (options.outWidth / options.inSampleSize > max || options.outHeight / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // decodeFile returns null for a file it cannot decode; fitImage then does nothing.
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 20dp margin on the left and right of the frame.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        int frameWidth = w - 2 * padding;
        int frameHeight = (int) (frameWidth * FRAME_RATIO);
        // Centres the frame vertically: with h = 1920 and a 630px-high frame, top is 645.
        int top = (h - frameHeight) / 2;
        frame.set(padding, top, padding + frameWidth, top + frameHeight);
        fitImage();
    }

    /** Scales the image to cover the frame and centres it there. */
    private void fitImage() {
        // Called both after loading and after a resize; it returns early until both the bitmap and
        // the frame exist.
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger of the two ratios makes the image cover the frame, cropping the other axis. A
        // 2000x1500 bitmap into a 1000x630 frame gives ratios 0.5 and 0.42, so scale 0.5 and a
        // 1000x750 image that overhangs 60px above and below.
        float scale = Math.max((float) frame.width() / bitmap.getWidth(), (float) frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Puts the centre of the scaled image on the frame's centre.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f,
                frame.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so pinches are tracked alongside drags.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress, so two-finger moves do not
                // also translate the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // Updated even when not dragging, so the first drag move after a pinch does not
                // jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the other of the first two pointers becomes the reference;
                // otherwise the next move would jump by the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Consumes every touch, so this view keeps receiving the following move events.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Four rectangles surround the frame: full-width strips above and below, and side strips
        // beside it, so the shade never overlaps the frame.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    /**
     * The part of the image inside the frame, at screen resolution.
     */
    public Bitmap clip() {
        // At least 1x1, because createBitmap rejects zero sizes, which occur before layout.
        Bitmap result = Bitmap.createBitmap(Math.max(frame.width(), 1), Math.max(frame.height(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifts the drawing so the frame's top-left corner lands at 0,0; the ImageView draws with
        // its matrix as on screen, and anything outside the result bitmap is dropped.
        canvas.translate(-frame.left, -frame.top);
        imageView.draw(canvas);
        return result;
    }
}
