/*
 * Holds one canteen order booking as an immutable record of amounts, status flags and items; every
 * field except canUpdate defaults to null, so a partial record can be built.
 */
package android.calltech.com.model

import java.util.ArrayList

/**
 * As a data class, equality compares all these fields, including the items list by its contents.
 */
data class DataOrderBooking (val orderBookingId : Int ?= null,val studentId: Int ?= null,val studentUniqueId: String ?= null,
                             val orderMadeBy:Int?= null, val billingMadeBy:Int ?= null, val isPaid : Boolean ?= null,
                             val orderAmount : Double?=null, val vatPercentage : Double?=null, val vatAmount: Double?=null,
                             val orderCompleted:Boolean ?=null, val modified :String?=null,val created:String?=null,val isAccepted:Int?=null,
                             val canteenId:Int?=null, val canUpdate:Boolean =false, val orderNumber:String ?=null,
                             val canteenOrderItems:ArrayList<CanteenOrderItem> ?=null
)
