package callbacks

import androidx.fragment.app.Fragment

/** Hands object-detection results to the object mission screen. */
class ObjectDetectionListener(val fragment: Fragment)
