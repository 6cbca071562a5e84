// Request builders for calls made outside ApiHelper: a GET and a multipart upload.
package network

import com.androidnetworking.AndroidNetworking

object RequestFactory {
    fun get(url: String) = AndroidNetworking.get(url)

    fun upload(url: String) = AndroidNetworking.upload(url)
}
