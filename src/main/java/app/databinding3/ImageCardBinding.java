/*
 * Declares the typed handle to an image card inflated from list_history_image, exposing its
 * ConstraintLayout root and the ImageView inside it for callers to fill in code; the layout has no
 * bound variables.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ImageView imageView;

	public ImageCardBinding(Object bindingComponent, View view, ConstraintLayout rootLayout,
	                        ImageView imageView) {
		super(bindingComponent, view, 0);

		this.rootLayout = rootLayout;
		this.imageView = imageView;
	}

	@NonNull
	public static ImageCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Same inflation path as the other bindings here, differing only in the layout resource
		// passed.
		return ViewDataBinding.<ImageCardBinding>inflateInternal(inflater, com.galritec.R.layout.list_history_image, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
