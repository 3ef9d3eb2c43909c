/*
 * Models the feedback endpoint's reply as a code, a data string and a message.
 */
package com.shared.response

class ApiResponse(val code: Int, val data: String, val message: String)
