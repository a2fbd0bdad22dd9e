/*
 * ORMLite DAO for MUser rows with String keys. It adds an existence check by UserId, a keyword
 * search, an insert, deletion by UserId and a whole-table clear. The search matches the keyword
 * against three columns and sorts the hits by the lowercased result of
 * ChineseCharToEn.getFirstLetter on each name. Errors from the query methods propagate as
 * SQLException, while clearTable prints and swallows them.
 */
package com.jalletec.wpn.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalletec.wpn.model.kaida_model.MUser;
import com.jalletec.wpn.util.ChineseCharToEn;
import com.jalletec.wpn.util.CommonUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MUserDao extends BaseDaoImpl<MUser, String> {

    /**
     * Only the sort comparator in queryList uses this converter.
     */
    ChineseCharToEn chinaChar = new ChineseCharToEn();


    protected MUserDao(Class<MUser> dataClass) throws SQLException {
        super(dataClass);
    }

    public MUserDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), MUser.class);
    }

    public MUserDao(ConnectionSource connectionSource, Class<MUser> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * True when any row's UserId equals the argument; a null or empty result means no such user.
     */
    public boolean isExist(String userId) throws SQLException {
        QueryBuilder<MUser, String> queryBuilder = queryBuilder();
        Where<MUser, String> where = queryBuilder.where();

        where.eq("UserId", userId);

        PreparedQuery<MUser> preparedQuery = queryBuilder.prepare();
        List<MUser> list = query(preparedQuery);
        if(list == null || list.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public List<MUser> queryList(String keyWord)
            throws SQLException {
        QueryBuilder<MUser, String> queryBuilder = queryBuilder();

        // With an empty keyword no filter is added and every user is returned. Otherwise a row
        // matches if Name, DCode or Mobile contains the keyword. For example, "13" finds a mobile
        // number containing 13. A % or _ in the keyword acts as a LIKE wildcard.
        if (CommonUtil.isNotEmpty(keyWord)) {
            queryBuilder.where().like("Name", "%" + keyWord + "%").
                    or().like("DCode", "%" + keyWord + "%").
                    or().like("Mobile", "%" + keyWord + "%");
        }


        PreparedQuery<MUser> preparedQuery = queryBuilder.prepare();
        List<MUser> list = query(preparedQuery);
        // An empty result is returned straight away, skipping the sort.
        if (list.isEmpty()) {
            return list;
        }

        // Names are ordered by the lowercase text getFirstLetter gives for them. Collections.sort
        // is stable, so users with equal keys keep their query order.
        Collections.sort(list, new Comparator<MUser>() {
            @Override
            public int compare(MUser o1, MUser o2) {

                return chinaChar.getFirstLetter(o1.getName()).toLowerCase().compareTo(chinaChar.getFirstLetter(o2.getName()).toLowerCase());
            }
        });
        return list;
    }

    /**
     * 创建
     *
     * @param mUser
     * @throws SQLException
     */
    public void createUpdate(MUser mUser) throws SQLException {
        // Only inserts. Unlike the save methods in the other DAOs, no earlier row with the same
        // key is removed first.
        create(mUser);
    }


    public int delete(int UserId)
            throws SQLException {

        // Removes every row whose UserId equals the int given and returns how many were deleted.
        DeleteBuilder<MUser, String> deleteBuilder = deleteBuilder();

        Where<MUser, String> where = deleteBuilder.where();
        where.eq("UserId", UserId);

        // Prepare our delete statement for execution
        PreparedDelete<MUser> preparedDelete = deleteBuilder.prepare();

        // Execute the prepared query to delete all matching the item
        return delete(preparedDelete);



    }

    /**
     * Clears the table of whatever class is passed, not only MUser, through this DAO's connection
     * source. Exceptions are printed and swallowed, so the caller cannot see whether the clear
     * happened.
     */
    public void clearTable(Class<?> clz) {
        try {
            TableUtils.clearTable(connectionSource, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
