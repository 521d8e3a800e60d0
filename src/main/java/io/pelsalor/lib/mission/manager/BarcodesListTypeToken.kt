package io.pelsalor.lib.mission.manager

import com.google.gson.reflect.TypeToken
import io.pelsalor.lib.mission.data.Barcode

/** Gson type of the list stored in barcodes.json. */
class BarcodesListTypeToken : TypeToken<List<Barcode>>()
