package core.video.home.model;

/**
 * One post of the home feed, with its values as the server sends them: text, "1"/"0" flags and
 * counts.
 */
public class FeedItem {
    public String username;
    public String soundName;
    public String description;
    public String profilePicUrl;
    public String soundImageUrl;
    /**
     * Only "1" counts as liked in HomeFragment.
     */
    public String liked;
    public String commentsEnabled;
    /**
     * This must parse as a long, because the like toggle and formatCount both parse it.
     */
    public String likeCount;
    public String commentCount;
    public String verified;
    public String duetId;
    public String duetUsername;
}
