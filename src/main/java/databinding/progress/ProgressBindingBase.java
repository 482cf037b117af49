/*
 * Holds the state of a loading button layout: a RewardedAdSource view model, nullable isLoading
 * and isDisabled flags, and the ProgressBar. Subclasses implement the three setters to store a
 * value and schedule a rebind.
 */
package databinding.progress;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common.RewardedAdSource;

abstract public class ProgressBindingBase extends ViewDataBinding {

    public RewardedAdSource viewModel;
    public Boolean isLoading;
    public Boolean isDisabled;
    @NonNull
    public final ProgressBar progressBar;

    public ProgressBindingBase(Object bindingComponent, View root, ProgressBar progressBar) {
        // 3 is the number of LiveData slots the binding can observe. The subclass registers
        // viewModel LiveData in slots 0, 1 and 2.
        super(bindingComponent, root, 3);
        this.progressBar = progressBar;
    }

    public abstract void setIsLoading(@Nullable Boolean isLoading);
    public abstract void setIsDisabled(@Nullable Boolean isDisabled);
    public abstract void setViewModel(@Nullable RewardedAdSource viewModel);
}
