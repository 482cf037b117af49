/*
 * Binds a signup view with no data variables. mapBindings fills three slots: 0 the
 * ConstraintLayout root, 1 desc_text_view, 2 signup_button; the two views are read into local
 * variables. The dirty flag starts at -1. x sets it to 1 and then calls C, r clears it, and v
 * reports whether it is nonzero.
 */
package app.binding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galritec.R;

public final class SignupBinding extends EmptyBindingBase {
    /**
     * Set at declaration, before the constructor body runs; the constructor's call to x then sets
     * it to 1.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.desc_text_view, 1);
        viewIds.put(R.id.signup_button, 2);
    }

    public SignupBinding(DataBindingComponent component,
                         @NonNull View root) {
        // Three slots: the root and the two mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
    }

    // Maps the layout views once and passes them on to the base constructor
    private SignupBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);

        // Binding에 접근하는 변수들
        final TextView descTextView = (TextView) bindings[1];
        final MaterialButton signupButton = (MaterialButton) bindings[2];

        View rootLayout = (View) bindings[0];
        ((ConstraintLayout) rootLayout).setTag(null);

        root.setTag(R.id.dataBinding, this);
        x();
    }

    @Override
    public final void r() {
        // 실제 Binding 업데이트로 수행하는 메인 모듈
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean v() {
        // Binding이 업데이트가 필요한지 확인하는 메서드
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void x() {
        // Binding을 변경해야 하는지 표시하는 데 사용
        synchronized (this) {
            dirtyFlags = 1L;
        }
        C();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        return false;
    }



}
