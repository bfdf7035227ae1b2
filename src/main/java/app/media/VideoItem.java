package app.media;

import java.io.Serializable;

/**
 * Plain mutable video record; being Serializable, every field type must stay serializable.
 */
public class VideoItem implements Serializable {

    public String title;
    public String thumbnailUrl;
    public String url;
    public int duration;
    public int width;
    public int height;
    public int size;

    public VideoItem(){}

}
