// Stand-in for Glide 4's CircleCrop on the served Glide 3.7.0 API (which has no CircleCrop): scales
// the image to fill the target's smaller side, centred, and cuts it to a circle.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CircleCrop extends BitmapTransformation {

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop";

    public CircleCrop(Context context) {
        super(context);
    }

    public CircleCrop(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        float scale = Math.max((float) size / toTransform.getWidth(), (float) size / toTransform.getHeight());
        float width = scale * toTransform.getWidth();
        float height = scale * toTransform.getHeight();
        float left = (size - width) / 2f;
        float top = (size - height) / 2f;

        // The result here is always ARGB_8888; Glide 4 picks the result's config from the source,
        // keeping RGBA_F16 where the platform has it, and first copies a source of any other
        // config into an alpha-safe bitmap.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(TransformationUtils.PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, null, new RectF(left, top, left + width, top + height), paint);
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public String getId() {
        return ID;
    }
}
