package config

/**
 * Settings of the crash manager; CrashManagerImpl takes one but reads nothing from it yet.
 */
class CrashManagerConfig
