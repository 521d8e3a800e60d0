/*
 * Holds the views of the item_mission_barcode_item layout as final fields, along with a Barcode
 * that the generated subclass reads when it refreshes them. inflate hands the layout to
 * DataBindingUtil, and the constructor only stores the views it is given and passes the root and
 * component up with a leading 0.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;
import io.pelsalor.lib.mission.data.Barcode;

public abstract class BarcodeItemBinding extends f_2 {

  public static final int NO_FLAGS;

  public final CheckBox checkBox;

  public final MaterialTextView dataText;

  public final MaterialTextView nameText;

  public final ImageFilterView thumbView;

  /**
   * Not final: it is assigned after construction, and BarcodeItemBindingImpl.t0 reads it and
   * accepts null.
   */
  public Barcode barcode;

  static {
    NO_FLAGS = 0;
  }

  public BarcodeItemBinding(b_2 _bindingComponent, View _root,
      CheckBox checkBox, MaterialTextView dataText, MaterialTextView nameText,
      ImageFilterView thumbView) {
    super(0, _root, _bindingComponent);
    this.checkBox = checkBox;
    this.dataText = dataText;
    this.nameText = nameText;
    this.thumbView = thumbView;
  }

  public static BarcodeItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.item_mission_barcode_item, root, attachToRoot);
  }
}
