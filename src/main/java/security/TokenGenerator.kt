package security

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Bearer token for the document service: HMAC-SHA256 of salt and time under the signing key,
 * Base64 without line breaks. The time is the caller's "dd-MM-yyyy HH:mm:ss" text.
 */
fun generateToken(salt: String, key: String, date: String): String {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
    val signature = mac.doFinal((salt + date).toByteArray(Charsets.UTF_8))
    return Base64.encodeToString(signature, Base64.NO_WRAP)
}
