package buffer

/**
 * The byte buffer that TextChecks inspects (okio's Buffer).
 */
typealias Buffer = okio.Buffer
