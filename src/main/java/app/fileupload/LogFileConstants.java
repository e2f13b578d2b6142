/*
 * File names that LogZipTask appends to the external files directory and zips.
 */
package app.fileupload;

public class LogFileConstants {
    public static final String[] logFiles = {
            "log",
    };
}
