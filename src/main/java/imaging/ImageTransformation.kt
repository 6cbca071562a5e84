// A transformation applied to an image before it is shown (Coil's Transformation).
package imaging

typealias ImageTransformation = coil.transform.Transformation
