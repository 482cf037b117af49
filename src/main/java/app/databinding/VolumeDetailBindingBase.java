/*
 * Declares the comic detail screen's binding: fields for its views and for the four included
 * layouts' own bindings, plus the selected flag and ComicDetailViewModel variables. Subclasses
 * implement the setters that store those variables and request rebinding, and inflate gets the
 * concrete binding for the layout from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.comic.detail.ComicDetailViewModel;
import databinding.progress.ProgressBindingBase;

/** Binding of fragment_comic_detail (the comic detail screen). */
public abstract class VolumeDetailBindingBase extends ViewDataBinding {
  @NonNull public final AppBarLayout appBar;
  @NonNull public final FrameLayout blurFrame;
  @NonNull public final CollapsingToolbarLayout collapsingFrame;
  @NonNull public final ConstraintLayout contentRoot;
  /**
   * An included layout, so this is a child binding whose root sits inside this view tree.
   */
  @NonNull public final ContentsAreaLayoutBinding contentsArea;
  @NonNull public final FooterAreaLayoutBinding footerArea;
  @NonNull public final ImageView headerImage;
  @NonNull public final ProgressBindingBase progress;
  @NonNull public final CoordinatorLayout rootLayout;
  @NonNull public final RecommendAreaLayoutBinding recommendArea;
  @NonNull public final NestedScrollView scrollFrame;
  @NonNull public final Toolbar toolBar;

  /**
   * Set by a subclass; unlike volume, it has no getter.
   */
  @Nullable protected Boolean mSelected;
  @Nullable protected ComicDetailViewModel mVolume;

  protected VolumeDetailBindingBase(Object bindingComponent, View root, AppBarLayout appBar,
      FrameLayout blurFrame, CollapsingToolbarLayout collapsingFrame, ConstraintLayout contentRoot,
      ContentsAreaLayoutBinding contentsArea, FooterAreaLayoutBinding footerArea,
      ImageView headerImage, ProgressBindingBase progress, CoordinatorLayout rootLayout,
      RecommendAreaLayoutBinding recommendArea, NestedScrollView scrollFrame, Toolbar toolBar) {
    // Passes four as the count of observed local fields that the concrete binding can register.
    super(bindingComponent, root, 4);
    this.appBar = appBar;
    this.blurFrame = blurFrame;
    this.collapsingFrame = collapsingFrame;
    this.contentRoot = contentRoot;
    this.contentsArea = contentsArea;
    this.footerArea = footerArea;
    this.headerImage = headerImage;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.recommendArea = recommendArea;
    this.scrollFrame = scrollFrame;
    this.toolBar = toolBar;
  }

  /**
   * Abstract, so the concrete binding decides which dirty bit and rebind each variable triggers.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setVolume(@Nullable ComicDetailViewModel volume);

  @Nullable
  public ComicDetailViewModel getVolume() {
    // Returns mVolume, which is null until a subclass setter stores one.
    return mVolume;
  }

  @NonNull
  public static VolumeDetailBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component makes DataBindingUtil use the default one; the result is cast to this type,
    // so the layout must map to a subclass.
    return DataBindingUtil.inflate(inflater, com.galritec.R.layout.fragment_comic_detail, root,
        attachToRoot, null);
  }
}
