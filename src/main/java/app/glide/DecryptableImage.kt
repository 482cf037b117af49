/*
 * Pairs an image URL with the secret key that goes with it.
 */
package app.glide

data class DecryptableImage(val imageUrl: String, val secretKey: String)
