package app.content

/**
 * appName, releaseNotes, versionName and publishTime are the JSON "title", "content", "version"
 * and "created_time". url is the download when no channel is named "official".
 */
class VersionInfo(
    val id: Int,
    val uid: Int,
    val appName: String,
    val releaseNotes: String,
    val versionName: String,
    val platform: String,
    val url: String,
    val isEnabled: Boolean,
    val publishTime: String,
    val avatar: String?,
    val name: String?,
    val channels: Array<VersionChannel>,
)

/**
 * A download channel; url is null when the channel has none.
 */
class VersionChannel(
    val name: String,
    val enName: String,
    val url: String?,
)
