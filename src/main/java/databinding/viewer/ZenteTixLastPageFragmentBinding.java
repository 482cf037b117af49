/*
 * Abstract data binding for the viewer's end-of-episode page. It keeps the short title text,
 * primaryLabel, primaryButton, secondaryButton and the root ConstraintLayout. It also holds two
 * variables, the shared viewer model and a boxed footer-expanded flag, each written through an
 * abstract setter. bind returns the binding for an inflated view of this layout.
 */
package databinding.viewer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galritec.ui.comic.common.IconTintWorkaroundButton;
import com.galritec.ui.comic.viewer.ZenteTixViewModel;

/**
 * Binding of fragment_comic_viewer_last_page (the episode's end page): the favourite button and
 * label, the next episode's zone and button; variables: the shared viewer model and whether the
 * footer is expanded.
 */
public abstract class ZenteTixLastPageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView shortTitleText;
    @NonNull
    public final IconTintWorkaroundButton primaryLabel;
    @NonNull
    public final TextView primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    protected ZenteTixViewModel mViewModel;
    /**
     * Being a boxed Boolean, it can also be null, a third state beside true and false.
     */
    @Nullable
    protected Boolean mFooterExpanded;

    protected ZenteTixLastPageFragmentBinding(Object _bindingComponent, View _root,
            TextView shortTitleText, IconTintWorkaroundButton primaryLabel, TextView primaryButton,
            MaterialButton secondaryButton, ConstraintLayout rootLayout) {
        // Five observable field slots are reserved in ViewDataBinding for this binding.
        super(_bindingComponent, _root, 5);
        this.shortTitleText = shortTitleText;
        // The fields are assigned in a different order from the parameters. Each still takes its
        // own parameter, so primaryButton is the TextView and primaryLabel the
        // IconTintWorkaroundButton.
        this.primaryButton = primaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable ZenteTixViewModel viewModel);

    public abstract void setFooterExpanded(@Nullable Boolean footerExpanded);

    @NonNull
    public static ZenteTixLastPageFragmentBinding bind(@NonNull View view) {
        return (ZenteTixLastPageFragmentBinding) androidx.databinding.DataBindingUtil.bind(view);
    }
}
