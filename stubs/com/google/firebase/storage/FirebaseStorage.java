// Stand-in for Firebase Storage (a server): stored bytes kept in files under a temporary folder.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private File root;

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(this, ""); }

    /** The file holding the object at path (it exists once something was stored there). */
    synchronized File file(String path) throws IOException {
        if (root == null) root = Files.createTempDirectory("firebase-storage").toFile();
        return new File(root, path);
    }
}
