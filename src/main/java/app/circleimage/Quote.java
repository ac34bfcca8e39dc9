/*
 * A plain, mutable record that is Serializable, so a list of articles can travel as an Intent
 * extra, as FossolAdapter sends it.
 */
package app.circleimage;

import java.io.Serializable;

/**
 * An article (a row of quote): its chapter as author, its axis as category, the chapter's logo, and
 * favorite "1" or "0". A chapter row is read into the same shape, its name as author.
 */
public final class Quote implements Serializable {
    public int id;
    public String author;
    public String text;
    public String category;
    public String logo;
    public String favorite;

    /**
     * The parameter order is id, author, text, category, logo, favorite, so a caller that reads
     * fav before file_name from a cursor has to swap them.
     */
    public Quote(int id, String author, String text, String category, String logo, String favorite) {
        this.id = id;
        this.author = author;
        this.text = text;
        this.category = category;
        this.logo = logo;
        this.favorite = favorite;
    }
}
