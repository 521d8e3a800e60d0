/*
 * Base binding for a mission list screen that stores an empty-state view, the RecyclerView and an
 * action button as final fields. Unlike the other base classes here, it defines no DEFAULT_FLAGS
 * constant.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class MissionListBaseBinding extends BaseBinding {

    @SuppressWarnings("unused")
    public final MaterialButton actionButton;
    @SuppressWarnings("unused")
    public final View emptyView;
    @SuppressWarnings("unused")
    public final RecyclerView recyclerView;

    /**
     * emptyVisibility becomes emptyView and nextButton becomes actionButton.
     */
    public MissionListBaseBinding(BindingComponent _bindingComponent, View _root, View emptyVisibility,
                                  RecyclerView missionList, MaterialButton nextButton) {
        super(0, _root, _bindingComponent);
        this.emptyView = emptyVisibility;
        this.recyclerView = missionList;
        this.actionButton = nextButton;
    }

}
