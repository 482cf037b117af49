/*
 * Declares the typed handle to a carousel image inflated from list_carousel_image, exposing only
 * its ImageView; the layout's root is not kept as a field.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	@NonNull
	public final ImageView imageView;

	public ImageViewBinding(Object bindingComponent, View view, ImageView imageView) {
		super(bindingComponent, view, 0);

		this.imageView = imageView;
	}

	@NonNull
	public static ImageViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Inflates with the default DataBindingComponent; passing false for attachToRoot leaves
		// adding the view to the caller.
		return ViewDataBinding.<ImageViewBinding>inflateInternal(inflater, com.galritec.R.layout.list_carousel_image, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
