package app.media;

/**
 * Plain mutable record with no constructor; every field starts null.
 */
public class MediaEntry {

    public String title;
    public String thumbnailUrl;
    public String url;
    public String filePath;

}
