/*
 * Wraps the shared DatabaseHelper's ORMLite Dao for DataBaseObject with insert, delete, update and
 * query calls. Each SQLException is printed and swallowed. Writes therefore fail without telling
 * the caller, and queries return null on failure, so callers must check for null.
 */
package com.jalletec.wpn.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DataBaseObjectDao {

    private Context context;
    private Dao<DataBaseObject, Integer> dao;

    public DataBaseObjectDao(Context context) {
        this.context = context;
        try {
            // The Dao comes from the helper's per-class cache, so every instance of this class
            // shares one Dao.
            dao = DatabaseHelper.getInstance(this.context).getDao(DataBaseObject.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(DataBaseObject object) {
        try {
            dao.create(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(DataBaseObject object){
        try {
            dao.delete(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(DataBaseObject object){
        try {
            dao.update(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DataBaseObject> selectAll(){
        // Stays null when the query throws, which lets a caller tell a failure apart from an empty
        // table.
        List<DataBaseObject> list=null;
        try {
            list=dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<DataBaseObject> queryByObject(Map<String, Object> objectMap){
        List<DataBaseObject> list = null;
        try {
            // Map keys are column names. Rows must match every key-value pair, combined with AND.
            list = dao.queryForFieldValuesArgs(objectMap);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public DataBaseObject queryById(int id) {
        DataBaseObject object = null;
        try {
            // queryForId also returns null when no row has this id, the same result as a failed
            // query.
            object = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return object;
    }

}
