/*
 * Declares the app's HTTP endpoints as a Retrofit interface and provides four factories that turn
 * it into a working client. Each annotated method maps to one request. @Body objects are
 * serialized to JSON by Gson, @Path and @Query values go into the URL, and the reply is parsed
 * into the declared type. Through the RxJava 2 adapter, a Flowable or Completable sends nothing
 * until it is subscribed, emits at most one parsed body, and signals an HttpException for non-2xx
 * replies. create and createV2 pin certificates and add a bearer token read from preferences on
 * every request, while createRoutes and googleApis do neither; since all four return the same
 * interface, the factory's base URL alone decides which server a call reaches.
 */
package android.calltech.com.network

import android.calltech.com.model.AcademicProfile
import android.calltech.com.model.BankWithdraw
import android.calltech.com.model.Bus
import android.calltech.com.model.BusSockets
import android.calltech.com.model.CanteenOrder
import android.calltech.com.model.CanteenOrderResponse
import android.calltech.com.model.CanteenPurchaseOrder
import android.calltech.com.model.CanteenWalletResponse
import android.calltech.com.model.CardPrice
import android.calltech.com.model.ChangePassword
import android.calltech.com.model.ChargeWallet
import android.calltech.com.model.CheckDevice
import android.calltech.com.model.CheckMobileAndPasswordResponse
import android.calltech.com.model.Contact
import android.calltech.com.model.CreateOrder
import android.calltech.com.model.CustomNotification
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.DataLogin
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DeleteDriverRequest
import android.calltech.com.model.DeletePicture
import android.calltech.com.model.DismissalStatus
import android.calltech.com.model.DismissalStatusResponse
import android.calltech.com.model.DriverData
import android.calltech.com.model.DriverInfo
import android.calltech.com.model.DriverResponse
import android.calltech.com.model.DriverResponseFromNotification
import android.calltech.com.model.DualAuth
import android.calltech.com.model.GeoCode
import android.calltech.com.model.Identity
import android.calltech.com.model.IdentityUniqueId
import android.calltech.com.model.Invoice
import android.calltech.com.model.LevelNGrade
import android.calltech.com.model.Login
import android.calltech.com.model.Message
import android.calltech.com.model.MessageData
import android.calltech.com.model.MobileModel
import android.calltech.com.model.NotificationListnerModel
import android.calltech.com.model.NotificationModel
import android.calltech.com.model.NotificationRoot
import android.calltech.com.model.OSRMRoutesX
import android.calltech.com.model.OTPModel
import android.calltech.com.model.Offer
import android.calltech.com.model.OrderBooking
import android.calltech.com.model.OrderBookingResponse
import android.calltech.com.model.OrderSpending
import android.calltech.com.model.Pagination
import android.calltech.com.model.Parent
import android.calltech.com.model.ParentSubscription
import android.calltech.com.model.PickUP
import android.calltech.com.model.Report
import android.calltech.com.model.ReportList
import android.calltech.com.model.RequestListReport
import android.calltech.com.model.RequestReport
import android.calltech.com.model.ResponseCategories
import android.calltech.com.model.ResposeReport
import android.calltech.com.model.Result
import android.calltech.com.model.SkuProduct
import android.calltech.com.model.StudentCall
import android.calltech.com.model.StudentCallFromNotification
import android.calltech.com.model.StudentCard
import android.calltech.com.model.StudentCardPayment
import android.calltech.com.model.StudentCardRequest
import android.calltech.com.model.StudentCardResponse
import android.calltech.com.model.StudentGeoFence
import android.calltech.com.model.StudentIndividualReport
import android.calltech.com.model.StudentLocation
import android.calltech.com.model.StudentMobileEmail
import android.calltech.com.model.StudentProduct
import android.calltech.com.model.StudentProfile
import android.calltech.com.model.StudentStops
import android.calltech.com.model.StudentTracking
import android.calltech.com.model.Subscriptions
import android.calltech.com.model.TokenModel
import android.calltech.com.model.UnSeenNotification
import android.calltech.com.model.UpdateMobileOrUserName
import android.calltech.com.model.UserDeviceInfo
import android.calltech.com.model.UserDevices
import android.calltech.com.model.UserUniqueId
import android.calltech.com.model.Wallet
import android.calltech.com.model.WalletTransactions
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.utilities.Constants
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds a runtime proxy for this interface, so each method's annotations alone define
 * its request; relative paths without a leading slash resolve against the factory's base URL and
 * keep its trailing path, e.g. checkEmail against a base ending in /api/ becomes /api/checkEmail.
 */
interface ApiService {

    @PUT("checkEmail")
    fun checkEmail(@Body dataLogin: MobileModel): Flowable<DataLogin>
    @POST("Canteen/CanCreateNewOrder")
    fun CanCreateNewOrder(@Body wallet: Wallet): Flowable<CreateOrder>
    @POST("sendmessages")
    fun sendMessages(@Body messageData: MessageData): Flowable<MessageData>
    /**
     * Completable ignores the reply body and only reports completion, or an error when the request
     * fails or the status is not 2xx, so callers get no data back from a token update.
     */
    @PUT("updatetoken")
    fun updateToken(@Body dataLogin: TokenModel): Completable
    /**
     * The Boolean becomes a literal path segment, e.g. MarkNotificationsSeen(true) posts to
     * MarkNotificationsSeen/true with an empty request body.
     */
    @POST("MarkNotificationsSeen/{automated}")
    fun MarkNotificationsSeen(@Path("automated") automated: Boolean): Flowable<UnSeenNotification>
    @POST("notificationlistner")
    fun notificationlistner(@Body dataLogin: NotificationListnerModel): Completable
    @POST("IdentityValidations")
    fun IdentityValidations(@Body identityUniqueId: Identity): Flowable<Result>

    @POST("DeleteProfilePic")
    fun DeleteProfilePic(@Body deletePicture: DeletePicture): Flowable<Result>

    @POST("Parent/Subscription/VerifyAndroidReceipt")
    fun VerifyAndroidReceipt(@Body skuDetails: ParentSubscription): Flowable<SkuProduct>

    @POST("Parent/Subscription/SubscriptionList")
    fun SubscriptionList(): Flowable<List<ParentSubscription>>

    @POST("GetIdentityRecords")
    fun GetIdentityRecords(@Body identityUniqueId: IdentityUniqueId): Flowable<ArrayList<Identity>>

    @POST("Parent/Subscription/GetValidSubscribeItems")
    fun GetValidSubscribeItems(@Body userUniqueId: UserUniqueId): Flowable<ArrayList<Subscriptions>>

    @POST("Canteen/GetStudentBookingOrders")
    fun GetStudentBookingOrders(@Body dataLogin: StudentProduct): Flowable<OrderBookingResponse>
    @POST("users/offers/GetEligibleOffers")
    fun GetEligibleOffers(@Body offer: Offer): Flowable<Offer>
    @POST("Wallet/ChargeWallet")
    fun ChargeWallet(@Body chargeWallet : ChargeWallet): Flowable<Wallet>
    @POST("Wallet/GetWalletCheckOut")
    fun GetWalletCheckOut(@Body chargeWallet: ChargeWallet): Flowable<ChargeWallet>
    @POST("Canteen/InsertForbiddenProduct")
    fun InsertForbiddenProduct(@Body studentProduct: StudentProduct): Flowable<Result>
    @POST("payment/GetCartByCustomerId")
    fun GetCartByCustomerId(@Body studentCall: StudentCardRequest): Flowable<StudentCardResponse>
    @POST("ParentOrders/CheckLastCardOrderStatus")
    fun CheckLastCardOrderStatus(@Body studentCall: StudentCard): Flowable<ArrayList<StudentCardResponse>>
    @POST("ParentOrders/GetStudentCardCheckOut")
    fun GetStudentCardCheckOut(@Body studentCall: StudentCardRequest): Flowable<StudentCardPayment>
    @POST("ParentOrders/CheckPaymentStatusForCardPurchase")
    fun CheckPaymentStatusForCardPurchase(@Body studentCall: StudentCardPayment): Flowable<StudentCardResponse>

    /**
     * Returning ResponseBody skips Gson, so the caller receives raw bytes and must read and close
     * the body to release the connection; recordLogOut works the same way.
     */
    @POST("payment/GenerateSubscriptionInvoice")
    fun GenerateSubscriptionInvoice(@Body invoice: Invoice): Flowable<ResponseBody>

    @POST("Canteen/DeleteBookingOrder")
    fun DeleteBookingOrder(@Body dataLogin: OrderBooking): Flowable<Result>

    @POST("ParentOrders/PurchaseStudentCards")
    fun PurchaseStudentCards(@Body studentCall: StudentCard): Flowable<StudentCardResponse>
    @POST("Canteen/GetAllProductsByStudentId")
    fun GetAllProductsByStudentId(@Body studentProduct: StudentProduct): Flowable<ResponseCategories>
    @POST("ParentOrders/GetCardPriceV2")
    fun GetCardPriceV2(@Body cardPrice: CardPrice): Flowable<ArrayList<CardPrice>>
    @POST("Wallet/GetCanteenWalletBalanceV2")
    fun GetCanteenWalletBalanceV2(@Body dataLogin: DataCanteen): Flowable<CanteenWalletResponse>
    @POST("Canteen/GetStudentCanteenOrders")
    fun GetStudentCanteenOrders(@Body studentProduct: StudentProduct): Flowable<CanteenOrderResponse>
    @POST("Canteen/InsertUpdateBookingOrder")
    fun InsertUpdateBookingOrder(@Body canteenOrder: CanteenPurchaseOrder): Flowable<CanteenOrder>
    @POST("Canteen/GetCategoriesBySchoolId")
    fun GetCategoriesBySchoolId(@Body studentProduct: StudentProduct): Flowable<ArrayList<DataCanteen>>

    @POST("ParentReports")
    fun ParentReports(@Body studentCall: RequestReport): Flowable<ResposeReport>
    @POST("GetParentReportRatings")
    fun GetParentReportRatings(@Body pickUP: PickUP): Flowable<ArrayList<Report>>
    @POST("StudentReports")
    fun StudentReports(@Body studentCall: RequestReport): Flowable <StudentIndividualReport>
    @POST("StudentListReport")
    fun StudentListReport(@Body wallet: RequestListReport): Flowable <ArrayList<ReportList>>
    /**
     * The wallet calls below share the Wallet body type but hit different paths and parse
     * different replies, Wallet, OrderSpending or a list of StudentTracking, so the body class
     * alone does not tell which endpoint is meant.
     */
    @POST("Wallet/GetWallet")
    fun GetWallet(@Body wallet: Wallet): Flowable <Wallet>
    @POST("Wallet/GetWalletBalance")
    fun GetWalletBalance(@Body wallet: Wallet): Flowable <Wallet>
    @POST("Wallet/UpdateDailyWalletLimit")
    fun UpdateDailyWalletLimit(@Body wallet: Wallet): Flowable <OrderSpending>
    @POST("GetStudentTracking")
    fun GetStudentTracking(@Body wallet: Wallet): Flowable <ArrayList<StudentTracking>>
    @POST("GetDismissalStatus")
    fun GetDismissalStatus(@Body dismissalStatus: DismissalStatus): Flowable <DismissalStatusResponse>
    /**
     * The body sent is a Pagination object whatever the parameter is called, and the reply must be
     * a JSON array to fit List<WalletTransactions>.
     */
    @POST("Wallet/WalletBalanceHistory")
    fun WalletBalanceHistory(@Body wallet: Pagination): Flowable <List<WalletTransactions>>
    @POST("Wallet/WithdrawWallet")
    fun WithdrawWallet(@Body wallet: BankWithdraw): Flowable<Result>
    /**
     * Same true/false segment scheme as MarkNotificationsSeen, e.g. getNotifications(false) posts
     * to GetNotification/false.
     */
    @POST("GetNotification/{automated}")
    fun getNotifications(@Path("automated") automated: Boolean): Flowable<NotificationRoot>

    @POST("MarkCustomNotificationSeen")
    fun MarkCustomNotificationSeen( @Body user : CustomNotification): Flowable<List<NotificationModel>>
    @POST("GetUnseenCustomNotifications")
    fun getUnseenCustomNotifications(@Body user: CustomNotification): Flowable<List<NotificationModel>>

    @POST("GetUnSeenNotifications")
    fun GetUnSeenNotifications(): Flowable<UnSeenNotification>

    @POST("Authentication/ParentRegisterPassword")
    fun parentRegisterPassword(@Body dataLogin: DataLogin): Flowable<Login>
    @POST("Authentication/ParentCheckMobile")
    fun parentCheckMobile(@Body dataLogin: MobileModel): Flowable<DataLogin>

    @POST("CheckMobileEmailDuplicate")
    fun CheckMobileEmailDuplicate(@Body studentMobileEmail: StudentMobileEmail): Flowable<Result>

    @POST("Authentication/ParentCheckOtp")
    fun parentCheckOtp(@Body dataLogin: OTPModel): Flowable<Result>
    @POST("Authentication/ParentSendOtp")
    fun parentSendOtp(@Body driverData: MobileModel): Flowable<Result>
    @POST("Authentication/MaarifSendOtp")
    fun MaarifSendOtp(@Body driverData: MobileModel): Flowable<Result>
    @POST("Authentication/ParentLogin")
    fun parentLogin(@Body dataLogin: DataLogin): Flowable<Login>
    @POST("Authentication/ParentCheckMobileAndPassword")
    fun ParentCheckMobileAndPassword(@Body dataLogin: DataLogin): Flowable<CheckMobileAndPasswordResponse>

    /**
     * A GET carries no body, so the id travels only in the URL, e.g. id 42 requests
     * getStudentListForDriver/42.
     */
    @GET("getStudentListForDriver/{user_id}")
    fun getStudentListForDriver(@Path("user_id") id: Int): Flowable<Parent>
    @POST("getStudentList")
    fun GetStudentList(): Flowable<Parent>
    @POST("RecordStudentPickUp")
    fun RecordStudentPickUp(@Body student: PickUP): Flowable<Result>
    /**
     * Gson parses the reply as a JSON array of integers into ArrayList<Int>.
     */
    @POST("GetPickUpStudents")
    fun GetPickUpStudents(): Flowable<ArrayList<Int>>
    @POST("CheckStudentPickedUp")
    fun CheckStudentPickedUp(@Body student: PickUP): Flowable<Result>


    @POST("getStudentLocation")
    fun getStudentLocation(@Body student: StudentLocation) : Flowable<StudentLocation>

    @GET("getContact/{user_id}")
    fun getContact(@Path("user_id") user_id: Int): Flowable<Contact>

    /**
     * Sends the same TokenModel body as updateToken, but by PUT to a different path and expecting
     * a UserDevices reply instead of a bare completion.
     */
    @PUT("checkGates")
    fun checkGates(@Body dataLogin: TokenModel): Flowable<UserDevices>
    @POST("setStudentLocation")
    fun updateStudentLocation(@Body student: StudentLocation) : Flowable<Result>
    @POST("studentCallForNotifications")
    fun studentCallForNotifications(@Body studentCall: StudentCallFromNotification) : Flowable<Result>
    @POST("StudentAnnouncementByParents")
    fun StudentAnnouncementByParents(@Body studentCall: StudentCall) : Flowable<Result>
    @POST("DriverResponse")
    fun DriverResponse(@Body driverData: DriverResponse) : Flowable<Result>
    @POST("driverResponseNotifications")
    fun DriverResponseNotifications(@Body studentCall: DriverResponseFromNotification) : Flowable<Result>

    @POST("CallOnGeoFence")
    fun CallOnGeoFence(@Body busses: StudentGeoFence): Flowable<Result>
    @POST("DeRegisterGeofence")
    fun DeRegisterGeofence(@Body studentGeoFence: StudentGeoFence): Flowable<Result>
    @POST("IsUserHasRegisteredGeofence")
    fun IsUserHasRegisteredGeofence(): Flowable<Result>
    @POST("RegisterGeofence")
    fun RegisterGeofence(@Body studentGeoFence: StudentGeoFence): Flowable<Result>
    @POST("LogsForGeoFence")
    fun LogsForGeoFence(@Body busses: StudentGeoFence): Flowable<Result>

    /**
     * The same BusSockets type is used for the request body and the parsed reply.
     */
    @POST("bus/GetDriverLastLocation")
    fun GetDriverLastLocation(@Body driverData: BusSockets) : Flowable<BusSockets>
    @POST("Parent/Subscription/CheckSubscriptionNeeded")
    fun CheckSubscriptionNeeded(@Body userDeviceInfo: UserDeviceInfo) : Flowable<SkuProduct>


    @POST("updateMobileOrUserName")
    fun updateMobileOrUserName(@Body driverData: UpdateMobileOrUserName) : Flowable<Result>
    @POST("DeviceLogoutForUnsubscribeUser")
    fun DeviceLogoutForUnsubscribeUser(@Body dataLogin: UserDeviceInfo) : Flowable<Result>
    @PUT("changePassword")
    fun ChangePassword(@Body changePassword: ChangePassword) : Flowable<Result>
    @Multipart
    @POST("uploaduseridcard/{user_id}/{user_identity}/{mobile}")
    fun uploaduseridcard(@Part image: MultipartBody.Part,
                         @Path("user_id") user_id: Int,
                         @Path("user_identity") user_identity: String,
                         @Path("mobile") mobile: String) : Flowable<Result>

    /**
     * encoded = true inserts path unescaped, so a value like files/a/b.pdf keeps its slashes and
     * spans several segments. Returning Call bypasses the RxJava adapter, so the caller must
     * execute or enqueue it and close the body itself.
     */
    @GET("{path}")
    fun downloadFile(@Path("path", encoded = true) path: String): Call<ResponseBody>

    @POST("validateDevice")
    fun validateDevice(@Body dataLogin : CheckDevice): Flowable<UserDevices>

    @POST("sendOTP")
    fun sendOTP(@Body driverData: MobileModel): Flowable<Result>

    /**
     * Unlike the body-less POST GetStudentList, this is a GET keyed by a school id segment and
     * parsed as a list of DataStudent rather than a Parent.
     */
    @GET("getStudentList/{school_id}")
    fun getStudentList(@Path("school_id") id: Int): Flowable<ArrayList<DataStudent>>

    /**
     * The three values are appended as query parameters, e.g. assignStudentToCard("A1", 7, false)
     * requests assignStudentToCard?card_id=A1&student_id=7&forceUpdate=false.
     */
    @GET("assignStudentToCard")
    fun assignStudentToCard(@Query("card_id") card_id: String,
                            @Query("student_id") student_id: Int,
                            @Query("forceUpdate") forceUpdate: Boolean): Flowable<Result>

    @GET
    fun getRoute(@Url url : String): Flowable<OSRMRoutesX>
    @GET("bus/GetBusFromStudentId/{studentId}")
    fun GetBusFromStudentId(@Path("studentId") id: Int?): Flowable<List<Bus>>

    @GET("bus/GetBusFromParentId/{parentId}")
    fun GetBusFromParentId(@Path("parentId") id: Int?): Flowable<List<Bus>>
    @POST("GetSchoolLocations")
    fun GetSchoolLocations(): Flowable<List<DataStudent>>
    @GET("GetLevelsAndGrades")
    fun GetLevelsAndGrades(): Flowable<ArrayList<LevelNGrade>>
    @POST("UpdateStudentProfile")
    fun UpdateStudentProfile(@Body studentProfile: StudentProfile): Flowable<Result>
    @POST("UpdateStudentBasicProfile")
    fun UpdateStudentBasicProfile(@Body academicProfile: AcademicProfile): Flowable<Result>
    /**
     * The image goes out as the single multipart part and both ids as segments, e.g.
     * UploadKidsPicture(part, 3, 9) posts to UploadKidsPicture/3/9.
     */
    @Multipart
    @POST("UploadKidsPicture/{userId}/{studentId}")
    fun UploadKidsPicture(@Part image: MultipartBody.Part, @Path("userId") userId: Int, @Path("studentId") studentId: Int): Flowable<Result>
    @Multipart
    @POST("UploadUserPicture/{userId}")
    fun UploadUserPicture(@Part image: MultipartBody.Part, @Path("userId") userId: Int): Flowable<Result>

    @GET("getStudentStops/{id}")
    fun getStudentStops(@Path("id") id: Int): Flowable<StudentStops>
    @GET("driverList/{id}")
    fun getDriverList(@Path("id") user_id: Int): Flowable<List<DriverData>>
    @POST("recordLogOut")
    fun recordLogOut(@Body userDeviceInfo: UserDeviceInfo) : Flowable<ResponseBody>
    @POST("AddDriver")
    fun addDriver(@Body driverData: DriverData): Flowable<Result>
    @POST("UpdateDriver")
    fun UpdateDriver(@Body driverData: DriverData): Flowable<Result>
    @PUT("deleteDriver")
    fun deleteDriver(@Body driverData: DeleteDriverRequest): Flowable<Result>
    @POST("driverInfo")
    fun getDriverInfo(@Body driverInfo: DriverInfo): Flowable<DriverData>
    @POST("dualAuthenticate")
    fun dualAuthenticate(@Body driverData: DualAuth): Flowable<Result>
    /**
     * Sender and receiver ids fill separate segments, e.g. getmessages(5, 8) requests
     * getmessages/userId/5/sentTo/8.
     */
    @GET("getmessages/userId/{senderId}/sentTo/{recieverId}")
    fun getmessages(@Path("senderId") senderId: Int,@Path("recieverId") recieverId: Int): Flowable<Message>
    /**
     * The relative path json resolves against whichever base URL the instance has, so the host
     * depends on the factory that built it; latlng, key and language are added as percent-encoded
     * query parameters.
     */
    @GET("json")
    fun getGeoCode(@Query("latlng") latlng: String,@Query("key") key: String,@Query("language") language: String): Flowable<GeoCode>

    /**
     * The factories differ only in base URL, pinning and the auth header. Each call builds a new
     * OkHttpClient and Retrofit proxy, so callers that keep the returned instance reuse one
     * connection pool, while repeated calls each get their own.
     */
    companion object {
        // Full request and response bodies are logged only when the OkHttp tag is loggable at
        // DEBUG on the device; otherwise logging is off. The level is read once per factory call,
        // so changing the log property later affects only clients built afterwards.
        private fun httpLogLevel(): HttpLoggingInterceptor.Level =
            if (Log.isLoggable("OkHttp", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE

        // Builds the client for Constants.baseUrl, with pinned TLS, the stored token as a bearer
        // Authorization header on every request, and Gson parsing into the RxJava types declared
        // above.
        fun create(): ApiService {
            val certificate: CertificatePinner
             // The pinner accepts a TLS connection to the named host only if some certificate in
             // its verified chain has a SHA-256 public key hash equal to one of these four pins.
             // One match is enough, and a chain that matches none fails with an SSL exception.
             // Pins bind only that host name, so other hosts reached through this client are not
             // checked.
             certificate = CertificatePinner.Builder().add("api.app.example",
                     "sha256/ZifFm7i1G+E9peBLaZfdJJ4xTmANyWTgPQt+4FrOUfg=").add("api.app.example",
                     "sha256/RSmdIcLvIK2ElUXRRMR8NQ8do/fq8Hjzh4hMdrjR3Iw=").add("api.app.example",
                     "sha256/fsKK8r3RGmlzXP5LgqudZDn6r60+H8E4zICUXFRl+/8=").add("api.app.example",
                     "sha256/pC8rTFCIDrd6oRZLRpsRanp7U2n/IK62c0Npfg8Pc0Q=").build()
            val logger = HttpLoggingInterceptor()
            val client = OkHttpClient.Builder()
            // If any step inside throws, the exception is sent to Crashlytics and building
            // continues, so the client is built with only the settings applied before the failure.
            try {
                client.certificatePinner(certificate)
                logger.setLevel(httpLogLevel())
                // Connect, read and write each get 60 seconds instead of OkHttp's 10-second
                // default, so a stalled phase fails with a timeout after at most a minute.
                client.connectTimeout(60, TimeUnit.SECONDS)
                client.readTimeout(60, TimeUnit.SECONDS)
                client.writeTimeout(60, TimeUnit.SECONDS)
                // Application interceptors run in the order they are added, so the logger sees the
                // request before the next interceptor adds the Authorization header; logged
                // requests therefore show no token.
                client.addInterceptor(logger)
                client.addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // The token is read from preferences on each request, not when the client
                        // is built, so a token saved after this client was created is still picked
                        // up; header() replaces any Authorization header a caller already set.
                        return chain.proceed(chain.request().newBuilder().header("Authorization",
                            "Bearer " + AppDelegate.instance.getStringFromPref(Constants.KEY_AUTH_TOKEN)).build())
                    }
                })
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Retrofit requires the base URL to end with a slash and throws
            // IllegalArgumentException otherwise; the adapter and converter registered here are
            // what make the Flowable, Completable and Gson-parsed return types work.
            val retrofit = Retrofit.Builder()
                    .baseUrl(Constants.baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()

            return  retrofit.create(ApiService::class.java)
        }
        // Built the same way as create, except that the pins apply to a different host name and
        // the base URL is Constants.baseUrlV2; the four pin values are identical, so both hosts
        // must present a chain containing one of the same keys.
        fun createV2(): ApiService {
            val certificate: CertificatePinner
            certificate = CertificatePinner.Builder().add("apiv2.app.example",
                "sha256/ZifFm7i1G+E9peBLaZfdJJ4xTmANyWTgPQt+4FrOUfg=").add("apiv2.app.example",
                "sha256/RSmdIcLvIK2ElUXRRMR8NQ8do/fq8Hjzh4hMdrjR3Iw=").add("apiv2.app.example",
                "sha256/fsKK8r3RGmlzXP5LgqudZDn6r60+H8E4zICUXFRl+/8=").add("apiv2.app.example",
                "sha256/pC8rTFCIDrd6oRZLRpsRanp7U2n/IK62c0Npfg8Pc0Q=").build()
            val logger = HttpLoggingInterceptor()
            val client = OkHttpClient.Builder()
            try {
                client.certificatePinner(certificate)
                logger.setLevel(httpLogLevel())
                client.connectTimeout(60, TimeUnit.SECONDS)
                client.readTimeout(60, TimeUnit.SECONDS)
                client.writeTimeout(60, TimeUnit.SECONDS)
                client.addInterceptor(logger)
                client.addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.proceed(chain.request().newBuilder().header("Authorization",
                            "Bearer " + AppDelegate.instance.getStringFromPref(Constants.KEY_AUTH_TOKEN)).build())
                    }
                })
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            val retrofit = Retrofit.Builder()
                .baseUrl(Constants.baseUrlV2)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build()

            return  retrofit.create(ApiService::class.java)
        }
        // Builds a client for a base URL chosen by the caller, with no pinning and no
        // Authorization header, so no token is sent. routeUrl must be a full http or https URL
        // ending in a slash, or Retrofit.Builder throws.
        fun createRoutes(routeUrl:String): ApiService {
            val logger = HttpLoggingInterceptor()
            val client = OkHttpClient.Builder()
            try {
                logger.setLevel(httpLogLevel())
                client.connectTimeout(60, TimeUnit.SECONDS)
                client.readTimeout(60, TimeUnit.SECONDS)
                client.writeTimeout(60, TimeUnit.SECONDS)
                client.addInterceptor(logger)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // An absolute URL passed to getRoute ignores routeUrl; only relative paths resolve
            // against it.
            val retrofit = Retrofit.Builder()
                    .baseUrl(routeUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()

            return  retrofit.create(ApiService::class.java)
        }
        // Same unpinned, tokenless setup as createRoutes but fixed to Constants.baseGoogleApiUrl,
        // so the only credential in getGeoCode requests is the key it passes as a query parameter.
        fun googleApis(): ApiService {
            val logger = HttpLoggingInterceptor()
            val client = OkHttpClient.Builder()
            try {
                logger.setLevel(httpLogLevel())
                client.connectTimeout(60, TimeUnit.SECONDS)
                client.readTimeout(60, TimeUnit.SECONDS)
                client.writeTimeout(60, TimeUnit.SECONDS)
                client.addInterceptor(logger)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            val retrofit = Retrofit.Builder()
                    .baseUrl(Constants.baseGoogleApiUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()

            return  retrofit.create(ApiService::class.java)
        }
    }
}
