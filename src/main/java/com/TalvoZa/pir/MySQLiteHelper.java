/*
 * Keeps the app's settings and trip logs in one SQLite database, where every value is stored as
 * text. Each table has an autoincrement id plus value columns, and onCreate builds them all and
 * seeds one default row in each. Writers run CREATE TABLE IF NOT EXISTS and then append a row,
 * readers scan the whole table with SELECT *, and the Drop_ methods delete rows but keep the
 * tables. For single-value settings (scale, meter, exit) the reader keeps the last row it sees, so
 * a value is changed by appending a row, or by clearing the table and appending. Most methods open
 * the database through getWritableDatabase and close it before returning.
 */
package com.TalvoZa.pir;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class MySQLiteHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "DBPackageName";
    public MySQLiteHelper(Context context)
    {
        // The database file is created by the first getWritableDatabase call, which runs onCreate;
        // raising DATABASE_VERSION makes that call run onUpgrade instead.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Readers fetch columns by position with getString(index), so adding or reordering columns
        // here shifts what every getter returns.
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminTable(id INTEGER PRIMARY KEY AUTOINCREMENT,password VARCHAR,phone VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS SpeedTable(id INTEGER PRIMARY KEY AUTOINCREMENT,top_speed VARCHAR,alert_speed VARCHAR,top_check_bol VARCHAR,alert_check_bol VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ExitTable(id INTEGER PRIMARY KEY AUTOINCREMENT,user_exit VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS DistanceCountTable(id INTEGER PRIMARY KEY AUTOINCREMENT,distance_count VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS SpeedCountTable(id INTEGER PRIMARY KEY AUTOINCREMENT,speed_count VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS AlertCountTable(id INTEGER PRIMARY KEY AUTOINCREMENT,alert_count VARCHAR);");

        // The seed rows give each settings reader a default before any caller writes, and each
        // count table starts with a '0' entry that its getter returns.
        db.execSQL("INSERT INTO AdminTable VALUES(NULL,'test','00000000');");
        db.execSQL("INSERT INTO SpeedTable VALUES(NULL,'2','1','true','true');");
        db.execSQL("INSERT INTO ExitTable VALUES(NULL,'false');");
        db.execSQL("INSERT INTO DistanceCountTable VALUES(NULL,'0');");
        db.execSQL("INSERT INTO SpeedCountTable VALUES(NULL,'0');");
        db.execSQL("INSERT INTO AlertCountTable VALUES(NULL,'0');");

        db.execSQL("CREATE TABLE IF NOT EXISTS TravelledTime(id INTEGER PRIMARY KEY AUTOINCREMENT,hour VARCHAR,min VARCHAR,sec VARCHAR);");
        db.execSQL("INSERT INTO TravelledTime VALUES(NULL,'0','0','0');");

        db.execSQL("CREATE TABLE IF NOT EXISTS ScaleTypeTable(id INTEGER PRIMARY KEY AUTOINCREMENT,scale_type VARCHAR);");
        db.execSQL("INSERT INTO ScaleTypeTable VALUES(NULL,'kilometer_per_hour');");

        db.execSQL("CREATE TABLE IF NOT EXISTS MeterTypeTable(id INTEGER PRIMARY KEY AUTOINCREMENT,meter_type VARCHAR);");
        db.execSQL("INSERT INTO MeterTypeTable VALUES(NULL,'analogue');");

        // Only writes to the log; see ShowToast.
        ShowToast("table created");

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Music_User");
        // onCreate's IF NOT EXISTS leaves existing tables in place, while its INSERT statements
        // add another seed row to each table.
        onCreate(db);

    }

    public void Add_Admin(String password,String phone)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table_Admin = "CREATE TABLE IF NOT EXISTS AdminTable(id INTEGER PRIMARY KEY AUTOINCREMENT,email VARCHAR,password VARCHAR);";
        db.execSQL(CREATE_Table_Admin);
        String query = "INSERT INTO AdminTable VALUES(NULL,? ,? );";
        // Values are bound by position, so password and phone fill the second and third columns of
        // whatever table already exists.
        db.execSQL(query, new Object[]{password, phone});

        ShowToast("Admin successfuly");
        db.close();

    }

    /**
     * Existing rows stay, so Get_Speed_Info returns the seed row followed by this one unless
     * Drop_Speed_Table ran first.
     */
    public void Add_SpeedData(String top_speed,String alert_speed,String top_check_bol,String alert_check_bol)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table_Speed = "CREATE TABLE IF NOT EXISTS SpeedTable(id INTEGER PRIMARY KEY AUTOINCREMENT,top_speed VARCHAR,alert_speed VARCHAR,top_check_bol VARCHAR,alert_check_bol VARCHAR);";
        db.execSQL(CREATE_Table_Speed);
        String query = "INSERT INTO SpeedTable VALUES(NULL,? ,?,?,? );";
        db.execSQL(query, new Object[]{top_speed, alert_speed, top_check_bol, alert_check_bol});

        ShowToast("Speed Data Saved successfuly");
        db.close();

    }
    /**
     * Get_Exit_Val returns the last row, so an appended value is what later reads see.
     */
    public void Add_ExitData(String user_exit)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table_Exit = "CREATE TABLE IF NOT EXISTS ExitTable(id INTEGER PRIMARY KEY AUTOINCREMENT,user_exit VARCHAR);";
        db.execSQL(CREATE_Table_Exit);
        String query = "INSERT INTO ExitTable VALUES(NULL,? );";
        db.execSQL(query, new Object[]{user_exit});

        ShowToast("EXITTTTT Data Saved successfuly");
        db.close();

    }

    /**
     * GPSTracker calls this once per measured segment with the distance in meters as text, so the
     * table grows by one row per fix.
     */
    public void Add_Distance(String distance)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table = "CREATE TABLE IF NOT EXISTS DistanceCountTable(id INTEGER PRIMARY KEY AUTOINCREMENT,distance_count VARCHAR);";
        db.execSQL(CREATE_Table);
        String query = "INSERT INTO DistanceCountTable VALUES(NULL,? );";
        db.execSQL(query, new Object[]{distance});
        ShowToast("DISTANCEEEEEEE=" + distance + " Saved successfuly");
        db.close();
    }
    /**
     * GPSTracker passes km/h as text, one row per measured fix.
     */
    public void Add_Speed(String speed)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table = "CREATE TABLE IF NOT EXISTS SpeedCountTable(id INTEGER PRIMARY KEY AUTOINCREMENT,speed_count VARCHAR);";
        db.execSQL(CREATE_Table);
        String query = "INSERT INTO SpeedCountTable VALUES(NULL,? );";
        db.execSQL(query, new Object[]{speed});
        ShowToast("Speed ="+speed+" Saved successfuly");
        db.close();
    }


    /**
     * Once onCreate has made the table, the CREATE is skipped and the value lands in its second
     * column.
     */
    public void Add_Alert_For_Speed(String alert)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table = "CREATE TABLE IF NOT EXISTS AlertCountTable(id INTEGER PRIMARY KEY AUTOINCREMENT,distance_count VARCHAR);";
        db.execSQL(CREATE_Table);
        String query = "INSERT INTO AlertCountTable VALUES(NULL,? );";
        db.execSQL(query, new Object[]{alert});
        ShowToast("DISTANCEEEEEEE Data Saved successfuly");
        db.close();
    }

    public void Add_TravelledTime(int hour,int min,int sec)
    {
        SQLiteDatabase db = this.getWritableDatabase();


        String CREATE_Table = "CREATE TABLE IF NOT EXISTS TravelledTime(id INTEGER PRIMARY KEY AUTOINCREMENT,hour VARCHAR,min VARCHAR,sec VARCHAR);";
        db.execSQL(CREATE_Table);
        // The integers are spliced into the SQL as quoted text; Get_Travlled_Time later parses
        // them back and sums all rows.
        String query = "INSERT INTO TravelledTime VALUES(NULL,'"+hour+"','"+min+"','"+sec+"');";
        db.execSQL(query);
    }

    /**
     * Appends rather than updates; GetScaleType returns the last row, so the newest value wins.
     */
    public void Change_Scale_Type(String scale_type)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String CREATE_Table = "CREATE TABLE IF NOT EXISTS ScaleTypeTable(id INTEGER PRIMARY KEY AUTOINCREMENT,scale_type VARCHAR);";
        db.execSQL(CREATE_Table);
        String query = "INSERT INTO ScaleTypeTable VALUES(NULL,?);";
        db.execSQL(query, new Object[]{scale_type});
    }

    /**
     * Same append-and-read-last pattern as Change_Scale_Type, read back by GetMeterType.
     */
    public void Change_Meter_Type(String meter_type)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String CREATE_Table = "CREATE TABLE IF NOT EXISTS MeterTypeTable(id INTEGER PRIMARY KEY AUTOINCREMENT,meter_type VARCHAR);";
        db.execSQL(CREATE_Table);
        String query = "INSERT INTO MeterTypeTable VALUES(NULL,?);";
        db.execSQL(query, new Object[]{meter_type});
    }


    public String Get_Travlled_Time()
    {

        ArrayList<String> book = new ArrayList<String>();

        int total_sec=0,total_min=0,total_hour=0;

        String query = "SELECT * FROM TravelledTime";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // Every row is summed field by field, then carried over: rows 0:50:70 and 1:20:5 sum to
        // 1:70:75, which becomes 2:11:15. A non-numeric field makes parseInt throw
        // NumberFormatException.
        if (cursor.moveToFirst()) {
            do {
                total_hour+=Integer.parseInt(cursor.getString(1).toString());
                total_min+=Integer.parseInt(cursor.getString(2).toString());
                total_sec+=Integer.parseInt(cursor.getString(3).toString());
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        while (total_sec>=60)
        {total_min++;total_sec=total_sec-60;
        }
        while (total_min>=60)
        {total_hour++;total_min=total_min-60;
        }

        // Parts are not zero-padded, so five minutes and three seconds read "0:5:3".
        return total_hour+":"+total_min+":"+total_sec;

    }



    public void Drop_Scale_Type()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // DELETE clears rows but keeps the table, and AUTOINCREMENT does not reuse old ids;
        // GetScaleType then falls back to its default until a new row is added.
        String DROP_TABLE = "DELETE FROM ScaleTypeTable";
        db.execSQL(DROP_TABLE);
        db.close();

        Log.d("Scale Table...", "Deleted successfulys");
    }

    public void Drop_Meter_Type_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String DROP_TABLE = "DELETE FROM MeterTypeTable";
        db.execSQL(DROP_TABLE);
        db.close();

        Log.d("Meter Table...", "Deleted successfulys");
    }


    public void Drop_Admin_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String DROP_TABLE = "DELETE FROM AdminTable";
        db.execSQL(DROP_TABLE);
        db.close();

        Log.d("88eleting User...", "ADMIN Recrd Deleted successfulys");
    }
    public void Drop_Speed_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String DROP_TABLE = "DELETE FROM SpeedTable";
        db.execSQL(DROP_TABLE);
        db.close();

        Log.d("DELETING SPEED...", "SPEED  Recrd Deleted successfulys");
    }
    public void Drop_Exit_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String DROP_TABLE = "DELETE FROM ExitTable";
        db.execSQL(DROP_TABLE);
        db.close();

        Log.d("Deleting Exit-Data...", "ExiiiiT  Recrd Deleted successfulys");
    }

    public void Drop_DistanceCount_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // Clears the seed '0' row as well, so Get_Distance then returns an empty list.
        String DROP_TABLE = "DELETE FROM DistanceCountTable";
        db.execSQL(DROP_TABLE);
        db.close();

    }

    public void Drop_SpeedCount_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String DROP_TABLE = "DELETE FROM SpeedCountTable";
        db.execSQL(DROP_TABLE);
        db.close();
    }

    public void Drop_AlertCount_Table()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String DROP_TABLE = "DELETE FROM AlertCountTable";
        db.execSQL(DROP_TABLE);
        db.close();
    }

    public String GetScaleType()
    {

        // Returned unchanged when the table is empty; otherwise the loop leaves the last row's
        // value, and ""+ turns a null column into the text "null".
        String k="kilometer_per_hour";

        String query = "SELECT * FROM ScaleTypeTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                k=""+cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return k;
    }

    public String GetMeterType()
    {

        // Same fallback and last-row rule as GetScaleType.
        String k="analogue";

        String query = "SELECT * FROM MeterTypeTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                k=""+cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return k;
    }

    public ArrayList<String> Get_Admin_Info()
    {

        ArrayList<String> data_arr=new ArrayList<String>();

        String query = "SELECT * FROM AdminTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Flattened to three strings per row (id, then the two value columns), so N rows
                // give 3N entries and row i starts at index 3i.
                data_arr.add(cursor.getString(0));
                data_arr.add(cursor.getString(1));
                data_arr.add(cursor.getString(2));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return data_arr;
    }

    public ArrayList<String> Get_Speed_Info()
    {

        ArrayList<String> data_arr=new ArrayList<String>();

        String query = "SELECT * FROM SpeedTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Five strings per row in column order: id, top_speed, alert_speed, top_check_bol,
                // alert_check_bol; the seed row alone gives id, "2", "1", "true", "true".
                data_arr.add(cursor.getString(0));
                data_arr.add(cursor.getString(1));
                data_arr.add(cursor.getString(2));
                data_arr.add(cursor.getString(3));
                data_arr.add(cursor.getString(4));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return data_arr;
    }


    public String Get_Exit_Val()
    {
        // "no" is returned only when the table is empty; otherwise the result is the last row's
        // user_exit, which can be null because it is not wrapped with ""+.
        String exit_user="no";

        String query = "SELECT * FROM ExitTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                exit_user=cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return exit_user;

    }

    public ArrayList<String> Get_Distance()
    {

        ArrayList<String> data_arr=new ArrayList<String>();

        String query = "SELECT * FROM DistanceCountTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Only the value column is collected, in table order, including the seed '0'
                // unless Drop_DistanceCount_Table has cleared it.
                data_arr.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return data_arr;
    }

    public ArrayList<String> Get_Speed()
    {

        ArrayList<String> data_arr=new ArrayList<String>();

        String query = "SELECT * FROM SpeedCountTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Same shape as Get_Distance: one km/h string per row, seed '0' first.
                data_arr.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return data_arr;
    }

    public ArrayList<String> Get_Alert()
    {

        ArrayList<String> data_arr=new ArrayList<String>();

        String query = "SELECT * FROM AlertCountTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // One string per row from the table's second column.
                data_arr.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return data_arr;
    }

    public void ShowToast(String str)
    {
        // Only logs at error level; no toast is shown.
        Log.e("Message",""+str);
    }
}
