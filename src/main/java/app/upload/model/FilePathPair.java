package app.upload.model;

public class FilePathPair {

    /**
     * Both fields are mutable and may hold null.
     */
    public String name;

    public String path;

    public FilePathPair(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
