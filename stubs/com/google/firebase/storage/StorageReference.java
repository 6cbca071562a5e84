// Stand-in for Firebase Storage (a server): a path; uploads store bytes, the download URL is a file URI to them.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.io.File;
import java.io.IOException;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putBytes(byte[] bytes) { return new UploadTask(this, bytes); }

    public Task<Uri> getDownloadUrl() {
        try {
            File file = storage.file(path);
            // The URL is a local file URI here, while Firebase Storage gives an https download
            // link.
            if (file.isFile()) return Tasks.forResult(Uri.fromFile(file));
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
