/*
 * Declares the contract for linking a user by a device link code.
 */
package app.user

interface LinkUserUseCase {

    suspend fun execute(deviceLinkCode: String)
}
