/*
 * Holds one media entry in public fields: an id, a numeric type where 1 marks a still image for
 * the pager, a url, a location name and coordinates stored as strings.
 */
package app.map.pager.model;

public class MediaItem {

    public String id;
    public int type;
    public String url;

    public String locationName;
    public String latitude;
    public String longitude;

    public MediaItem(String id, int type, String url, String locationName, String latitude, String longitude) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
