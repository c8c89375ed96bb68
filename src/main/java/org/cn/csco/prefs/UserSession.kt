package org.cn.csco.prefs

import org.cn.csco.module.user.repository.model.UserInfo

/**
 * The signed-in user. [store] does the work; the other names are the short forms the screens use.
 */
class UserSession {

    companion object {
        /**
         * Set by CApplication.
         */
        lateinit var store: SessionStore

        val token: String
            @JvmName("token") get() = store.getToken()

        @JvmStatic
        fun getToken(): String = store.getToken()

        fun getUserToken(): String = store.getToken()

        fun getSessionToken(): String = store.getToken()

        fun getPhone(): String? = store.getPhone()

        fun saveUser(user: UserInfo) = store.saveUser(user)

        fun saveUserInfo(user: UserInfo) = store.saveUser(user)

        @JvmStatic
        fun clearSession() = store.clearSession()
    }
}
