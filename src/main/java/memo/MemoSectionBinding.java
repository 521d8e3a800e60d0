package memo;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;

/** Views of the edit screen's memo section: the switch and the memo text. */
public final class MemoSectionBinding implements ViewBinding {
    public final RoundedConstraintLayout root;
    public final MaterialSwitch enableMemo;
    public final AppCompatEditText memo;
    public final int variant;

    public MemoSectionBinding(RoundedConstraintLayout root, MaterialSwitch enableMemo, AppCompatEditText memo, int variant) {
        this.root = root;
        this.enableMemo = enableMemo;
        this.memo = memo;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
