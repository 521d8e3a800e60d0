/*
 * Abstract binding for one detectable object row, holding an image view, a text view and the
 * DetectableObject whose name a subclass shows.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.mission.data.DetectableObject;

import bindingbase.BindingComponent;
import bindingbase.DataBindingBase;

public abstract class DetectableObjectBinding extends DataBindingBase {
    public static final int DEFAULT_FLAG;

    public final ImageFilterView imageView;

    public final MaterialTextView textView;

    /**
     * Mutable and may be null; the subclass reads it only during executeBindings.
     */
    public DetectableObject detectable;

    static {
        DEFAULT_FLAG = 0;
    }

    public DetectableObjectBinding(View view, ImageFilterView imageView, MaterialTextView textView, BindingComponent component) {
        super(0, view, component);
        this.imageView = imageView;
        this.textView = textView;
    }
}
