// The byte buffer that TextChecks inspects (okio's Buffer).
package buffer

typealias Buffer = okio.Buffer
