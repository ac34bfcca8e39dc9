/*
 * Opens quotes.db through SQLiteOpenHelper, but onCreate and onUpgrade do nothing. copyDatabase
 * must therefore write the asset over the database path before any query, or the tables are
 * missing. quotes joins each article to its chapter by name and builds Quote objects from the
 * rows. getQuote narrows that to one _id, updateQuote writes back only the favorite flag, and
 * search reads chapter rows into the same Quote shape. Each query opens the database and closes it
 * before returning, so no connection is held between calls.
 */
package app.circleimage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The bundled database quotes.db: chapters (author), axes (category) and articles (quote). Its
 * tables come with the file that copyDatabase copies from the assets.
 */
public final class AbwabRepository extends SQLiteOpenHelper {

    public final Context context;

    public AbwabRepository(Context context) {
        // Version 1 with no cursor factory; because onUpgrade is empty, changing the version would
        // alter no tables.
        super(context, "quotes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema and rows come with the copied file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void copyDatabase() throws IOException {
        File file = this.context.getDatabasePath("quotes.db");
        // Creates the databases folder if it is missing, because FileOutputStream does not create
        // parent folders.
        file.getParentFile().mkdirs();
        // Overwrites any file already at that path; both streams close when the block ends, even
        // on an IOException.
        try (InputStream in = this.context.getAssets().open("quotes.db"); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of at most 8192 bytes until read reports the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The articles that meet condition (SQL with ? for each of args), in _id order, with their chapter's logo. */
    public ArrayList<Quote> quotes(String condition, String... args) {
        ArrayList<Quote> quotes = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // condition is placed after AND, so it must be a whole SQL predicate whose ? marks are
        // filled by args in order. The join leaves out any article whose author_name matches no
        // chapter name.
        Cursor c = db.rawQuery("SELECT quote._id, quote.author_name, quote.qte, quote.category_name, fav, author.file_name FROM quote, author"
                + " WHERE author.name = quote.author_name AND " + condition + " ORDER BY quote._id", args);
        try {
            while (c.moveToNext()) {
                // Columns 5 and 4 are passed in swapped order to fit the constructor: file_name
                // becomes logo and fav becomes favorite.
                quotes.add(new Quote(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(5), c.getString(4)));
            }
        } finally {
            // The finally block closes both the cursor and the database, even when reading a row
            // throws.
            c.close();
            db.close();
        }
        return quotes;
    }

    /** The article with this _id, or null. */
    public Quote getQuote(int id) {
        ArrayList<Quote> quotes = quotes("quote._id = ?", String.valueOf(id));
        // _id picks out one row, so the first match is the article; when nothing matches, the
        // result is null.
        return quotes.isEmpty() ? null : quotes.get(0);
    }

    /** Stores the article's favorite flag. */
    public void updateQuote(Quote quote) {
        ContentValues values = new ContentValues();
        // Only fav is written; the quote's other fields are not stored. For example, id 12 with
        // favorite "1" sets fav to "1" on row 12, and if no row has that id nothing changes.
        values.put("fav", quote.favorite);
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.update("quote", values, "_id = ?", new String[]{String.valueOf(quote.id)});
        } finally {
            db.close();
        }
    }

    /** The chapters whose text holds query, as Quotes: name as author, text, logo. */
    public ArrayList<Quote> search(CharSequence query) {
        ArrayList<Quote> chapters = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // The query is wrapped in % on both sides, so it matches anywhere in the description; for
        // example, "law" becomes "%law%".
        Cursor c = db.rawQuery("SELECT _id, name, description, file_name FROM author WHERE description LIKE ? ORDER BY _id",
                new String[]{"%" + query + "%"});
        try {
            while (c.moveToNext()) {
                // For a chapter, the name takes the author place and category and favorite stay
                // null.
                chapters.add(new Quote(c.getInt(0), c.getString(1), c.getString(2), null, c.getString(3), null));
            }
        } finally {
            c.close();
            db.close();
        }
        return chapters;
    }
}
