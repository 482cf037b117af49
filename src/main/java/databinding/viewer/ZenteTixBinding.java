/*
 * Holds typed references to the viewer screen's views, including the included ticket frame
 * binding, plus two bound variables: an activity and a view model. A concrete subclass looks the
 * views up and passes them to the constructor. It also implements the two abstract setters, which
 * store the variables in the public fields and schedule a rebind.
 */
package databinding.viewer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galritec.ui.comic.viewer.ZenteTixViewModel;

import databinding.TicketBindingBase;

public abstract class ZenteTixBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final LinearLayout pageBalloonLayout;
    @NonNull
    public final TextView pageLabel;
    @NonNull
    public final MaterialButton prevButton;
    @NonNull
    public final TextView selreMexTitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final FrameLayout seekBarParent;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TicketBindingBase viewerTicketFrame;
    /**
     * Set only through setActivity and null until then. The subclass reads it when the toolbar's
     * navigation is clicked.
     */
    public Activity activity;
    /**
     * Set through setViewModel. While it is null, every LiveData lookup is skipped and each bound
     * value takes its null fallback.
     */
    public ZenteTixViewModel viewModel;

    public ZenteTixBinding(Object _bindingComponent, View _root, MaterialButton nextButton,
                              LinearLayout pageBalloonLayout, AppCompatSeekBar seekBar, TextView pageLabel,
                              MaterialButton prevButton, TicketBindingBase viewerTicketFrame,
                              FrameLayout seekBarParent, TextView selreMexTitle, MaterialToolbar toolbar,
                              ConstraintLayout rootLayout, ViewPager2 pager) {
        // The 11 is the base class's count of observable slots. It matches the local field ids 0
        // to 10 that the subclass registers and dispatches in onFieldChange.
        super(_bindingComponent, _root, 11);
        this.nextButton = nextButton;
        this.pageBalloonLayout = pageBalloonLayout;
        this.seekBar = seekBar;
        this.pageLabel = pageLabel;
        this.prevButton = prevButton;
        this.viewerTicketFrame = viewerTicketFrame;
        this.seekBarParent = seekBarParent;
        this.selreMexTitle = selreMexTitle;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.pager = pager;
    }

    public static final int DEFAULT_ID = 0;

    public abstract void setActivity(Activity activity);

    public abstract void setViewModel(ZenteTixViewModel viewModel);
}
