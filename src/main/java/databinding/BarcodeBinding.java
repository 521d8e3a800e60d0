/*
 * Abstract binding for one barcode layout that holds an image view, a title text view and a
 * mutable Barcode whose data a subclass copies into the title; the root view and component go to
 * DataBindingBase with a zero first argument.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.mission.data.Barcode;

import bindingbase.BindingComponent;
import bindingbase.DataBindingBase;

public abstract class BarcodeBinding extends DataBindingBase
{
    public static final int DEFAULT_FLAG;

    public final ImageFilterView imageView;

    public final MaterialTextView titleView;

    /**
     * Assigning this marks nothing pending, so the title updates only on an executeBindings pass
     * whose flags have either low bit set.
     */
    public Barcode barcode;

    static {
        DEFAULT_FLAG = 0;
    }

    public BarcodeBinding(View var2, ImageFilterView var5, MaterialTextView var4, BindingComponent component)
    {
        super(0, var2, component);
        this.titleView = var4;
        this.imageView = var5;
    }
}
