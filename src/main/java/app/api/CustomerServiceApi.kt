/*
 * Wraps customer-service endpoints around the shared request helper: submitting an application,
 * binding, unbinding, and fetching a list or a single record. Write calls send form fields built
 * from their arguments and report either the status message or, for add, whether status.code is
 * zero. The list and info calls parse snake_case JSON keys into CustomerServiceInfo with identical
 * mappings, so a change to that constructor must be made in both places.
 */
package app.api

import app.content.CustomerServiceInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject
import ship.speak.utils.toArray

fun apiCustomerServiceAdd(
        info: CustomerServiceInfo,
        callback: (done:Boolean) -> Unit)
{
    request("customer/service/add",
            "realname" to info.realname,
            "phone" to info.phone,
            "gender" to "${info.gender}",
            "fromWhere" to info.fromWhere,
            "degree" to info.degree,
            "introduce" to info.introduce,
            "jobIdea" to info.jobIdea
    )
    {
        // Success means status code 0 only; any other code reports false and the message is
        // dropped.
        _, status ->
            callback(status.code == 0)
    }
}
fun apiCustomerServiceBind(customerServiceId: Int, callback:(message:String) -> Unit)
{
    request("customer/service/bind/${customerServiceId}")
    {
        _, status ->
            callback(status.message)
    }
}
fun apiCustomerServiceUnbind(customerServiceId:Int, reason:String, callback:(message:String) -> Unit)
{
    request("customer/service/unbind/${customerServiceId}",
            "reason" to reason
    )
    {
        _, status ->
            callback(status.message)
    }
}
fun apiCustomerServiceList(callback: (result:Array<CustomerServiceInfo>)->Unit)
{
    request("customer/service/list")
    {
        data, _ ->
            if (data !is JSONArray)
                return@request
            val services = data.toArray<JSONObject>()
                    .map()
                    {
                        with(it) {
                            // is_hired and binding are integer flags turned into Booleans with >
                            // 0. Name and avatar may be JSON null and become Kotlin null; every
                            // other key must be present or the getter throws.
                            CustomerServiceInfo(
                                    getInt("id"),
                                    getInt("uid"),
                                    getString("realname"),
                                    getString("phone"),
                                    getInt("gender"),
                                    getString("from_where"),
                                    getString("degree"),
                                    getString("introduce"),
                                    getString("job_idea"),
                                    getInt("is_hired") > 0,
                                    getString("created_time"),
                                    if(isNull("name")) null else getString("name"),
                                    if(isNull("avatar")) null else getString("avatar"),
                                    getInt("binding") > 0
                            )
                        }
                    }
            callback(services.toTypedArray())
    }
}
fun apiCustomerServiceInfo(customerServiceId: Int, callback:(info:CustomerServiceInfo) -> Unit)
{
    request("customer/service/info/${customerServiceId}")
    {
        data, _ ->
            if (data !is JSONObject)
                return@request
            val info = with(data) {
                CustomerServiceInfo(
                        getInt("id"),
                        getInt("uid"),
                        getString("realname"),
                        getString("phone"),
                        getInt("gender"),
                        getString("from_where"),
                        getString("degree"),
                        getString("introduce"),
                        getString("job_idea"),
                        getInt("is_hired") > 0,
                        getString("created_time"),
                        if(isNull("name")) null else getString("name"),
                        if(isNull("avatar")) null else getString("avatar"),
                        getInt("binding") > 0
                )
            }
            callback(info)
    }
}
