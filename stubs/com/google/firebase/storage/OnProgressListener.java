// Stand-in for Firebase Storage (a server): progress callback of an upload.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
