/*
 * Holds a temporary file path together with the final file path; both fields are public and
 * mutable.
 */
package app.upload.model;

public class FilePathPair {

    public String tempFilePath;

    public String filePath;

    public FilePathPair(String tempFilePath, String filePath) {
        this.tempFilePath = tempFilePath;
        this.filePath = filePath;
    }
}
