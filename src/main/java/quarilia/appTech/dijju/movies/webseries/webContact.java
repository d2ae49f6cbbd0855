/*
 * Holds seven strings, each set once by the constructor and read by a getter, with no setters.
 * Gson fills cached instances by field name, so the field names are part of the cached format.
 */
package quarilia.appTech.dijju.movies.webseries;

/**
 * One series of the web series grid. Plain fields, since Gson caches lists of it as JSON under
 * "webSeriesStartList".
 */
public class webContact {
    private String posterVerticalUrl;
    private String posterHorizontalUrl;
    private String drivePosterHorizontalUrl;
    private String drivePosterVerticalUrl;
    /**
     * key and seasonName together make the two-line title of a web series grid cell.
     */
    private String key;
    private String seasonName;
    private String language;

    /**
     * The plain urls come vertical first, but the drive urls come horizontal first. Since every
     * argument is a string, a swapped argument compiles and shows the wrong poster.
     */
    public webContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key, String seasonName, String language) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
        this.language = language;
    }

    public String getPosterVerticalUrl() {
        return posterVerticalUrl;
    }

    public String getPosterHorizontalUrl() {
        return posterHorizontalUrl;
    }

    public String getDrivePosterHorizontalUrl() {
        return drivePosterHorizontalUrl;
    }

    public String getDrivePosterVerticalUrl() {
        return drivePosterVerticalUrl;
    }

    public String getKey() {
        return key;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getLanguage() {
        return language;
    }
}
