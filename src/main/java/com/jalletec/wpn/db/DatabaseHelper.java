/*
 * Opens the SQLite database mydb.db at schema version 1 through ORMLite and keeps one process-wide
 * helper. It also caches one Dao per entity class, keyed by simple class name. onCreate builds the
 * DataBaseObject table and the five kaida_model tables. onUpgrade drops only the DataBaseObject
 * table and reruns onCreate. Because the later calls there use if-not-exists, the other tables
 * keep their rows across an upgrade.
 */
package com.jalletec.wpn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalletec.wpn.model.kaida_model.Heat;
import com.jalletec.wpn.model.kaida_model.MProcess;
import com.jalletec.wpn.model.kaida_model.MUser;
import com.jalletec.wpn.model.kaida_model.QcO;
import com.jalletec.wpn.model.kaida_model.QcP;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{
    public static final String DATABASE_NAME = "mydb.db";  //代表的数据库名
    private static DatabaseHelper instance;    //维护单实例
    private Map<String, Dao> daos = new HashMap<>(); //维护多个Dao   通过key-value的方式(<类名,Dao实例>)
    public DatabaseHelper(Context context) {
        // Raising the version number passed here is what makes SQLite call onUpgrade on existing
        // installs.
        super(context, DATABASE_NAME, null, 1);
    }
    public static DatabaseHelper getInstance(Context mContext) {
        // The first caller's context builds the instance; contexts passed later are ignored.
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                synchronized (DatabaseHelper.class) {
                    if (instance == null)
                        instance = new DatabaseHelper(mContext);
                }
            }
        }
        return instance;
    }
    // 获取DAO类
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // Keying by simple name means two entity classes with the same simple name in different
        // packages would share one cached Dao.
        String className = clazz.getSimpleName();
        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        // On a cache miss the Dao is created by ORMLite and stored, so later calls for the same
        // class return that same object.
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }
    // 建库
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Plain createTable fails if the table already exists. The whole block shares one
            // catch, so an SQLException here skips every table creation after it.
            TableUtils.createTable(connectionSource, DataBaseObject.class);
            // 创建表
            TableUtils.createTableIfNotExists(connectionSource, MUser.class);
            TableUtils.createTableIfNotExists(connectionSource, QcO.class);
            TableUtils.createTableIfNotExists(connectionSource, QcP.class);
            TableUtils.createTableIfNotExists(connectionSource, MProcess.class);
            TableUtils.createTableIfNotExists(connectionSource, Heat.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 版本控制
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors from a missing table, so the upgrade still reaches
            // onCreate.
            TableUtils.dropTable(connectionSource, DataBaseObject.class, true);
            // 创建表
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void close() {
        super.close();
        // Only the loop's local variable is set to null; the entries stay in daos, and getDao
        // keeps returning them.
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
            dao = null;
        }
    }
}
