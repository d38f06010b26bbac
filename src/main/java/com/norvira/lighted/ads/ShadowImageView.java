/*
 * Draws an ImageView on a filled circle with a drop shadow. From Lollipop on, the platform's
 * elevation casts the shadow. On older versions, a custom oval shape paints a radial-gradient ring
 * plus a paint shadow layer in software, and the view grows by the shadow radius on every side to
 * fit it. Animation start and end events are passed to an optional listener.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * ImageView with a circular background and a shadow below it. Animation start and
 * end events are forwarded to the registered listener.
 */
public class ShadowImageView extends ImageView {
    public Animation.AnimationListener animationListener;
    public int shadowRadius;

    public ShadowImageView(final Context context, final int colorNormal) {
        super(context);
        // Sizes are in dp scaled by density; at density 2, the shadow radius is 7 px, the y offset
        // 3 px and the elevation 8 px.
        final float density = getContext().getResources().getDisplayMetrics().density;
        final int yOffsetPixels = (int) (1.75F * density);
        final int xOffsetPixels = (int) (0.0F * density);
        shadowRadius = (int) (3.5F * density);
        final ShapeDrawable shapeDrawable;
        if (supportsElevation()) {
            shapeDrawable = new ShapeDrawable(new OvalShape());
            ViewHelper.setElevation(this, 4.0F * density);
        } else {
            final ShadowOvalShape shadowOvalShape = new ShadowOvalShape(shadowRadius);
            shapeDrawable = new ShapeDrawable(shadowOvalShape);
            // Software rendering is used so that the paint's shadow layer is drawn on the shape.
            setLayerType(LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
            // xOffsetPixels is always 0, so the shadow falls straight down.
            shapeDrawable.getPaint().setShadowLayer(shadowRadius, xOffsetPixels, yOffsetPixels, 503316480);
            // Padding keeps the image inside the shadow margin.
            setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        }
        shapeDrawable.getPaint().setColor(colorNormal);
        ViewHelper.setBackground(this, shapeDrawable);
    }

    public final boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setAnimationListener(final Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Adds the shadow margin on both sides, so the measured size matches the padding set
            // in the constructor.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    @Override
    public void setBackgroundColor(final int color) {
        // Only recolors the circle; super is not called, so with any other background the call has
        // no effect.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public class ShadowOvalShape extends OvalShape {
        public RadialGradient gradient;
        public Paint shadowPaint;

        public ShadowOvalShape(final int shadowRadius) {
            this.shadowPaint = new Paint();
            // Writes the radius into the outer view's field, which updateGradient and draw read.
            ShadowImageView.this.shadowRadius = shadowRadius;
            // The shape has no size yet, so the gradient starts at width 0; onResize rebuilds it
            // at the real size.
            this.updateGradient((int) this.rect().width());
        }

        public final void updateGradient(final int width) {
            // The integer division happens before the float conversion, so a width of 51 gives a
            // center of 25.
            final float circleCenter = width / 2;
            this.gradient = new RadialGradient(circleCenter, circleCenter, ShadowImageView.this.shadowRadius,
                    new int[]{1023410176, 0}, null, Shader.TileMode.CLAMP);
            this.shadowPaint.setShader(this.gradient);
        }

        @Override
        public void draw(final Canvas canvas, final Paint paint) {
            final int width = ShadowImageView.this.getWidth();
            final int height = ShadowImageView.this.getHeight();
            final float centerX = width / 2;
            final float centerY = height / 2;
            // The shadow circle fills the view's width, and the color circle drawn on top is
            // shadowRadius smaller, leaving a ring where the gradient shows. Both radii come from
            // the view's width; the height sets only the vertical center.
            canvas.drawCircle(centerX, centerY, centerX, this.shadowPaint);
            canvas.drawCircle(centerX, centerY, width / 2 - ShadowImageView.this.shadowRadius, paint);
        }

        @Override
        public void onResize(final float width, final float height) {
            super.onResize(width, height);
            this.updateGradient((int) width);
        }
    }
}
