package memo

/**
 * The app-wide voice memo store bound in the app module.
 */
interface VoiceMemoRepository
