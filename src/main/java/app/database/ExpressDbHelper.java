/*
 * Creates and versions the SQLite database behind ExpressDao: onCreate defines the guess, user and
 * chat tables, and onUpgrade discards them and rebuilds the schema.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExpressDbHelper extends SQLiteOpenHelper {
    private static final String GUESSES_TABLE = "expressmanguesstable";
    private static final String USER_TABLE = "expressmanusertable";
    private static final String CHAT_TABLE = "expressmanchattable";
    private static final String DB_NAME = "expressmandb";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file; raising it
     * makes existing installs run onUpgrade, which drops every table and its data.
     */
    private static final int DB_VERSION = 200;

    public ExpressDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is a not-null varchar with no key or index, and the DAO reads rows by
        // position, so changing this column order would make the read methods map values to the
        // wrong fields.
        db.execSQL("create table expressmanguesstable (post_id varchar not null,expressName varchar not null," +
                "expressCode varchar not null,expressLogo varchar not null," +
                "check_date varchar not null)");
        db.execSQL("create table expressmanusertable (user varchar not null,phone varchar not null," +
                "head varchar not null,nick varchar not null," +
                "rp_realname varchar not null,type varchar not null)");
        db.execSQL("create table expressmanchattable (user varchar not null,toname varchar not null," +
                "phone varchar not null,head varchar not null," +
                "nick varchar not null,rp_realname varchar not null," +
                "type varchar not null,time varchar not null," +
                "content varchar not null,unread varchar not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is attempted: guesses, users and chats stored under the old version are all
        // deleted before onCreate rebuilds empty tables.
        db.execSQL("drop table if exists expressmanguesstable");
        db.execSQL("drop table if exists expressmanusertable");
        db.execSQL("drop table if exists expressmanchattable");
        onCreate(db);
    }
}
