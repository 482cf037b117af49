package app.filelog

/**
 * The archive of the file log (implemented by FileLogPaths); its callers use no members yet.
 */
interface FileLogArchiver
