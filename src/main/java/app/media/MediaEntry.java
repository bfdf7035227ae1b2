/*
 * Plain record of one media file's duration, size, name and path.
 */
package app.media;

public class MediaEntry {

    public String duration;
    public String size;
    public String name;
    public String filePath;

}
