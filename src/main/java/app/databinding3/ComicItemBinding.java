/*
 * Declares the typed handle to a list row inflated from list_comic_title. It carries one variable,
 * isManga, which concrete subclasses turn into the icon shown in typeIcon. Callers inflate it
 * through inflate, read the view fields directly, and set isManga through setIsManga, which the
 * implementing class turns into a scheduled rebind.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComicItemBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT = 0;

	@NonNull
	public final ImageView typeIcon;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ImageView thumbnail;

	@NonNull
	public final TextView noticeText;

	@NonNull
	public final TextView tagText;

	@NonNull
	public final TextView titleText;

	/**
	 * Holds the last value passed to setIsManga; it may be null, which the implementation unboxes
	 * as false.
	 */
	public Boolean isManga;

	public ComicItemBinding(View view,
	                        ImageView typeIcon,
	                        ImageView thumbnail,
	                        TextView noticeText,
	                        TextView tagText,
	                        TextView titleText,
	                        ConstraintLayout rootLayout,
	                        Object bindingComponent) {
		// Zero local observable fields, matching LOCAL_FIELD_COUNT, so no field listeners are
		// allocated for this binding.
		super(bindingComponent, view, 0);

		this.typeIcon = typeIcon;
		this.rootLayout = rootLayout;
		this.thumbnail = thumbnail;
		this.noticeText = noticeText;
		this.tagText = tagText;
		this.titleText = titleText;
	}

	public abstract void setIsManga(Boolean isManga);

	@NonNull
	public static ComicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses the default DataBindingComponent, so any binding adapters come from that global
		// setting rather than from a per-call component.
		return ViewDataBinding.<ComicItemBinding>inflateInternal(inflater, com.galritec.R.layout.list_comic_title, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
