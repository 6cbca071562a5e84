// Rounds the corners of an image by a radius in pixels (Coil's RoundedCornersTransformation).
package transform

typealias RoundedCornersTransform = coil.transform.RoundedCornersTransformation
