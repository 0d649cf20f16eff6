/*
 * Checks that AmountUtils.changeF2Y turns fen strings into yuan without trailing zeros (600 gives
 * "6", 650 gives "6.5"), and that DeviceUtil.getAppMetaData returns a manifest meta-data value as
 * text, or null for an absent key.
 */
package com.ixderia.sgsdkproject.sgtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SgToolTest {

    @Test
    public void fenBecomeYuan() {
        assertEquals("6", AmountUtils.changeF2Y("600"));
        assertEquals("6.5", AmountUtils.changeF2Y("650"));
    }

    @Test
    public void metaDataIsReadAsTextOrNull() {
        assertEquals("wanzi", DeviceUtil.getAppMetaData(RuntimeEnvironment.getApplication(), "UMENG_CHANNEL"));
        assertNull(DeviceUtil.getAppMetaData(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY"));
    }
}
