// Stand-in for Firebase Storage (a server): an upload that stores its bytes on the main thread, then reports progress and success.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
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

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() { return source.getTask().getException(); }

    @Override
    public TaskSnapshot getResult() { return source.getTask().getResult(); }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return source.getTask().getResult(type); }

    @Override
    public boolean isCanceled() { return source.getTask().isCanceled(); }

    @Override
    public boolean isComplete() { return source.getTask().isComplete(); }

    @Override
    public boolean isSuccessful() { return source.getTask().isSuccessful(); }
}
