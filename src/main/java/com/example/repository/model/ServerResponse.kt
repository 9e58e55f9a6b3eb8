package com.example.repository.model

/**
 * The server's answer to a GET of earthquakes: the earthquake list, the time of the server's last
 * update, a status code and a message. ServerClient builds one with status 3 when the request fails.
 */
data class ServerResponse(
    var earthquakes: List<Terremoti>? = null,
    var updated: String? = null,
    var status: Int = 0,
    var message: String? = null)
