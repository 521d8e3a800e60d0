/*
 * Holds the two views of the fragment_mission_memory layout, a MemoryView named quiz and a
 * MaterialTextView named tips. inflate goes through DataBindingUtil, and the constructor stores
 * both views and passes the root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;
import io.pelsalor.lib.mission.widget.MemoryView;

public abstract class MemoryTipsBinding extends f_2 {

  public static final int NO_FLAGS;

  public final MemoryView quiz;

  public final MaterialTextView tips;

  static {
    NO_FLAGS = 0;
  }

  public MemoryTipsBinding(b_2 _bindingComponent, View _root,
      MemoryView quiz, MaterialTextView tips) {
    super(0, _root, _bindingComponent);
    this.quiz = quiz;
    this.tips = tips;
  }

  public static MemoryTipsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.fragment_mission_memory, root, attachToRoot);
  }
}
