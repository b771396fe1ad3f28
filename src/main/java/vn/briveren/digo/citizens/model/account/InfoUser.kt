/*
 * Mutable user profile model in which every field is nullable, so any of them may be absent. The
 * formatted fields, address and place are vars and can be filled in after construction.
 * getPhoneNumber needs its own JVM name because the phoneNumber property already generates a
 * getter with the same name and no parameters.
 */
package vn.briveren.digo.citizens.model.account

import vn.briveren.digo.citizens.model.AddressNew

data class InfoUser(
    var address: String?,
   var fullAddress:String?,
   val avatarId:String?,
   var birthday:String?,
   var birthdayFormatted:String?,
   val fullname:String ?,
    val gender: Int?,
   var genderName:String?,
   val id:String ?,
   var identityDateFormatted:String?,
   val identity: Identity?,
   val phoneNumber: List<PhoneNumber?>?,
   val placeId:String?,
    var place: AddressNew?
){
// Value of the first phone number, or "" when there is none
@JvmName("getPhoneNumber_2")
fun getPhoneNumber():String{
    // Safe calls treat a null list, an empty list and a null first entry the same way.
    return phoneNumber?.firstOrNull()?.value?:""
}
}
