/*
 * Computes a file's MD5 through FileHasher inside a Callable, so the hash can run on an executor
 * and be read back from the returned Future.
 */
package alpt.upload;

import app.file.media.FileHasher;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileLoadTask implements Callable {

    public final File file;

    public FileLoadTask(File file) {
        this.file = file;
    }

    @Override
    public final Object call() {
        Intrinsics.checkNotNullParameter(file, "$file");
        return FileHasher.computeMd5(file);
    }
}
