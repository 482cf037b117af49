/*
 * Exposes the views of the help dialog layout (a cancel image, two divider views and a
 * RecyclerView in a ConstraintLayout root) and inflates that layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupListBinding extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View leftDivider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View rightDivider;
    public PopupListBinding(Object _bindingComponent, View _root, ImageView cancelButton,
        ConstraintLayout rootLayout, View leftDivider, RecyclerView recyclerView, View rightDivider) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.rootLayout = rootLayout;
        this.leftDivider = leftDivider;
        this.recyclerView = recyclerView;
        this.rightDivider = rightDivider;
    }

    @androidx.annotation.NonNull
    public static PopupListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself. The null component selects the default binding component.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galritec.R.layout.fragment_help_dialog, null, false, null);
    }
}
