/*
 * Compile-time constants shared across the app: HTTP header strings and the server base URL for
 * the network layer, analytics event and parameter names, store and social links, the subscription
 * product identifier, promo media URLs, and web pages for password reset, privacy and terms.
 */
package com.galtero.android.galtero.utils

object AppConstants {

    /**
     * The first two carry name and value together in one "Name: value" string, while
     * HEADER_AUTHORIZATION is a bare header name whose value must be supplied separately.
     */
    const val HEADER_ACCEPT = "Accept: application/json"
    const val HEADER_FORM_URLENCODED = "Content-Type: application/x-www-form-urlencoded"
    const val HEADER_AUTHORIZATION = "Authorization"

    const val SERVER_URL = "https://server.example/"

    /**
     * Analytics event names, followed by the parameter keys attached to those events.
     */
    const val log_event_app_opened = "app_opened"
    const val log_event_sign_up = "sign_up"
    const val log_event_started_video = "started_video"
    const val log_event_finished_video = "finished_video"

    const val log_email = "email"
    const val log_date = "date"
    const val log_painting_name = "painting_name"
    const val log_duration = "duration"

    const val appStoreDownloadLink = "https://apps.apple.com/app/idYOUR_APP_STORE_ID"
    const val playStoreDownloadLink =
        "https://play.google.com/store/apps/details?id=com.galtero.android.galtero"
    const val subscriptionID = "subscribe_monthly_599"
    const val facebookId = "YOUR_FACEBOOK_PAGE_ID"
    const val facebookAccount = "example_page"
    const val promoVideoUrl =
        "https://s3-ap-southeast-2.amazonaws.com/app-media/intro-video.mp4"
    const val subscribeVideoUrl =
        "https://s3-ap-southeast-2.amazonaws.com/app-media/subscription-video.mp4"
    const val insLink = "https://www.instagram.com/example_account/"
    const val spotifiyVideoUrl =
        "https://open.spotify.com/user/example_user"

    const val forgotPasswordLink = "https://server.example/password/reset"
    const val privacyUrl = "https://website.example/privacy-policy/"
    const val termsUrl = "https://website.example/terms-and-conditions/"
}
