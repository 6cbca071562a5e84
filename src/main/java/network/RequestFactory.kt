package network

import com.androidnetworking.AndroidNetworking

/**
 * Request builders for calls made outside ApiHelper: a GET and a multipart upload.
 */
object RequestFactory {
    fun get(url: String) = AndroidNetworking.get(url)

    fun upload(url: String) = AndroidNetworking.upload(url)
}
