package vendor.download.library.engine.core.error;

/**
 * Stand-in for the download library's error type (an outside library that can't be had here).
 */
public class DownloadError {
}
