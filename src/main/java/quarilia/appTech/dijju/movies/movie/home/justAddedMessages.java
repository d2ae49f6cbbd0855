/*
 * Holds fifteen strings, each set once by the constructor and read through a matching getter, with
 * no setters. Gson fills the private fields directly by name when it reads cached JSON. A renamed
 * field therefore comes back null from lists cached under the old name.
 */
package quarilia.appTech.dijju.movies.movie.home;

/**
 * One listed item of the movie grid or the slider. Plain fields, since Gson caches lists of it as
 * JSON in the "AllValues" preferences.
 */
public class justAddedMessages {
    private String catergory;
    private String activity;
    /**
     * The horizontal urls feed the slider and the movie detail screen; the vertical ones feed the
     * grid cells.
     */
    private String imageUrlHorizontal;
    private String imageUrlVertical;
    private String movieName;
    private String rating;
    private String videoUrl;
    private String htmlFile;
    private String industry;
    private String latest;
    private String latestCatergory;
    private String key;
    private String path;
    /**
     * These drive urls are what posterLoader shows when the "driveImageShowOrNot" preference is
     * "true"; otherwise it uses the plain urls above.
     */
    private String driveImageUrlHorizontal;
    private String driveImageUrlVertical;

    /**
     * All fifteen parameters are strings, so arguments passed in the wrong order still compile and
     * land in the wrong field.
     */
    public justAddedMessages(String catergory, String activity, String imageUrlHorizontal, String imageUrlVertical, String movieName, String rating, String videoUrl, String shareUrl, String industry, String latest, String latestCatergory, String key, String path, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.catergory = catergory;
        this.activity = activity;
        this.imageUrlHorizontal = imageUrlHorizontal;
        this.imageUrlVertical = imageUrlVertical;
        this.movieName = movieName;
        this.rating = rating;
        this.videoUrl = videoUrl;
        // The shareUrl argument is kept in htmlFile and read back by getHtmlFile.
        this.htmlFile = shareUrl;
        this.industry = industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.key = key;
        this.path = path;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    public String getCatergory() {
        return catergory;
    }

    public String getActivity() {
        return activity;
    }

    public String getImageUrlHorizontal() {
        return imageUrlHorizontal;
    }

    public String getImageUrlVertical() {
        return imageUrlVertical;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getRating() {
        return rating;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getHtmlFile() {
        return htmlFile;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getDriveImageUrlHorizontal() {
        return driveImageUrlHorizontal;
    }

    public String getDriveImageUrlVertical() {
        return driveImageUrlVertical;
    }
}
