/*
 * Declares the binding for a page view that holds one image, with a lead-link listener and a view
 * model as bound variables. A static helper obtains the binding for an already inflated view
 * through DataBindingUtil and casts it to this type.
 */
package databinding.viewer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galritec.ui.comic.viewer.ZenteTixViewModel;
import com.galritec.ui.comic.viewer.pages.AdLeadLinkListener;
import com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment;

public abstract class ZenteTixPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pageImage;
    public ZenteTixAdFragment.LeadLinkListener leadLinkListener;
    public ZenteTixViewModel viewModel;

    public ZenteTixPageBinding(Object _bindingComponent, View _root, ImageView pageImage) {
        // The 1 is the base class's count of observable slots for this layout.
        super(_bindingComponent, _root, 1);
        this.pageImage = pageImage;
    }

    public static final int DEFAULT_ID = 0;

    public abstract void setLeadLinkListener(AdLeadLinkListener leadLinkListener);

    public abstract void setViewModel(ZenteTixViewModel viewModel);

    @NonNull
    public static ZenteTixPageBinding bind(@NonNull View view) {
        // The cast assumes the view's layout is bound to this binding type.
        return (ZenteTixPageBinding) androidx.databinding.DataBindingUtil.bind(view);
    }
}
