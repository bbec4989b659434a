/*
 * Keeps the signed-in user's session and profile fields in a Preferences DataStore file named
 * "USER". Each get property is a Flow that reads one key and falls back to a default when that key
 * was never written. saveUserData writes most keys from a SignInResponseModel in one edit. The
 * smaller save methods each change a single key, so they can run before or after it without
 * clearing the other fields.
 */
package valvotix.com.Models

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.map

class DataStore(private val context: Context) {

    companion object {
        /**
         * The delegate lives in the companion, so every DataStore instance reads and writes the
         * same store, and an edit made through one instance reaches the flows of all of them.
         */
        private val Context.dataStore by preferencesDataStore(name = "USER")
        var signedIn = booleanPreferencesKey("signedInAS")
        var userid = stringPreferencesKey("useridAS")
        var username = stringPreferencesKey("usernameAS")
        var fullName = stringPreferencesKey("fullNameAS")
        var firstname = stringPreferencesKey("firstnameAS")
        var lastname = stringPreferencesKey("lastnameAS")
        var premium_status = booleanPreferencesKey("premium_statusAS")
        var premium_expiration = intPreferencesKey("premium_expirationAS")
        var store_account = booleanPreferencesKey("store_accountAS")
        var access_token = stringPreferencesKey("access_tokenAS")
        var profileId = stringPreferencesKey("profileIdAS")
        var avatar = stringPreferencesKey("avatarAS")

    }

    /**
     * Each flow emits again whenever the store changes. This one gives false until saveUserData or
     * saveSignedIn writes the flag.
     */
    val getSignedIn = context.dataStore.data.map { preferences ->
        preferences[signedIn] ?: false
    }

    /**
     * The string "0" stands in for an id when no user has been saved yet.
     */
    val getUserid = context.dataStore.data.map { preferences ->
        preferences[userid] ?: "0"
    }

    val getUsername = context.dataStore.data.map { preferences ->
        preferences[username] ?: ""
    }

    val getFullName = context.dataStore.data.map { preferences ->
        preferences[fullName] ?: ""
    }

    val getFirstname = context.dataStore.data.map { preferences ->
        preferences[firstname] ?: ""
    }

    val getLastname = context.dataStore.data.map { preferences ->
        preferences[lastname] ?: ""
    }

    val getPremium_status = context.dataStore.data.map { preferences ->
        preferences[premium_status] ?: false
    }

    val getPremium_expiration = context.dataStore.data.map { preferences ->
        preferences[premium_expiration] ?: 0
    }

    val getStore_account = context.dataStore.data.map { preferences ->
        preferences[store_account] ?: false
    }

    val getAccess_token = context.dataStore.data.map { preferences ->
        preferences[access_token] ?: ""
    }

    /**
     * The "false" default only appears if profileId was never written. When saveUserData gets a
     * null profile it stores "", so readers then get "" and not "false".
     */
    val getProfileId = context.dataStore.data.map { preferences ->
        preferences[profileId] ?: "false"
    }
    val getAvatar = context.dataStore.data.map { preferences ->
        preferences[avatar] ?: ""
    }


    //Save user Info to DataStore
    suspend fun saveUserData(isSign: Boolean, user: SignInResponseModel) {
        // All of these keys are committed together in one atomic edit. fullName and avatar are not
        // written here, so values set by saveProfileName or saveProfileImage survive a later call.
        context.dataStore.edit { preferences ->
            preferences[signedIn] = isSign
            preferences[userid] = user.userid.toString()
            preferences[username] = user.username ?: ""
            preferences[firstname] = user.firstname ?: ""
            preferences[lastname] = user.lastname ?: ""
            preferences[premium_status] = user.premium_status ?: false
            preferences[premium_expiration] = user.premium_expiration ?: 0
            preferences[store_account] = user.store_account ?: false
            preferences[access_token] = user.access_token ?: ""
            preferences[profileId] = user.profile ?: ""
        }
    }

    /**
     * Only the flag changes. For example, after saveSignedIn(false), getUsername still emits the
     * stored name.
     */
    suspend fun saveSignedIn(isSign: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[signedIn] = isSign
        }
    }

    suspend fun saveProfileImage(image: String) {
        context.dataStore.edit { preferences ->
            preferences[avatar] = image
        }
    }

    suspend fun saveProfileName(name: String) {
        context.dataStore.edit { preferences ->
            preferences[fullName] = name
        }
    }

    suspend fun saveProfileId(id: String) {
        context.dataStore.edit { preferences ->
            preferences[profileId] = id
        }
    }
}
