// A stand-in for Firebase's StorageReference used by this app: one path under
// java.io.tmpdir/firebase-storage/; uploads are copies of the file's bytes, and the download URL
// is the copy's file: URI.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;
    private final File file;

    StorageReference(String path) {
        this.path = path;
        this.file = new File(System.getProperty("java.io.tmpdir") + "/firebase-storage/" + path);
    }

    /** Copies the file (file: or content: uri); a missing or unreadable file fails the task. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        // Returns a finished Task rather than Firebase's UploadTask, so there is no progress,
        // pause or cancel.
        InputStream in;
        try {
            in = open(uri);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        try (in) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new UploadTask.TaskSnapshot(this));
        } catch (Exception e) {
            // An unreadable stream fails the task and leaves no partial copy.
            file.delete();
            return Tasks.forException(e);
        }
    }

    /** Fails for a path never uploaded. */
    public Task<Uri> getDownloadUrl() {
        // A missing object fails with FileNotFoundException here, where Firebase fails with a
        // StorageException.
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    private static InputStream open(Uri uri) throws Exception {
        if (uri == null) {
            throw new FileNotFoundException("No file given");
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        Context app = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        InputStream in = app.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot read " + uri);
        }
        return in;
    }
}
