/*
 * Mutable holder of the strings a share poster uses; it has no logic.
 */
package live.column.share;

public class SharePosterParams {
    public String logoUrl;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String shareUrl;

}
