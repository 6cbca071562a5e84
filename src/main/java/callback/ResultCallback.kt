package callback

/**
 * Listener for a result computed off the caller's thread: data on success, the cause on failure.
 */
interface ResultCallback<T> {
    fun onSuccess(data: T)
    fun onFailure(throwable: Throwable)
}
