/*
 * Abstract base for list layouts holding an add button, the item list and a secondary button, plus
 * an isEmpty flag that subclasses read when setting visibilities.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import bindingbase.BindingComponent;
import bindingbase.DataBindingBase;

public abstract class RecyclerBinding extends DataBindingBase {
	public static final int DEFAULT_FLAG;

	public final MaterialButton addButton;

	public final RecyclerView itemList;

	public final MaterialButton secondaryButton;

	/**
	 * Setting this marks nothing pending; views change only on an executeBindings pass with
	 * pending flags.
	 */
	public boolean isEmpty;

	static {
		DEFAULT_FLAG = 0;
	}

	public RecyclerBinding(BindingComponent component, View view, MaterialButton addButton, RecyclerView itemList, MaterialButton secondaryButton) {
		super(0, view, component);
		this.addButton = addButton;
		this.itemList = itemList;
		this.secondaryButton = secondaryButton;
	}
}
