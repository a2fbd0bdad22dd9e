/*
 * ORMLite DAO for QcO rows with String keys. It adds an existence check on the ID column, a
 * full-table query and a replace-style save. createUpdate deletes rows matching the entity's ID
 * before inserting it. A save therefore adds a new QcO or replaces the stored one with the same
 * ID.
 */
package com.jalletec.wpn.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.jalletec.wpn.model.kaida_model.QcO;

import java.sql.SQLException;
import java.util.List;

public class QcODao extends BaseDaoImpl<QcO, String> {

    protected QcODao(Class<QcO> dataClass) throws SQLException {
        super(dataClass);
    }

    public QcODao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), QcO.class);
    }

    public QcODao(ConnectionSource connectionSource, Class<QcO> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * True when at least one row's ID column equals the argument; a null or empty result means
     * absent.
     */
    public boolean isExist(String ID) throws SQLException {
        QueryBuilder<QcO, String> queryBuilder = queryBuilder();
        Where<QcO, String> where = queryBuilder.where();

        where.eq("ID", ID);

        PreparedQuery<QcO> preparedQuery = queryBuilder.prepare();
        List<QcO> list = query(preparedQuery);
        if(list == null || list.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public List<QcO> queryList(String keyWord)
            throws SQLException {
        // No where clause is built, so every QcO row in the table is returned.
        QueryBuilder<QcO, String> queryBuilder = queryBuilder();

        PreparedQuery<QcO> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * 创建或者更新
     *
     * @param qcO
     * @throws SQLException
     */
    public void createUpdate(QcO qcO) throws SQLException {
        // The delete runs first, so create never meets an older row with this ID. The steps share
        // no transaction, so a failing create leaves the old row already removed.
        delete(qcO.getID());
        create(qcO);
    }


    /**
     * Compares the ID column with an int, while isExist passes a String. Returns the number of
     * rows deleted, which is 0 when none matched.
     */
    public int delete(int ID)
            throws SQLException {

        DeleteBuilder<QcO, String> deleteBuilder = deleteBuilder();

        Where<QcO, String> where = deleteBuilder.where();
        where.eq("ID", ID);

        // Prepare our delete statement for execution
        PreparedDelete<QcO> preparedDelete = deleteBuilder.prepare();

        // Execute the prepared query to delete all matching the item
        return delete(preparedDelete);



    }

}
