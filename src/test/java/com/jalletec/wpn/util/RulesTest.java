package com.jalletec.wpn.util;

import static org.junit.Assert.assertEquals;

import com.jalletec.wpn.AppHarness;
import com.jalletec.wpn.db.DatabaseHelper;
import com.jalletec.wpn.db.MUserDao;
import com.jalletec.wpn.model.kaida_model.MUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Rules the jobs rest on: bill and filter dates, and the pinyin order of people's names. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void datesAreFormattedAsTheServerAndTheFiltersExpect() {
        assertEquals("", DateTool.Data2Str(null));
        assertEquals(LocalDate.now().minusMonths(1).toString(), DateTool.getLastMonth());
        assertEquals(LocalDate.now().toString().substring(0, 7), DateTool.getNowMouth());
    }

    @Test
    public void usersAreSortedByThePinyinInitialOfTheirName() throws Exception {
        AppHarness.resetProcess();
        MUserDao dao = new MUserDao(DatabaseHelper.getInstance(AppHarness.app()));
        for (String name : new String[]{"张三", "王五", "阿明", "Lily", "李四"}) {
            MUser user = new MUser();
            user.setName(name);
            dao.createUpdate(user);
        }
        List<String> names = new ArrayList<>();
        for (MUser user : dao.queryList("")) {
            names.add(user.getName());
        }
        assertEquals("[阿明, Lily, 李四, 王五, 张三]", names.toString());
    }
}
