/*
 * Provides empty open methods so that a receiver overrides only the key callbacks it needs; error
 * carries no details.
 */
package com.ny.key

/** Receives the account keys that KeyInfro fetches; every member does nothing unless overridden. */
open class AccountCallBack {
    open fun zijieInfro(ak: String, sk: String) {}
    open fun baiduInfro(ak: String, sk: String) {}
    open fun callshowInfro(appKey: String) {}
    open fun jishuInfro(appKey: String) {}
    open fun error() {}
}
