// Stands in for ViewPager2.PageTransformer under its obfuscated name: apply() is transformPage().
package pager;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

public interface PageEffect extends ViewPager2.PageTransformer {
    void apply(View page, float position);

    @Override
    default void transformPage(View page, float position) {
        apply(page, position);
    }
}
