package transform

/**
 * Rounds the corners of an image by a radius in pixels (Coil's RoundedCornersTransformation).
 */
typealias RoundedCornersTransform = coil.transform.RoundedCornersTransformation
