// Stands in for GridLayoutManager.SpanSizeLookup under its obfuscated name: spanSizeOf() is getSpanSize().
package grid;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public abstract int spanSizeOf(int position);

    @Override
    public int getSpanSize(int position) {
        return spanSizeOf(position);
    }
}
