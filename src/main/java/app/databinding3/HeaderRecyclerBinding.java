/*
 * Declares the typed handle to a section view inflated from list_comic_future: a header title, a
 * nested RecyclerView and a show-more button inside a ConstraintLayout. The layout has no
 * variables, so callers only read these fields and fill the views in code.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderRecyclerBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView headerTitle;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final Button showMoreButton;

	public HeaderRecyclerBinding(Object bindingComponent, View view, ConstraintLayout rootLayout,
	                             TextView headerTitle,
	                             RecyclerView recyclerView,
	                             Button showMoreButton) {
		// Zero local observable fields, since nothing in this layout is bound to data.
		super(bindingComponent, view, 0);

		this.rootLayout = rootLayout;
		this.headerTitle = headerTitle;
		this.recyclerView = recyclerView;
		this.showMoreButton = showMoreButton;
	}

	@NonNull
	public static HeaderRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Inflates with the default DataBindingComponent; when attachToRoot is false, root only
		// supplies layout parameters.
		return ViewDataBinding.<HeaderRecyclerBinding>inflateInternal(inflater, com.galritec.R.layout.list_comic_future, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
