/*
 * Defines the SQLCipher schema: a domain table, and an acc table whose idD column holds a domain
 * _id. SQLiteOpenHelper creates or upgrades the schema under the name and version below.
 * PasswordDao reads rows by column position, so the column order in these statements matters.
 */
package cat.triiui.password.storage;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String COLUMN_NAME = "name";
    private static final String DATABASE_NAME = "dmns";
    /**
     * Raising this number needs a matching step in onUpgrade, or existing databases keep their old
     * schema.
     */
    private static final int DATABASE_VERSION = 2;
    public static final String ID_COLUMN = "_id";
    public static final String TABLE_DOMAIN = "domain";
    public static final String COLUMN_USER = "user";
    public static final String COLUMN_TIMES_OPENED = "times_opened";
    public static final String COLUMN_IMAGE_URI = "image_uri";
    private static final String CREATE_DOMAIN_TABLE = "create table domain(_id integer primary key autoincrement, name text not null, times_opened integer not null, image_uri text);";
    /**
     * The added column goes last, the same position it has in CREATE_DOMAIN_TABLE, so upgraded and
     * fresh databases both keep image_uri at index 3.
     */
    private static final String ALTER_DOMAIN_ADD_IMAGE_URI = "ALTER TABLE domain ADD COLUMN image_uri text;";
    public static final String TABLE_ACC = "acc";
    public static final String COLUMN_PWD = "pwd";
    public static final String COLUMN_DOMAIN_ID = "idD";
    public static final String COLUMN_ACC_TIMES_OPENED = "times_opened";
    private static final String CREATE_ACC_TABLE = "create table acc(_id integer primary key autoincrement, user text not null, pwd text not null, idD integer not null, times_opened integer not null);";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DOMAIN_TABLE);
        db.execSQL(CREATE_ACC_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled; any other version pair leaves the schema
        // unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(ALTER_DOMAIN_ADD_IMAGE_URI);
        }
    }
}
