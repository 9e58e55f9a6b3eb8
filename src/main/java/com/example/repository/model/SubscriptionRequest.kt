package com.example.repository.model

/**
 * Body of the subscription POST: the notification switches and minimum magnitudes of each source,
 * with the package name, the installation id and the FCM token. Every parameter has a default, so
 * a no-argument constructor exists too.
 */
data class SubscriptionRequest(
    var updateUsgs: Boolean = false,
    var usgsMinMagnitude: Double = 0.0,
    var updateIngv: Boolean = false,
    var ingvMinMagnitude: Double = 0.0,
    var packageName: String? = null,
    var fcmId: String? = null,
    var fcmToken: String? = null)
