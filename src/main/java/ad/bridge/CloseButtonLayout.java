/*
 * Sizes a square close button from the shorter side of a width-by-height area and pins it to the
 * bottom-left of a FrameLayout parent.
 */
package ad.bridge;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class CloseButtonLayout {
    public static void layoutCloseButton(ImageView imageView, int width, int height) {
        // A zero or negative width or height leaves the view untouched.
        if (width > 0 && height > 0) {
            int dimension = (int) (Math.min(width, height) * 0.3f);
            // There are two 30% scalings, each truncated. For 1000x600: 600*0.3 = 180, then
            // 180*0.3 = 54 pixels.
            dimension = (int) (dimension * 0.3f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension, dimension);
            // bottom | left
            layoutParams.gravity = 83;
            // The new size is applied only when the view is unmeasured (height 0) or currently
            // taller than the new size.
            if (imageView != null && (layoutParams.height < imageView.getHeight() || imageView.getHeight() == 0)) {
                imageView.setLayoutParams(layoutParams);
            }
        }
    }
}
