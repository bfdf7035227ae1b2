/*
 * Video record with title, thumbnail URL, media URL and paging fields; it is Serializable so
 * fragment arguments can carry it.
 */
package app.media;

import java.io.Serializable;

public class VideoItem implements Serializable {

    public String title;
    public String thumbnailUrl;
    public String url;
    public int totalPages;
    public int pageIndex;
    public int page;
    public int position;

    public VideoItem(){}

}
