/*
 * Base binding for an app list row that keeps an icon, two ImageFilterView badges and a
 * CheckedTextView label. It binds no data itself and leaves flags and rebinding to subclasses such
 * as AppItemMoreBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class AppItemBaseBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final ImageFilterView badgeAiView;
    @SuppressWarnings("unused")
    public final ImageFilterView badgeLockedView;
    @SuppressWarnings("unused")
    public final CheckedTextView checkedLabel;
    @SuppressWarnings("unused")
    public final AppCompatImageView iconView;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Fields take arguments by position: iconImage becomes badgeLockedView and trailingIcon
     * becomes badgeAiView, so callers must pass the locked badge before the AI badge.
     */
    public AppItemBaseBinding(BindingComponent _bindingComponent, View _root, AppCompatImageView iconIcon,
                              ImageFilterView iconImage, ImageFilterView trailingIcon,
                              CheckedTextView nameText) {
        super(0, _root, _bindingComponent);
        this.iconView = iconIcon;
        this.badgeLockedView = iconImage;
        this.badgeAiView = trailingIcon;
        this.checkedLabel = nameText;
    }

}
