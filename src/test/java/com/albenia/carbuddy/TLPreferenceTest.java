/*
 * Round-trips TLPreference values through the Robolectric application context. It checks the
 * defaults (false and null) first, then reads back each stored value, and finally checks that the
 * notification count clears.
 */
package com.albenia.carbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.albenia.carbuddy.Modules.Utility.TLPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TLPreferenceTest {

    @Test
    public void everySetterIsReadBackByItsGetter() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(TLPreference.getUserExist(context));
        assertNull(TLPreference.getAppReferCode(context));

        TLPreference.setUserExist(context, true);
        TLPreference.setAppReferCode(context, "REF42");
        TLPreference.setDriveScoreServiceRunning(context, true);
        TLPreference.setIsUpdate(context, true);
        // 1,700,000,000,000 is above the int range, so this checks the value is kept as a long.
        TLPreference.setOutletTimeStamp(context, 1_700_000_000_000L);
        // Takes no value and adds one per call, so two calls give 2; clearNotificationCount then
        // brings it back to 0.
        TLPreference.setNotificationCount(context);
        TLPreference.setNotificationCount(context);

        assertTrue(TLPreference.getUserExist(context));
        assertEquals("REF42", TLPreference.getAppReferCode(context));
        assertTrue(TLPreference.getDriveScoreServiceRunning(context));
        assertTrue(TLPreference.getIsUpdate(context));
        assertEquals(1_700_000_000_000L, TLPreference.getOutletTimeStamp(context));
        assertEquals(2, TLPreference.getNotificationCount(context));
        TLPreference.clearNotificationCount(context);
        assertEquals(0, TLPreference.getNotificationCount(context));
    }
}
