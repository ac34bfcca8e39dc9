/*
 * Draws a bitmap as a circle through a BitmapShader on an anti-aliased paint. draw maps a square
 * as wide as the bitmap's shorter side onto the bounds, then fills a circle of that diameter at
 * the bitmap's centre, so the shader shows only the pixels inside it. Alpha and colour filter both
 * go to that same paint.
 */
package app.circleimage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A bitmap cut to the largest circle centred in it, scaled to the drawable's bounds. */
public final class CircleDrawable extends Drawable {

    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public CircleDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The side of the square the circle fits in, and also the intrinsic size; for example, a
        // 200 by 120 bitmap gives 120.
        this.size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // CLAMP would repeat edge pixels, but the circle never leaves the bitmap, so none of them
        // show.
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Scales the size square to the bounds; bounds whose width and height differ turn the
        // circle into an ellipse.
        canvas.scale(bounds.width() / (float) size, bounds.height() / (float) size);
        // Moves the centred square to the origin: for a 200 by 120 bitmap, x shifts by -40 and y
        // by 0.
        canvas.translate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        // For 200 by 120 the centre is (100, 60) and the radius 60, so after the -40 shift the
        // circle spans 0 to 120 on x.
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
