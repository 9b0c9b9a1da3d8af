package scanner

/**
 * Marks a class that receives the broadcasts of hardware barcode scanners.
 */
interface ScannerDevicesListener
