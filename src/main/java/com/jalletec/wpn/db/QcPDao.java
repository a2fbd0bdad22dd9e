/*
 * ORMLite DAO for QcP rows with String keys. It adds an existence check on the ID column, an
 * unfiltered list query and a replace-style save. createUpdate removes every row whose ID equals
 * the entity's ID and then inserts the entity. Repeated saves of the same QcP therefore leave one
 * stored copy.
 */
package com.jalletec.wpn.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.jalletec.wpn.model.kaida_model.QcP;

import java.sql.SQLException;
import java.util.List;

public class QcPDao extends BaseDaoImpl<QcP, String> {

    protected QcPDao(Class<QcP> dataClass) throws SQLException {
        super(dataClass);
    }

    public QcPDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), QcP.class);
    }

    public QcPDao(ConnectionSource connectionSource, Class<QcP> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * True when at least one row's ID column equals the argument; a null or empty query result
     * means absent.
     */
    public boolean isExist(String ID) throws SQLException {
        QueryBuilder<QcP, String> queryBuilder = queryBuilder();
        Where<QcP, String> where = queryBuilder.where();

        where.eq("ID", ID);

        PreparedQuery<QcP> preparedQuery = queryBuilder.prepare();
        List<QcP> list = query(preparedQuery);
        if(list == null || list.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public List<QcP> queryList()
            throws SQLException {
        // No filter is applied, so every QcP row comes back.
        QueryBuilder<QcP, String> queryBuilder = queryBuilder();

        PreparedQuery<QcP> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * 创建或者更新
     *
     * @param qcP
     * @throws SQLException
     */
    public void createUpdate(QcP qcP) throws SQLException {
        // The delete runs first, so create never meets an older row with this ID. Without a shared
        // transaction, a failing create leaves the old row already gone.
        delete(qcP.getID());
        create(qcP);
    }


    /**
     * Compares the ID column with an int, unlike isExist's String. Returns how many rows were
     * removed.
     */
    public int delete(int ID)
            throws SQLException {

        DeleteBuilder<QcP, String> deleteBuilder = deleteBuilder();

        Where<QcP, String> where = deleteBuilder.where();
        where.eq("ID", ID);

        // Prepare our delete statement for execution
        PreparedDelete<QcP> preparedDelete = deleteBuilder.prepare();

        // Execute the prepared query to delete all matching the item
        return delete(preparedDelete);



    }

}
