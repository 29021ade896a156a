/*
 * Checks that Glide initializes for the Robolectric application and exposes a component registry,
 * so its setup throws no error.
 */
package com.obtenia.smart

import com.bumptech.glide.Glide
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GlideModuleTest {
    @Test
    fun glideBuildsWithTheAppModule() {
        val glide = Glide.get(RuntimeEnvironment.getApplication())
        assertNotNull(glide.registry)
    }
}
