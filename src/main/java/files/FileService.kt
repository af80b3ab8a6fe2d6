package files

import memo.VoiceMemoRepository

/**
 * The [VoiceMemoRepository] bound in the app module; it holds no state of its own.
 */
class FileService : VoiceMemoRepository
