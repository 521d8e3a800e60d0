/*
 * Abstract base for a home screen layout. It holds final references to its views and to one nested
 * binding (menu, a BannerPagerBaseBinding), plus a mutable expanded flag that the constructor does
 * not set. It passes 1 as the first parent-constructor argument, whereas the other base bindings
 * here pass 0.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.pelsalor.lib.ra.widget.WavingHandView;

public abstract class HomeBaseBinding extends g2.f_2 {
    public static final int NO_ID = 0;
    public final MaterialButton startButton;
    public final RecyclerView list;
    public final ConstraintLayout container;
    public final FloatingActionButton fab;
    public final holders.ButtonLayoutHolder bottomBar;
    public final WavingHandView wavingHand;
    public final panels.TextLayoutHolder header;
    public final BannerPagerBaseBinding menu;
    public final cards.LayoutHolder footer;
    public boolean expanded;

    /**
     * Parameter names do not match their types, so the fields are filled by position. The third
     * argument goes to bottomBar, the fifth to header and the eighth to footer; reordering
     * arguments would silently swap views.
     */
    public HomeBaseBinding(g2.b_2 _bindingComponent, View _root, FloatingActionButton floatingActionButton, BannerPagerBaseBinding bannerPagerBaseBinding, holders.ButtonLayoutHolder nestedScrollView, MaterialButton materialButton, panels.TextLayoutHolder linearLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout, cards.LayoutHolder linearProgressIndicator, WavingHandView wavingHandView) {
        super(1, _root, _bindingComponent);
        this.fab = floatingActionButton;
        this.menu = bannerPagerBaseBinding;
        this.bottomBar = nestedScrollView;
        this.startButton = materialButton;
        this.header = linearLayout;
        this.list = recyclerView;
        this.container = constraintLayout;
        this.footer = linearProgressIndicator;
        this.wavingHand = wavingHandView;
    }
}
