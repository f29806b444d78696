/*
 * Compares each field of the compiled R class with the id that the runtime resources give the same
 * type and name, skipping attr, anim and styleable. A name the package does not ship returns 0 and
 * is skipped. The count of matches must pass 150, so the test cannot pass having found almost
 * nothing.
 */
package com.zaltelin.speakerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Each resource of the committed R that the app ships has the id that R gives it. */
    @Test
    public void committedIdsNameTheShippedResources() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<String> unshippable = Arrays.asList("attr", "anim", "styleable");
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (unshippable.contains(type.getSimpleName())) {
                continue;
            }
            for (Field field : type.getFields()) {
                // Style fields use underscores where style names use dots, so a field named A_B is
                // looked up as A.B.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                int id = resources.getIdentifier(name, type.getSimpleName(), "com.zaltelin.speakerclock");
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), id);
                    // The reverse lookup checks that the id maps back to the same entry name.
                    assertEquals(name, resources.getResourceEntryName(id));
                    shipped++;
                }
            }
        }
        assertTrue("shipped " + shipped, shipped > 150);
    }
}
