package barcode

/** Entry-point marker of the generated components. */
interface BarcodeEntryPoint
