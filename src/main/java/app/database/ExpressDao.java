/*
 * Reads and writes the three local SQLite tables that ExpressDbHelper creates: guess records keyed
 * by post id and express name, user profile rows, and chat rows keyed by user and peer name. Each
 * method opens the writable database itself, runs one insert, update, delete or query, and closes
 * it again, so no connection is held between calls. Rows are turned into GuessRecord or ChatInfo
 * by column position, so the read methods depend on the column order in the helper's create
 * statements.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.ChatInfo;
import model.GuessRecord;

import java.util.ArrayList;
import java.util.List;

public class ExpressDao {
    /**
     * The raw queries below also spell out the table names, so renaming a table means changing
     * those strings as well as these constants.
     */
    private static final String GUESSES_TABLE = "expressmanguesstable";
    private static final String USER_TABLE = "expressmanusertable";
    private static final String CHAT_TABLE = "expressmanchattable";
    private ExpressDbHelper dbHelper;

    public ExpressDao(Context context) {
        dbHelper = new ExpressDbHelper(context);
    }

    public void addCategory(String cat) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("guess_cat", cat);
        db.insert(GUESSES_TABLE, null, values);
        db.close();
    }

    /**
     * Appends a guess row. The table has no key, so calling this twice with the same post id and
     * name stores two rows, and updateGuess or deleteGuess later act on both.
     */
    public void addGuess(String postId, String expressName, String expressCode, String expressIcon, String checkDate) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("post_id", postId);
        values.put("expressName", expressName);
        values.put("expressCode", expressCode);
        values.put("expressLogo", expressIcon);
        values.put("check_date", checkDate);
        // Every column in this table is declared not null, so a null argument makes SQLite reject
        // the row; Android's insert then returns -1 instead of throwing.
        db.insert(GUESSES_TABLE, null, values);
        db.close();
    }

    /**
     * Stores a profile row in the user table, which findUser reads back by position in the same
     * column order.
     */
    public void addUser(String user, String phone, String head, String nick, String realName, String type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user", user);
        values.put("phone", phone);
        values.put("head", head);
        values.put("nick", nick);
        values.put("rp_realname", realName);
        values.put("type", type);
        db.insert(USER_TABLE, null, values);
        db.close();
    }

    /**
     * Inserts one conversation row between user and toname. Duplicates are not prevented, and
     * updateChat and deleteChat match on that same pair.
     */
    public void addChat(String user, String toname, String phone, String head, String nick, String realName, String type, String time, String content, String unread) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user", user);
        values.put("toname", toname);
        values.put("phone", phone);
        values.put("head", head);
        values.put("nick", nick);
        values.put("rp_realname", realName);
        values.put("nick", nick);
        values.put("type", type);
        values.put("time", time);
        values.put("content", content);
        values.put("unread", unread);
        db.insert(CHAT_TABLE, null, values);
        db.close();
    }

    // Updates the profile columns of every chat row owned by the given user.
    public void updateUser(String user, String phone, String head, String nick, String realName, String type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        values.put("head", head);
        values.put("nick", nick);
        values.put("rp_realname", realName);
        values.put("type", type);
        // Time, content and unread are left untouched; if no row matches, the update simply
        // changes nothing.
        db.update(CHAT_TABLE, values, "user=?", new String[]{user});
        db.close();
    }

    /**
     * Rewrites every stored field of the user and toname conversation except the key pair itself.
     * If no row matches, nothing is inserted, so a new conversation has to go through addChat.
     */
    public void updateChat(String user, String toname, String phone, String head, String nick, String realName, String type, String time, String content, String unread) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        values.put("head", head);
        values.put("nick", nick);
        values.put("rp_realname", realName);
        values.put("type", type);
        values.put("time", time);
        values.put("content", content);
        values.put("unread", unread);
        db.update(CHAT_TABLE, values, "user=? and toname=?", new String[]{user, toname});
        db.close();
    }

    public void deleteChat(String user, String toname) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(CHAT_TABLE, "user=? and toname=?", new String[]{user, toname});
        db.close();
    }

    public void deleteChatsByUser(String user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(CHAT_TABLE, "user=?", new String[]{user});
        db.close();
    }

    public void deleteGuess(String postId, String expressName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(GUESSES_TABLE, "post_id=? and expressName=?", new String[]{postId, expressName});
        db.close();
    }

    public void clearGuesses() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(GUESSES_TABLE, null, null);
        db.close();
    }

    public void clearChats() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(CHAT_TABLE, null, null);
        db.close();
    }

    /**
     * Walks all matching rows and keeps the last one built, so with duplicate rows the last one
     * read wins; null means no match.
     */
    public GuessRecord findGuess(String postId, String expressName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        GuessRecord data = null;
        Cursor cursor = db.rawQuery("select * from expressmanguesstable where post_id=? and expressName=?", new String[]{postId, expressName});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Columns are read by position: 0 post_id, 1 expressName, 2 expressCode, 3
            // expressLogo, 4 check_date, in the order the helper creates them.
            data = new GuessRecord(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Changes the code, logo and check date of every row matching the post id and name pair,
     * leaving the key columns as they are.
     */
    public void updateGuess(String postId, String expressName, String expressCode, String expressIcon, String checkDate) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("expressCode", expressCode);
        values.put("expressLogo", expressIcon);
        values.put("check_date", checkDate);
        db.update(GUESSES_TABLE, values, "post_id=? and expressName=?", new String[]{postId, expressName});
        db.close();
    }

    // Returns null when the table is empty.
    public List<GuessRecord> listGuesses() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<GuessRecord> data = new ArrayList();
        GuessRecord tmpData = null;
        Cursor cursor = db.rawQuery("select * from expressmanguesstable", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            tmpData = new GuessRecord(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4));
            data.add(tmpData);
        }
        cursor.close();
        db.close();
        // tmpData is assigned only inside the loop, so it is still null exactly when the cursor
        // had no rows; with three rows, the list of three is returned.
        return tmpData == null ? null : data;
    }

    /**
     * Builds ChatInfo from the six user-table columns in order (user, phone, head, nick,
     * rp_realname, type); if several rows match, the last one read wins.
     */
    public ChatInfo findUser(String user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ChatInfo data = null;
        Cursor cursor = db.rawQuery("select * from expressmanusertable where user=?", new String[]{user});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            data = new ChatInfo(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Uses the ten-argument ChatInfo constructor, with columns in table order from user and toname
     * through time, content and unread; returns null when the pair has no row, and the last row
     * read when it has several.
     */
    public ChatInfo findChat(String user, String toname) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ChatInfo data = null;
        Cursor cursor = db.rawQuery("select * from expressmanchattable where user=? and toname=?", new String[]{user, toname});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            data = new ChatInfo(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9));
        }
        cursor.close();
        db.close();
        return data == null ? null : data;
    }

    // Returns null when the user has no chats.
    public List<ChatInfo> listChats(String user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ChatInfo> data = new ArrayList();
        ChatInfo tmpData = null;
        Cursor cursor = db.rawQuery("select * from expressmanchattable where user=?", new String[]{user});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            tmpData = new ChatInfo(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9));
            data.add(tmpData);
        }
        cursor.close();
        db.close();
        // As in listGuesses, a null tmpData after the loop means the cursor was empty; otherwise
        // every matching conversation is returned in the order the query produced them.
        return tmpData == null ? null : data;
    }
}
