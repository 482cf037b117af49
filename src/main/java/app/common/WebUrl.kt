/*
 * Holds a web host and page URLs, each with a default, so WebUrl() yields the full default set.
 */
package app.common

/**
 * Terms of purchase default to the same page as terms of service; named arguments can override
 * single entries.
 */
data class WebUrl(
    val host: String = "portal.sample.example",
    val termsOfService: String = "https://portal.sample.example/terms",
    val privacyPolicy: String = "https://portal.sample.example/privacypolicy",
    val abj: String = "https://portal.sample.example/abj",
    val help: String = "https://portal.sample.example/help",
    val termsOfPurchase: String = "https://portal.sample.example/terms",
    val fundSettlement: String = "https://portal.sample.example/fund_settlement",
    val specifiedCommercialTransactions: String = "https://portal.sample.example/specified_commercial_transactions",
    val announcementDetail: String = "https://portal.sample.example/announcements"
)
