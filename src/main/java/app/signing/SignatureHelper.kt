/*
 * Builds a fingerprint of the app's signing certificates: each signature's bytes are SHA-1 hashed,
 * Base64-encoded and joined with colons.
 */
package app.signing

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {
    @JvmStatic
    fun signatureDigest(ctx: Context): String {
        var result = ""
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            var builder = StringBuilder()
            var md = MessageDigest.getInstance("SHA1")
            packageInfo.signatures.forEach {
                md.update(it.toByteArray())
                // digest() resets the MessageDigest, so each signature is hashed on its own rather
                // than together with the earlier ones.
                val hashCode = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                builder.append(hashCode).append(":")
            }
            // Drop the trailing separator
            if (builder.isNotEmpty()) builder.setLength(builder.length - 1)
            result = builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }
        // Returns an empty string if the package lookup fails or SHA-1 is unavailable.
        return result
    }
}
