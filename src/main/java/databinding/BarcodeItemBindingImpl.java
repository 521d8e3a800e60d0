/*
 * Refreshes the item's views from the barcode field when bit 0 or 1 of dirtyFlags is set. t0
 * passes the barcode's data and name to ab.b_2.Q and sets nameText to GONE when the name is empty.
 * It takes and clears the bits under the object lock and works out every value before it touches a
 * view. w0 reports whether bits are still pending. VIEW_INDEXES maps the check and thumb ids to
 * slots 3 and 4.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import io.pelsalor.lib.mission.data.Barcode;
import io.pelsalor.superalarm.R;

public final class BarcodeItemBindingImpl extends BarcodeItemBinding {

  public static final SparseIntArray VIEW_INDEXES;

  /**
   * Pending-change bits; this class reads and resets them only inside synchronized(this).
   */
  public long dirtyFlags;

  public BarcodeItemBindingImpl(b_2 _bindingComponent, View _root,
      CheckBox checkBox, MaterialTextView dataText, MaterialTextView nameText,
      ImageFilterView thumbView) {
    super(_bindingComponent, _root, checkBox, dataText, nameText, thumbView);

  }

  @Override
  public final void t0() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The snapshot and the clear happen in one locked step, so a bit raised after the snapshot
        // survives for the next pass instead of being wiped unseen.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Read once, so the data text, the name text and the visibility all come from the same
    // Barcode.
    Barcode barcode = this.barcode;
    String dataAndroidEmptyLabelValue = null;
    String dataWithNameObjectLabel = null;
    int dataWithNameInt1InvisibleViewB = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (barcode != null) {
          // read barcode.data
          dataWithNameObjectLabel = barcode.getData();
          // read barcode.name
          dataAndroidEmptyLabelValue = barcode.getName();
        }


        // read barcode.name.isEmpty()
        boolean dataLabelIsEmpty = false;
        // A null barcode or a null name counts as not empty, so nameText stays VISIBLE and both
        // texts are passed as null. A name of "" gives GONE, and a name of "Milk" gives VISIBLE.
        if (dataAndroidEmptyLabelValue != null) {
          dataLabelIsEmpty = dataAndroidEmptyLabelValue.isEmpty();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if(dataLabelIsEmpty) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read barcode.name.isEmpty() ? View.GONE : View.VISIBLE
        dataWithNameInt1InvisibleViewB = (dataLabelIsEmpty) ? View.GONE : View.VISIBLE;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // Reached only after every value is computed; a mask of 0x3 means either of the two low bits
      // triggers the whole update.
      ab.b_2.Q(this.dataText, dataWithNameObjectLabel);
      ab.b_2.Q(this.nameText, dataAndroidEmptyLabelValue);
      this.nameText.setVisibility(dataWithNameInt1InvisibleViewB);
    }
  }

  @Override
  public final boolean w0() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  static {
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.check, 3);
    VIEW_INDEXES.put(R.id.thumb, 4);
  }

}
