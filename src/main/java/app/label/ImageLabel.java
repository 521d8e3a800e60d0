/*
 * Immutable label result carrying text, a confidence score, an index and a mid string, compared
 * and hashed by all four values.
 */
package app.label;

import com.google.android.gms.common.internal.k0_2;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ImageLabel {

  public final String text;
  public final float confidence;
  public final int index;
  public final String mid;

  public ImageLabel(String text, float confidence, int index, String mid) {
    this.text = k0_2.i(text);
    this.confidence = confidence;
    this.index = index;
    this.mid = mid;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof ImageLabel)) {
      return false;
    }

    ImageLabel other = (ImageLabel) o;
    // Float.compare treats NaN as equal to NaN and 0.0 as distinct from -0.0, matching how the
    // boxed Float in hashCode hashes, so equal labels always share a hash.
    return k0_2.m(text, other.text)
      && Float.compare(confidence, other.confidence) == 0
      && index == other.index
      && k0_2.m(mid, other.mid);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{text, confidence, index, mid});
  }

  @Override
  public String toString() {
    // The output lists the four fields in declaration order.
    Objects.ToStringHelper helper = Objects.toStringHelper(this);
    helper.add("text", text);
    helper.add("confidence", confidence);
    helper.add("index", index);
    helper.add("mid", mid);
    return helper.toString();
  }
}
