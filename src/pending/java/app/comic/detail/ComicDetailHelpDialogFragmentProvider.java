/*
 * Creates a new ComicDetailHelpDialogFragment on each get(), passing the value that the stored
 * viewModelFactory returns at that moment into its constructor.
 */
package app.comic.detail;

import androidx.lifecycle.b1_2;

import com.galritec.ui.comic.detail.ComicDetailHelpDialogFragment;

public final class ComicDetailHelpDialogFragmentProvider implements qh.c_2 {
    public final yi.a_2<b1_2.a_2> viewModelFactory;

    public ComicDetailHelpDialogFragmentProvider(yi.a_2<b1_2.a_2> viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public Object get() {
        return new ComicDetailHelpDialogFragment(this.viewModelFactory.get());
    }
}
