// Stands in for CameraX's Camera (CameraX is not served): a bound camera with only its torch, whose state is kept (no light here).
package androidx.camera.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class Camera internal constructor() {
    private val torch = MutableLiveData(TorchState.OFF)
    val cameraControl = CameraControl(torch)
    val cameraInfo = CameraInfo(torch)
}

class CameraControl internal constructor(private val torch: MutableLiveData<Int>) {
    fun enableTorch(torch: Boolean) {
        this.torch.value = if (torch) TorchState.ON else TorchState.OFF
    }
}

class CameraInfo internal constructor(val torchState: LiveData<Int>)

object TorchState {
    const val OFF = 0
    const val ON = 1
}
