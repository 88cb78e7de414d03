/*
 * Checks that the toast extension, given a string resource id, shows that resource's text, read
 * back through ShadowToast.
 */
package com.velvania.shopper.util.extensions;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Toast;
import com.velvania.storeexpress.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContextExtensionsTest {

    @Test
    public void toastOfAStringResourceShowsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        ContextExtensionsKt.toast(context, R.string.app_name, Toast.LENGTH_LONG);
        assertEquals(context.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // This also pins the app name itself, so renaming the app fails this test.
        assertEquals("Store Express", ShadowToast.getTextOfLatestToast());
    }
}
