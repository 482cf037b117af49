/*
 * Binds a layout holding an icon, an image, a text view and a Flow helper, where the one bound
 * value, a nullable isManga flag, picks the icon's drawable. setIsManga stores the flag, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings later takes and
 * clears the bits under the lock and, when either bit is set, loads the matching drawable into
 * icon.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class ImageTextFlowBinding extends ImageTextFlowBindingBase {

    /**
     * Maps view ids to binding slots for mapBindings. image_view, text_view and flow land in slots
     * 2, 3 and 4, which the constructor casts to the base class's imageView, label and flow.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.image_view, 2);
        VIEW_IDS.put(R.id.text_view, 3);
        VIEW_IDS.put(R.id.flow, 4);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2 before
     * any bind runs.
     */
    public long dirtyFlags = -1;

    public ImageTextFlowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, 0 to 4. Slots 0 and 1 become container and icon, and
        // neither has an id entry in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ImageTextFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1] ,
        (ConstraintLayout) bindings[0],
        (Flow) bindings[4],
        (ImageView) bindings[2],
        (TextView) bindings[3]
        );

        icon.setTag(null);
        container.setTag(null);
        // Stores the binding on its root view so it can be looked up from there. invalidateAll
        // then schedules the first bind, so icon gets a drawable even before isManga is ever set.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setIsManga(@Nullable Boolean IsManga) {
        this.isManga = IsManga;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 18 before scheduling the rebind. setVariable routes the same
        // id back here.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 18 is isManga, the id its setter notifies.
        if (variableId == 18) {
            setIsManga((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base passes 0 to ViewDataBinding), so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter that runs during this pass then
        // marks bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean ImageTextLayoutIsManga = isManga;
        android.graphics.drawable.Drawable ImageTextFlowIsMangaIcAndroidContextContextImageViewGetContextIconBooleanBooleanTrueMangaMipmapIcWebtoon = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxImageTextLayoutIsManga = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null isManga unboxes to false. With no value set, as on the first bind, icon
                // shows ic_webtoon; only a true value picks ic_manga.
                androidxDatabindingViewDataBindingSafeUnboxImageTextLayoutIsManga = ViewDataBinding.safeUnbox(ImageTextLayoutIsManga);
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxImageTextLayoutIsManga) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
                ImageTextFlowIsMangaIcAndroidContextContextImageViewGetContextIconBooleanBooleanTrueMangaMipmapIcWebtoon = androidxDatabindingViewDataBindingSafeUnboxImageTextLayoutIsManga
                    ? AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_manga)
                    : AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_webtoon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setImageDrawable(ImageTextFlowIsMangaIcAndroidContextContextImageViewGetContextIconBooleanBooleanTrueMangaMipmapIcWebtoon);
        }
    }
}
