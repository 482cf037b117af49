/*
 * Abstract data binding for one page in the comic viewer. It holds the page image view and two
 * variables, the model shared across the viewer and this page's own model. Each variable has an
 * abstract setter for a subclass to implement. bind looks up the binding for an already inflated
 * page view.
 */
package databinding.viewer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galritec.ui.comic.viewer.ViewerPageImageView;
import com.galritec.ui.comic.viewer.ZenteTixViewModel;
import com.galritec.ui.comic.viewer.pages.ComicPageViewModel;

/**
 * Binding of fragment_comic_viewer_comic_page (one comic page): the page image and the two
 * variables, the shared viewer model and this page's model.
 */
public abstract class ZenteTixComicPageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ViewerPageImageView pageImage;
    @Nullable
    protected ZenteTixViewModel mViewModel;
    @Nullable
    protected ComicPageViewModel mPageItem;

    protected ZenteTixComicPageFragmentBinding(Object _bindingComponent, View _root,
            ViewerPageImageView pageImage) {
        // The 2 tells ViewDataBinding how many observable field slots to allocate for this
        // binding.
        super(_bindingComponent, _root, 2);
        this.pageImage = pageImage;
    }

    public abstract void setViewModel(@Nullable ZenteTixViewModel viewModel);

    public abstract void setPageItem(@Nullable ComicPageViewModel pageItem);

    @NonNull
    public static ZenteTixComicPageFragmentBinding bind(@NonNull View view) {
        // The cast assumes the view came from the comic-page layout, since DataBindingUtil.bind
        // picks the class from the view's layout.
        return (ZenteTixComicPageFragmentBinding) androidx.databinding.DataBindingUtil.bind(view);
    }
}
