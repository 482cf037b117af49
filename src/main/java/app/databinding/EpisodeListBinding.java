/*
 * Exposes the views of the episode list layout: a toolbar and its title, a story label, sort text
 * and the episode RecyclerView inside a ConstraintLayout root. It also inflates that layout
 * through the data binding library. Callers get an instance from inflate and then read the final
 * view fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class EpisodeListBinding extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final TextView allStoryLabel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView episodeRecyclerView;
    @NonNull
    public final TextView sortText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    public EpisodeListBinding(Object _bindingComponent, View _root, TextView allStoryLabel,
        ConstraintLayout rootLayout, RecyclerView episodeRecyclerView, TextView sortText,
        MaterialToolbar toolbar, TextView toolbarTitle) {
        // The final 0 tells the base class that this layout observes no local fields, so no change
        // listeners are registered.
        super(_bindingComponent, _root, 0);
        this.allStoryLabel = allStoryLabel;
        this.rootLayout = rootLayout;
        this.episodeRecyclerView = episodeRecyclerView;
        this.sortText = sortText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @androidx.annotation.NonNull
    public static EpisodeListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The null component makes DataBindingUtil use its default binding component. When
        // attachToRoot is false, root only supplies layout params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galritec.R.layout.fragment_comic_episodes, root, attachToRoot, null);
    }
}
