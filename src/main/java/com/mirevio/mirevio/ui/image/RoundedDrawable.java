/*
 * Holds the source bitmap only inside a clamped BitmapShader; draw fills drawableRect with that
 * shader's paint, so where the image lands is decided entirely by the shader's matrix.
 * onBoundsChange and setScaleType both rebuild the matrix and drawableRect through
 * updateShaderMatrix, so nothing shows until bounds are set. The static factories accept null or
 * any drawable, and toBitmap renders the current state back into a new bitmap. Alpha, colour
 * filter, dither and filtering all act on the one Paint.
 */
package com.mirevio.mirevio.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * Draws a bitmap with rounded corners, through a BitmapShader, scaled into its bounds by an
 * ImageView scale type (FIT_CENTER by default). The corners outside the rounded rectangle stay
 * transparent.
 */
public class RoundedDrawable extends Drawable {

    private static final String TAG = "RoundedDrawable";

    private final Paint bitmapPaint;
    private final BitmapShader bitmapShader;
    private final int bitmapWidth;
    private final int bitmapHeight;
    /**
     * The bitmap's own size at the origin; it is the source rectangle that the matrix maps.
     */
    private final RectF bitmapRect = new RectF();
    /**
     * getBounds() as floats, refreshed in onBoundsChange.
     */
    private final RectF boundsRect = new RectF();
    // The part of the bounds the bitmap covers after scaling; the rounded rectangle is drawn here.
    private final RectF drawableRect = new RectF();
    /**
     * Reused on each update; the shader draws through it as its local matrix.
     */
    private final Matrix shaderMatrix = new Matrix();

    /**
     * 0 means square corners, drawn with drawRect.
     */
    private float cornerRadius;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public RoundedDrawable(Bitmap bitmap) {
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);

        // With CLAMP, any sliver of drawableRect past the mapped bitmap, e.g. from rounded
        // offsets, repeats the edge pixels instead of tiling the image.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setShader(bitmapShader);
    }

    /**
     * @return a drawable for the bitmap, or null for a null bitmap
     */
    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /**
     * Converts any drawable: a RoundedDrawable is returned as it is, anything else (layer lists and
     * vectors included) is drawn into a bitmap at its own size first, so callers may cast the
     * result. A drawable that cannot be drawn into a bitmap is returned unchanged.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmap == null ? drawable : new RoundedDrawable(bitmap);
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used directly, so the result draws from the same
        // pixels.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size of their own (e.g. a colour) get a small square.
        int width = Math.max(drawable.getIntrinsicWidth(), 2);
        // Example: a drawable reporting -1 for both sides, as a plain colour does, gives a 2×2
        // bitmap filled with it.
        int height = Math.max(drawable.getIntrinsicHeight(), 2);
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The drawable's bounds are borrowed for the draw and then restored, so where it is
            // shown elsewhere its layout is unchanged.
            Rect oldBounds = new Rect(drawable.getBounds());
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.w(TAG, "Cannot draw " + drawable + " into a bitmap", e);
            return null;
        }
    }

    /**
     * @return the image as drawn: scaled to the bounds (or its own size while it has none) and
     *         with its corners rounded
     */
    public Bitmap toBitmap() {
        // Example: empty bounds and a 300×200 bitmap give a 300×200 result; bounds of 100×100 give
        // 100×100 with the scale type applied.
        int width = getBounds().isEmpty() ? bitmapWidth : getBounds().width();
        int height = getBounds().isEmpty() ? bitmapHeight : getBounds().height();
        // At least 1×1, since createBitmap rejects zero sizes.
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect oldBounds = new Rect(getBounds());
        // setBounds triggers onBoundsChange, so the matrix is rebuilt for the new bitmap and again
        // when the old bounds are put back.
        setBounds(0, 0, result.getWidth(), result.getHeight());
        draw(canvas);
        setBounds(oldBounds);
        return result;
    }

    /**
     * @param radius in pixels; negative values count as 0
     */
    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = Math.max(radius, 0f);
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setScaleType(ImageView.ScaleType scaleType) {
        // null resets to the default instead of being stored.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        // Only an actual change rebuilds the matrix and redraws.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateShaderMatrix();
            invalidateSelf();
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every bounds change recomputes the placement that draw relies on.
        boundsRect.set(bounds);
        updateShaderMatrix();
    }

    /**
     * Maps the bitmap into the bounds as the scale type says and keeps the covered part in
     * drawableRect.
     */
    private void updateShaderMatrix() {
        shaderMatrix.reset();
        switch (scaleType) {
            case CENTER: {
                // No scaling, only centring with offsets rounded to whole pixels; e.g. 100-wide
                // bounds and a 60-wide bitmap give dx=20. A bitmap larger than the bounds gets a
                // negative offset, and intersect trims drawableRect to the bounds.
                float dx = Math.round((boundsRect.width() - bitmapWidth) * 0.5f);
                float dy = Math.round((boundsRect.height() - bitmapHeight) * 0.5f);
                shaderMatrix.setTranslate(boundsRect.left + dx, boundsRect.top + dy);
                drawableRect.set(boundsRect.left + dx, boundsRect.top + dy,
                        boundsRect.left + dx + bitmapWidth, boundsRect.top + dy + bitmapHeight);
                drawableRect.intersect(boundsRect);
                break;
            }
            case CENTER_CROP: {
                float scale;
                float dx = 0;
                float dy = 0;
                // Compares aspect ratios without dividing. A relatively wider bitmap is scaled to
                // the height and centred across, cropping the sides; otherwise it is scaled to the
                // width and cropped top and bottom. E.g. 200×100 into 100×100: 20000 > 10000,
                // scale=1, dx=-50.
                if (bitmapWidth * boundsRect.height() > boundsRect.width() * bitmapHeight) {
                    scale = boundsRect.height() / (float) bitmapHeight;
                    dx = (boundsRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = boundsRect.width() / (float) bitmapWidth;
                    dy = (boundsRect.height() - bitmapHeight * scale) * 0.5f;
                }
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(Math.round(dx) + boundsRect.left, Math.round(dy) + boundsRect.top);
                // The scaled bitmap covers the whole bounds, so all of it is drawn.
                drawableRect.set(boundsRect);
                break;
            }
            case CENTER_INSIDE: {
                // Like FIT_CENTER but never enlarges: the scale is capped at 1. E.g. 50×50 into
                // 100×200: min(2, 4)=2, capped to 1, so dx=25 and dy=75.
                float scale = Math.min(1f, Math.min(boundsRect.width() / bitmapWidth, boundsRect.height() / bitmapHeight));
                float dx = Math.round((boundsRect.width() - bitmapWidth * scale) * 0.5f);
                float dy = Math.round((boundsRect.height() - bitmapHeight * scale) * 0.5f);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(boundsRect.left + dx, boundsRect.top + dy);
                // The bitmap rect mapped through the final matrix is exactly the area the image
                // covers.
                shaderMatrix.mapRect(drawableRect, bitmapRect);
                break;
            }
            case FIT_XY:
                // FILL scales each axis on its own, so the image stretches over the whole bounds.
                shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.FILL);
                drawableRect.set(boundsRect);
                break;
            // START aligns the scaled image to the left and top and END to the right and bottom;
            // mapRect then gives the covered area.
            case FIT_START:
                shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.START);
                shaderMatrix.mapRect(drawableRect, bitmapRect);
                break;
            case FIT_END:
                shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.END);
                shaderMatrix.mapRect(drawableRect, bitmapRect);
                break;
            case FIT_CENTER:
            // Any other scale type, MATRIX included, falls back to FIT_CENTER.
            default:
                shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.CENTER);
                shaderMatrix.mapRect(drawableRect, bitmapRect);
                break;
        }
        // The shader draws in the space of its local matrix; without this the bitmap would stay
        // unscaled at the origin.
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only drawableRect is filled, so any part of the bounds outside it stays transparent.
        if (cornerRadius > 0f) {
            canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
        } else {
            canvas.drawRect(drawableRect, bitmapPaint);
        }
    }

    /**
     * The intrinsic size is the bitmap's, whatever the scale type, so wrap_content views size to
     * the bitmap.
     */
    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getAlpha() {
        return bitmapPaint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return bitmapPaint.getColorFilter();
    }

    /**
     * TRANSLUCENT in every case, since rounded corners and uncovered margins leave pixels
     * transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setDither(boolean dither) {
        bitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        bitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public String toString() {
        return "RoundedDrawable{" + bitmapWidth + "x" + bitmapHeight + ", cornerRadius=" + cornerRadius
                + ", scaleType=" + scaleType + ", bounds=" + getBounds().toShortString() + "}";
    }
}
