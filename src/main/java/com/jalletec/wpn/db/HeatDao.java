/*
 * ORMLite DAO for Heat rows with String keys, adding lookups and deletion by the noteCode column.
 * Each method builds a where clause with one equality on noteCode, prepares it, and runs it
 * through the inherited query or delete. The constructor taking a DatabaseHelper binds the DAO to
 * that helper's connection source.
 */
package com.jalletec.wpn.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.jalletec.wpn.model.kaida_model.Heat;
import com.jalletec.wpn.util.CommonUtil;

import java.sql.SQLException;
import java.util.List;

public class HeatDao  extends BaseDaoImpl<Heat, String> {

    protected HeatDao(Class<Heat> dataClass) throws SQLException {
        super(dataClass);
    }

    public HeatDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), Heat.class);
    }

    public HeatDao(ConnectionSource connectionSource, Class<Heat> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every Heat row whose noteCode equals the argument, or an empty list when none match.
     */
    public List<Heat> queryList(String noteCode)
            throws SQLException {
        QueryBuilder<Heat, String> queryBuilder = queryBuilder();
        Where<Heat, String> where = queryBuilder.where();

        where.eq("noteCode", noteCode);

        PreparedQuery<Heat> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Counts by loading every matching row and taking the list size. Three rows with the same
     * noteCode give 3, and no match gives 0.
     */
    public int count(String noteCode) throws SQLException {

        QueryBuilder<Heat, String> queryBuilder = queryBuilder();
        Where<Heat, String> where = queryBuilder.where();

        where.eq("noteCode", noteCode);

        PreparedQuery<Heat> preparedQuery = queryBuilder.prepare();
        List<Heat> list = query(preparedQuery);
        if(list.isEmpty())
        {
            return 0;
        }
        return list.size();
    }

    public int delete(String noteCode)
            throws SQLException {


        // A null or empty code returns 0 without running any delete statement.
        if(CommonUtil.isEmpty(noteCode)){
            return 0;
        }

        // Deletes every row with this noteCode in one statement. The return value is the number of
        // rows removed.
        DeleteBuilder<Heat, String> deleteBuilder = deleteBuilder();

        Where<Heat, String> where = deleteBuilder.where();
        where.eq("noteCode", noteCode);

        // Prepare our delete statement for execution
        PreparedDelete<Heat> preparedDelete = deleteBuilder.prepare();

        // Execute the prepared query to delete all matching the item
        return delete(preparedDelete);
    }
}
