package data.api

/**
 * Failure-log upload service. MyPageHelpViewModel takes it but calls nothing on it, and no
 * endpoint for it is known, so it declares no calls.
 */
interface AppFailureLogsApi
