package com.zenmemex.increas_height.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.cls_var;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class database extends SQLiteOpenHelper {


    /**
     * This is read at construction, so App's context must already be set when the helper is
     * created.
     */
    private final String packname = App.getAppContext().getPackageName();
    private final String dbname = "database";
    private final Context mycontext;


    public final String path_bydbName;
    public SQLiteDatabase mydb = null;

    public database(Context context) {
        super(context, "database", null, 1);

        this.mycontext = context;
        path_bydbName = context.getDatabasePath(dbname).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns true only if the file opens read-write. Any open failure counts as missing.
     */
    public boolean checkdb() {
        SQLiteDatabase checkDatabase = null;
        boolean checkdb = false;
        try {
            checkDatabase = SQLiteDatabase.openDatabase(path_bydbName, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException mSQLException) {
        }
        checkdb = checkDatabase != null;
        if (checkdb)
            checkDatabase.close();
        return checkdb;
    }

    // copy the bundled database from assets when it isn't installed yet
    public void usable() {
        if (!checkdb()) {
            // Creates the databases folder and file so the copy below has a target to overwrite.
            // An IOException during the copy is ignored.
            this.getReadableDatabase();
            try {
                copydatabase();
            } catch (IOException e) {
            }
        }
    }
    // open database

    public void open() throws SQLException {
        // Reuses the open handle, so repeated calls are harmless.
        if (mydb == null)
            mydb = SQLiteDatabase.openDatabase(path_bydbName, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps journaling in rollback mode so that the database stays in a single file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void close() {
        // Requires a prior open(). Otherwise mydb is null and this throws. The helper's own
        // handle, opened by usable(), is closed too.
        mydb.close();
        mydb = null;
        super.close();
    }

    public void copydatabase() throws IOException {
        //Open the database file as the output stream
        OutputStream myoutput = new FileOutputStream(path_bydbName);
        // transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length;
        InputStream myinput = mycontext.getAssets().open("db/" + dbname);
        // read returns -1 at the end of the asset, which ends the loop.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        //close the streams
        myinput.close();
        myoutput.flush();
        myoutput.close();
    }


    // get items of a table filtered by the given where clause, in ascending id order
    public ArrayList<cls_var> get_items(String tableName, String where){
        ArrayList<cls_var> arr = new ArrayList<cls_var>();
        // The where text sits directly before ORDER BY, so it must be empty or end with a space.
        // Rows are sorted by descending id and then walked from the last one, so the list ends up
        // ascending. For example, ids 3, 2, 1 give a list of 1, 2, 3.
        String sql = "SELECT * FROM " + tableName +" "+ where + "ORDER BY id DESC";
        Cursor c = mydb.rawQuery(sql, new String[]{});

        if (c.moveToLast()) {
            do {
                cls_var b = new cls_var();
                // Columns are read by position: 0 is id, 1 is name, 2 is description.
                b.id= c.getInt(0);
                b.name_food = c.getString(1);
                b.description = c.getString(2);
                arr.add(b);
            }
            while (c.moveToPrevious());

        }
        c.close();
        return arr;
    }


    // get count items in table in database by where
    public int getCount( String tableName, String parent) {
        String where = " where parent = ? ";
        String sql = "SELECT * FROM " + tableName + where;
        // parent is bound as an argument. The count comes from loading every matching row.
        Cursor c = mydb.rawQuery(sql, new String[]{String.valueOf(parent)});
        int count = c.getCount();
        c.close();
        return count;
    }
    
    // get count items in table in database
    public int getCountAll( String tableName) {
        String sql = "Select * From " + tableName;
        Cursor c = mydb.rawQuery(sql, null);
        int count = c.getCount();
        c.close();
        return count;
    }
}
