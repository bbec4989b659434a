/*
 * Saves one signed-in user through DataStore.saveUserData and reads every field back through the
 * getter flows. Fields the response leaves out come back as their defaults.
 */
package valvotix.com.Models

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    private val store = DataStore(ApplicationProvider.getApplicationContext())

    @Test
    fun savedUserReadsBackThroughTheGettersWithDefaultsForMissingFields() = runBlocking {
        store.saveUserData(true, SignInResponseModel(userid = 7, username = "sara", firstname = "Sara",
            premium_status = true, premium_expiration = 1900000000, access_token = "tok", profile = null))

        assertEquals(true, store.getSignedIn.first())
        assertEquals("7", store.getUserid.first())
        assertEquals("sara", store.getUsername.first())
        assertEquals("Sara", store.getFirstname.first())
        assertEquals("", store.getLastname.first())
        assertEquals(true, store.getPremium_status.first())
        assertEquals(1900000000, store.getPremium_expiration.first())
        assertEquals(false, store.getStore_account.first())
        assertEquals("tok", store.getAccess_token.first())
        assertEquals("", store.getProfileId.first())
        assertEquals("", store.getAvatar.first())
    }
}
