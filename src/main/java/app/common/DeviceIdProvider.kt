/*
 * Supplies a string identifying the device; AndroidDeviceIdProvider builds one from system
 * settings.
 */
package app.common

interface DeviceIdProvider {
    fun getDeviceId(): String
}
