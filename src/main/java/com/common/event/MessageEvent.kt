/*
 * Wraps one message string; getInstance makes a new event on every call.
 */
package com.common.event

/** An EventBus message. */
class MessageEvent private constructor(val message: String) {
    companion object {
        @JvmStatic
        fun getInstance(message: String) = MessageEvent(message)
    }
}
