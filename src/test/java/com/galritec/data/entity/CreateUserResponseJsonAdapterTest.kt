/*
 * Checks that the Moshi instance from the app's provider decodes a create-user body into
 * CreateUserResponse through its generated adapter. An unknown field such as extra is ignored, and
 * a field missing from the body, nickname, comes back null.
 */
package com.galritec.data.entity

import app.di.MoshiProvider
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class CreateUserResponseJsonAdapterTest {
    @Test
    fun parsesCreateUserBodyThroughAppMoshi() {
        val moshi = MoshiProvider.MoshiHolder.INSTANCE.get() as Moshi
        val adapter = moshi.adapter(CreateUserResponse::class.java)
        val body = """{"custom_token":"ct","api_key":"key-1","coin_count":5,"user_code":"U1",""" +
            """"sp_ticket_count":2,"login_reward_recovers_at":"2024-05-01T09:00:00Z","extra":1}"""

        val response = adapter.fromJson(body)!!

        // The first-commit adapter is the one Moshi found (it wraps it in nullSafe).
        assertEquals("GeneratedJsonAdapter(CreateUserResponse).nullSafe()", adapter.toString())
        // The Date's millisecond value is the same instant as the login_reward_recovers_at string,
        // so the string is read as a UTC ISO-8601 timestamp.
        assertEquals(CreateUserResponse("ct", "key-1", 5, "U1", 2, Date(1714554000000L)), response)
        assertNull(response.nickname)
    }
}
