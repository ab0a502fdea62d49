/*
 * Checks the parameters provider by writing and then reading settings through the ContentResolver.
 * Before any provider is registered, the query gives null and not a reader. Once the provider is
 * created under its authority, a written manager password and print page count read back
 * unchanged. A flag that was never written reads as false.
 */
package app.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;

import com.newland.pospp.params.StandardParamsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandardParamsTest {

    @Test
    public void writesAndReadsParamsThroughTheProvider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // no params app on the terminal: no reader
        assertNull(new StandardParamsQuery().query(resolver));

        // Registers the provider under the authority the query and writer resolve, so the calls
        // after this reach it.
        Robolectric.buildContentProvider(StandardParamsProvider.class).create("com.newland.pospp.params.standard");
        // The setters chain, and insert writes every value set in a single call.
        new StandardParamsWriter().setManagerPassword("8899").setPrintPageCount(2).insert(resolver);

        StandardParamsReader reader = new StandardParamsQuery().query(resolver);
        assertEquals("8899", reader.getManagerPassword());
        assertEquals(2, reader.getPrintPageCount());
        assertFalse(reader.isSupportExtScanner());
    }
}
