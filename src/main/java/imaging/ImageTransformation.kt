package imaging

/**
 * A transformation applied to an image before it is shown (Coil's Transformation).
 */
typealias ImageTransformation = coil.transform.Transformation
