/*
 * Declares the views and variables of a viewer screen layout: a VerticalSeekBar, a toolbar and the
 * nested binding of an included layout. That nested binding is the one observed local field
 * counted in the super call. The activity and title fields hold what the implementation's setters
 * store; the toolbar reads the title, and the navigation click reads the activity.
 */
package app.binding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.galritec.ui.comic.ixrivio.VerticalSeekBar;

public abstract class IxriVioBinding extends ViewDataBinding {

    public abstract void setActivity(Activity activity);

    public abstract void setTitle(String title);

    @NonNull
    public final VerticalSeekBar seekBar;
    @NonNull
    public final ViewerBindingBase webtoonZone;
    @NonNull
    public final MaterialToolbar toolbar;
    public Activity activity;
    public String title;

    public IxriVioBinding(Object _bindingComponent, View _root, VerticalSeekBar seekBar, ViewerBindingBase webtoonZone, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 1);
        this.seekBar = seekBar;

        this.webtoonZone = webtoonZone;

        this.toolbar = toolbar;

    }

    public static final int DEFAULT_VALUE = 0;

}
