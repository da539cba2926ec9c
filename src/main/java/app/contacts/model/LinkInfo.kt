package app.contacts.model

/** A link shown in contact info (a website row); AnalyticsLogFunction opens its url. */
data class LinkInfo(@JvmField val url: String)
