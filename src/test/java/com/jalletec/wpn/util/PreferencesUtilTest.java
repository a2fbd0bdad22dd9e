package com.jalletec.wpn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalletec.wpn.model.hb_model.HbUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilTest {

    @Test
    public void storedUserSurvivesUntilLogoutClearsIt() {
        PreferencesUtil prefs = PreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        HbUser user = new HbUser();
        user.setDatabaseID(7);
        prefs.setUserObject(user);
        assertEquals(Integer.valueOf(7), prefs.getUserObject().getDatabaseID());

        prefs.setUserObject(null);
        assertNull(prefs.getUserObject());
    }
}
