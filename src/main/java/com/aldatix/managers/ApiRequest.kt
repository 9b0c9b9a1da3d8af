/*
 * Wraps the server's REST endpoints in callback methods. Each method builds a relative URI, passes
 * it to ConnectionManager's get, post, put or delete, and reads the reply through
 * BaseResponse.parseFrom. A reply counts as good only when isSuccess holds and responseBody is
 * non-null; in that case the body becomes model lists or paging values. Otherwise the server's
 * userMessage is passed on, and error replies are parsed the same way from the VolleyError. The
 * parked-order calls also write their results into Realm instead of returning them. The PDF print
 * path chains a follow-up PUT and reports nothing to its caller.
 */
package com.aldatix.managers

import androidx.lifecycle.LifecycleOwner
import com.android.volley.Response
import com.android.volley.VolleyError
import com.aldatix.EdafApplication
import com.aldatix.models.BaseResponse
import com.aldatix.models.Item
import com.aldatix.models.Warehouse
import com.aldatix.models.OrderChallenge
import com.aldatix.models.PostedHeader
import com.aldatix.models.PostedHeaderType
import com.aldatix.models.PostedLine
import com.aldatix.models.PrintJob
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import com.aldatix.shared.utils.gson.DateSerializer
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import org.json.JSONObject
import java.util.Date

/**
 * Holds no fields, so one instance can serve any number of calls. Results come back through the
 * completion lambdas or through Realm writes, never as return values the caller needs to read.
 */
class ApiRequest {

    /**
     * Hands the raw JSONObject reply back unparsed. On an error reply the body is parsed with
     * BaseResponse, so the callback gets the server's userMessage in the second slot instead.
     */
    fun checkUser(postData : JSONObject, completion: (JSONObject?, String?) -> Unit) {
        ConnectionManager.post("Account/checkUser", postData, success = {
         response ->
            completion.invoke(response, null)
        }, failure = {
                error ->
            val response = BaseResponse.parseFrom(error)
            val message = response.userMessage
            completion.invoke(null, message)
        })
    }

    // call this to continue a parked order
    fun continueParkedOrder(id: String, completion: (String?) -> Unit) {
        // Sends a PUT with no body to orders/parkedOrders/{id}. The completion receives null when
        // the request succeeds and the parsed userMessage when it fails, so a null argument means
        // the server accepted it.
        ConnectionManager.put(
            uri = "orders/parkedOrders/${id}",
            response = null,
            success = { _ -> completion.invoke(null) },
            failure = { error ->
                completion.invoke(BaseResponse.parseFrom(error).userMessage)
            },
        )
    }
    // call this to create an order
    fun createOrder(salesHeaderJson: JSONObject, completion: (String?, String?, VolleyError?) -> Unit) =
        ConnectionManager.post("orders", salesHeaderJson, { response ->
            val responseObj = BaseResponse.parseFrom(response)
            // A created order needs both isSuccess and a body, and its confirmation text goes in
            // the first slot. A rejected reply puts userMessage in the second slot and leaves the
            // VolleyError slot null, so callers can tell a refused order from a failed request.
            if(responseObj.isSuccess && responseObj.responseBody != null) {
                completion.invoke(responseObj.userMessage, null, null)
            } else {
                completion.invoke(null, responseObj.userMessage, null)
            }

        }, { error ->
            completion.invoke(null, BaseResponse.parseFrom(error).userMessage, error)
        })


    // call this to get the warehouse status (available lots) of an item
    fun getAvailableLots(itemId: String, completion: (List<Warehouse>?, String?) -> Unit) {
        // Builds the warehouse-status URI from the item id, e.g. itemId 42 gives
        // items/42/warehouseStatus.
        ConnectionManager.get(uri = "items/$itemId/warehouseStatus", response = {
            val responseObj = BaseResponse.parseFrom(it)
            if (responseObj.isSuccess && responseObj.responseBody != null) {
                // Registers DateSerializer so that Date fields in the warehouse rows are read by
                // that serializer instead of Gson's default date handling.
                val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateSerializer()).create()
                // The body must be a JSON array here; the cast throws ClassCastException if the
                // server sends an object.
                val items: List<Warehouse> =
                    gson.fromJson(
                        responseObj.responseBody as JsonArray, object : TypeToken<List<Warehouse>>() {
                        }.type
                    )
                completion.invoke(items, null)
            } else {
                completion.invoke(null, responseObj.userMessage)
            }
        }, failure = { error ->
            val responseObj = BaseResponse.parseFrom(error)
            val message = responseObj.userMessage
            completion.invoke(null, message)
        })

    }
    // call this to get best seller for a category
    fun getBestSellersForCategory(
        pageSize: Int,
        customerId: String,
        categoryId: String,
        pageNumber: Int,
        completion: (List<RecommendedItem>?, Boolean?, Int?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "categories/$categoryId/popularItemIds?pageSize=$pageSize&customerId=$customerId&pageNumber=$pageNumber",
            response = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // Paging metadata is read from the raw org.json reply, while the items come
                    // from the Gson view of the same body. getJSONObject, getBoolean and getInt
                    // throw JSONException if responseBody, hasNextPage or pageNumber is missing or
                    // of another type.
                    val responseJson = response.getJSONObject("responseBody")
                    val hasNextPage = responseJson.getBoolean("hasNextPage")
                    // The page number the server echoes is handed back so that a caller can match
                    // a page to its request. For example, pageSize=20 with pageNumber=2 asks for
                    // the second block of 20 ids.
                    val retrievedPageNumber = responseJson.getInt("pageNumber")
                    val gson = Gson()
                    // Yields null if the body is not an object or has no items key. Gson's
                    // fromJson on a null element then returns null rather than an empty list.
                    val responseBody = ((baseResponse.responseBody as? JsonObject)?.get("items") as JsonElement?)
                    val items: List<RecommendedItem> =
                        gson.fromJson(responseBody, object : TypeToken<List<RecommendedItem>>() {
                        }.type)
                    // Slot order is items, then whether another page exists, then the page the
                    // server actually returned.
                    completion.invoke(items, hasNextPage, retrievedPageNumber)
                }
                else {
                    // An unsuccessful reply and a failed request both give three nulls, so this
                    // method gives callers no message to show.
                    completion.invoke(null, null, null)
                }
            }, failure = {
                completion.invoke(null, null, null)
            })
    // call this to get the list of print jobs
    fun getDocumentListToPrint(completion: (List<PrintJob>?, String?) -> Unit) =
        ConnectionManager.get(
            uri = "printJobs",
            response = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // PrintJob.parseAsList turns the array into models. asJsonArray throws
                    // IllegalStateException if the body is not an array.
                    completion.invoke(
                        PrintJob.parseAsList(baseResponse.responseBody!!.asJsonArray),
                        null
                    )
                } else {
                    // The message slot is filled only when the reply is unsuccessful; a good reply
                    // always passes null there.
                    val message = baseResponse.userMessage
                    completion.invoke(null, message)
                }
            }, failure = { error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message)
            }
        )
    // call this to get pdf file from server
    fun getDocumentToPrint(id: String, path: String, type: Int) =
        ConnectionManager.getInputStream(
            uri = "printJobs/$path/pdf?type=$type",
            headers = hashMapOf(
                Pair("Cache-Control", "no-cache"),
                Pair("Content-Type", "application/pdf")
            ), response = { response ->
                Utils.preparePdfFile(response as ByteArray, path)
                updateDocument(id)
            }, failure = { _ ->

            })

    // call this to get the lines of an invoice of a customer
    fun getInvoiceDetails(
        customerId: String,
        invoiceId: String,
        type: Int,
        completion: (List<PostedLine>?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "customers/$customerId/invoices/$invoiceId?type=$type",
            response = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // The type argument is forwarded unchanged in the query string, e.g. type=1
                    // gives customers/{customerId}/invoices/{invoiceId}?type=1.
                    completion.invoke(
                        PostedLine.parseAsList(
                            baseResponse.responseBody!!.asJsonArray
                        ), null, null
                    )
                } else {
                    // An unsuccessful reply leaves the error slot null; only the failure branch
                    // below fills it, letting callers tell a server refusal from a network or HTTP
                    // error.
                    val message = baseResponse.userMessage
                    completion.invoke(null, message, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message, error)
            })
    // call this to get invoices of customer
    fun getInvoices(
        customerId: String,
        type: Int,
        completion: (List<PostedHeader>?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "customers/$customerId/invoices?status=$type",
            response = {response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // The type argument goes to the server as the status query parameter, not as
                    // type.
                    val invoices = PostedHeader.parseAsList(
                        baseResponse.responseBody!!.asJsonArray
                    )
                    // PostedHeader is shared by orders and invoices, so each header is tagged
                    // TypeInvoice here, while the order calls tag TypeOrder; later code can then
                    // tell them apart. If parseAsList returns null, nothing is tagged and null is
                    // passed on.
                    invoices?.forEach {
                        it.postedHeaderType = PostedHeaderType.TypeInvoice
                    }
                    completion.invoke(invoices, null, null)
                } else {
                    val message = baseResponse.userMessage
                    completion.invoke(null, message, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message, error)
            })
    // call this to get items missing from the customer's last order
    fun getMissedItemsFilterByBasket(
        itemIds: JSONObject,
        pageSize: Int,
        customerId: String,
        pageNumber: Int,
        completion: (List<RemoveProduct>?, Boolean?, Int?, String?, VolleyError?) -> Unit
    ) = ConnectionManager.post(
        uri = "customers/$customerId/missingItemIdsFromLastOrder?pageSize=$pageSize&pageNumber=$pageNumber",
        response = itemIds,
        success = { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                // Unpacks pages the same way as getBestSellersForCategory, but this is a POST. Its
                // body is the itemIds object passed through the parameter named response, and the
                // items are decoded as RemoveProduct.
                val responseJson = response.getJSONObject("responseBody")
                val hasNextPage = responseJson.getBoolean("hasNextPage")
                val retrievedPageNumber = responseJson.getInt("pageNumber")
                val gson = Gson()
                val responseBody = ((baseResponse.responseBody as? JsonObject)?.get("items") as JsonElement?)
                val items: List<RemoveProduct> =
                    gson.fromJson(responseBody, object : TypeToken<List<RemoveProduct>>() {
                    }.type)
                completion.invoke(items, hasNextPage, retrievedPageNumber, null, null)
            }
            else {
                // An unsuccessful reply gives five nulls, while a failed request fills the message
                // and error slots. A message can therefore appear only in the failure case.
                completion.invoke(null, null, null, null, null)
            }
        },
        failure = {error ->
            val baseResponse = BaseResponse.parseFrom(error)
            val message = baseResponse.userMessage
            completion.invoke(null, null, null, message, error)
        }
    )
    // call this to get order items for specific order
    fun getOrderDetails(
        customerId: String,
        orderId: String,
        completion: (List<PostedLine>?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "customers/$customerId/orders/$orderId",
            response = {response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // Order lines use the same PostedLine parsing as invoice lines, so both detail
                    // calls deliver the same model type.
                    completion.invoke(
                        PostedLine.parseAsList(
                            baseResponse.responseBody!!.asJsonArray
                        ), null, null
                    )
                } else {
                    // Same slot rules as getInvoiceDetails: a refused reply gives (null, message,
                    // null) and a failed request adds the VolleyError.
                    val message = baseResponse.userMessage
                    completion.invoke(null, message, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message, error)
            })
    // call this to get orders of a customer
    fun getOrdersByCustomer(
        customerId: String,
        completion: (List<PostedHeader>?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "customers/$customerId/orders",
            response = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // Builds headers from the array body; asJsonArray throws if the server sends
                    // anything else.
                    val orders = PostedHeader.parseAsList(
                        baseResponse.responseBody!!.asJsonArray
                    )
                    // Tagged TypeOrder for the same reason getInvoices tags TypeInvoice.
                    orders?.forEach {
                        it.postedHeaderType = PostedHeaderType.TypeOrder
                    }
                    completion.invoke(orders, null, null)
                } else {
                    val message = baseResponse.userMessage
                    completion.invoke(null, message, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message, error)
            })
    // call this to get the salesperson's orders for a send date
    fun getOrdersByDate(
        sendDate: Date,
        completion: (List<PostedHeader>?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "salesperson/orders?sendDate=${WHFormatter.dateToString(sendDate, "yyyy-MM-dd")}",
            response = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // The send date goes into the query in yyyy-MM-dd form. The !! on the next
                    // check throws if parseAsList returned null.
                    val orders = PostedHeader.parseAsList(
                        baseResponse.responseBody!!.asJsonArray
                    )
                    // An empty list is not passed on as empty. It becomes a null list with a
                    // translated no-orders message, so callers see "no orders" through the message
                    // slot.
                    if(orders!!.isNotEmpty()) {
                        orders.forEach {
                            it.postedHeaderType = PostedHeaderType.TypeOrder
                        }
                        completion.invoke(orders, null, null)
                    }
                    else {
                        // The message text is looked up by key in the translations.
                        completion.invoke(null, TranslationManager.lookup("YouDoNotHaveAnyOrders"), null)
                    }

                } else {
                    // Server-side refusals keep the server's own userMessage, unlike the empty
                    // case above.
                    val message = baseResponse.userMessage
                    completion.invoke(null, message, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message, error)
            })
    //call this when parked order is continued to get sales lines of the order
    fun getParkedOrderLines(realm: Realm, id: String, completion: (String?) -> Unit) {
        // Fetches the lines of one parked order and keeps only the lines that resolve to local
        // Realm items and units. It then replaces the lines of the matching local SalesHeader with
        // them inside one write transaction.
        ConnectionManager.get(
            uri = "orders/parkedOrders/$id",
            response = {
                val baseResponse = BaseResponse.parseFrom(it)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // The naming policy maps snake_case keys such as unit_of_measure_code to
                    // camelCase fields such as unitOfMeasureCode, and DateSerializer reads the
                    // Date fields.
                    val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateSerializer())
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()

                    val saleLines: List<SalesLine> = gson.fromJson(
                        baseResponse.responseBody as JsonArray, object : TypeToken<List<SalesLine?>?>() {}.type
                    )
                    // The header is looked up by the same id used in the URI. If no local header
                    // matches, the later clear and addAll do nothing, but the transaction still
                    // opens and commits.
                    val saleHeader = realm.where(SalesHeader::class.java).equalTo("id", id)
                        .findFirst()
                    val validSalesLines = mutableListOf<SalesLine>()
                    // Each line is matched to a non-deleted local item by itemId and to a local
                    // unit by unitOfMeasureCode. A line whose item or unit is missing is dropped
                    // without any report to the caller.
                    saleLines.forEach { salesLine ->
                        val item = Item.getItemQuery(realm, salesLine.itemId, false)
                            .equalTo("isDeleted", false).findFirst()
                        val unitOfMeasure = realm.where(UnitOfMeasure::class.java)
                            .equalTo("id", salesLine.unitOfMeasureCode).findFirst()
                        // parentLineNo 0 marks a top-level line; any other value refers to the
                        // lineNo of another line in the same reply.
                        if (salesLine.parentLineNo == 0) {
                            // check if it has item and unit of measure to continue
                            if (item != null) {
                                salesLine.item = item
                                if (unitOfMeasure != null) {
                                    salesLine.unitOfMeasure = unitOfMeasure
                                    // if base unit of measure sales aren't allowed, skip lines in the base unit of measure unless it is also the sales unit of measure
                                    if (Utils.appSetting?.baseUnitOfMeasureSalesAllowed!! || item.objSalesunitOfMeasure?.code == item.objBaseUnitOfMeasure?.code || salesLine.unitOfMeasure?.code != item.objBaseUnitOfMeasure?.code) {
                                        validSalesLines.add(
                                            salesLine
                                        )
                                    }
                                }
                            }
                        } else {
                            // A child line is kept only if a line in the same reply has lineNo
                            // equal to its parentLineNo and that parent's item exists locally and
                            // is not deleted. The parent line itself need not pass the unit
                            // checks, so a child can be kept while its parent is dropped.
                            var parentItem: Item? = null
                            // Scans the whole reply once for each child line, and the first line
                            // with a matching lineNo is taken as the parent.
                            for (parentLine in saleLines) {
                                if (salesLine.parentLineNo == parentLine.lineNo) {
                                    parentItem =
                                        Item.getItemQuery(realm, parentLine.itemId, false)
                                            .equalTo("isDeleted", false).findFirst()
                                    break
                                }
                            }
                            if (parentItem != null) {
                                if (item != null) {
                                    salesLine.item = item
                                    if (unitOfMeasure != null) {
                                        salesLine.unitOfMeasure = unitOfMeasure
                                        // if base unit of measure sales aren't allowed, skip lines in the base unit of measure unless it is also the sales unit of measure
                                        if (Utils.appSetting?.baseUnitOfMeasureSalesAllowed!! || item.objSalesunitOfMeasure?.code == item.objBaseUnitOfMeasure?.code || salesLine.unitOfMeasure?.code != item.objBaseUnitOfMeasure?.code) {
                                            validSalesLines.add(
                                                salesLine
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The write transaction opens only after all the item and unit lookups above
                    // have finished, so those reads happen outside it.
                    realm.beginTransaction()
                    // Old lines are cleared before the new ones are added, so the header ends up
                    // holding exactly the filtered reply lines rather than a merge with what was
                    // stored.
                    saleHeader?.lines?.clear()
                    if (validSalesLines.size > 1) {
                        // Sorts by lineNo so the stored list follows line order even if the reply
                        // was unordered, e.g. lineNo 30, 10, 20 becomes 10, 20, 30.
                        validSalesLines.sortWith { s1, s2 ->
                            compareValues(
                                s1.lineNo,
                                s2.lineNo
                            )
                        }
                    }
                    validSalesLines.forEach {
                        // The raw codes are cleared once item and unitOfMeasure hold the linked
                        // Realm objects, so the stored lines carry those links instead of the ids.
                        it.unitOfMeasureCode = null
                        it.itemId = null
                        val underCostReason = it.underCostReason
                        // A null or empty underCostReason becomes null only on a top-level line.
                        // Child lines and non-empty reasons keep their value, so an empty string
                        // stays on a child line.
                        it.underCostReason =
                            if (underCostReason == null || underCostReason.isEmpty()) {
                                if (it.parentLineNo == 0) {
                                    null
                                } else {
                                    it.underCostReason
                                }
                            } else {
                                it.underCostReason
                            }
                    }
                    saleHeader?.lines?.addAll(validSalesLines)
                    realm.commitTransaction()
                    // Reports null after committing, the same value the unsuccessful branch below
                    // sends, so only a failed request passes a message.
                    completion.invoke(null)
                } else {
                    completion.invoke(null)
                }
            }, failure = {
                completion.invoke(BaseResponse.parseFrom(it).userMessage)
            })
    }
    // call this to get parked orders
    fun getParkedOrders(realm: Realm, status: Int, completion: (Any?, String?) -> Unit) {
        // Builds the URI from the status, e.g. status=1 gives orders/parkedOrders?status=1. The
        // result is stored in Realm rather than returned, so the first completion slot is always
        // null.
        ConnectionManager.get(
            uri = "orders/parkedOrders?status=$status",
            response = {
                val baseResponse = BaseResponse.parseFrom(it)
                if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                    val gson =
                        GsonBuilder().registerTypeAdapter(Date::class.java, DateSerializer())
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create()
                    // Decoded with the same snake_case policy and DateSerializer used for parked
                    // order lines.
                    val saleHeader: List<SalesHeader> = gson.fromJson(
                        baseResponse.responseBody as JsonArray, object : TypeToken<List<SalesHeader?>?>() {}.type
                    )
                    // The decoded headers are written back to a JSON string with the same Gson,
                    // because createAllFromJson below takes JSON rather than the decoded list.
                    val strHeader =
                        gson.toJson(saleHeader, object : TypeToken<List<SalesHeader?>?>() {}.type)
                    // Deleting every Parked header and inserting the fetched ones in one
                    // transaction replaces the local parked set as a whole. Headers in any other
                    // status stay untouched.
                    realm.executeTransaction { realmTransaction ->
                        realmTransaction.where(SalesHeader::class.java)
                            .equalTo("status", SalesHeader.Status.Parked.value).findAll()
                            .deleteAllFromRealm()
                        realmTransaction.createAllFromJson(SalesHeader::class.java, strHeader)
                    }
                    // ifEmpty turns an empty userMessage into null, so callers can test for a
                    // message with a null check; a failed request passes null for both slots.
                    completion.invoke(null, baseResponse.userMessage.ifEmpty { null })
                } else {
                    completion.invoke(null, baseResponse.userMessage.ifEmpty { null })
                }
            }, failure = {
                completion.invoke(null, null)
            }
        )
    }

    // call this to get popular item for specific customers
    fun getPopularProducts(
        pageSize: Int,
        customerId: String,
        pageNumber: Int,
        completion: (List<RecommendedItem>?, Boolean?, Int?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "items/popularItemIds?pageSize=$pageSize&customerId=$customerId&pageNumber=$pageNumber",
            response = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // Unpacks pages exactly as getBestSellersForCategory does. Here a failed
                    // request also fills the message and VolleyError slots.
                    val responseJson = response.getJSONObject("responseBody")
                    val hasNextPage = responseJson.getBoolean("hasNextPage")
                    val retrievedPageNumber = responseJson.getInt("pageNumber")
                    val gson = Gson()
                    val responseBody = ((baseResponse.responseBody as? JsonObject)?.get("items") as JsonElement?)
                    val items: List<RecommendedItem> =
                        gson.fromJson(responseBody, object : TypeToken<List<RecommendedItem>>() {
                        }.type)
                    completion.invoke(items, hasNextPage, retrievedPageNumber, null, null)
                }
                else {
                // A refused reply gives five nulls, which callers cannot tell apart from an empty
                // answer except by the null list.
                completion.invoke(null, null, null, null, null)
            }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, null, null, message, error)
            })

    /**
     * POST version of getPopularProducts. It uses the same URI with itemIds sent as the request
     * body, and replies are unpacked the same way.
     */
    fun getPopularProductsFilterByBasket(
        itemIds: JSONObject,
        pageSize: Int,
        customerId: String,
        pageNumber: Int,
        completion: (List<RecommendedItem>?, Boolean?, Int?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.post(
            uri = "items/popularItemIds?pageSize=$pageSize&customerId=$customerId&pageNumber=$pageNumber",
            response = itemIds,
            success = { response ->
                val baseResponse = BaseResponse.parseFrom(response)
                if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                        // Reads the paging fields from the raw reply; they throw JSONException if
                        // absent.
                        val responseJson = response.getJSONObject("responseBody")
                        val hasNextPage = responseJson.getBoolean("hasNextPage")
                        val retrievedPageNumber = responseJson.getInt("pageNumber")
                        val gson = Gson()
                        val responseBody = ((baseResponse.responseBody as? JsonObject)?.get("items") as JsonElement?)
                        val items: List<RecommendedItem> =
                            gson.fromJson(responseBody, object : TypeToken<List<RecommendedItem>>() {
                            }.type)
                    completion.invoke(items, hasNextPage, retrievedPageNumber, null, null)
                }
                    else {
                    completion.invoke(null, null, null, null, null)
                }
            },
            failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, null, null, message, error)
            })

    // call this to get recommended item for specific customers
    fun getRecommendedProducts(
        pageSize: Int,
        customerId: String,
        pageNumber: Int,
        completion: (List<RecommendedItem>?, Boolean?, Int?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.get(
            uri = "customers/$customerId/recommendItemIds?pageSize=$pageSize&pageNumber=$pageNumber",
            response = { success ->
                val baseResponse = BaseResponse.parseFrom(success)
                if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // The same paging unpack, reading hasNextPage and pageNumber from the raw
                    // reply and items from the Gson body.
                    val responseJson = success.getJSONObject("responseBody")
                    val hasNextPage = responseJson.getBoolean("hasNextPage")
                    val retrievedPageNumber = responseJson.getInt("pageNumber")
                    val gson = Gson()
                    val responseBody = ((baseResponse.responseBody as? JsonObject)?.get("items") as JsonElement?)
                    val items: List<RecommendedItem> =
                        gson.fromJson(responseBody, object : TypeToken<List<RecommendedItem>>() {
                        }.type)
                    // Slot order is items, hasNextPage, page number, message, error; on success
                    // the last two are always null.
                    completion.invoke(items, hasNextPage, retrievedPageNumber, null, null)
                }
                    else {
                    completion.invoke(null, null, null, null, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, null, null, message, error)
            })

    /**
     * POST version of getRecommendedProducts with itemIds as the body; replies are unpacked
     * exactly as in the GET version.
     */
    fun getRecommendedProductsFilterByBasket(
        itemIds: JSONObject,
        pageSize: Int,
        customerId: String,
        pageNumber: Int,
        completion: (List<RecommendedItem>?, Boolean?, Int?, String?, VolleyError?) -> Unit
    ) =
        ConnectionManager.post(
            uri = "customers/$customerId/recommendItemIds?pageSize=$pageSize&pageNumber=$pageNumber",
            response = itemIds,
            success = { success ->
                val baseResponse = BaseResponse.parseFrom(success)
                if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                    // Same paging extraction; a missing field throws JSONException here as in the
                    // other paged calls.
                    val responseJson = success.getJSONObject("responseBody")
                    val hasNextPage = responseJson.getBoolean("hasNextPage")
                    val retrievedPageNumber = responseJson.getInt("pageNumber")
                    val gson = Gson()
                    val responseBody = ((baseResponse.responseBody as? JsonObject)?.get("items") as JsonElement?)
                    val items: List<RecommendedItem> =
                        gson.fromJson(responseBody, object : TypeToken<List<RecommendedItem>>() {
                        }.type)
                    completion.invoke(items, hasNextPage, retrievedPageNumber, null, null)
                }
                    else {
                    completion.invoke(null, null, null, null, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, null, null, message, error)
            })

    // call this to get similar product of an item
    fun getSimilarProducts(itemId: String, customerId: String, pageSize: Int, completion: (List<RecommendedItem>?, String?, VolleyError?) -> Unit) =
        ConnectionManager.get(
            uri = "items/${itemId}/recommendedItems?pageSize=$pageSize&customerId=$customerId",
            response = { success ->
                val baseResponse = BaseResponse.parseFrom(success)
                if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                    val gson = Gson()
                    // Unlike the paged calls, the body here is the item array itself with no
                    // hasNextPage or pageNumber; pageSize is only forwarded in the query.
                    val responseBody = baseResponse.responseBody!!.asJsonArray
                    val items: List<RecommendedItem> =
                        gson.fromJson(responseBody, object : TypeToken<List<RecommendedItem>>() {
                        }.type)
                    completion.invoke(items, null, null)
                }
                    else {
                    // A refused reply passes userMessage with a null error; the failure branch
                    // adds the VolleyError.
                    completion.invoke(null, baseResponse.userMessage, null)
                }
            }, failure = {error ->
                val baseResponse = BaseResponse.parseFrom(error)
                val message = baseResponse.userMessage
                completion.invoke(null, message, error)
            })

    // call this to mark an item as a favourite of the user (POST) or to unmark it (DELETE)
    fun likeItem(itemId: String, liked: Boolean, completion: (Boolean, String?) -> Unit) {
        // Both verbs share these listeners, so like and unlike report the same way: isSuccess with
        // userMessage, or false with the parsed error message.
        val success = Response.Listener<JSONObject> { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            completion.invoke(baseResponse.isSuccess, baseResponse.userMessage)
        }
        val failure = Response.ErrorListener { error ->
            completion.invoke(false, BaseResponse.parseFrom(error).userMessage)
        }
        // liked=true sends a POST with a null body and liked=false a DELETE, both on the same
        // items/{itemId}/like path.
        if (liked) ConnectionManager.post("items/$itemId/like", null, success, failure)
        else ConnectionManager.delete("items/$itemId/like", success, failure)
    }

    /**
     * Posts a sales header JSON to orders/preValidate and returns OrderChallenge entries parsed
     * from the array body. A refused reply gives the message only, and a failed request adds the
     * VolleyError.
     */
    fun preValidateOrder(salesHeaderJson: JSONObject, completion: (List<OrderChallenge>?, String?, VolleyError?) -> Unit) =
        ConnectionManager.post("orders/preValidate", salesHeaderJson, { response ->
            val responseObj = BaseResponse.parseFrom(response)
            if(responseObj.isSuccess && responseObj.responseBody != null) {
                // asJsonArray throws IllegalStateException if the body is not an array.
                completion.invoke(OrderChallenge.parseAsList(responseObj.responseBody!!.asJsonArray), null, null)
            } else {
                completion.invoke(null, responseObj.userMessage, null)
            }

        }, { error ->
            completion.invoke(null, BaseResponse.parseFrom(error).userMessage, error)
        })

    // call this to save parked order
    fun saveParkedOrderToCloud(postData: JSONObject, completion: (String?, String?) -> Unit) {
        ConnectionManager.post("orders/parkedOrders", postData, success = {
                response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if(baseResponse.isSuccess && baseResponse.responseBody != null) {
                // Note the slot order. A good reply gives null first and userMessage second. A
                // refused reply gives userMessage first and an empty string second. A failed
                // request gives the message first and null second.
                completion.invoke(null, baseResponse.userMessage)
            }
            else {
                completion.invoke(baseResponse.userMessage, "")
            }
        }, failure = {
                error ->
            completion.invoke(BaseResponse.parseFrom(error).userMessage, null)
        })
    }
    // call this to upload digital signature file to server
    fun uploadDigitalSignature(signatureFilePath: String, lifecycleOwner: LifecycleOwner, completion: (String?, String?) -> Unit) {
        // Uploads the file as multipart to baseURL followed by upload, under field File with
        // optype 1. getAppContext() and accessToken must be non-null or the !! throws. The token
        // is sent as the Authorization value as stored, with up to 2 retries. subscribe ties the
        // observer to lifecycleOwner and routes the outcome to UploadObserver.
        MultipartUploadRequest(EdafApplication.getAppContext()!!, "${ConnectionManager.baseURL}upload")
            .addFileToUpload(filePath = signatureFilePath, parameterName = "File")
            .addParameter("optype", "1")
            .addHeader("Authorization", ConnectionManager.accessToken!!)
            .setMaxRetries(2)
            .subscribe(EdafApplication.getAppContext()!!, lifecycleOwner, UploadObserver(completion))
    }

    // use this to update the printJob after its pdf is prepared
    private fun updateDocument(id: String) =
        ConnectionManager.put(
            uri = "printJobs/${id}/update",
            response = JSONObject(),
            success = { _ ->

            }, failure = {

            })
}
