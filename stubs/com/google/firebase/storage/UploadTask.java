// Stand-in for Firebase Storage (a server): an upload that stores its bytes on the main thread, then reports progress and success.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class UploadTask {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    public class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) { this.storage = storage; }

        public StorageReference getStorage() { return storage; }
    }

    UploadTask(StorageReference reference, byte[] bytes) {
        byte[] copy = bytes.clone();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                File file = reference.storage.file(reference.path);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), copy);
                TaskSnapshot snapshot = new TaskSnapshot(reference);
                // Progress is reported once, after all bytes are written, while Firebase Storage
                // can report it many times during an upload.
                for (OnProgressListener<? super TaskSnapshot> l : new ArrayList<>(progressListeners)) l.onProgress(snapshot);
                source.setResult(snapshot);
            } catch (IOException e) {
                source.setException(e);
            }
        });
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }
}
