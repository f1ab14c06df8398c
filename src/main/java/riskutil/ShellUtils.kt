package riskutil

/**
 * Runs a shell command and returns what it printed.
 */
object ShellUtils {

    /** The command's standard output, trimmed; null when it can't run. */
    @JvmStatic
    fun exec(command: String): String? = try {
        val process = Runtime.getRuntime().exec(command)
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        output.trim()
    } catch (e: Exception) {
        null
    }
}
