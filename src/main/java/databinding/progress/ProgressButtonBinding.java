/*
 * Drives a container, a status layout, an action button and a progress bar from isLoading,
 * isDisabled and a RewardedAdSource view model's LiveData. Setters and LiveData callbacks only set
 * dirty bits and schedule a rebind. executeBindings then derives the views' state from a snapshot
 * of the bits. It re-registers each LiveData it reads in a local slot, so that its later changes
 * return through onFieldChange as new bits. Button clicks go through clickHandler to onAction,
 * which asks the view model to reload.
 */
package databinding.progress;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.galritec.R;

import app.action.ActionClickHandler;
import app.common.RewardedAdSource;
import app.view.ViewExtensionsKt;

public final class ProgressButtonBinding extends ProgressBindingBase implements ActionClickHandler.OnActionListener {

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes of the LiveData in local slots 0, 1 and 2. 0x8 marks
     * isDisabled, 0x10 isLoading, 0x20 viewModel and 0x40 invalidateAll. executeBindings adds 0x80
     * or 0x100 (loading false or true) and 0x200 or 0x400 (progress hidden or shown), but only on
     * its local copy.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final MaterialButton actionButton;
    public final ActionClickHandler clickHandler;

    public ProgressButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, with no id map: 0 container, 1 progress bar, 2 status layout, 3 action
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProgressButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1]);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        statusLayout = (LinearLayout) bindings[2];
        statusLayout.setTag(null);
        actionButton = (MaterialButton) bindings[3];
        actionButton.setTag(null);
        progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The handler is built with this binding as its listener. It is attached to the button
        // only in a pass that carries the 0x40 bit.
        clickHandler = new ActionClickHandler(this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a full invalidate recomputes every
            // view.
            dirtyFlags = 0x40L;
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
    public final void setIsLoading(@Nullable Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setIsDisabled(@Nullable Boolean isDisabled) {
        this.isDisabled = isDisabled;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable RewardedAdSource viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are the ones the setters notify: 7 isLoading, 23 isDisabled, 25 viewModel.
        if (7 == variableId) {
            setIsLoading((Boolean) variable);
        } else if (23 == variableId) {
            setIsDisabled((Boolean) variable);
        } else if (25 == variableId) {
            setViewModel((RewardedAdSource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAvailableForContainer((LiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelInitialized((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeViewModelIsAvailableForStatus((LiveData<?>) object, fieldId);
        }
        return false;
    }
    // Field id 0 stands for a change of the whole observed value.
    private boolean onChangeViewModelIsAvailableForContainer(LiveData<?> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialized(LiveData<?> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAvailableForStatus(LiveData<?> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onAction(View view) {
        // The action button retries: the view model, if set, reloads.
        app.common.RewardedAdSource viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.reload();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isDisabled = this.isDisabled;
        java.lang.Boolean isLoading = this.isLoading;
        app.common.RewardedAdSource viewModel = this.viewModel;
        boolean containerVisible = false;

        boolean containerClickable;
        if ((dirtyFlags & 0x48L) != 0) {
            // A null isDisabled unboxes to false, which leaves the container clickable and
            // focusable.
            containerClickable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isDisabled));
        } else {
            containerClickable = false;
        }

        long loadingMask = dirtyFlags & 0x73L;
        boolean loading;
        if (loadingMask != 0) {
            // A null isLoading counts as not loading. The 0x100 bit this sets is the only way the
            // initialized LiveData gets read below.
            loading = ViewDataBinding.safeUnbox(isLoading);
            if (loadingMask != 0) {
                if (loading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            loading = false;
        }

        boolean statusVisible;
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<Boolean> availableForStatus;
            if (viewModel != null) {
                // Reads isAvailable on every pass that has viewModel, status or invalidate bits.
                // With no view model, the registration in slot 2 is cleared and the status layout
                // is hidden.
                availableForStatus = viewModel.isAvailable();
            } else {
                availableForStatus = null;
            }
            updateLiveDataRegistration(2, availableForStatus);
            statusVisible = ViewDataBinding.safeUnbox(availableForStatus != null ? availableForStatus.getValue() : null);
        } else {
            statusVisible = false;
        }

        boolean progressVisible;
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> initialized;
            if (viewModel != null) {
                // Reached only while loading. When loading is false, slot 1 is neither read nor
                // re-registered in this pass.
                initialized = viewModel.getInitialized();
            } else {
                initialized = null;
            }
            updateLiveDataRegistration(1, initialized);
            progressVisible = ViewDataBinding.safeUnbox(initialized != null ? initialized.getValue() : null);
        } else {
            progressVisible = false;
        }

        long progressMask = dirtyFlags & 0x73L;
        if (progressMask != 0) {
            // The progress bar is shown only when loading and initialized's value is true. For
            // example, isLoading true with initialized true shows it, while isLoading false hides
            // it whatever initialized holds.
            if (!loading) {
                progressVisible = false;
            }
            if (progressMask != 0) {
                if (progressVisible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            progressVisible = false;
        }

        boolean availableForContainerValue;
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData<Boolean> availableForContainer;
            if (viewModel != null) {
                availableForContainer = viewModel.isAvailable();
            } else {
                availableForContainer = null;
            }
            // Read only when the progress bar is hidden, because a shown progress bar already
            // makes the container visible.
            updateLiveDataRegistration(0, availableForContainer);
            availableForContainerValue = ViewDataBinding.safeUnbox(availableForContainer != null ? availableForContainer.getValue() : null);
        } else {
            availableForContainerValue = false;
        }

        long containerMask = dirtyFlags & 0x73L;
        if (containerMask != 0) {
            // For example, while loading with initialized true, the container is visible even if
            // isAvailable is false. When not loading, the container follows isAvailable, with null
            // counting as false.
            containerVisible = progressVisible ? true : availableForContainerValue;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.container.setClickable(containerClickable);
            this.container.setFocusable(containerClickable);
        }
        if (containerMask != 0) {
            ViewExtensionsKt.setVisible(this.container, containerVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewExtensionsKt.setVisible(this.statusLayout, statusVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(this.clickHandler);
        }
        // 0x72 leaves out 0x1: a change of the container's LiveData does not touch the progress
        // bar.
        if ((dirtyFlags & 0x72L) != 0) {
            ViewExtensionsKt.setVisible(this.progressBar, progressVisible);
        }
    }
}
