/*
 * ORMLite DAO for MProcess rows with String keys. It adds an existence check on the ID column, an
 * unfiltered list query and a replace-style save. createUpdate deletes every row whose ID equals
 * the entity's ID before inserting the entity. A save therefore adds a new row or replaces the old
 * one with the same ID.
 */
package com.jalletec.wpn.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.jalletec.wpn.model.kaida_model.MProcess;

import java.sql.SQLException;
import java.util.List;

public class MProcessDao  extends BaseDaoImpl<MProcess, String> {

    protected MProcessDao(Class<MProcess> dataClass) throws SQLException {
        super(dataClass);
    }

    public MProcessDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), MProcess.class);
    }

    public MProcessDao(ConnectionSource connectionSource, Class<MProcess> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * True when at least one row has an ID column equal to the argument. A null or empty result
     * counts as absent.
     */
    public boolean isExist(String ID) throws SQLException {
        QueryBuilder<MProcess, String> queryBuilder = queryBuilder();
        Where<MProcess, String> where = queryBuilder.where();

        where.eq("ID", ID);

        PreparedQuery<MProcess> preparedQuery = queryBuilder.prepare();
        List<MProcess> list = query(preparedQuery);
        if(list == null || list.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public List<MProcess> queryList()
            throws SQLException {
        // No where clause is built, so every MProcess row comes back in the order the database
        // returns them.
        QueryBuilder<MProcess, String> queryBuilder = queryBuilder();

        PreparedQuery<MProcess> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * 创建或者更新
     *
     * @param qcO
     * @throws SQLException
     */
    public void createUpdate(MProcess qcO) throws SQLException {
        // The delete runs first, so create never meets an older row with the same ID. The two
        // steps share no transaction, so a failing create leaves the old row deleted.
        delete(qcO.getID());
        create(qcO);
    }


    /**
     * Matches the ID column against an int here, while isExist compares it with a String. Returns
     * how many rows were removed.
     */
    public int delete(int ID)
            throws SQLException {

        DeleteBuilder<MProcess, String> deleteBuilder = deleteBuilder();

        Where<MProcess, String> where = deleteBuilder.where();
        where.eq("ID", ID);

        // Prepare our delete statement for execution
        PreparedDelete<MProcess> preparedDelete = deleteBuilder.prepare();

        // Execute the prepared query to delete all matching the item
        return delete(preparedDelete);



    }

}
