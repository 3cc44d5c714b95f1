package app.reports

/**
 * How one report batch is sent: with the authorization token or not, and whether to close the connection.
 */
class ReportAddMeta(
    @JvmField val shouldAuthenticate: Boolean,
    @JvmField val shouldCloseConnection: Boolean
)
