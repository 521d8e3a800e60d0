package app.label;

import com.google.android.gms.common.internal.k0_2;
import com.google.android.gms.internal.mlkit_vision_label_common.zzd;
import com.google.android.gms.internal.mlkit_vision_label_common.zze;
import com.google.android.gms.internal.mlkit_vision_label_common.zzi;

import java.util.Arrays;

public final class ImageLabel {

  public final String text;
  public final float confidence;
  public final int index;
  public final String mid;

  public ImageLabel(String text, float confidence, int index, String mid) {
    this.text = zzi.zza(text);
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
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
    // boxed Float used in hashCode.
    return k0_2.m(text, other.text)
      && Float.compare(confidence, other.confidence) == 0
      && index == other.index
      && k0_2.m(mid, other.mid);
  }

  @Override
  public int hashCode() {
    // Boxing confidence into a Float keeps the hash consistent with the Float.compare check in
    // equals.
    return Arrays.hashCode(new Object[]{text, confidence, index, mid});
  }

  @Override
  public String toString() {
    zzd helper = zze.zza(this);
    helper.zzc("text", text);
    helper.zza("confidence", confidence);
    helper.zzb("index", index);
    helper.zzc("mid", mid);
    return helper.toString();
  }
}
