/*
 * Persists the agreement flag as a boolean under key agreement_status in the app_config
 * preferences, reading false until one is set.
 */
package app.util.core

import app.util.common.SharedPrefsHelper

object AgreementStatusStore {

    /**
     * 获取用户协议同意状态
     * 获取用户是否已同意协议的状态，默认为false
     * @return Boolean 返回用户协议同意状态，true表示已同意，false表示未同意
     */
var agreementStatus: Boolean
    get() = SharedPrefsHelper.getPrefs("app_config").getBoolean("agreement_status", false)
    set(value) = SharedPrefsHelper.getPrefs("app_config").putBoolean("agreement_status", value)
}
