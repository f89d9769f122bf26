package vendor.download.library.engine.core.model;

/**
 * Stand-in for the download library's task (an outside library that can't be had here): its id and
 * the name of the file it downloads.
 */
public class DownloadTask {

    private final int id;
    private final String fileName;

    public DownloadTask(int id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}
