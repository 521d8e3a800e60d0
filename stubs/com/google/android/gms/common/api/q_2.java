// Stands in for the Play services API marker of a releasable client (q_2); it declares nothing.
package com.google.android.gms.common.api;

public interface q_2 {
}
