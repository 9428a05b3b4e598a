package android.calltech.com.model

/**
 * DO Object For Student Product Cart
 */
data class DataStudentCart (
    var student_unique_id : String = "",
    var product_id: Int = 0,
    var product_quantity: Int = 0,
    var product_price: Double = 0.0,
    var base_price : Double = 0.0,
    var cart_id: Int = 0,
    var product_name : String =""
        )
