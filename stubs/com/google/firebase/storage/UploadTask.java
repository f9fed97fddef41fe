// A stand-in for Firebase's UploadTask used by this app: only its TaskSnapshot, the result of
// StorageReference.putFile.
package com.google.firebase.storage;

/**
 * Holds no task itself, unlike Firebase's observable, cancellable UploadTask.
 */
public final class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        /** The reference the file was uploaded to. */
        public StorageReference getStorage() {
            return storage;
        }
    }
}
