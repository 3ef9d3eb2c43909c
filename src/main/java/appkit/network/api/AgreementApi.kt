/*
 * Models the agreement list response, whose list and entries may be null, and holds an ApiService
 * built for the given server type.
 */
package appkit.network.api

import app.network.api.ApiService
import app.network.api.ApiServiceFactory

class AgreementItem(val protocolType: Int, val protocolUrl: String?)

class AgreementResponse(val code: Int, val data: List<AgreementItem?>?)

class AgreementApi(serverType: Int) {
    val api: ApiService = ApiServiceFactory(serverType).createService()
}
